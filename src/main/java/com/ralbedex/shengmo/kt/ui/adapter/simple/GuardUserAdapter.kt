/*
 * Binds a ranked list of guard users into recycler rows and sends two per-user edits to the
 * server. Each row holder reads the GuardDetailItem at its position from the adapter's shared
 * dataList and fills in the avatar, name, title, score, days and badges. Tapping the avatar opens
 * that user's profile. Text from the custom-badge popup goes to editCustom, which updates the item
 * and redraws its row on success. changeAutoState requests the opposite of the current dy_status
 * and rewrites the status on failure.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.GuardDetailItem
import com.ralbedex.shengmo.kt.util.initRole
import com.ralbedex.shengmo.kt.util.initSexAndAge
import com.ralbedex.shengmo.kt.util.initUserAvatar
import com.ralbedex.shengmo.kt.util.initWealthAndCharm
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.view.NormalEditPop

class GuardUserAdapter(context: Context, dataList: List<GuardDetailItem>) : SimpleRecyclerAdapter<GuardDetailItem>(
    context, dataList
) {
    override fun itemView(): Int = R.layout.app_item_guard_user

    override fun createItemHolder(itemView: View): SimpleHolder = MyGuardHolder(itemView)


    inner class MyGuardHolder(itemView: View) : SimpleHolder(itemView) {
        // Each view is looked up once, on first access, and reused every time this holder is
        // rebound.
        val tvName: TextView by lazy { itemView.findViewById(R.id.tv_item_live_user_name) }
        val tvTitle: TextView by lazy { itemView.findViewById(R.id.tv_state) }
        val tvTime: TextView by lazy { itemView.findViewById(R.id.tv_time) }
        val viewAvatar: View by lazy { itemView.findViewById(R.id.view_user_avatar) }
        val tvScore: TextView by lazy { itemView.findViewById(R.id.tv_current_beans) }
        val tvIndex: TextView by lazy { itemView.findViewById(R.id.iv_item_local) }
        val layoutUserInfo: View by lazy { itemView.findViewById(R.id.iv_item_live_user_browse) }
        // index is the adapter position and must be within dataList; the avatar listener is set
        // again on each bind, so it opens the current item's uid.
        override fun display(index: Int) {
            val item = dataList[index]
            item.let {
                viewAvatar.initUserAvatar(context, it.head_pic, it.role_url, it.role_frame, "")
                tvName.text = it.nickname
                tvTitle.text = it.title
                tvScore.text = "守护值 ${it.score}"
                viewAvatar.setOnClickListener {
                    UserInfoActivity.start(context, item.uid)
                }
                // 排行榜赋值
                when (index) {
                    // Every branch sets both text and background because holders are recycled;
                    // without that, a reused row would keep an earlier medal or number.
                    0 -> {
                        tvIndex.text = ""
                        tvIndex.setBackgroundResource(R.mipmap.gift_one)
                    }
                    1 -> {
                        tvIndex.text = ""
                        tvIndex.setBackgroundResource(R.mipmap.gift_two)
                    }
                    2 -> {
                        tvIndex.text = ""
                        tvIndex.setBackgroundResource(R.mipmap.gift_three)
                    }
                    else -> {
                        // Positions past the top three show a one-based rank over a transparent
                        // background, so index 3 displays "4".
                        tvIndex.text = ((index + 1).toString())
                        tvIndex.setBackgroundResource(R.drawable.trans_bg)
                    }
                }
                layoutUserInfo.let { infoLayout ->
                    infoLayout.initRole(it.role)
                    infoLayout.initSexAndAge(it.sex, it.age)
                    infoLayout.initWealthAndCharm(it.wealth_val, it.charm_val)
                }
                tvTime.text = it.guard_day_str
            }
        }

    }

    /**
     * index is the row the badge belongs to and is passed unchanged to editCustom on confirm.
     */
    fun showCustomPop(index: Int) {
        val normalEditPop = NormalEditPop.Builder(context).setTitle("自定义守护徽章")
            .setHint("请输入名称")
            .build()
        normalEditPop.setOnPopClickListener(object : NormalEditPop.OnPopClickListener {
            override fun cancelClick() {
                normalEditPop.dismiss()
            }

            override fun confirmClick(edit: String?) {
                // A null input is sent as an empty string, and the popup is not dismissed here.
                editCustom(edit ?: "", index)
            }
        })
        // The overlay window type exists only from API 26 and needs the draw-over-apps permission;
        // otherwise the popup keeps its default window type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Settings.canDrawOverlays(context)) {
            normalEditPop.popupWindow.windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }
        normalEditPop.showPopupWindow()
    }

    fun editCustom(title: String, index: Int) {
        HttpHelper.getInstance().setCustomTitle(dataList[index].uid, title,
            object : HttpCallback {
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    showToast(msg)
                    // The local item changes only after the server accepts the title, and then
                    // only that row is redrawn.
                    dataList[index].customize_title = title
                    notifyItemChanged(index)
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {
                    showToast(msg)
                }

            })
    }

    fun changeAutoState(index: Int) {
        // Any status other than "1" asks for auto mode: "0" or an empty value gives isAuto true,
        // and "1" gives false.
        val isAuto = if (dataList[index].dy_status == "1") false else true
        HttpHelper.getInstance().setAutoGuard(dataList[index].uid, isAuto,
            object : HttpCallback {
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    showToast(msg)
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {
                    showToast(msg)
                    // On failure the status is set to the opposite of what was requested, "0" when
                    // auto was asked for and "1" otherwise, and the row is redrawn; success leaves
                    // dy_status untouched.
                    dataList[index].dy_status = if (isAuto) "0" else "1"
                    notifyItemChanged(index)
                }

            })
    }
}
