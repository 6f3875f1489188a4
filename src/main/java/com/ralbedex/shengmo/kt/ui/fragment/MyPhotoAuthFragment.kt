/*
 * Shows the head picture from the "head_pic" preference, fetches the selfie state into authState
 * and labels the button from it. The button's click handler reads authState, so before the first
 * answer it is empty and a tap opens SelfieAuthActivity. loadData sends the first fetch and
 * onResume sends later ones, so the label is refreshed on returning from SelfieAuthActivity.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.activity.SelfieAuthActivity
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GlideImgManager
import org.json.JSONObject

/**
 * The photo page of "my verifications": the own head picture, the state of the selfie check
 * ("0" none, "1" done, "2" in review) and the button to SelfieAuthActivity, which takes the
 * selfie and sends it. The state is read again each time the page shows.
 */
class MyPhotoAuthFragment : LazyFragment() {

    lateinit var ivIcon: ImageView
    lateinit var tvState: TextView
    lateinit var btState: Button
    /**
     * Empty until the first answer; any value other than "1" or "2" makes the button start the
     * selfie flow.
     */
    var authState = ""

    override fun getContentViewId(): Int = R.layout.app_fragment_my_photo_auth

    override fun initView(rootView: View) {
        ivIcon = rootView.findViewById(R.id.iv_photo_auth_icon)
        tvState = rootView.findViewById(R.id.tv_photo_auth_state)
        btState = rootView.findViewById(R.id.bt_photo_auth_state)
        GlideImgManager.glideLoader(activity, getSpValue("head_pic", ""), R.drawable.default_head,
            R.drawable.default_head, ivIcon, 0)
        btState.setOnClickListener {
            when (authState) {
                "1" -> getResourceString(R.string.auth_state_done).showToast()
                "2" -> getResourceString(R.string.auth_state_examine).showToast()
                else -> startActivity(Intent(activity, SelfieAuthActivity::class.java))
            }
        }
    }

    override fun loadData() = getSelfieState()

    override fun onResume() {
        super.onResume()
        // The guard skips any resume before initView has bound the views. On the first visible
        // resume, LazyFragment's lazy load also fetches, so two requests go out.
        if (::btState.isInitialized) getSelfieState()
    }

    fun getSelfieState() {
        HttpHelper.getInstance().getSelfieState(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // A missing body or "data" object returns without touching authState or the
                // labels; optString gives "" for a missing field.
                val state = JSONObject(data ?: return).optJSONObject("data") ?: return
                authState = state.optString("status")
                btState.text = getResourceString(when (authState) {
                    "1" -> R.string.auth_state_done
                    "2" -> R.string.auth_state_examine
                    else -> R.string.auth_state_none
                })
                // The explanatory text comes from the server's "state" field, which is separate
                // from the "status" code above.
                tvState.text = state.optString("state")
            }

            override fun onFail(code: Int, msg: String?) {
                msg.showToast()
            }
        })
    }
}
