/*
 * Shows a centred popup where the user picks one of four room types (1 normal, 2 ticket, 3
 * password, 4 private), can enter a ticket price or a password in a nested NormalEditPop, and
 * reports the result through onRoomTypeListener. Building the popup wires the row, entry and
 * confirm click handlers and then requests live configuration over HTTP. A successful response is
 * stored in liveConfigData, resets the selection to type 1, enables the rule icon and loads the
 * sign images. The confirm handler reads the shared state in mRoomType, mTicket, mPassword and
 * liveConfigData to decide whether to block with a toast or to report the choice.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.LiveConfigBean
import com.ralbedex.shengmo.kt.bean.LiveConfigData
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.setContentColor
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.NormalEditPop
import razerdp.basepopup.BasePopupWindow

class ChooseRoomTypePop(context: Context) : BasePopupWindow(context) {

    /**
     * Each view is looked up lazily, so findViewById runs on first access rather than when the
     * property is declared.
     */
    val llRoomNormal: View by lazy { findViewById(R.id.ll_room_normal) }
    val llRoomTicket: View by lazy { findViewById(R.id.ll_room_ticket) }
    val llRoomPassword: View by lazy { findViewById(R.id.ll_room_password) }
    val llRoomPrivate: View by lazy { findViewById(R.id.ll_room_private) }

    val ivRoomNormal: ImageView by lazy { findViewById(R.id.iv_room_normal) }
    val ivRoomTicket: ImageView by lazy { findViewById(R.id.iv_room_ticket) }
    val ivRoomPassword: ImageView by lazy { findViewById(R.id.iv_room_password) }
    val ivRoomPrivate: ImageView by lazy { findViewById(R.id.iv_room_private) }

    val tvRoomNormal: TextView by lazy { findViewById(R.id.tv_room_normal) }
    val tvRoomTicket: TextView by lazy { findViewById(R.id.tv_room_ticket) }
    val tvRoomPassword: TextView by lazy { findViewById(R.id.tv_room_password) }
    val tvRoomPrivate: TextView by lazy { findViewById(R.id.tv_room_private) }
    val tvRoomTicketClick: TextView by lazy { findViewById(R.id.tv_room_ticket_click) }
    val tvRoomPasswordClick: TextView by lazy { findViewById(R.id.tv_room_password_click) }


    val clRoot: View by lazy { findViewById(R.id.cl_root) }

    val tvConfirm: TextView by lazy { findViewById(R.id.tv_confirm) }
    val ivRule: ImageView by lazy { findViewById(R.id.iv_rule) }

    /**
     * Starts at 1 and is changed only through refreshRoomType, which also redraws the checkboxes
     * and the tip text for the new value.
     */
    var mRoomType: Int = 1 // 1-普通 2-门票 3-密码 4-私密
    /**
     * Stays empty until the price dialog confirms non-empty input, and keeps its value if the user
     * later switches to another type.
     */
    var mTicket: String = ""
    var mPassword: String = ""

    val ivPrivateSign: ImageView by lazy { findViewById(R.id.iv_private_sign) }
    val ivPasswordSign: ImageView by lazy { findViewById(R.id.iv_password_sign) }
    val tvTips: TextView by lazy { findViewById(R.id.tv_tips) }


    var mTicketTips = ""
    var mPasswordTips = ""
    var mPrivateTips = ""

    var onRoomTypeListener: OnRoomTypeListener? = null

    /**
     * Null until the config request succeeds; while null, tip text is not updated and confirm
     * cannot be blocked by server tips.
     */
    var liveConfigData: LiveConfigData? = null

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_choose_room_type)
    }

    init {
        setPopupGravity(Gravity.CENTER)

        // Clicking the row that is already selected does nothing, so the views are not redrawn
        // needlessly.
        llRoomNormal.setOnClickListener {
            if (mRoomType != 1) {
                refreshRoomType(1)
            }
        }
        llRoomTicket.setOnClickListener {
            if (mRoomType != 2) {
                refreshRoomType(2)
            }
        }
        llRoomPassword.setOnClickListener {
            if (mRoomType != 3) {
                refreshRoomType(3)
            }
        }
        llRoomPrivate.setOnClickListener {
            if (mRoomType != 4) {
                refreshRoomType(4)
            }
        }

        // Opens a numeric entry dialog over this popup and dims the root to 0.3 alpha while it is
        // open; the 3-character filter caps the price at 999.
        tvRoomTicketClick.setOnClickListener {
            val editPop = NormalEditPop.Builder(context).setTitle("设置魔豆价格").build()
            editPop.showPopupWindow()
            clRoot.alpha = 0.3f
            editPop.editView.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_NORMAL
            editPop.editView.setHint("请输入价格")
            editPop.editView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3)) // 限制3位数
            editPop.setOnPopClickListener(object : NormalEditPop.OnPopClickListener {
                override fun cancelClick() {
                    editPop.dismiss()
                }

                // A null edit leaves the dialog open without feedback; an empty string shows a
                // toast and keeps it open; input "50" sets the label to 门票价格：50豆, stores "50" and
                // closes the dialog.
                override fun confirmClick(edit: String?) {
                    edit?.let {
                        if (it.isEmpty()) {
                            showToast("请输入门票价格")
                        } else {
                            tvRoomTicketClick.text = "门票价格：${it}豆"
                            mTicket = it
                            editPop.dismiss()
                        }
                    }
                }
            })
            // Restoring alpha here rather than in each button handler covers every way the dialog
            // can close, including cancel.
            editPop.onDismissListener = object : OnDismissListener() {
                override fun onDismiss() {
                    clRoot.alpha = 1f
                }
            }
        }

        // Same flow as the ticket entry, but the filter allows up to 6 digits and the result goes
        // to mPassword.
        tvRoomPasswordClick.setOnClickListener {
            val editPop = NormalEditPop.Builder(context).setTitle("设置密码").build()
            editPop.showPopupWindow()
            clRoot.alpha = 0.3f
            editPop.editView.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_NORMAL
            editPop.editView.setHint("请输入密码")
            editPop.editView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6)) // 限制6位数
            editPop.setOnPopClickListener(object : NormalEditPop.OnPopClickListener {
                override fun cancelClick() {
                    editPop.dismiss()
                }

                // Only non-empty input is stored and shown, so mPassword is either empty or holds
                // digits entered here.
                override fun confirmClick(edit: String?) {
                    edit?.let {
                        if (it.isEmpty()) {
                            showToast("请输入密码")
                        } else {
                            tvRoomPasswordClick.text = "密码：${it}"
                            mPassword = it
                            editPop.dismiss()
                        }
                    }
                }
            })
            editPop.onDismissListener = object : OnDismissListener() {
                override fun onDismiss() {
                    clRoot.alpha = 1f
                }
            }
        }

        // Builds the extra value for the chosen type. For types 2, 3 and 4, a non-empty server tip
        // blocks confirmation before the entered value is checked. For example, with type 2, empty
        // ticket_tips and mTicket "50", extra becomes "50"; with type 1 it is "".
        tvConfirm.setOnClickListener {
            val extra = when (mRoomType) {
                2 -> {
                    // The safe call compared with true treats a null config, a null tip and an
                    // empty tip alike as "not blocked".
                    if (liveConfigData?.ticket_tips?.isNotEmpty() == true) {
                        liveConfigData?.ticket_tips?.let { showToast(it) }
                        return@setOnClickListener
                    }
                    if (mTicket.isEmpty()) {
                        showToast("开启门票房需设置门票价格")
                        return@setOnClickListener
                    } else {
                        mTicket
                    }
                }
                3 -> {
                    if (liveConfigData?.room_pwd_tips?.isNotEmpty() == true) {
                        liveConfigData?.room_pwd_tips?.let { showToast(it) }
                        return@setOnClickListener
                    }
                    if (mPassword.isEmpty()) {
                        showToast("开启密码房需设置密码")
                        return@setOnClickListener
                    } else {
                        mPassword
                    }
                }

                // The private type needs no user input, so apart from the tip check it always
                // passes an empty extra.
                4 -> {
                    if (liveConfigData?.room_share_tips?.isNotEmpty() == true) {
                        liveConfigData?.room_share_tips?.let { showToast(it) }
                        return@setOnClickListener
                    }
                    ""
                }

                else -> ""
            }
            // The listener is called before dismiss, so it receives the choice even though the
            // popup closes right after.
            onRoomTypeListener?.onRoomType(mRoomType, extra)
            dismiss()
        }

        // Runs at the end of init, after all listeners are attached, so the callback can safely
        // call refreshRoomType and set up ivRule.
        getConfigData()
    }

    /**
     * Parses the response into LiveConfigBean and keeps its data. Because refreshRoomType(1) runs
     * on success, a type the user picked before the response arrived is reset to normal. The rule
     * icon gets its click handler only here, so it does nothing until the request succeeds. On
     * failure the server message is shown as a toast and liveConfigData stays null.
     */
    fun getConfigData() {
        HttpHelper2.getLiveRelatedConfig(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean = GsonUtil.GsonToBean(response, LiveConfigBean::class.java)
                val data = bean.data
                liveConfigData = data
                refreshRoomType(1)
                ivRule.setOnClickListener {
                    NormalWebPop(context, data.live_rule_url, "相关规则").showPopupWindow()
                }
                // Both sign icons load the same room_gift URL.
                ivPasswordSign.loadUrlPic(data.room_gift)
                ivPrivateSign.loadUrlPic(data.room_gift)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    /**
     * Stores the type, marks only its checkbox as selected and gives its label darkGray while the
     * others get normalGray, then shows the matching room_type_N tip if config is loaded. A value
     * outside 1–4 is still stored in mRoomType but changes no views.
     */
    fun refreshRoomType(type: Int) {
        mRoomType = type
        when (mRoomType) {
            1 -> {
                ivRoomNormal.setImageResource(R.drawable.check_box_selected)
                ivRoomTicket.setImageResource(R.drawable.check_box_unselected)
                ivRoomPassword.setImageResource(R.drawable.check_box_unselected)
                ivRoomPrivate.setImageResource(R.drawable.check_box_unselected)

                tvRoomNormal.setContentColor(R.color.darkGray)
                tvRoomTicket.setContentColor(R.color.normalGray)
                tvRoomPassword.setContentColor(R.color.normalGray)
                tvRoomPrivate.setContentColor(R.color.normalGray)

                liveConfigData?.let {
                    tvTips.text = it.room_type_1
                }
            }

            2 -> {
                ivRoomNormal.setImageResource(R.drawable.check_box_unselected)
                ivRoomTicket.setImageResource(R.drawable.check_box_selected)
                ivRoomPassword.setImageResource(R.drawable.check_box_unselected)
                ivRoomPrivate.setImageResource(R.drawable.check_box_unselected)

                tvRoomNormal.setContentColor(R.color.normalGray)
                tvRoomTicket.setContentColor(R.color.darkGray)
                tvRoomPassword.setContentColor(R.color.normalGray)
                tvRoomPrivate.setContentColor(R.color.normalGray)

                liveConfigData?.let {
                    tvTips.text = it.room_type_2
                }
            }

            3 -> {
                ivRoomNormal.setImageResource(R.drawable.check_box_unselected)
                ivRoomTicket.setImageResource(R.drawable.check_box_unselected)
                ivRoomPassword.setImageResource(R.drawable.check_box_selected)
                ivRoomPrivate.setImageResource(R.drawable.check_box_unselected)

                tvRoomNormal.setContentColor(R.color.normalGray)
                tvRoomTicket.setContentColor(R.color.normalGray)
                tvRoomPassword.setContentColor(R.color.darkGray)
                tvRoomPrivate.setContentColor(R.color.normalGray)

                liveConfigData?.let {
                    tvTips.text = it.room_type_3
                }
            }

            4 -> {
                ivRoomNormal.setImageResource(R.drawable.check_box_unselected)
                ivRoomTicket.setImageResource(R.drawable.check_box_unselected)
                ivRoomPassword.setImageResource(R.drawable.check_box_unselected)
                ivRoomPrivate.setImageResource(R.drawable.check_box_selected)

                tvRoomNormal.setContentColor(R.color.normalGray)
                tvRoomTicket.setContentColor(R.color.normalGray)
                tvRoomPassword.setContentColor(R.color.normalGray)
                tvRoomPrivate.setContentColor(R.color.darkGray)

                liveConfigData?.let {
                    tvTips.text = it.room_type_4
                }
            }
        }
    }

    /**
     * Callback for the confirmed choice; extra holds the ticket price for type 2, the password for
     * type 3, and an empty string otherwise.
     */
    interface OnRoomTypeListener {
        fun onRoomType(type: Int, extra: String) // type: 1-普通 2-门票 3-密码 4-私密
    }
}
