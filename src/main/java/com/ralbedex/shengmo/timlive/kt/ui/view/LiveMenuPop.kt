/*
 * Builds the bottom-anchored live-room menu popup and wires each entry to another popup, an
 * activity or a host callback. The constructor values identity and roomType decide which entries
 * are shown and how sharing behaves. Most taps create a fresh popup or start an activity from the
 * popup's context. The guard tap is only forwarded to onMenuClickListener. Sharing first fetches
 * share info over HTTP and then branches on room type and identity.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.NormalShareBean
import com.ralbedex.shengmo.kt.bean.ShareInfoBean
import com.ralbedex.shengmo.kt.ui.activity.noble.NobleActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.SharePrivateLiveActivity
import com.ralbedex.shengmo.kt.ui.view.BlindBoxPop
import com.ralbedex.shengmo.kt.ui.view.TRTCConversationPop
import com.ralbedex.shengmo.kt.ui.view.LiveGiftRedBagPop
import com.ralbedex.shengmo.kt.ui.view.NormalSharePop
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

/**
 * anchorId from the constructor is used only by the gift red bag popup; sharing reads mAnchorId
 * instead.
 */
class LiveMenuPop(
    context: Context,
    val identity: Int = 1,
    val roomType: Int = 1,
    val anchorId: String
) : BasePopupWindow(context) {

    /**
     * Assigned by the host; if it is left null, tapping the guard entry does nothing.
     */
    var onMenuClickListener: OnMenuClickListener? = null

    /**
     * Each view is looked up in the popup's content on first access, which happens in init when
     * the listeners are attached.
     */
    val llShare by lazy { findViewById<View>(R.id.ll_share) }
    val llPk by lazy { findViewById<View>(R.id.ll_pk) }
    val llMessage by lazy { findViewById<View>(R.id.ll_message) }
    val llScreen by lazy { findViewById<View>(R.id.ll_screen) }
    val llLottery by lazy { findViewById<View>(R.id.ll_lottery) }
    val llWish by lazy { findViewById<View>(R.id.ll_wish) }

    val llNoble by lazy { findViewById<View>(R.id.ll_noble) }

    val llBlindBox by lazy { findViewById<View>(R.id.ll_blind_box) }

    val llGuard by lazy { findViewById<View>(R.id.ll_guard) }
    val llRedBag by lazy { findViewById<View>(R.id.ll_gift_red_bag) }



    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_live_menu)

    init {
        // 设置弹窗在底部弹出
        popupGravity = Gravity.BOTTOM
        findViewById<View>(R.id.iv_back).setOnClickListener { dismiss() }

        llShare.setOnClickListener { showSharePop() }
        llMessage.setOnClickListener { showMessagePop() }
        llLottery.setOnClickListener { showLotteryPop() }
        llWish.setOnClickListener { showWishPop() }
        llNoble.setOnClickListener { showWishPop() }
        llBlindBox.setOnClickListener { showBlindBoxPop() }
        llNoble.setOnClickListener { showNoblePage() }
        llGuard.setOnClickListener { onMenuClickListener?.onGuardClick() }
        // The message entry is tied to identity 1 and the guard entry to identity 2, so any other
        // identity value passes false for both.
        llMessage.showWith(identity == 1)
        llGuard.showWith(identity == 2)

        llRedBag.setOnClickListener { showGiftRedBagPop() }

    }

    /**
     * 显示礼物红包弹窗
     */
    fun showGiftRedBagPop(){
        // A new popup is built on every tap, and it receives the constructor's anchorId.
        LiveGiftRedBagPop(context,anchorId).showPopupWindow()
    }


    //显示盲盒弹窗
    fun showBlindBoxPop() {
        BlindBoxPop(context).showPopupWindow()
    }

    fun showNoblePage() {
        NobleActivity.start(context)
    }

    /**
     * Starts empty and is set only through initAnchorId, so the host should call initAnchorId
     * before the share entry can be tapped.
     */
    var mAnchorId = ""
    fun initAnchorId(id:String){
        this.mAnchorId = id
    }


    //显示分享面板
    fun showSharePop() {
        // The same 11 is sent with the request and stored in the resulting share bean, together
        // with mAnchorId.
        HttpHelper.getInstance().getShareInfo(
            11,
            mAnchorId,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    // If parsing returns null or the bean has no data, nothing is shown.
                    GsonUtil.GsonToBean(data, ShareInfoBean::class.java)?.let { bean ->
                        bean.data?.run {
                           val share =
                                NormalShareBean(
                                    11,
                                    mAnchorId,
                                    share_title,
                                    share_title2,
                                    share_content,
                                    share_url,
                                    share_pic
                                )
                            // When roomType is 4, the generic share panel is never shown; the
                            // outcome depends on identity alone.
                            if (roomType == 4) { // 私密房
                                when (identity) {
                                    1 -> {// 主播
                                        // The fetched picture, title and content are passed on as
                                        // extras, along with mAnchorId under "id".
                                        val intent = Intent(context, SharePrivateLiveActivity::class.java)
                                        intent.putExtra("type", "")
                                        intent.putExtra("id", mAnchorId)
                                        intent.putExtra("image", share_pic)
                                        intent.putExtra("title", share_title)
                                        intent.putExtra("content", share_content)
                                        context.startActivity(intent)
                                    }
                                    // With identity 2 only a toast appears, and any identity other
                                    // than 1 or 2 gets no response at all.
                                    2 -> showToast("隐身房不允许分享")
                                }
                            } else {
                                // 其他房间直接弹出分享面板
                                NormalSharePop(context,share,true).showPopupWindow()
                            }
                        }
                    }
                }
                // Failures are dropped silently, so the user sees no feedback when the share
                // request fails.
                override fun onFail(code: Int, msg: String?) {
                }
            })
    }

    /**
     * 显示会话弹窗
     */
    fun showMessagePop() {
        TRTCConversationPop(context)
            .showPopupWindow()
    }

    //显示抽奖面板
    fun showLotteryPop() {
        LiveLotteryDrawPop2(context).showPopupWindow()
    }

    fun showWishPop() {
        WishShopPop(context).showPopupWindow()
    }

    /**
     * Implemented by the host so that guard handling stays outside this popup.
     */
    interface OnMenuClickListener {
        /** 守护按钮点击回调  */
        fun onGuardClick()
    }
}
