/*
 * Sends a refund request for one threshold record. onCreate wires the commit button. commit checks
 * the trimmed reason and sends it with the record id, closes the screen on success, and lets the
 * user try again on failure.
 */
package com.ralbedex.shengmo.kt.ui.activity.normaldeal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

/**
 * 门槛退款申请: the user asks for the beans of one contact-threshold record ("id") back, with a
 * reason; the admins review it (ExamineThresholdRefundActivity).
 */
class ThresholdRefundActivity : BaseActivity() {

    /**
     * Both views are looked up on first use, which has to come after setContentView.
     */
    private val etReason by lazy { findViewById<EditText>(R.id.et_refund_reason) }
    private val tvCommit by lazy { findViewById<TextView>(R.id.tv_refund_commit) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_threshold_refund)
        showLightBarFit()
        setBackEvent()
        setPageTitle("申请退款")
        tvCommit.setOnClickListener { commit() }
    }

    private fun commit() {
        val reason = etReason.text.toString().trim()
        // A blank or whitespace-only reason stops here with a toast, and no request is sent.
        if (reason.isEmpty()) {
            "请填写退款理由".showToast()
            return
        }
        // The button stays disabled while the request is in flight so that a second tap can't send
        // a duplicate request.
        tvCommit.isEnabled = false
        // A missing id extra is sent as "".
        HttpHelper.getInstance().applyThresholdRefund(intent.getStringExtra("id") ?: "", reason,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    msg.showToast()
                    finish()
                }

                override fun onFail(code: Int, msg: String?) {
                    // Re-enabling only on failure keeps the reason text and allows a retry; on
                    // success the screen closes.
                    tvCommit.isEnabled = true
                    msg.showToast()
                }
            })
    }

    companion object {
        fun start(context: Context, id: String) {
            // start is the only place in this class that puts the id extra on the intent.
            context.startActivity(Intent(context, ThresholdRefundActivity::class.java).putExtra("id", id))
        }
    }
}
