/*
 * Shows a bottom-anchored menu for a live room in which each row opens another popup or starts an
 * activity. The row views are looked up from the layout that onCreateContentView supplies, and
 * their click listeners are wired once in init. The anchor id is mutable state set through
 * initAnchorId. showSharePop reads that id for the share-info request and again for the bean it
 * passes to the share popup, so initAnchorId should run before sharing.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.NormalShareBean
import com.ralbedex.shengmo.kt.bean.ShareInfoBean
import com.ralbedex.shengmo.kt.ui.activity.LiveSettingActivity
import com.ralbedex.shengmo.kt.ui.activity.guard.GuardMeActivity
import com.ralbedex.shengmo.kt.ui.activity.guard.MyGuardActivity
import com.ralbedex.shengmo.kt.ui.activity.noble.NobleActivity
import com.ralbedex.shengmo.kt.ui.view.TRTCConversationPop
import com.ralbedex.shengmo.kt.ui.view.LiveGiftRedBagPop
import com.ralbedex.shengmo.kt.ui.view.LiveLevelBenefitsPop
import com.ralbedex.shengmo.kt.ui.view.LuckyBoxPop
import com.ralbedex.shengmo.kt.ui.view.NormalSharePop
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

class LiveCenterMenuPop(context: Context, val identity: Int = 1) : BasePopupWindow(context) {

    /**
     * Each row is found with findViewById on first access rather than at construction; init is
     * where they are first touched.
     */
    val llAnchorLevel: View by lazy { findViewById(R.id.ll_anchor_level) }
    val llGuardUs: View by lazy { findViewById(R.id.ll_guard_us) }
    val llAudienceLevel: View by lazy { findViewById(R.id.ll_audience_level) }
    val llMyGuard: View by lazy { findViewById(R.id.ll_my_guard) }
    val llMyNoble: View by lazy { findViewById(R.id.ll_my_noble) }
    val llLottery: View by lazy { findViewById(R.id.ll_lottery) }
    val llWish: View by lazy { findViewById(R.id.ll_wish) }
    val llBlindBox: View by lazy { findViewById(R.id.ll_blind_box) }
    val llGuardShop: View by lazy { findViewById(R.id.ll_guard_shop) }
    val llLiveSetting: View by lazy { findViewById(R.id.ll_live_setting) }

    /**
     * Stays empty until initAnchorId is called, and showSharePop sends whatever value it holds at
     * that moment.
     */
    var mAnchorId: String = ""

    init {
        popupGravity = Gravity.BOTTOM

        findViewById<View>(R.id.iv_back).setOnClickListener { dismiss() }

        // The anchor-level row and the audience-level row open the same LiveLevelBenefitsPop and
        // differ only in the string argument, "1" here and "2" below.
        llAnchorLevel.setOnClickListener { LiveLevelBenefitsPop(context, "1").showPopupWindow() }
        llGuardUs.setOnClickListener { GuardMeActivity.start(context) }
        llAudienceLevel.setOnClickListener { LiveLevelBenefitsPop(context, "2").showPopupWindow() }
        llMyGuard.setOnClickListener { MyGuardActivity.start(context) }
        llMyNoble.setOnClickListener { showNoblePage() }
        llLottery.setOnClickListener { showLotteryPop() }
        llWish.setOnClickListener { showWishPop() }
        llBlindBox.setOnClickListener { showBlindBoxPop() }
        llGuardShop.setOnClickListener { GuardShopPop(context).showPopupWindow() }
        llLiveSetting.setOnClickListener {
            // The settings row branches on SpKey.isAdmin(): admins get LiveGiftRedBagPop, and
            // everyone else gets the settings activity.
            if (SpKey.isAdmin()) {
                LiveGiftRedBagPop(context, "").showPopupWindow()
            } else {
                LiveSettingActivity.start(context)
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_live_center_menu)
    }

    /**
     * The lottery, wish, blind-box and noble rows call these public methods instead of inline
     * lambdas, so the same targets can also be opened by calling them directly on this popup.
     */
    fun showLotteryPop() {
        LiveLotteryDrawPop2(context).showPopupWindow()
    }

    fun showWishPop() {
        WishShopPop(context).showPopupWindow()
    }

    fun showBlindBoxPop() {
        LuckyBoxPop(context).showPopupWindow()
    }

    fun showNoblePage() {
        NobleActivity.start(context)
    }

    fun initAnchorId(id: String) {
        mAnchorId = id
    }

    fun showSharePop() {
        // Requests share info with the code 11 and the current anchor id, then builds the share
        // popup from the response on success.
        HttpHelper.getInstance().getShareInfo(
                11,
                mAnchorId,
                object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        val dataBean = GsonUtil.GsonToBean(data, ShareInfoBean::class.java)
                        // If the JSON fails to parse or has no data object, nothing is shown.
                        if (dataBean?.data != null) {
                            val shareInfoItem = dataBean.data
                            // Reuses the same code 11 and anchor id as the request, so the share
                            // bean matches what was fetched.
                            val shareBean = NormalShareBean(
                                    11,
                                    mAnchorId,
                                    shareInfoItem.share_title,
                                    shareInfoItem.share_title2,
                                    shareInfoItem.share_content,
                                    shareInfoItem.share_url,
                                    shareInfoItem.share_pic
                            )
                            NormalSharePop(context, shareBean, true).run { showPopupWindow() }
                        }
                    }

                    // On failure no popup opens and no message is shown.
                    override fun onFail(code: Int, msg: String?) {

                    }
                }
        )
    }

    fun showMessagePop() {
        TRTCConversationPop(context).showPopupWindow()
    }
}
