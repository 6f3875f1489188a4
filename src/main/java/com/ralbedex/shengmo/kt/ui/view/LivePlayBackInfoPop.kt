package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import razerdp.basepopup.BasePopupWindow

/**
 * The title and price of a live's playback, set when the live ends (playBackId empty: the live
 * just ended, whose log id the start kept) or when an anchor edits one (isEdit); price 0 is free.
 */
class LivePlayBackInfoPop(context: Context, playBackId: String, isEdit: Boolean, price: Int) :
    BasePopupWindow(context) {

    init {
        popupGravity = Gravity.BOTTOM
        val etTitle = findViewById<EditText>(R.id.et_pop_playback_title)
        val etPrice = findViewById<EditText>(R.id.et_pop_playback_price)
        if (isEdit) etPrice.setText(price.toString())
        val id = if (playBackId.isEmpty()) getSpValue("liveLogId") else playBackId
        findViewById<View>(R.id.tv_pop_playback_save).setOnClickListener {
            val cost = etPrice.text.toString().trim().ifEmpty { "0" }
            HttpHelper.getInstance().editPlayBackInfo(id, etTitle.text.toString().trim(), cost,
                object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        showToast(context.getString(R.string.live_playback_saved))
                        dismiss()
                    }

                    override fun onFail(code: Int, msg: String?) {
                        showToast(msg)
                    }
                })
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_live_playback_info)
}
