/*
 * Binds guard records to list rows that show avatar, name, title, expiry, score and guard state,
 * and lets the user change each row's custom badge title and auto check box. Both edits call
 * HttpHelper with the row's uid and write the result back into dataList at that index from the
 * callback. A type of 2 makes every row view-only. Long presses are passed to onLongClickListener
 * with the row index.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.GuardDetailItem
import com.ralbedex.shengmo.kt.util.initUserAvatar
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.NormalEditPop

/**
 * 我的守护 适配器
 */
class MyGuardAdapter(context: Context, dataList: MutableList<GuardDetailItem>, val type: Int = 1) : SimpleRecyclerAdapter<GuardDetailItem>(context, dataList) {
    /**
     * Gets the pressed row's index on long press. While it is null, long presses do nothing.
     */
    @JvmField var onLongClickListener: OnSimpleItemListener? = null
    fun setOnLongClickListener(onLongClickListener: OnSimpleItemListener?) {
        this.onLongClickListener = onLongClickListener
    }

    override fun itemView(): Int = R.layout.app_item_my_guard

    override fun createItemHolder(itemView: View): SimpleHolder = MyGuardHolder(itemView)

    inner class MyGuardHolder(itemView: View) : SimpleHolder(itemView) {
        val tvName : TextView by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        val tvTitle : TextView by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        val tvTime : TextView by lazy { itemView.findViewById<TextView>(R.id.tv_time) }
        val llCustom : View by lazy { itemView.findViewById<View>(R.id.ll_custom) }
        val cbAuto : CheckBox by lazy { itemView.findViewById<CheckBox>(R.id.cb_auto) }
        val llAuto : View by lazy { itemView.findViewById<View>(R.id.ll_auto) }
        val viewAvatar : View by lazy { itemView.findViewById<View>(R.id.view_user_avatar) }
        val tvScore : TextView by lazy { itemView.findViewById<TextView>(R.id.tv_score) }
        val tvCustom : TextView by lazy { itemView.findViewById<TextView>(R.id.tv_custom) }
        val tvState : TextView by lazy { itemView.findViewById<TextView>(R.id.tv_state) }

        // Listeners are set again on every bind because holders are reused. Each listener captures
        // this bind's index and item.
        override fun display(index: Int) {
            val item = dataList[index]
            viewAvatar.initUserAvatar(context, item.head_pic, item.role_url, item.role_frame, "")
            tvName.text = item.nickname
            tvTitle.text = item.title
            tvTime.text = "到期时间：${item.overtime}"
            tvScore.text = item.score
            // The custom title row appears only when the record's type is "3".
            llCustom.showWith(item.type == "3")
            tvCustom.text = item.customize_title
            //1-守护中 2-已过期 其他-未守护
            tvState.text = when (item.guard_state) {
                "1" -> "守护中"
                "2" -> "已过期"
                else -> "未守护"
            }
            // The auto row is visible only while guard_state is "1". The check box is ticked only
            // when dy_status is "1".
            llAuto.showWith(item.guard_state == "1")
            cbAuto.isChecked = item.dy_status == "1"
            tvCustom.setOnClickListener {
                showCustomPop(index)
            }
            // The isPressed check limits requests to user taps. When isChecked is set on a rebind,
            // the listener from the holder's previous bind is still attached, and without this
            // check it would send a request.
            cbAuto.setOnCheckedChangeListener { buttonView, _ ->
                if (buttonView.isPressed) {
                    changeAutoState(index)
                }
            }
            viewAvatar.setOnClickListener {
                UserInfoActivity.start(context, item.uid)
            }
            // View-only mode: an empty title shows the "未设置" placeholder, and both controls are
            // disabled.
            if (type == 2) {
                if (item.customize_title.isEmpty()) tvCustom.text = "未设置"
                cbAuto.isEnabled = false
                tvCustom.isEnabled = false
            }
            // Returning false leaves the long press unconsumed.
            itemView.setOnLongClickListener {
                onLongClickListener?.onItemListener(index)
                false
            }
        }

    }

    //设置自定义名称
    fun showCustomPop(index: Int) {
        val normalEditPop = NormalEditPop.Builder(context)
                .setTitle("自定义守护徽章")
                .setHint("请输入名称")
                .build()
        normalEditPop.setOnPopClickListener(object : NormalEditPop.OnPopClickListener {
            override fun cancelClick() = normalEditPop.dismiss()

            override fun confirmClick(edit: String?) {
                // A null edit is sent as an empty title.
                editCustom(edit ?: "", index)
            }
        })
        // On API 26 and above, the overlay window type is used only if overlay permission is
        // granted. Otherwise the popup keeps its default window type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Settings.canDrawOverlays(context)) {
            normalEditPop.popupWindow.windowLayoutType =
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }
        normalEditPop.showPopupWindow()
    }

    fun editCustom(title: String, index: Int) {
        // On success the new title is stored locally and the row is redrawn. On failure only a
        // toast is shown and the local title is unchanged.
        HttpHelper.getInstance().setCustomTitle(dataList[index].uid, title, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                dataList[index].customize_title = title
                notifyItemChanged(index)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) = showToast(msg)
        })
    }

    fun changeAutoState(index: Int) {
        // isAuto is the requested state, the opposite of the stored one. For example, dy_status
        // "1" gives false, and a successful call stores "0".
        val isAuto = dataList[index].dy_status != "1"
        HttpHelper.getInstance().setAutoGuard(dataList[index].uid, isAuto, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                // No redraw is needed here, since the user's tap has already changed the check
                // box.
                dataList[index].dy_status = if (isAuto) "1" else "0"
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                // Stores the pre-tap value ("0" for anything other than "1") and redraws the row
                // so the check box returns to match it.
                dataList[index].dy_status = if (isAuto) "0" else "1"
                notifyItemChanged(index)
            }
        })
    }
}
