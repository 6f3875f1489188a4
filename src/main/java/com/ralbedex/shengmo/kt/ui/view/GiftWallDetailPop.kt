/*
 * Shows one gift from a user's gift wall in a popup anchored to the bottom, and lets the viewer
 * act on it. Construction at once requests the detail for the uid and gid pair. The success
 * callback stores the result in mGiftWallDetail and fills the gift views, plus a naming-user block
 * when is_sign is 1. The send button reads that stored detail, so taps before a successful load do
 * nothing. Its send_status picks a toast, another popup, an activity or a real send. After a
 * successful send the popup dismisses itself and notifies onGiftWallSendListener.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.GiftWallDetailBean
import com.ralbedex.shengmo.kt.ui.activity.noble.NobleActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.RechargeAndGiftActivity
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.kt.ui.view.ActivateGuardPop
import com.ralbedex.shengmo.timlive.kt.ui.view.LiveLotteryDrawPop2
import com.ralbedex.shengmo.timlive.kt.ui.view.SVGAAnimPop2
import com.ralbedex.shengmo.timlive.kt.ui.view.WishShopPop
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import razerdp.basepopup.BasePopupWindow

/**
 * 礼物墙——赠送礼物Pop
 * uid 被赠送的用户id
 * gid 列表的礼物id
 */
class GiftWallDetailPop(context: Context, var uid: String, var gid: String):BasePopupWindow(context) {
    /**
     * Stays null until getGiftWallDetail succeeds, and the send click and sendGiftWall both check
     * it, so a failed load leaves the send button inert.
     */
    var mGiftWallDetail: GiftWallDetailBean.DataBean? = null
    /**
     * Each view is resolved lazily from the popup's content view on first access, which for
     * tvPopSend happens inside init.
     */
    val tvPopName by lazy { findViewById<TextView>(R.id.tv_pop_gift_name) }
    val tvPopWay by lazy { findViewById<TextView>(R.id.tv_pop_gift_way) }
    val tvPopSend by lazy { findViewById<TextView>(R.id.tv_pop_send) }
    val ivGiftImage by lazy { findViewById<ImageView>(R.id.iv_pop_gift_image) }
    val tvSendTip by lazy { findViewById<TextView>(R.id.tv_pop_send_tip) }
    val tvPeopleName by lazy { findViewById<TextView>(R.id.tv_pop_people_name) }
    val tvPeopleWay by lazy { findViewById<TextView>(R.id.tv_pop_people_way) }
    val ivUserIcon by lazy { findViewById<ImageView>(R.id.iv_pop_people_face) }
    val ivGiftLink by lazy { findViewById<ImageView>(R.id.iv_gift_link) }
    val llGiftPeople by lazy { findViewById<LinearLayout>(R.id.ll_gift_people) }

    init {
        popupGravity = Gravity.BOTTOM
        //礼物详情
        getGiftWallDetail()

        // For example, send_status "4" opens the lottery popup with recharge routing, while any
        // value other than 1, 2, 4, 7, 8 or 9 falls through to a real send.
        tvPopSend.setOnClickListener {
            mGiftWallDetail?.also {bean ->
                when (bean.send_status) {
                    "1" -> showToast(getResourceString(R.string.free_gift_wall))
                    //盲盒
                    "2" -> showBlindBoxPop()
                    //摇摇乐
                    "4" -> showLotteryDrawPop()
                    //商店许愿
                    "7" -> showShopWishPop()
                    //开通贵族
                    "8" -> NobleActivity.start(context)
                    //激活守护
                    "9" -> showActivatePop()
                    else -> sendGiftWall()
                }
            }
        }
    }
    private fun getGiftWallDetail() {
        HttpHelper.getInstance()
            .getGiftWallDetail(uid, gid, object : HttpCodeMsgListener {
                override fun onSuccess(json: String?, msg: String?) {
                    val bean = GsonUtil.GsonToBean(json, GiftWallDetailBean::class.java)
                    // Missing or unparsable data leaves every view at its layout default and
                    // mGiftWallDetail null.
                    bean?.data?.also{ dataBean ->
                        mGiftWallDetail = dataBean

                        tvPopName.text = dataBean.gift_name
                        tvPopWay.text = dataBean.gift_desc
                        ImageLoader.loadImage(context, dataBean.gift_img, ivGiftImage)

                        dataBean.guan_ming_user.also { guanMing ->
                            if (guanMing.is_sign == 1) {
                                //冠名用户
                                llGiftPeople.visibility = View.VISIBLE
                                // These views are only ever made visible here, so when is_sign is
                                // not 1 they keep whatever visibility the layout gives them.
                                tvSendTip.visibility = View.VISIBLE
                                ivGiftLink.visibility = View.VISIBLE

                                // An empty head_pic skips loading, so ivUserIcon keeps its layout
                                // image.
                                if (dataBean.guan_ming_user.head_pic.isNotEmpty()) {
                                    ImageLoader.loadImage(context, dataBean.guan_ming_user.head_pic, ivUserIcon)
                                }

                                //昵称
                                tvPeopleName.text = (dataBean.guan_ming_user.nickName.takeIf { it.isNotEmpty() } ?: dataBean.guan_ming_user.text_a)

                                //跳到个人主页
                                ivUserIcon.setOnClickListener {
                                    // An empty uid means the naming user is not revealed, so a
                                    // toast replaces the profile page.
                                    if (dataBean.guan_ming_user.uid.isNotEmpty()) {
                                        UserInfoActivity.start(context, dataBean.guan_ming_user.uid)
                                    } else {
                                        showToast(getResourceString(R.string.mysterious_naming))
                                    }
                                }

                                //赠送语
                                tvPeopleWay.text = dataBean.guan_ming_user.text_a
                                // text_a does double duty, as the nickname fallback above and as
                                // the dedication line, so an empty nickName shows text_a twice.
                                tvSendTip.text = dataBean.guan_ming_user.text_b

                                //管理员点击事件
                                if (SpKey.isAdmin()){
                                    // The SVGA preview is wired only for admins and only inside
                                    // the naming branch, so unnamed gifts get no preview even for
                                    // admins.
                                    ivGiftImage.setOnClickListener {
                                        if ((dataBean.gift_svgaurl).isNotEmpty()){
                                            SVGAAnimPop2(context,dataBean.gift_svgaurl).showPopupWindow()
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                // Failures are silent, and the popup stays open with empty views.
                override fun onFail(code: Int, msg: String?) {
                }
            })
    }

    override fun onCreateContentView(): View
    = createPopupById(R.layout.app_pop_gift_wall_detail)


    //赠送礼物
    private fun sendGiftWall() {
        // send_type must be numeric text, since toInt throws on anything else.
        mGiftWallDetail?.also{bean->
            HttpHelper.getInstance().sendGift(
                6,
                uid,
                bean.send_type.toInt(),
                bean.gift_id,
                "1",
                true,
                object : HttpCodeMsgListener {
                    override fun onSuccess(json: String?, msg: String?) {
                        msg?.also { showToast(it) }
                        // Dismissing before the callback means the listener always sees the popup
                        // already closed.
                        dismiss()
                        onGiftWallSendListener?.doSendSuc()
                    }
                    // On failure the popup stays open, so the user can tap send again.
                    override fun onFail(code: Int, msg: String?) {
                        msg?.also { showToast(it) }
                    }

                })
        }
    }
    private fun showLotteryDrawPop(){
        LiveLotteryDrawPop2(context).also { pop ->
            pop.showPopupWindow()
            // The recharge listener is attached after showing, and it routes recharge requests to
            // RechargeAndGiftActivity.
            pop.setOnRechargeListener (object :LiveLotteryDrawPop2.OnRechargeListener{
                override fun onRecharge() {
                    RechargeAndGiftActivity.start(context)
                }
            })
        }
    }

    private fun showBlindBoxPop(){
        LuckyBoxPop(context).showPopupWindow()
    }

    private fun showShopWishPop(){
        WishShopPop(context).showPopupWindow()
    }

    private fun showActivatePop(){
        ActivateGuardPop().also { pop ->
            pop.initContext(context)
            // The anchor id is the recipient uid this popup was built with.
            pop.initAnchorId(uid)
            // The cast requires the popup's context to be a FragmentActivity, and any other
            // context throws ClassCastException here.
            pop.show((context as FragmentActivity).supportFragmentManager, "activate")
        }
    }

    /**
     * This listener is invoked only from the success path of sendGiftWall, and a null value means
     * nobody is notified.
     */
    @JvmField var onGiftWallSendListener: GiftWallSendListener? = null
    fun setOnGiftWallSendListener(onGiftWallSendListener: GiftWallSendListener?) {
        this.onGiftWallSendListener = onGiftWallSendListener
    }

    interface GiftWallSendListener {
        fun doSendSuc()
    }
}
