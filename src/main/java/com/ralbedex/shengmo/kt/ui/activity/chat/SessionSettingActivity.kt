/*
 * Shows the settings screen for a one-to-one chat with the user whose id arrives in the launching
 * intent. onCreate registers with EventBus and wires the click handlers. It then starts two
 * asynchronous loads: the profile over HTTP and the pin state from the IM conversation manager.
 * Each callback fills in the header, block label, text-size label or pin checkbox when it returns.
 * Pin, delete and block actions change their views only from the success or error callbacks. Text
 * size and translation language are kept in shared preferences; size changes are broadcast as
 * SessionWordChangeEvent, and language names come back through ChooseTranslateEvent.
 */
package com.ralbedex.shengmo.kt.ui.activity.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.ReportActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.UserInfoBean
import com.ralbedex.shengmo.eventbus.ChooseTranslateEvent
import com.ralbedex.shengmo.eventbus.SessionWordChangeEvent
import com.ralbedex.shengmo.kt.bean.FastUserBean
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.initLiveState
import com.ralbedex.shengmo.kt.util.initRole
import com.ralbedex.shengmo.kt.util.initSexAndAge
import com.ralbedex.shengmo.kt.util.initUserAvatar
import com.ralbedex.shengmo.kt.util.initWealthAndCharm
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUICore

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SessionSettingActivity : BaseActivity() {
    /**
     * Falls back to an empty string when the extra is missing. The value is used both for the HTTP
     * calls and to build the conversation id "c2c_" + mUid.
     */
    val mUid: String by lazy { intent.getStringExtra("id") ?: "" }

    val clUserInfo: View by lazy { findViewById(R.id.cl_user_info) }
    val viewAvatar: View by lazy { findViewById(R.id.layout_user_avatar) }
    val tvNickname: TextView by lazy { findViewById(R.id.tv_nickname) }
    val viewVal: View by lazy { findViewById(R.id.layout_user_val) }

    val llTop: View by lazy { findViewById(R.id.ll_session_top) }
    val cbTop: CheckBox by lazy { findViewById(R.id.cb_sesstion_top) }
    val llBg: View by lazy { findViewById(R.id.ll_session_bg) }
    val llSearch: View by lazy { findViewById(R.id.ll_search_session_record) }
    val llClear: View by lazy { findViewById(R.id.ll_clear_session_record) }
    val llBlock: View by lazy { findViewById(R.id.ll_block) }
    val tvBlock: TextView by lazy { findViewById(R.id.tv_block) }
    val llReport: View by lazy { findViewById(R.id.ll_report) }

    val llSessionWord: View by lazy { findViewById(R.id.ll_session_word) }
    val tvSessionWordSize: TextView by lazy { findViewById(R.id.tv_session_word_size) }
    val llSessionTranslate: View by lazy { findViewById(R.id.ll_session_translate) }
    val tvSessionTranslate: TextView by lazy { findViewById(R.id.tv_session_translate) }


    /**
     * Stays null until getUserInfo succeeds with a non-null data field. The header click checks it
     * to decide whether it can pass a prefilled user bean.
     */
    var mUserInfo: UserInfoBean.DataBean? = null
    /**
     * True means the peer is currently blocked, as derived from black_val. It stays false until
     * the profile loads, so a block tap before then offers to add the user to the block list.
     */
    var mIsBlock = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_session_setting)

        setPageTitle(this, getResourceString(R.string.session_setting))
        setBackEvent(this)

        showLightBarFit(this)
        // Must be registered before any ChooseTranslateEvent can arrive; onDestroy undoes it.
        EventBus.getDefault().register(this)

        initListener()
        getUserInfo()
        getPinState()
        // Uses an empty default, so the translation row shows blank text until a language has been
        // chosen and saved.
        val text = getSpValue("translateLanguageName", "")
        tvSessionTranslate.text = text
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    fun initListener() {
        clUserInfo.clickDelay {
            // If the profile has not loaded yet, only the uid is passed and the profile screen
            // gets no prefilled data.
            if (mUserInfo == null) {
                UserInfoActivity.start(this, mUid)
            } else {
                mUserInfo?.let { data ->
                    val userBean = FastUserBean().apply {
                        uid = data.uid
                        head_pic = data.head_pic
                        nickname = data.nickname
                        role_url = data.role_url
                        role_frame = data.role_frame
                        onlinestate = "" + data.onlinestate.toString()
                        sex = data.sex
                        age = data.age
                        role = data.role
                        wealth_val = data.wealth_val_new
                        charm_val = data.charm_val_new
                        realname = data.realname
                    }
                    UserInfoActivity.start(this, mUid, userBean)
                }
            }

        }
        //置顶开关
        cbTop.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // The isPressed check lets only user taps reach the SDK. When getPinState sets
                // isChecked, or the error handler rolls it back, the listener still fires, but
                // buttonView is not pressed, so no further pin request is sent.
                setConversionPin(isChecked)
            }
        }
        llSearch.setOnClickListener {
            // Opens the search screen by name through TUICore with an empty Bundle, so the uid is
            // not passed along.
            TUICore.startActivity("SearchMainActivity", Bundle())
        }
        llReport.setOnClickListener {
            ReportActivity.start(this, mUid)
        }

        llBg.clickDelay {
            NewSessionBgActivity.start(this)
        }
        llClear.clickDelay {
            // The conversation is deleted only after the user confirms the tip popup.
            showSimpleTipPopup(this, getResourceString(R.string.clear_session_record_tip)) {
                this.clearConversionRecord()
            }
        }
        llBlock.clickDelay {
            // The tip text follows the current mIsBlock value, and confirming requests the
            // opposite state. For example, when mIsBlock is false the popup offers to add the
            // user, and blockUser(true) is called.
            showSimpleTipPopup(
                this,
                getResourceString(if (mIsBlock) R.string.cancel_block_list_tip else R.string.add_block_list)
            ) {
                this.blockUser(!mIsBlock)
            }
        }
        llSessionWord.clickDelay {
            showChatTextSizePop()
        }
        llSessionTranslate.clickDelay {
            ChooseTranslateLanguageActivity.start(this)
        }

    }


    /**
     * Fetches the peer's profile and fills the avatar, live state, sex/age, role, wealth/charm,
     * nickname, block label and text-size label from a single response.
     */
    fun getUserInfo() {
        HttpHelper.getInstance().getUserInfo(mUid, object : HttpListener {
            override fun onSuccess(data: String?) {
                val bean = GsonUtil.GsonToBean(data, UserInfoBean::class.java)
                // When data is null nothing is updated, and mUserInfo keeps its previous value.
                bean.data?.let { dataBean ->
                    mUserInfo = dataBean

                    viewAvatar.initUserAvatar(
                        this@SessionSettingActivity,
                        dataBean.head_pic,
                        dataBean.role_url,
                        dataBean.role_frame,
                        dataBean.onlinestate.toString()
                    )
                    viewAvatar.initLiveState(
                        this@SessionSettingActivity,
                        dataBean.anchor_room_id,
                        dataBean.anchor_is_live
                    )
                    viewVal.initSexAndAge(dataBean.sex, dataBean.age)
                    viewVal.initRole(dataBean.role)
                    viewVal.initWealthAndCharm(dataBean.wealth_val, dataBean.charm_val)

                    tvNickname.text = dataBean.nickname
                    // A black_val of "1" or "3" counts as not blocked; any other value, including
                    // null, counts as blocked. For example, "2" sets mIsBlock to true and the
                    // label to the cancel-block text.
                    tvBlock.text = if (dataBean.black_val == "1" || dataBean.black_val == "3") {
                        mIsBlock = false
                        getResourceString(R.string.add_block_list)
                    } else {
                        mIsBlock = true
                        getResourceString(R.string.cancel_block_list)
                    }

                    // Reads the saved size with 15 as the default. 12 shows small, 15 shows
                    // middle, and any other value, such as 18, shows big. showChatTextSizePop uses
                    // the same mapping.
                    val chatSize = getSpValue("chatSize", 15)
                    tvSessionWordSize.text = when (chatSize) {
                        12 -> {
                            getResourceString(R.string.small)
                        }
                        15 -> {
                            getResourceString(R.string.middle)
                        }
                        else -> {
                            getResourceString(R.string.big)
                        }
                    }

                }

            }

            // The profile views keep their layout defaults on failure; only the message is shown.
            override fun onFail(msg: String?) {
                msg?.let { showToast(it) }
            }

        })
    }
    //获取置顶状态
    fun getPinState() {
        // The conversation id "c2c_" + mUid is the same one that pinning and deletion use.
        V2TIMManager.getConversationManager().getConversation(
            "c2c_" + mUid,
            object : V2TIMValueCallback<V2TIMConversation> {
                override fun onSuccess(t: V2TIMConversation?) {
                    t?.let {
                        showLog("----------------")
                        showLog(it.isPinned.toString())
                        showLog("----------------")
                        // Setting the checkbox here still fires its listener, but the isPressed
                        // guard keeps it from sending a pin request back.
                        cbTop.isChecked = it.isPinned
                    }
                }

                // Errors are ignored, so the checkbox keeps its unchecked layout state.
                override fun onError(code: Int, desc: String?) {
                }
            }
        )
    }
    //设置会话置顶
    fun setConversionPin(pin: Boolean) {
        // Asks the IM SDK to pin or unpin the conversation. The checkbox has already changed by
        // the time this runs, so only a failure needs to touch it.
        V2TIMManager.getConversationManager().pinConversation(
            "c2c_" + mUid,
            pin,
            object : V2TIMCallback {
                override fun onSuccess() {
                    showToast(getResourceString(R.string.suc))
                }

                override fun onError(code: Int, desc: String?) {
                    desc?.let {
                        showToast(it)
                    }
                    // Flips the checkbox back to its state before the tap. This change is not a
                    // press, so it does not trigger another pin call.
                    cbTop.isChecked = !cbTop.isChecked
                }
            }
        )
    }
    //清空会话记录
    fun clearConversionRecord() {
        // Deletes the whole conversation through the IM SDK and confirms with a toast only on
        // success.
        V2TIMManager.getConversationManager().deleteConversation(
            "c2c_" + mUid,
            object : V2TIMCallback {
                override fun onSuccess() {
                    showToast(getResourceString(R.string.delete_suc))
                }

                override fun onError(code: Int, desc: String?) {
                    desc?.let {
                        showToast(it)
                    }
                }
            }
        )
    }
    //拉黑用户
    fun blockUser(isBlock: Boolean) {
        // mIsBlock and the label change only after the server reports success. On failure both
        // keep their old values and only the message is shown.
        HttpHelper.getInstance().blockUser(mUid, isBlock, object : HttpListener {
            override fun onSuccess(data: String?) {
                mIsBlock = isBlock
                tvBlock.text = getResourceString(
                    if (isBlock) R.string.cancel_block_list else R.string.add_block_list
                )
            }

            override fun onFail(msg: String?) {
                msg?.let { showToast(it) }
            }

        })
    }

    //聊天文字大小
    private fun showChatTextSizePop() {
        // All three items carry 0 as the first argument. The selected position alone decides the
        // size.
        val menuList = mutableListOf<NormalMenuItem>()
        menuList.add(NormalMenuItem(0, getResourceString(R.string.small)))
        menuList.add(NormalMenuItem(0, getResourceString(R.string.middle)))
        menuList.add(NormalMenuItem(0, getResourceString(R.string.big)))
        NormalMenuPopup(this, menuList).apply {
            showPopupWindow()
            setOnSimpleItemListener {
                // Maps position 0 to 12, 1 to 15, and anything else to 18. The label then reuses
                // the same size-to-text mapping as getUserInfo.
                val type = when (it) {
                    0 -> {
                        12
                    }
                    1 -> {
                        15
                    }
                    else -> {
                        18
                    }
                }
                tvSessionWordSize.text = when (type) {
                    12 -> {
                        getResourceString(R.string.small)
                    }
                    15 -> {
                        getResourceString(R.string.middle)
                    }
                    else -> {
                        getResourceString(R.string.big)
                    }
                }
                // Saves the size before posting the event, so a subscriber that reads the
                // preference sees the new value.
                saveSpValue("chatSize", type)
                EventBus.getDefault().post(SessionWordChangeEvent(type))
                dismiss()
            }
        }
    }

    /**
     * Runs on the main thread because it writes to a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ChooseTranslateEvent) {
        tvSessionTranslate.text = event.name
    }

    companion object {
        /**
         * Puts the peer's id under the "id" extra, which mUid reads lazily.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, SessionSettingActivity::class.java).apply {
                putExtra("id", id)
            }
            context.startActivity(intent)
        }
    }


}
