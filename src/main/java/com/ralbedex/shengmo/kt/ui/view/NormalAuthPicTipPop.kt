/*
 * Shows a centered tip popup for a user id and type string. Construction requests the tip text
 * from the server and fills the title, info and tip views when the reply arrives. Cancel only
 * dismisses; confirm dismisses and opens an authentication screen chosen by the type.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.AuthPicTipDataBean
import com.ralbedex.shengmo.kt.ui.activity.HighEndAuthActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.MyAuthActivity
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

//认证公用的tip弹窗
class NormalAuthPicTipPop(
    context: Context,
    val uid: String,
    val type: String
) : BasePopupWindow(context) {

    val tvTitle: TextView by lazy { findViewById(R.id.tv_pop_title) }
    val tvInfo: TextView by lazy { findViewById(R.id.tv_pop_normal_info) }
    val tvTip: TextView by lazy { findViewById(R.id.tv_pop_normal_tips) }
    val tvCancel: TextView by lazy { findViewById(R.id.tv_pop_cancel) }
    val tvConfirm: TextView by lazy { findViewById(R.id.tv_pop_confirm) }

    init {
        setPopupGravity(Gravity.CENTER)
        getTipData()
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            dismiss()
            // The codes "-10", "-20" and "-30" open MyAuthActivity with 2, 1 and 0. Any other type
            // is passed unchanged to HighEndAuthActivity; for example, "-20" calls
            // MyAuthActivity.start(context, 1).
            when (type) {
                "-10" -> MyAuthActivity.start(context, 2)
                "-20" -> MyAuthActivity.start(context, 1)
                "-30" -> MyAuthActivity.start(context, 0)
                else -> HighEndAuthActivity.start(context, type)
            }
        }
    }

    override fun onCreateContentView(): View =
        createPopupById(R.layout.app_pop_auth_pic_tips)

    /**
     * This is called from init, so the texts keep their layout values until the response arrives.
     */
    fun getTipData() {
        HttpHelper.getInstance()
            .getAuthPopTip(uid, type, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    // Parses the raw data string into AuthPicTipDataBean and reads its data field.
                    // The title is always set, while the info and tip texts are each passed to
                    // showWith according to whether they are non-empty.
                    val dataBean = GsonUtil.GsonToBean(data, AuthPicTipDataBean::class.java).data
                    tvTitle.text = dataBean.title
                    tvInfo.text = dataBean.text
                    tvTip.text = dataBean.tips
                    showWith(tvInfo, dataBean.text.isNotEmpty())
                    showWith(tvTip, dataBean.tips.isNotEmpty())
                }

                override fun onFail(code: Int, msg: String?) {
                }

            })
    }
}
