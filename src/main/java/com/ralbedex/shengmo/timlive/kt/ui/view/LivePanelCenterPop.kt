/*
 * Shows the viewer's live level card in a bottom-anchored popup: avatar, name, current and next
 * level, a progress bar, tips text and a switch. On construction it wires the close button and
 * starts a level request whose response fills every view and sets the checkbox from dalaba_switch.
 * A user tap on the checkbox sends the new state to the server, and a failed request flips the box
 * back. The noble, guard and car rows open their own activities, and the benefit text opens a
 * benefits popup.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.activity.effects.MyEffectActivity
import com.ralbedex.shengmo.kt.ui.activity.guard.MyGuardActivity
import com.ralbedex.shengmo.kt.ui.activity.noble.NobleActivity
import com.ralbedex.shengmo.kt.ui.view.LiveLevelBenefitsPop
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.qcloud.tim.tuikit.live.bean.LiveLevelProcessBean
import razerdp.basepopup.BasePopupWindow

class LivePanelCenterPop(context: Context) : BasePopupWindow(context) {
    val civIcon by lazy { findViewById<ImageView>(R.id.civ_icon) }
    val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    val tvGiftCurrentLevel by lazy { findViewById<TextView>(R.id.tv_gift_current_level) }
    val tvGiftNextLevel by lazy { findViewById<TextView>(R.id.tv_gift_next_level) }
    val pbLevel by lazy { findViewById<ProgressBar>(R.id.pb_gift_level_progress) }
    val tvLevelTips by lazy { findViewById<TextView>(R.id.tv_gift_next_level_tips) }
    val cbCheck by lazy { findViewById<CheckBox>(R.id.cb_open) }
    val viewNoble by lazy { findViewById<View>(R.id.view_noble) }
    val viewGuard by lazy { findViewById<View>(R.id.view_guard) }
    val viewCar by lazy { findViewById<View>(R.id.view_car) }
    val tvLevelBenifit by lazy { findViewById<TextView>(R.id.tv_level_benefit) }

    init {
        popupGravity = Gravity.BOTTOM

        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }

        // The response later assigns cbCheck.isChecked in code, which is exactly the kind of
        // change the listener below ignores, so loading data never posts a state back to the
        // server.
        getData()

        // Only react to user taps, not to programmatic state changes
        cbCheck.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed) setDalabaOpen()
        }

        viewNoble.setOnClickListener {
            NobleActivity.start(context)
        }
        viewGuard.setOnClickListener {
            MyGuardActivity.start(context)
        }
        viewCar.setOnClickListener {
            MyEffectActivity.start(context)
        }
        tvLevelBenifit.setOnClickListener {
            // The same "2" argument is passed to getMyLiveLevel in getData.
            LiveLevelBenefitsPop(context, "2").showPopupWindow()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_dialog_live_center)
    }

    private fun setDalabaOpen() {
        // The listener fires after the toggle, so isChecked already holds the state the user just
        // chose, and that is the value sent.
        HttpHelper.getInstance().setLiveDalabaState(cbCheck.isChecked, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                // Flips the box back to the state it had before the tap, so the switch again
                // matches the server.
                cbCheck.isChecked = !cbCheck.isChecked
            }
        })
    }

    fun getData() {
        HttpHelper.getInstance().getMyLiveLevel("2", object : HttpCodeListener {
            override fun onSuccess(data: String) {
                // If parsing yields null or the bean has no data, the apply block is skipped and
                // every view keeps its layout default.
                val bean = GsonUtil.GsonToBean(data, LiveLevelProcessBean::class.java)
                bean?.data?.apply {
                    civIcon.loadUrlPic(head_pic)
                    tvName.text = nickname
                    tvGiftCurrentLevel.text = level.toString()
                    // The next level is always shown as current plus one, so level 7 displays 8.
                    tvGiftNextLevel.text = (level + 1).toString()
                    // The value is assigned without scaling; ProgressBar clamps it to its 0..max
                    // range.
                    pbLevel.progress = progress
                    tvLevelTips.text = diff_tips
                    // Only the exact string "1" checks the box; any other value, including null,
                    // unchecks it.
                    cbCheck.isChecked = dalaba_switch == "1"
                }
            }

            override fun onFail(code: Int, msg: String?) {
                // A null message shows no toast.
                msg?.showToast()
            }
        })
    }
}
