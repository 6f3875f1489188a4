/*
 * A banner advertisement strip that starts hidden, cycles images once data arrives, and sends each
 * tap to a screen chosen by the tapped item's link_type. The constructor inflates the layout,
 * wires the close button and the tap dispatcher, configures the Banner carousel and hides the root
 * view. initData stores the BannerNewData, sets visibility through showWith according to whether
 * the item list has entries, and starts the carousel with the items' path values. The tap handler
 * reads that same stored list by position, so image order and item order must stay aligned. Images
 * are loaded by the inner Glide-based loader.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.newui.DynamicPushActivity
import com.ralbedex.shengmo.activity.newui.InvitationRewardActivity
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.BannerNewData
import com.ralbedex.shengmo.eventbus.MainPageTurnEvent
import com.ralbedex.shengmo.kt.ui.activity.ConversationCallActivity
import com.ralbedex.shengmo.kt.ui.activity.EditPersonInfoActivity
import com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity
import com.ralbedex.shengmo.kt.ui.activity.HighEndAuthActivity
import com.ralbedex.shengmo.kt.ui.activity.InviteRewardRankActivity
import com.ralbedex.shengmo.kt.ui.activity.NormalCollectActivity
import com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivity
import com.ralbedex.shengmo.kt.ui.activity.decoration.AvatarFrameActivity
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.MyAuthActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.RechargeAndGiftActivity
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.LogUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader
import org.greenrobot.eventbus.EventBus

class AdvertisementView2 : ConstraintLayout {
    lateinit var mRootView: View
    lateinit var bannerView: Banner
    lateinit var ivClose: ImageView
    /**
     * Last data passed to initData; it stays null until then, so a tap before initData does
     * nothing.
     */
    private var bannerData : BannerNewData? = null

    constructor(context: Context):this(context,null)
    constructor(context: Context, attributeSet: AttributeSet?):this(context,attributeSet,0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int):super(context, attributeSet, defStyle){
        // Inflating with this as the root attaches the layout to this ConstraintLayout and returns
        // this view itself, so mRootView is this component and hiding it hides everything.
        mRootView = LayoutInflater.from(context).inflate(R.layout.app_layout_normal_advertisement2, this)
        bannerView = mRootView.findViewById(R.id.banner_advertisement)
        ivClose = mRootView.findViewById(R.id.iv_advertisement_close)

        ivClose.setOnClickListener {
            // Closing only hides the view: bannerData is kept and the carousel is not stopped
            // here, and a later initData call can make it visible again.
            mRootView.visibility = View.GONE
        }
        // The callback receives the tapped image's index, which is looked up in bannerData.data;
        // this is correct only because initData builds the image list from that list in the same
        // order.
        bannerView.setOnBannerListener { position ->
            bannerData?.data?.get(position)?.let { bean ->
                when (bean.link_type) {
                    "0" -> {//外链
                        // Type "0" opens the item's url with its title in the in-app web page.
                        BannerWebActivity.start(context,bean.url,bean.title)
                    }
                    "1" -> {
                        TopicDynamicActivity.start(context,bean.link_id,bean.title)
                    }
                    "2"-> {
                        NewDynamicDetailActivity.start(context,bean.link_id)
                    }
                    "3"-> {
                        UserInfoActivity.start(context,bean.link_id)
                    }
                    "4"-> {
                        GroupDetailActivity.start(context,bean.link_id, 0, false)
                    }
                    "5"-> {
                        // Types "5" and "6" open the same playback screen and differ only in the
                        // last argument, "2" here and "1" below.
                        PlayBackVideoActivity.start(context, bean.link_id, bean.url, "2")
                    }
                    "6"->{
                        PlayBackVideoActivity.start(context, bean.link_id, bean.url, "1")
                    }
                    "7"->{//回放
                        // Type "7" opens the same profile screen as type "3", but builds the
                        // intent directly so it can add livePlayback set to "1" next to uid.
                        val intent =  Intent(context, UserInfoActivity::class.java)
                        intent.putExtra("uid", bean.link_id)
                        intent.putExtra("livePlayback", "1")
                        context.startActivity(intent)
                    }
                    "8"->{
                        // Type "8" starts no activity; it posts MainPageTurnEvent(2, 1) as a
                        // sticky event, so a subscriber that registers after the post still
                        // receives it.
                        EventBus.getDefault().postSticky(MainPageTurnEvent(2, 1))
                    }
                    "21"-> {//跳转充值
                        // From here on intents are started from the application context
                        // MyApp.instance, which is not an Activity, so Android needs
                        // FLAG_ACTIVITY_NEW_TASK; without it startActivity can throw.
                        val rechargeIntent = Intent(MyApp.instance, RechargeAndGiftActivity::class.java)
                        rechargeIntent.putExtra("index", 0)
                        rechargeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(rechargeIntent)
                    }
                    "22"-> { //跳转赠送
                        val rechargeIntent = Intent(MyApp.instance, RechargeAndGiftActivity::class.java)
                        // Same screen as type "21", but index 1 instead of 0.
                        rechargeIntent.putExtra("index", 1)
                        rechargeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(rechargeIntent)
                    }
                    "23"-> { //跳转会员中心
                        // Types "23", "36" and "37" all open the VIP center and differ only in
                        // index: 0, 1 and 2.
                        val rechargeIntent = Intent(MyApp.instance, VipMemberCenterActivity::class.java)
                        rechargeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        rechargeIntent.putExtra("index", 0)
                        MyApp.instance.startActivity(rechargeIntent)
                    }
                    "24"-> {
                    }
                    "25"-> { //跳转普通认证
                        val i = Intent(MyApp.instance, MyAuthActivity::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(i)
                    }
                    "26"-> { //高端认证
                        val i = Intent(MyApp.instance, HighEndAuthActivity::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(i)
                    }
                    "27"->{ //跳转私密名片
                        val i = Intent(MyApp.instance, PrivateCardListActivity::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(i)
                    }
                    "28"->{ //跳转邀请奖励
                        val i = Intent(MyApp.instance, InvitationRewardActivity::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(i)
                    }
                    "29"->{
                    }
                    "30"->{ //普通收藏
                        val i = Intent(MyApp.instance, NormalCollectActivity::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(i)
                    }
                    "31"->{ //跳转邀请榜
                        val i = Intent(MyApp.instance, InviteRewardRankActivity::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(i)
                    }
                    "32"->{
                    }
                    "33"->{ //跳转编辑资料
                        val intent = Intent(MyApp.instance, EditPersonInfoActivity::class.java)
                        // Unlike the other types, this passes the user's own uid from
                        // SpKey.selfUid, not the item's link_id, along with type "1".
                        intent.putExtra("uid", SpKey.selfUid)
                        intent.putExtra("type", "1")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }
                    "34"->{
                    }
                    "35"-> {
                    }
                    "36"-> { //跳转会员中心
                        val rechargeIntent = Intent(MyApp.instance, VipMemberCenterActivity::class.java)
                        rechargeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        rechargeIntent.putExtra("index", 1)
                        MyApp.instance.startActivity(rechargeIntent)
                    }
                    "37"->{
                        val rechargeIntent =  Intent(MyApp.instance, VipMemberCenterActivity::class.java)
                        rechargeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        rechargeIntent.putExtra("index", 2)
                        MyApp.instance.startActivity(rechargeIntent)
                    }
                    "38" ->{
                        val intent = Intent(MyApp.instance, ConversationCallActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }
                    "39"->{
                        val intent = Intent(MyApp.instance, DynamicPushActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }
                    "40"->{ //头像框
                        val intent =  Intent(MyApp.instance, AvatarFrameActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }
                    else -> {
                        // Any type not listed falls back to opening a profile for link_id. Types
                        // "24", "29", "32", "34" and "35" have empty branches, so taps on them do
                        // nothing instead of reaching this fallback.
                        UserInfoActivity.start(context, bean.link_id)
                    }
                }
            }
        }
        //设置指示器位置（指示器居中）
        bannerView.setIndicatorGravity(BannerConfig.CENTER)
        //设置banner动画效果
        bannerView.setBannerAnimation(Transformer.Default)
        // Each image path handed to the Banner is drawn by the inner GlideImageLoader.
        bannerView.setImageLoader(GlideImageLoader())
        // Each slide stays for 3000 ms before the carousel moves on.
        bannerView.setDelayTime(3000)

        // Hidden by default, so nothing shows before initData supplies items.
        mRootView.visibility =  View.GONE
    }

    /**
     * bannerData is replaced even when data.data is null; in that case the let block is skipped,
     * visibility and the running carousel stay as they were, and later taps find no list.
     */
    fun initData(data : BannerNewData){
        bannerData = data
        LogUtil.d("banner data size = ${bannerData?.data?.size}")
        bannerData?.data?.let {
            // Visibility follows isNotEmpty, so an empty list is passed to showWith as false while
            // the carousel is still started below.
            mRootView.showWith(it.isNotEmpty())
            // Only each item's path goes to the Banner; position i of this list is item i of
            // bannerData.data, which the tap handler depends on.
            bannerView.setImages(it.map { it.path })
            bannerView.start()
        }

    }

    inner class GlideImageLoader : ImageLoader() {

        /**
         * path is cast to String? and parsed as a Uri. context and imageView are forced non-null
         * with !!, so a null from the Banner throws here. default_label_bg shows while the image
         * loads.
         */
        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            val options = RequestOptions()
            options.placeholder(R.drawable.default_label_bg)
            val builder = Glide.with(context!!)
                .load(Uri.parse(path as String?))
                .apply(options)

            builder.into(imageView!!)

        }
    }
}
