/*
 * Shows a list of DataBean records as RecyclerView rows through SimpleRecyclerAdapter. itemView
 * supplies the row layout, createItemHolder wraps each inflated row in a
 * DynamicRewardCommentHolder, and the holder's display(index) fills that row from dataList[index].
 * A row shows the avatar with online, identity and live-room marks, auth badges, sex and age,
 * role, nickname, a time string and the record text. Taps are routed through the adapter's
 * onItemClick, which is read at tap time, so replacing it changes the behaviour of rows that are
 * already on screen.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.DynamicRewardCommentListData
import com.ralbedex.shengmo.kt.util.showRoleBg
import com.ralbedex.shengmo.kt.util.showRoleContent
import com.ralbedex.shengmo.kt.util.showSexBg
import com.ralbedex.shengmo.kt.util.showSexImg
import com.ralbedex.shengmo.kt.util.showUserIdentity
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.ImageLoader
import com.bumptech.glide.Glide

//动态设置曝光记录
class DynamicExposureRecordAdapter(context: Context, dataList: ArrayList<DynamicRewardCommentListData.DataBean>)
    : SimpleRecyclerAdapter<DynamicRewardCommentListData.DataBean>(context, dataList) {

    /** What a tap on a record does; by default the writer's profile opens. */
    var onItemClick: OnRecordClickListener? = OnRecordClickListener { bean, holder ->
        DynamicRewardCommentHolderDisplayClickListener(bean, this).onClick(holder.itemView)
    }

    /**
     * A fun interface, so callers can assign onItemClick with a plain lambda, as the default value
     * does. Setting onItemClick to null makes rows ignore taps, because the click handler calls it
     * with ?.
     */
    fun interface OnRecordClickListener {
        fun onClick(bean: DynamicRewardCommentListData.DataBean, holder: DynamicRewardCommentHolder)
    }

    /**
     * Every row uses this one layout, so each view id looked up by the holder must exist in it.
     */
    override fun itemView(): Int {
        return R.layout.app_item_dynamic_exposure
    }

    /**
     * The holder must be a DynamicRewardCommentHolder, because that class supplies the display
     * logic used to bind each row.
     */
    override fun createItemHolder(itemView: View): SimpleHolder {
        return DynamicRewardCommentHolder(itemView);
    }

    /**
     * Declared inner so that display can reach the adapter's dataList, context and onItemClick
     * without holding copies of them.
     */
    inner class DynamicRewardCommentHolder(itemView: View) : SimpleHolder(itemView) {


        /**
         * Each view is looked up with findViewById only on first access and then cached for the
         * holder's life. The holder is reused across many binds, so later binds skip the lookup.
         */
        private val viewLayoutAvatarBg by lazy { itemView.findViewById<TextView>(R.id.viewLayoutAvatarBg) }
        private val lottieUserAvatarState by lazy { itemView.findViewById<LottieAnimationView>(R.id.lottieUserAvatarState) }
        private val ivUserAvatarState by lazy { itemView.findViewById<ImageView>(R.id.ivUserAvatarState) }
        private val ivUserAvatarBorder by lazy { itemView.findViewById<ImageView>(R.id.ivUserAvatarBorder) }
        private val ivUserAvatarIcon by lazy { itemView.findViewById<ImageView>(R.id.ivUserAvatarIcon) }
        private val ivUserAvatarLevel by lazy { itemView.findViewById<ImageView>(R.id.ivUserAvatarLevel) }
        private val ivUserAvatarOnline by lazy { itemView.findViewById<ImageView>(R.id.ivUserAvatarOnline) }
        private val layoutUserAvatar by lazy { itemView.findViewById<View>(R.id.layoutUserAvatar) }
        private val tvLayoutUserNormalInfoName by lazy { itemView.findViewById<TextView>(R.id.tvLayoutUserNormalInfoName) }
        private val ivLayoutUserNormalInfoAuthPic by lazy { itemView.findViewById<ImageView>(R.id.ivLayoutUserNormalInfoAuthPic) }
        private val ivLayoutUserNormalInfoAuthCard by lazy { itemView.findViewById<ImageView>(R.id.ivLayoutUserNormalInfoAuthCard) }
        private val ivLayoutUserNormalInfoSex by lazy { itemView.findViewById<ImageView>(R.id.ivLayoutUserNormalInfoSex) }
        private val tvLayoutUserNormalInfoAge by lazy { itemView.findViewById<TextView>(R.id.tvLayoutUserNormalInfoAge) }
        private val llLayoutUserNormalInfoSexAge by lazy { itemView.findViewById<View>(R.id.llLayoutUserNormalInfoSexAge) }
        private val tvLayoutUserNormalInfoRole by lazy { itemView.findViewById<TextView>(R.id.tvLayoutUserNormalInfoRole) }
        private val ivLayoutUserNormalInfoWealth by lazy { itemView.findViewById<ImageView>(R.id.ivLayoutUserNormalInfoWealth) }
        private val tvLayoutUserNormalInfoWealth by lazy { itemView.findViewById<TextView>(R.id.tvLayoutUserNormalInfoWealth) }
        private val llLayoutUserNormalInfoWealth by lazy { itemView.findViewById<View>(R.id.llLayoutUserNormalInfoWealth) }
        private val ivLayoutUserNormalInfoCharm by lazy { itemView.findViewById<ImageView>(R.id.ivLayoutUserNormalInfoCharm) }
        private val tvLayoutUserNormalInfoCharm by lazy { itemView.findViewById<TextView>(R.id.tvLayoutUserNormalInfoCharm) }
        private val llLayoutUserNormalInfoCharm by lazy { itemView.findViewById<View>(R.id.llLayoutUserNormalInfoCharm) }
        private val layoutUserNormalInfo by lazy { itemView.findViewById<View>(R.id.layoutUserNormalInfo) }
        private val tvLayoutUserNormalInfoCity by lazy { itemView.findViewById<TextView>(R.id.tvLayoutUserNormalInfoCity) }
        private val tvLiveAudienceLevel by lazy { itemView.findViewById<TextView>(R.id.tvLiveAudienceLevel) }
        private val viewLiveAudienceLevel by lazy { itemView.findViewById<View>(R.id.viewLiveAudienceLevel) }
        private val ivLiveAudienceLevel by lazy { itemView.findViewById<ImageView>(R.id.ivLiveAudienceLevel) }
        private val constraintLayoutAudienceLevel by lazy { itemView.findViewById<View>(R.id.constraintLayoutAudienceLevel) }
        private val tvLiveAnchorLevel by lazy { itemView.findViewById<TextView>(R.id.tvLiveAnchorLevel) }
        private val viewLiveAnchorLevel by lazy { itemView.findViewById<View>(R.id.viewLiveAnchorLevel) }
        private val ivLiveAnchorLevel by lazy { itemView.findViewById<ImageView>(R.id.ivLiveAnchorLevel) }
        private val constraintLayoutAnchorLevel by lazy { itemView.findViewById<View>(R.id.constraintLayoutAnchorLevel) }
        private val tvItemHomepageUserTime by lazy { itemView.findViewById<TextView>(R.id.tvItemHomepageUserTime) }
        private val ivLayoutUserNormalInfoAuthVideo by lazy { itemView.findViewById<ImageView>(R.id.ivLayoutUserNormalInfoAuthVideo) }
        private val tvContent by lazy { itemView.findViewById<TextView>(R.id.tvContent) }


        /**
         * Each call overwrites every view the row uses, because a recycled holder still shows the
         * previous record's state.
         */
        override fun display(index: Int) {
            val bean = dataList[index]

            ImageLoader.loadCircleImage(context, bean.head_pic, ivUserAvatarIcon, R.mipmap.morentouxiang)
            // The online mark is shown when onlinestate is 0.
            ivUserAvatarOnline.showWith(bean.onlinestate == 0)
            ivUserAvatarLevel.showUserIdentity(bean.role_url)
            ivUserAvatarBorder.showUserIdentity(bean.role_frame)

            // Each auth flag is compared with the string "1", so any other value, null included,
            // passes false to showWith.
            ivLayoutUserNormalInfoAuthCard.showWith(bean.realids == "1")
            ivLayoutUserNormalInfoAuthPic.showWith(bean.realname == "1")
            ivLayoutUserNormalInfoAuthVideo.showWith(bean.video_auth_status == "1")

            tvLayoutUserNormalInfoAge.text = bean.age
            llLayoutUserNormalInfoSexAge.showSexBg(bean.sex)
            ivLayoutUserNormalInfoSex.showSexImg(bean.sex)

            tvLayoutUserNormalInfoRole.showRoleBg(bean.role)
            tvLayoutUserNormalInfoRole.showRoleContent(bean.role)
            tvLayoutUserNormalInfoName.text = bean.nickname

            // The city text view receives add_time_str.
            tvLayoutUserNormalInfoCity.text = bean.add_time_str

            llLayoutUserNormalInfoWealth.showWith(false)
            // When the switch is "1", the value is masked with "密". Example: wealth_val_switch "1"
            // and wealth_val "300" puts "密" on screen, while any other switch value puts "300".
            if (bean.wealth_val_switch == "1") {
                tvLayoutUserNormalInfoWealth.text = "密"
            } else {
                tvLayoutUserNormalInfoWealth.text = bean.wealth_val
            }

            llLayoutUserNormalInfoCharm.showWith(false)
            if (bean.charm_val_switch == "1") {
                tvLayoutUserNormalInfoCharm.text = "密"
            } else {
                tvLayoutUserNormalInfoCharm.text = bean.charm_val
            }

            // Stops any scale animation left on this recycled avatar by an earlier live record, so
            // only rows bound as live keep pulsing.
            ivUserAvatarIcon.clearAnimation()
            // A live-room marker needs a room id that is neither empty nor "0". Example: id "0"
            // hides both markers. Id "88" with anchor_is_live "0" shows the static image, and id
            // "88" with any other value plays the Lottie loop.
            if ((bean.anchor_room_id).isNotEmpty() && bean.anchor_room_id != "0") {
                if (bean.anchor_is_live == "0") {
                    ivUserAvatarState.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the marker's space, so the avatar layout
                    // does not shift between states.
                    lottieUserAvatarState.visibility = View.INVISIBLE
                    Glide.with(context).load(R.drawable.ic_user_liver).into(ivUserAvatarState)
                } else {
                    ivUserAvatarState.visibility = View.INVISIBLE
                    lottieUserAvatarState.visibility = View.VISIBLE

                    // The assets folder is set before setAnimation, so that image assets
                    // referenced by user_living.json resolve from the "images" folder.
                    lottieUserAvatarState.imageAssetsFolder = "images"
                    lottieUserAvatarState.setAnimation("user_living.json")
                    lottieUserAvatarState.repeatMode = ValueAnimator.RESTART
                    lottieUserAvatarState.repeatCount = ValueAnimator.INFINITE
                    lottieUserAvatarState.playAnimation()

                    // The avatar pulses with this scale animation only while the owner is live.
                    val animation = AnimationUtils.loadAnimation(context, R.anim.live_icon_scale)
                    // Attaching the animation to the view is what lets the clearAnimation call
                    // above cancel it on the next bind.
                    ivUserAvatarIcon.animation = animation
                    animation.start()
                }
            } else {
                ivUserAvatarState.visibility = View.INVISIBLE
                lottieUserAvatarState.visibility = View.INVISIBLE
            }

            //用户等级
            constraintLayoutAudienceLevel.showWith(false)
            // The level text is filled in even though its container has just been passed false.
            tvLiveAudienceLevel.text = bean.user_level

            //主播等级
            constraintLayoutAnchorLevel.showWith(false)
            tvLiveAnchorLevel.text = bean.anchor_level


            // The record's own text is shown under the user line.
            tvContent.text = bean.text

            // A new listener is set on each bind, replacing the old one. It captures this bind's
            // bean, so a recycled row reports the record it now shows.
            itemView.setOnClickListener {
                this@DynamicExposureRecordAdapter.onItemClick?.onClick(bean, this)
            }
        }


    }

}
