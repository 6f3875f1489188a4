/*
 * Shows one checkbox for the picture watermark setting, loads its current state from the server
 * and sends user changes back. onCreate builds the page, asks for the state through getStateBean,
 * then adds a listener that calls saveWaterMark only on user presses. The tips text comes from a
 * stored preference. The server marks the switch on with the string "1", and saveWaterMark sends
 * "1" or "0" with the user's uid.
 */
package com.ralbedex.shengmo.kt.ui.activity.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.SecretStateData
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.google.gson.Gson

class PicWaterMarkActivity : BaseActivity() {

    /**
     * Both views are looked up lazily on first use, so nothing may touch them before
     * setContentView has run.
     */
    val cbWaterMark by lazy { findViewById<CheckBox>(R.id.cb_water_mark) }
    val tvTips by lazy { findViewById<TextView>(R.id.tv_rule) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_pic_water_mark)
        setPageTitle(this, getResourceString(R.string.image_watermark))
        setBackEvent(this)
        showLightBarFit(this)

        // The request goes out before the listener exists, but its answer comes later; the
        // isPressed check stops that update from being saved again.
        getStateBean()

        // Only save when the user toggles the switch, not when it is set from the server state
        cbWaterMark.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed) saveWaterMark(cbWaterMark.isChecked)
        }
        // An empty string is shown when no tips have been stored under this key.
        tvTips.text = "waterMarkTips".getSpValue("")
    }

    fun getStateBean() {
        HttpHelper.getInstance().getSettingBean(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = Gson().fromJson(response, SecretStateData::class.java)
                // Any value other than "1", such as "0", leaves the box unchecked.
                cbWaterMark.isChecked = data.data.pic_water_switch == "1"
            }

            // On failure the checkbox keeps its layout default and no message is shown.
            override fun doFailCallback(code: Int, msg: String, response: String) {

            }
        })
    }

    /**
     * Both outcomes only show the server's message; the checkbox is not set back when saving
     * fails.
     */
    fun saveWaterMark(isOpen: Boolean) {
        HttpHelper.getInstance()
            .saveSettingBean(hashMapOf("uid" to SpKey.selfUid, "pic_water_switch" to (if(isOpen) "1" else "0")),
                object : HttpCallback {
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    showToast(msg)
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {
                    showToast(msg)
                }
            })
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PicWaterMarkActivity::class.java)
            context.startActivity(intent)
        }
    }
}
