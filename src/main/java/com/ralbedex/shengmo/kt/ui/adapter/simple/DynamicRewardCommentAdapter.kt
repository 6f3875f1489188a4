/*
 * Binds each DataBean in the adapter's list to one row of
 * R.layout.app_item_dynamic_reward_comment. itemView() names the layout, createItemHolder wraps
 * each row view in a DynamicRewardCommentHolder, and display(index) fills that row from
 * dataList[index]. The holder finds each child view lazily, on first use, and keeps it for later
 * binds of the same holder. Holders are reused across positions, so display has to set every text,
 * visibility and animation again on each call. Otherwise values from the previous row stay on
 * screen.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.DynamicRewardCommentListData.DataBean
import com.ralbedex.shengmo.kt.util.showRoleBg
import com.ralbedex.shengmo.kt.util.showRoleContent
import com.ralbedex.shengmo.kt.util.showSexBg
import com.ralbedex.shengmo.kt.util.showSexImg
import com.ralbedex.shengmo.kt.util.showUserIdentity
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.ImageLoader
import com.bumptech.glide.Glide

/**
 * The adapter adds no state of its own. The list and context go straight to SimpleRecyclerAdapter,
 * and the inner holder reads them back from there.
 */
class DynamicRewardCommentAdapter(
        context: Context,
        dataList: ArrayList<DataBean>)
    : SimpleRecyclerAdapter<DataBean>(context, dataList) {

    override fun itemView(): Int = R.layout.app_item_dynamic_reward_comment

    /**
     * Each holder gets its own set of lazy view lookups. A lookup runs findViewById once per
     * holder, the first time display touches that view.
     */
    override fun createItemHolder(itemView: View): SimpleHolder = DynamicRewardCommentHolder(itemView)

    /**
     * Inner, so display can reach the adapter's dataList and getContext().
     */
    inner class DynamicRewardCommentHolder(itemView: View) : SimpleHolder(itemView) {
        //头像
        private val viewLayoutAvatarBg by lazy { itemView.findViewById<TextView>(R.id.view_layout_avatar_bg) }
        // The Lottie view and ivUserAvatarState share one slot. Display makes at most one of them
        // visible, depending on the live state below.
        private val lottieUserAvatarState by lazy { itemView.findViewById<LottieAnimationView>(R.id.lottie_user_avatar_state) }
        private val ivUserAvatarState by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_state) }
        private val ivUserAvatarBorder by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_border) }
        private val ivUserAvatarIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_icon) }
        private val ivUserAvatarLevel by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_level) }
        private val ivUserAvatarOnline by lazy { itemView.findViewById<ImageView>(R.id.iv_user_avatar_online) }
        private val layoutUserAvatar by lazy { itemView.findViewById<View>(R.id.layout_user_avatar) }
        //标识
        private val tvLayoutUserNormalInfoName by lazy { itemView.findViewById<TextView>(R.id.tv_layout_user_normal_info_name) }
        private val ivLayoutUserNormalInfoAuthPic by lazy { itemView.findViewById<ImageView>(R.id.iv_layout_user_normal_info_auth_pic) }
        private val ivLayoutUserNormalInfoAuthCard by lazy { itemView.findViewById<ImageView>(R.id.iv_layout_user_normal_info_auth_card) }
        private val ivLayoutUserNormalInfoSex by lazy { itemView.findViewById<ImageView>(R.id.iv_layout_user_normal_info_sex) }
        private val tvLayoutUserNormalInfoAge by lazy { itemView.findViewById<TextView>(R.id.tv_layout_user_normal_info_age) }
        private val llLayoutUserNormalInfoSexAge by lazy { itemView.findViewById<View>(R.id.ll_layout_user_normal_info_sex_age) }
        private val tvLayoutUserNormalInfoRole by lazy { itemView.findViewById<TextView>(R.id.tv_layout_user_normal_info_role) }
        private val ivLayoutUserNormalInfoWealth by lazy { itemView.findViewById<ImageView>(R.id.iv_layout_user_normal_info_wealth) }
        private val tvLayoutUserNormalInfoWealth by lazy { itemView.findViewById<TextView>(R.id.tv_layout_user_normal_info_wealth) }
        private val llLayoutUserNormalInfoWealth by lazy { itemView.findViewById<View>(R.id.ll_layout_user_normal_info_wealth) }
        private val ivLayoutUserNormalInfoCharm by lazy { itemView.findViewById<ImageView>(R.id.iv_layout_user_normal_info_charm) }
        private val tvLayoutUserNormalInfoCharm by lazy { itemView.findViewById<TextView>(R.id.tv_layout_user_normal_info_charm) }
        private val llLayoutUserNormalInfoCharm by lazy { itemView.findViewById<View>(R.id.ll_layout_user_normal_info_charm) }
        private val layoutUserNormalInfo by lazy { itemView.findViewById<View>(R.id.layout_user_normal_info) }
        private val tvLayoutUserNormalInfoCity by lazy { itemView.findViewById<TextView>(R.id.tv_layout_user_normal_info_city) }
        //观众等级
        private val tvLiveAudienceLevel by lazy { itemView.findViewById<TextView>(R.id.tv_live_audience_level) }
        private val viewLiveAudienceLevel by lazy { itemView.findViewById<View>(R.id.view_live_audience_level) }
        private val ivLiveAudienceLevel by lazy { itemView.findViewById<ImageView>(R.id.iv_live_audience_level) }
        private val constraintLayoutAudienceLevel by lazy { itemView.findViewById<View>(R.id.constraint_layout_audience_level) }
        //主播等级
        private val tvLiveAnchorLevel by lazy { itemView.findViewById<TextView>(R.id.tv_live_anchor_level) }
        private val viewLiveAnchorLevel by lazy { itemView.findViewById<View>(R.id.view_live_anchor_level) }
        private val ivLiveAnchorLevel by lazy { itemView.findViewById<ImageView>(R.id.iv_live_anchor_level) }
        private val constraintLayoutAnchorLevel by lazy { itemView.findViewById<View>(R.id.constraint_layout_anchor_level) }
        //发布时间
        private val tvItemHomepageUserTime by lazy { itemView.findViewById<TextView>(R.id.tv_item_homepage_user_time) }
        private val ivLayoutUserNormalInfoAuthVideo by lazy { itemView.findViewById<ImageView>(R.id.iv_layout_user_normal_info_auth_video) }
        //内容
        private val tvContent by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
        // Fills the row in a fixed order: avatar and badges first, then identity texts, wealth and
        // charm, live state, levels, and finally the content text. Each field comes straight from
        // the bean, with no caching between binds.
        override fun display(index: Int) {
            // index must be within dataList; anything else throws before any view is touched.
            val bean = (dataList)[index]
            bean.let {
                ImageLoader.loadCircleImage(context, it.head_pic, ivUserAvatarIcon, R.mipmap.morentouxiang)
                //在线状态
                ivUserAvatarOnline.showWith(it.onlinestate == 0)
                //用户身份 (仅图标
                ivUserAvatarLevel.showUserIdentity(it.role_url)
                //用户身份 (边框
                ivUserAvatarBorder.showUserIdentity(it.role_frame)
                //身份证认 与 视频认证
                //身份证认证(接口传过来值是1为上证
                ivLayoutUserNormalInfoAuthCard.showWith(it.realids == "1")
                //真人照认证(接口传过来值是1为上证
                ivLayoutUserNormalInfoAuthPic.showWith(it.realname == "1")
                //视频认证(接口传过来值是1为上证
                ivLayoutUserNormalInfoAuthVideo.showWith(it.video_auth_status == "1")
                //年龄
                tvLayoutUserNormalInfoAge.text = it.age
                //性别
                llLayoutUserNormalInfoSexAge.showSexBg(it.sex)
                ivLayoutUserNormalInfoSex.showSexImg(it.sex)
                //身份
                tvLayoutUserNormalInfoRole.showRoleBg(it.role)
                tvLayoutUserNormalInfoRole.showRoleContent(it.role)
                //昵称
                tvLayoutUserNormalInfoName.text =  it.nickname
                //时间
                tvLayoutUserNormalInfoCity.text = it.add_time_str
                //财富
                llLayoutUserNormalInfoWealth.showWith(false)
                if (it.wealth_val_switch == "1") {
                    tvLayoutUserNormalInfoWealth.text = "密"
                } else {
                    tvLayoutUserNormalInfoWealth.text = it.wealth_val
                }
                //魅力
                llLayoutUserNormalInfoCharm.showWith(false)
                if (it.charm_val_switch == "1") {
                    tvLayoutUserNormalInfoCharm.text = "密"
                } else {
                    tvLayoutUserNormalInfoCharm.text = it.charm_val
                }
                // A recycled holder may still carry the scale animation from a live row. Clearing
                // it first means only the live branch below puts it back.
                ivUserAvatarIcon.clearAnimation()
                //直播间
                if (it.anchor_room_id?.isNotEmpty() == true && it.anchor_room_id != "0") {
                    // Only "0" means not live. Any other anchor_is_live value, null included,
                    // takes the live branch.
                    if (it.anchor_is_live == "0") { // 未直播
                        ivUserAvatarState.visibility = View.VISIBLE
                        lottieUserAvatarState.visibility = View.INVISIBLE
                        Glide.with(context).load(R.drawable.ic_user_liver).into(ivUserAvatarState)
                    } else { // 直播中
                        ivUserAvatarState.visibility = View.INVISIBLE
                        lottieUserAvatarState.visibility = View.VISIBLE
                        // The images folder is set before setAnimation, so the bitmaps referenced
                        // by user_living.json are looked up under assets/images. With RESTART and
                        // INFINITE, the animation loops from the start each time.
                        lottieUserAvatarState.imageAssetsFolder = "images"
                        lottieUserAvatarState.setAnimation("user_living.json")
                        lottieUserAvatarState.repeatMode = LottieDrawable.RESTART
                        lottieUserAvatarState.repeatCount = LottieDrawable.INFINITE
                        lottieUserAvatarState.playAnimation()

                        // A fresh Animation is loaded on every live bind and attached to the
                        // avatar, so the avatar pulses while the Lottie badge plays.
                        val animation = AnimationUtils.loadAnimation(context, R.anim.live_icon_scale)
                        ivUserAvatarIcon.animation = animation
                        animation.start()
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the state slot's space, so the avatar
                    // layout does not shift between live and non-live rows.
                    ivUserAvatarState.visibility = View.INVISIBLE
                    lottieUserAvatarState.visibility = View.INVISIBLE
                }

                //观众等级
                constraintLayoutAudienceLevel.showWith(false)
                tvLiveAudienceLevel.text = it.user_level
                //主播等级
                constraintLayoutAnchorLevel.showWith(false)
                tvLiveAnchorLevel.text = it.anchor_level
                // 内容
                tvContent.text = it.text
                // Setting a listener makes the row view clickable, although a tap on the row does
                // nothing.
                itemView.setOnClickListener { }
            }
        }
    }
}
