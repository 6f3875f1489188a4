/*
 * Shows, as a bottom popup, the current user's guard status for one anchor, and lets them change
 * auto-renewal and a custom badge title. Building the popup starts a detail request whose success
 * callback fills every view and sets the auto-renew checkbox. The checkbox and the badge editor
 * each send their own request keyed by anchorId. Activation is left to the host through
 * OnGuardListener, while the shop and privilege buttons open other popups.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.GuardDetailBean
import com.ralbedex.shengmo.kt.util.initUserAvatar
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.kt.ui.view.GuardShopPop
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.NormalEditPop
import razerdp.basepopup.BasePopupWindow

/**
 * 我的守护
 */
class MyGuardPop(context: Context, val anchorId: String) : BasePopupWindow(context) {

    /**
     * Each view is looked up on first use from the content view inflated in onCreateContentView.
     */
    val viewAvatar by lazy { findViewById<View>(R.id.view_user_avatar) }
    val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    val tvTime by lazy { findViewById<TextView>(R.id.tv_time) }
    val tvScore by lazy { findViewById<TextView>(R.id.tv_score) }
    val cbAuto by lazy { findViewById<CheckBox>(R.id.cb_auto) }
    val llCustom by lazy { findViewById<View>(R.id.ll_custom) }
    val tvCustom by lazy { findViewById<TextView>(R.id.tv_custom) }
    val tvState by lazy { findViewById<TextView>(R.id.tv_state) }

    /**
     * The host sets this to handle activation; while it is null, the activate button does nothing.
     */
    var onGuardListener: OnGuardListener? = null

    init {
        popupGravity = Gravity.BOTTOM
        findViewById<View>(R.id.iv_normal_title_back).setOnClickListener { dismiss() }
        findViewById<View>(R.id.iv_normal_title_more).setOnClickListener {  }
        findViewById<View>(R.id.tv_activate).setOnClickListener { onGuardListener?.onActivate() }
        findViewById<View>(R.id.tv_shop).setOnClickListener { showGuardShopPop() }
        findViewById<View>(R.id.tv_privilege).setOnClickListener { showPrivilegePop() }
        // The request starts during construction, so the views stay empty until the callback
        // returns.
        getGuardDetail()
        tvCustom.setOnClickListener { showCustomPop() }
        cbAuto.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                changeAutoState()
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_my_guard)
    }


    /**
     * 修改自动续费
     */
    fun changeAutoState() {
        // The box has already toggled by now, so its current value is the state requested.
        HttpHelper.getInstance().setAutoGuard(anchorId, cbAuto.isChecked, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                // Reverting the box on failure does not resend, because the box is not pressed
                // during this change.
                cbAuto.isChecked = !cbAuto.isChecked
            }
        })
    }

    /**
     * 自定义勋章
     */
    fun showCustomPop() {
        val normalEditPop = NormalEditPop.Builder(context)
                .setTitle("自定义守护徽章")
                .setHint("请输入名称")
                .build()
        normalEditPop.setOnPopClickListener(object : NormalEditPop.OnPopClickListener {
            override fun confirmClick(edit: String?) {
                // A null entry is sent as an empty title.
                editCustom(edit ?: "")
            }

            override fun cancelClick() {
                normalEditPop.dismiss()
            }
        })
        normalEditPop.showPopupWindow()
    }

    fun editCustom(title: String) {
        HttpHelper.getInstance().setCustomTitle(anchorId, title, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                // The label changes only after the server accepts the title.
                tvCustom.text = title
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    fun getGuardDetail() {
        HttpHelper.getInstance().getGuardDetail(anchorId, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Every field shown below comes from the parsed bean's data object.
                val data = GsonUtil.GsonToBean(response, GuardDetailBean::class.java).data
                viewAvatar.initUserAvatar(context, data.head_pic, data.role_url, data.role_frame, "")
                tvName.text = data.nickname
                tvTitle.text = data.title
                tvTime.text = "到期时间：${data.overtime}"
                tvScore.text = data.score
                // The custom badge row is visible only when type is "3".
                llCustom.showWith(data.type == "3")
                tvCustom.text = data.customize_title
                // For example, guard_state "2" shows the expired label, and any value other than
                // "1" or "2" shows the not-guarding label.
                tvState.text = when (data.guard_state) {
                    "1" -> "守护中"
                    "2" -> "已过期"
                    else -> "未守护"
                }
                // The box is checked only when dy_status is "1".
                cbAuto.isChecked = data.dy_status == "1"
                // The avatar click is wired only after a successful load, because it needs the
                // loaded uid.
                viewAvatar.setOnClickListener { UserInfoActivity.start(context, data.uid) }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)

            }
        })
    }

    /**
     * 守护商城
     */
    fun showGuardShopPop() {
        GuardShopPop(context).showPopupWindow()
    }

    /**
     * 查看特权
     */
    fun showPrivilegePop() {
        // The privilege popup receives anchorId, but the shop popup above is given only the
        // context.
        GuardPrivilegePop(context, anchorId).showPopupWindow()
    }

    /**
     * The host implements this to run activation when the activate button is tapped.
     */
    interface OnGuardListener {
        fun onActivate()
    }
}
