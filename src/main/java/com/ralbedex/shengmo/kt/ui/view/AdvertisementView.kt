/*
 * A closable advertisement strip built around a carousel banner. The init block inflates the
 * layout, wires the close button and the tap listener, configures the carousel, and leaves the
 * view hidden. Callers then pass banner data to initData, which stores it, sets visibility from
 * whether the list has entries, and starts the carousel with each entry's image path. A tap looks
 * up the stored entry by its position and branches on its link_type string: it opens a web page, a
 * detail screen, a profile or one of several other screens, or it posts a sticky event. Taps that
 * come before initData find no data and do nothing.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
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
import com.ralbedex.shengmo.utils.GlideImageLoader
import com.ralbedex.shengmo.utils.LogUtil
import com.youth.banner.Banner
import com.youth.banner.Transformer
import org.greenrobot.eventbus.EventBus

/**
 * The three-argument constructor is the primary one. The two secondary constructors pass a null
 * attribute set and a default style of 0, so the view can be built from code or from XML.
 */
class AdvertisementView constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) :
    FrameLayout(context, attributeSet, defStyle) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    var mRootView: View
    var bannerView: Banner
    var ivClose: ImageView

    init {
        // Inflating with this view as the root attaches the layout to this FrameLayout and returns
        // the FrameLayout itself. So mRootView is this view, and changing its visibility hides or
        // shows the whole strip.
        mRootView = LayoutInflater.from(context).inflate(R.layout.app_layout_normal_advertisement, this)
        bannerView = mRootView.findViewById(R.id.banner_advertisement)
        ivClose = mRootView.findViewById(R.id.iv_advertisement_close)

        // Closing only changes visibility. The stored bannerData and the running carousel are left
        // as they are.
        ivClose.setOnClickListener {
            mRootView.visibility = View.GONE
        }

        //设置监听
        bannerView.setOnBannerListener { position ->
            val item = bannerData?.data?.get(position) ?: return@setOnBannerListener
            // Unlisted values fall through to else, which opens the user profile with link_id. For
            // example, a link_type of "99" opens UserInfoActivity for that entry's link_id.
            when (item.link_type) {
                "0" ->
                    BannerWebActivity.start(context, item.url, item.title)
                "1" ->
                    TopicDynamicActivity.start(context, item.link_id, item.title)
                "2" ->
                    NewDynamicDetailActivity.start(context, item.link_id)
                "3" ->
                    UserInfoActivity.start(context, item.link_id)
                "4" ->
                    GroupDetailActivity.start(context, item.link_id, 0, false)
                "5" -> {
                    // Types 5 and 6 open the same playback screen with the same id and url. They
                    // differ only in the last argument, "2" versus "1".
                    PlayBackVideoActivity.start(context, item.link_id, item.url, "2")
                }
                "6" -> {
                    PlayBackVideoActivity.start(context, item.link_id, item.url, "1")
                }
                "7" -> {
                    // Type 7 reaches the same profile screen as type 3, but it builds the Intent
                    // by hand so it can add the livePlayback extra.
                    context.startActivity(Intent(context, UserInfoActivity::class.java).apply {
                        putExtra("uid", item.link_id)
                        putExtra("livePlayback", "1")
                    })
                }
                "8" -> EventBus.getDefault().postSticky(MainPageTurnEvent(2, 1))
                "21" -> MyApp.instance.startActivity(Intent(MyApp.instance, RechargeAndGiftActivity::class.java).apply {
                    // Types 21 and 22 open the same screen, with index 0 and index 1 respectively.
                    putExtra("index", 0)
                    // These branches start activities from the application context rather than an
                    // Activity. Android requires FLAG_ACTIVITY_NEW_TASK in that case, or
                    // startActivity fails.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
                "22" -> MyApp.instance.startActivity(Intent(MyApp.instance, RechargeAndGiftActivity::class.java).apply {
                    putExtra("index", 1)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
                "23" -> MyApp.instance.startActivity(Intent(MyApp.instance, VipMemberCenterActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Types 23, 36 and 37 all open VipMemberCenterActivity and differ only by
                    // index: 0, 1 and 2.
                    putExtra("index", 0)
                })
                // these link types open nothing
                "24" -> {
                }
                "25" -> MyApp.instance.startActivity(Intent(MyApp.instance, MyAuthActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
                "26" -> MyApp.instance.startActivity(Intent(MyApp.instance, HighEndAuthActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
                "27" -> MyApp.instance.startActivity(Intent(MyApp.instance, PrivateCardListActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
                "28" -> MyApp.instance.startActivity(Intent(MyApp.instance, InvitationRewardActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
                "29" -> {
                }
                //30 收藏
                "30" -> MyApp.instance.startActivity(Intent(MyApp.instance, NormalCollectActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
                //31 邀请排行榜
                "31" -> MyApp.instance.startActivity(Intent(MyApp.instance, InviteRewardRankActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
                "32" -> {
                }
                "33" -> MyApp.instance.startActivity(Intent(MyApp.instance, EditPersonInfoActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Type 33 always opens the editor for the signed-in user's own uid, taken from
                    // SpKey, and ignores the entry's link_id.
                    putExtra("uid", SpKey.selfUid)
                    putExtra("type", "1")
                })
                "34" -> {
                }
                "35" -> {
                }
                "36" -> MyApp.instance.startActivity(Intent(MyApp.instance, VipMemberCenterActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("index", 1)
                })
                "37" -> MyApp.instance.startActivity(Intent(MyApp.instance, VipMemberCenterActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("index", 2)
                })
                "38" -> MyApp.instance.startActivity(Intent(MyApp.instance, ConversationCallActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
                //39 去发布动态页面
                "39" -> MyApp.instance.startActivity(Intent(MyApp.instance, DynamicPushActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
                "40" -> MyApp.instance.startActivity(Intent(MyApp.instance, AvatarFrameActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
                else ->
                    UserInfoActivity.start(context, item.link_id)
            }
        }

        //设置图片加载器
        bannerView.setImageLoader(GlideImageLoader())
        //设置轮播时间
        bannerView.setDelayTime(3000)
        //设置指示器位置（当banner模式中有指示器时）
        bannerView.setIndicatorGravity(6)
        //设置banner动画效果
        bannerView.setBannerAnimation(Transformer.Default)

        // The strip stays hidden until initData receives a list.
        mRootView.visibility = View.GONE
    }

    /**
     * The tap listener reads this field at click time, so each click position indexes whatever
     * list was stored most recently.
     */
    private var bannerData: BannerNewData? = null

    /**
     * bannerData is replaced before the null check. If data.data is null, later taps find no
     * entry, while visibility and the carousel images from any earlier call are kept. For example,
     * a list of 3 entries shows the view and loads 3 images.
     */
    fun initData(data: BannerNewData) {
        bannerData = data
        LogUtil.d("banner data size = ${bannerData?.data?.size}")
        val list = bannerData?.data ?: return
        mRootView.showWith(list.isNotEmpty())
        // The image list keeps the order of bannerData.data, so carousel position n maps to entry
        // n in the tap listener.
        bannerView.setImages(list.map { it.path })
        // An empty list still reaches setImages and start here, after the view has been given
        // false for its visibility.
        bannerView.start()
    }
}
