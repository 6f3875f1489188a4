/*
 * Shows and edits a user's live-room settings: a text size choice, an admin-only marquee entry and
 * four on/off switches. On create it reads the cached text size from shared preferences and asks
 * the server only when that cache is empty, then loads the switch states with getState. Each
 * switch listener acts only on user presses and sends the new value, and a failed request flips
 * the box back. Because the listeners check isPressed, setting a box from code while loading or
 * rolling back sends nothing.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.LiveTextSizeBean
import com.ralbedex.shengmo.bean.SecretStateData
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.activity.normallist.LiveMarqueeListActivity
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.tencent.qcloud.tim.tuikit.live.bean.LiveLevelProcessBean

import org.feezu.liuli.timeselector.Utils.TextUtil

class LiveSettingActivity : BaseActivity() {

    //文字大小设置
    val llSizeSet: View by lazy { findViewById<View>(R.id.ll_live_text_size) }
    //跑马灯设置
    val llMarqueeSet: View by lazy { findViewById<View>(R.id.ll_live_marquee) }
    val tvLiveTextSize: TextView by lazy { findViewById<TextView>(R.id.tv_live_text_size) }
    //直播通知开关
    val cbLiveNotice by lazy { findViewById<CheckBox>(R.id.cb_live_notice) }
    /**
     * Size code as a string: "0", "1" or "2" from the server or the popup, and empty until loaded.
     * It is read by refreshLiveTextSize and mirrored in shared preferences under the key
     * liveTextSize.
     */
    var liveTextSize: String = ""
    //大喇叭开关
    val cbLiveDalaba by lazy { findViewById<CheckBox>(R.id.cb_live_dalaba) }
    //进入提示
    val cbEnterPrompt by lazy { findViewById<CheckBox>(R.id.cb_enter_prompt) }
    val tvEnterPrompt by lazy { findViewById<TextView>(R.id.tv_enter_prompt) }
    //神秘进直播间
    val cbMysterious by lazy { findViewById<CheckBox>(R.id.cb_mysterious) }
    val llMysterious by lazy { findViewById<View>(R.id.ll_mysterious) }

    companion object {
        /**
         * No extras are passed, since the screen loads all its settings itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LiveSettingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_acitivity_live_setting)
        StatusBarUtil.showLightStatusBar(this)
        findViewById<ImageView>(R.id.iv_normal_title_back).setOnClickListener { finish() }
        val titleTv = findViewById<TextView>(R.id.tv_normal_title_title)
        titleTv.text = getResourceString(R.string.live_set)
        // The marquee row is made visible and clickable only when MyApp.isAdmin equals "1";
        // otherwise its visibility stays as the layout sets it.
        if (MyApp.isAdmin == "1") {
            llMarqueeSet.visibility = View.VISIBLE
            llMarqueeSet.setOnClickListener { LiveMarqueeListActivity.start(this) }
        }
        llSizeSet.setOnClickListener { showLiveTextSizePop() }
        liveTextSize = getSpValue("liveTextSize", "")
        // An empty cache means no size is known yet, so it is fetched; otherwise the cached code
        // labels the row at once with no request.
        if (TextUtil.isEmpty(liveTextSize)) {
            getLiveTextSize()
        } else {
            refreshLiveTextSize()
        }
        getState()
        // isPressed is true only for a user touch, so setting isChecked from getState or from a
        // failure rollback does not send another request.
        cbLiveNotice.setOnCheckedChangeListener { button, flag ->
            if (button.isPressed) {
                setNoticeState()
            }
        }
        cbLiveDalaba.setOnCheckedChangeListener { button, flag ->
            if (button.isPressed) {
                setDalabaOpen()
            }
        }
        cbEnterPrompt.setOnCheckedChangeListener { button, flag ->
            if (button.isPressed) {
                setEnterPrompt()
            }
        }
        cbMysterious.setOnCheckedChangeListener { button, flag ->
            if (button.isPressed) {
                setMysterious()
            }
        }
    }

    /**
     * 展示文字设置类型弹出选项
     */
    private fun showLiveTextSizePop() {
        // The item index becomes the size code sent to the server: 0 small, 1 middle, 2 big,
        // matching refreshLiveTextSize, so this order must stay in step with it.
        val items = mutableListOf<NormalMenuItem>()
        items.add(NormalMenuItem(0, getResourceString(R.string.small)))
        items.add(NormalMenuItem(0, getResourceString(R.string.middle)))
        items.add(NormalMenuItem(0, getResourceString(R.string.big)))
        val menu = NormalMenuPopup(this, items)
        menu.showPopupWindow()
        // The chosen position goes straight to setLiveTextSize; for example, tapping the third
        // item sends type 2, which is shown as big.
        menu.setOnSimpleItemListener { position ->
            setLiveTextSize(position)
            menu.dismiss()
        }
    }

    /**
     * 获取直播间文字大小
     */
    fun getLiveTextSize() {
        // On failure nothing happens: liveTextSize stays empty and nothing is cached, so the next
        // onCreate asks again.
        HttpHelper.getInstance().getLiveTextSize(object : HttpCodeMsgListener {
            override fun onSuccess(data: String, msg: String) {
                val baseBean = GsonUtil.GsonToBean(data, LiveTextSizeBean::class.java)
                // Only a parsed body with non-null data updates the field, the label and the
                // cache; anything else leaves them untouched.
                if (baseBean?.data != null) {
                    liveTextSize = baseBean.data.live_font_size
                    refreshLiveTextSize()
                    saveSpValue("liveTextSize", liveTextSize)
                }
            }

            override fun onFail(code: Int, msg: String) {
            }
        })
    }

    /**
     * 设置直播间文字大小
     */
    private fun setLiveTextSize(type: Int) {
        HttpHelper.getInstance().setLiveTextSize(type.toString(), object : HttpCodeMsgListener {
            override fun onSuccess(data: String, msg: String) {
                ToastUtil.show(msg)
                // The field, cache and label change only after the server accepts, so a failed
                // request leaves the old size shown.
                liveTextSize = type.toString()
                saveSpValue("liveTextSize", liveTextSize)
                refreshLiveTextSize()
            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.show(msg)
            }
        })
    }

    /**
     * 刷新文字缩放大小
     */
    fun refreshLiveTextSize() {
        // Unknown or empty codes fall back to the small label, so a size that never loaded reads
        // as small.
        when (liveTextSize) {
            "0" -> {
                tvLiveTextSize.text = getResourceString(R.string.small)
            }
            "1" -> {
                tvLiveTextSize.text = getResourceString(R.string.middle)
            }
            "2" -> {
                tvLiveTextSize.text = getResourceString(R.string.big)
            }
            else -> {
                tvLiveTextSize.text = getResourceString(R.string.small)
            }
        }
    }

    /**
     * 获取直播设置状态
     */
    fun getState() {
        HttpHelper.getInstance().getSettingBean(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean = GsonUtil.GsonToBean(response, SecretStateData::class.java)
                // Each switch counts as on only when its field is exactly "1"; a null bean or a
                // failed call leaves the boxes at their layout defaults.
                if (null != bean) {
                    val dataBean = bean.data
                    cbLiveNotice.isChecked = dataBean.live_notice_switch == "1"
                    cbLiveDalaba.isChecked = dataBean.dalaba_switch == "1"
                    cbEnterPrompt.isChecked = dataBean.live_hide_switch == "1"
                    // The explanatory text for the enter prompt comes from the server, not from
                    // resources.
                    tvEnterPrompt.text = dataBean.live_hide_switch_tips
                    cbMysterious.isChecked = dataBean.live_secret_switch == "1"
                    // Whether the mysterious-entry row shows depends on the
                    // live_secret_switch_show flag, which is separate from the switch's own value.
                    llMysterious.showWith(dataBean.live_secret_switch_show == "1")
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
            }
        })
    }

    /**
     * 设置直播通知开关
     */
    fun setNoticeState() {
        val params = hashMapOf<String, String>()
        // isChecked already holds the new value when the listener calls this, so that value is
        // sent as "1" or "0".
        params["live_notice_switch"] = if (cbLiveNotice.isChecked) "1" else "0"
        HttpHelper.getInstance().saveSettingBean(params, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                ToastUtil.show(msg)
                // Inverting restores the state from before the press; the listener ignores this
                // change because the box is not pressed.
                cbLiveNotice.isChecked = !cbLiveNotice.isChecked
            }
        })
    }

    /**
     * 获取大喇叭状态
     */
    fun getData(){
        // Requests the live level with argument "2" and sets only the big-horn box, from its
        // dalaba_switch field; on failure it shows the message if there is one.
        HttpHelper.getInstance().getMyLiveLevel("2", object : HttpCodeListener {
            override fun onSuccess(data: String) {
                val dataBean = GsonUtil.GsonToBean(data, LiveLevelProcessBean::class.java)?.data
                dataBean?.let {
                    cbLiveDalaba.isChecked = dataBean.dalaba_switch == "1"
                }

            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let {  showToast(it)  }

            }
        })
    }

    /**
     * 大喇叭开关
     */
    private fun setDalabaOpen() {
        // Unlike the other switches, this one sends a Boolean to its own endpoint and shows the
        // server message on success as well as on failure.
        HttpHelper.getInstance().setLiveDalabaState(cbLiveDalaba.isChecked, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                cbLiveDalaba.isChecked = !cbLiveDalaba.isChecked
            }
        })
    }

    /**
     * 进入提示
     */
    fun setEnterPrompt() {
        val params = hashMapOf<String, String>()
        params["live_hide_switch"] = if (cbEnterPrompt.isChecked) "1" else "0"
        HttpHelper.getInstance().saveSettingBean(params, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                ToastUtil.show(msg)
                cbEnterPrompt.isChecked = !cbEnterPrompt.isChecked
            }
        })
    }

    /**
     * 设置神秘进直播间
     */
    fun setMysterious() {
        // This endpoint encodes on as 1 and off as 2, not 0, so unchecking the box sends 2.
        val state = if (cbMysterious.isChecked) 1 else 2
        HttpHelper2.editLiveMysteriousState(state, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                cbMysterious.isChecked = !cbMysterious.isChecked
            }
        })
    }
}
