/*
 * Shows the user's avatar with its current frame above a tabbed pager of frame categories, and
 * lets the user preview, cancel or restore a frame. onCreate requests the category data; the
 * response sets the preview, stores the current static frame in mRoleFrame, and builds one
 * fragment and one tab per category. Picks made inside a fragment come back through
 * refreshCurrentAvatarFrame, which shows either a static border or a looping SVGA animation.
 * Cancelling clears the preview and posts an empty frame over EventBus, which this activity also
 * receives because it registers in onCreate and unregisters in onDestroy.
 */
package com.ralbedex.shengmo.kt.ui.activity.decoration

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.AvatarFrameCateBean
import com.ralbedex.shengmo.eventbus.AvatarFrameSetEvent
import com.ralbedex.shengmo.kt.util.addOnTabSelectedListenerDsl
import com.ralbedex.shengmo.kt.util.initRightMenu
import com.ralbedex.shengmo.kt.util.initUserAvatar
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.net.URL

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @ Describe 头像框
 */
class AvatarFrameActivity : BaseActivity() {

    val viewAvatar: View by lazy { findViewById<View>(R.id.view_layout_avatar) }
    val vpNormal: ViewPager by lazy { findViewById<ViewPager>(R.id.vp_normal) }
    val tabNormal: TabLayout by lazy { findViewById<TabLayout>(R.id.tab_normal) }
    val tvCancelFrame: TextView by lazy { findViewById<TextView>(R.id.tv_cancel_frame) }

    val ivRefresh: ImageView by lazy { findViewById<ImageView>(R.id.iv_refresh) }
    /**
     * URL of the current static frame, or empty when none is set. It is filled from the server
     * data, emptied on cancel, and overwritten by any AvatarFrameSetEvent. The refresh button
     * reads it to restore the border.
     */
    var mRoleFrame: String = ""

    val mSVGAImage: SVGAImageView by lazy { viewAvatar.findViewById<SVGAImageView>(R.id.svga_view) }
    /**
     * The pager adapter is given these same list instances, so initViewPager clears and refills
     * them rather than replacing them.
     */
    val titleList by lazy { ArrayList<String>() }
    val fragmentList by lazy { ArrayList<Fragment>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_avatar_frame)

        setPageTitle(this, "头像框")
        setBackEvent(this)
        initRightMenu(this, "明细") {
            AvatarFrameRecordActivity.start(this)
        }
        // Registering here also delivers this activity's own AvatarFrameSetEvent posts to
        // receiveAvatarSet.
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).init()
        getCateData()

        viewAvatar.setOnClickListener { }
        tvCancelFrame.setOnClickListener {
            HttpHelper.getInstance().cancelUserAvatarFrame(object : HttpCallback {
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    showToast(msg)
                    // On success the preview is reset in both modes, static border hidden and SVGA
                    // stopped and cleared, so neither kind of frame stays visible. A failed cancel
                    // changes nothing.
                    viewAvatar.findViewById<ImageView>(R.id.iv_user_avatar_border)?.visibility = View.INVISIBLE
                    mSVGAImage.stopAnimation()
                    mSVGAImage.clear()
                    mRoleFrame = ""
                    EventBus.getDefault().post(AvatarFrameSetEvent(""))
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {}
            })
        }
        // Undoes an unsaved preview. With an empty mRoleFrame the border is hidden; otherwise the
        // stored frame URL is loaded into it again.
        ivRefresh.setOnClickListener {
            if (mRoleFrame.isEmpty()) viewAvatar.findViewById<ImageView>(R.id.iv_user_avatar_border)?.visibility = View.INVISIBLE
            else viewAvatar.findViewById<ImageView>(R.id.iv_user_avatar_border)?.apply {
                loadUrlPic(this, mRoleFrame)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Releases the SVGA animation held by the view when the screen closes.
        mSVGAImage.clear()
    }

    /**
     * Downloads and parses the SVGA file asynchronously, then plays it in the avatar's SVGA view
     * with loops set to -1. Parse failures are only logged in onError.
     */
    fun showSvgaAnim(svgaUrl: String) {
        val parser = SVGAParser.shareParser()
        try {
            parser.decodeFromURL(URL(svgaUrl), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    mSVGAImage.videoItem = videoItem
                    mSVGAImage.loops = -1
                    mSVGAImage.startAnimation()

                    mSVGAImage.callback = object : SVGACallback {
                        override fun onFinished() {
                            mSVGAImage.stopAnimation(true)
                        }

                        override fun onPause() {}
                        override fun onRepeat() {}
                        override fun onStep(frame: Int, percentage: Double) {}
                    }
                }

                override fun onError() {
                    LogUtil.d("play error")
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * A response with no data leaves the screen empty. A null category list still builds an empty
     * pager.
     */
    fun getCateData() {
        HttpHelper.getInstance().getAvatarFrameCategory(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean = GsonUtil.GsonToBean(response, AvatarFrameCateBean::class.java)
                bean?.data?.let {
                    refreshCurrentAvatarFrame(it.head_pic, it.role_frame, it.svga_url)
                    val cateList = it.list
                    val fList = ArrayList<Fragment>()
                    cateList?.forEach { item ->
                        val fragment = AvatarFrameFragment.newInstance(item.type)
                        fragment.setOnAvatarFragmentListener(object : AvatarFrameFragment.OnAvatarFrameListener {
                            // A URL ending in ".svga" is played as an animation with no static
                            // frame, and any other URL is shown as a static border. For example,
                            // "x/a.svga" takes the first branch and "x/a.png" the second. `it`
                            // here is the outer response data, so its head_pic is reused.
                            override fun onAvatarClick(frame: String) {
                                if (frame.endsWith(".svga")) refreshCurrentAvatarFrame(it.head_pic, "", frame)
                                else refreshCurrentAvatarFrame(it.head_pic, frame, "")
                            }
                        })
                        fList.add(fragment)
                    }

                    mRoleFrame = it.role_frame
                    val tList = ArrayList<String>()
                    cateList?.forEach {
                        tList.add(it.name)
                    }

                    initViewPager(tList, fList)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {}
        })
    }

    /**
     * The order matters: tabs exist only after setupWithViewPager, and getTabAt(i)!! and the
     * custom views depend on that. offscreenPageLimit equal to the page count keeps every category
     * fragment alive while swiping.
     */
    fun initViewPager(tList: List<String>, fList: List<Fragment>) {
        titleList.clear()
        titleList.addAll(tList)
        fragmentList.clear()
        fragmentList.addAll(fList)

        val adapter = RankMyPagerAdapter(supportFragmentManager, titleList, fragmentList)
        vpNormal.adapter = adapter
        tabNormal.setupWithViewPager(vpNormal)
        vpNormal.offscreenPageLimit = fragmentList.size
        for (i in titleList.indices) tabNormal.getTabAt(i)!!.customView = getTabView(i)
        tabNormal.tabMode = TabLayout.MODE_SCROLLABLE
        selectTab(0)
        setListener()
    }

    /**
     * Keeps the tab text styling in step from both directions: swiping the pager restyles through
     * selectTab, and tapping a tab restyles through chooseTab and unChooseTab.
     */
    fun setListener() {
        vpNormal.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        tabNormal.addOnTabSelectedListenerDsl {
            onTabSelected {
                it?.apply {
                    chooseTab(this)
                }
            }
            onTabUnselected {
                it?.apply {
                    unChooseTab(this)
                }
            }
        }
    }

    /**
     * Inflates the simple tab layout with no parent and sets its label from titleList, so
     * titleList must already hold the titles.
     */
    fun getTabView(position: Int): View? {
        val tabView: View = LayoutInflater.from(this).inflate(R.layout.app_tab_simple, null)
        val tvTab = tabView.findViewById<TextView>(R.id.tv_name)
        tvTab.text = titleList[position]
        return tabView
    }

    /**
     * Resets every tab to the normal style, then bolds only the tab at position. An out-of-range
     * position leaves every tab normal. With an empty list neither loop runs.
     */
    fun selectTab(position: Int) {
        for (i in titleList.indices) unChooseTab(tabNormal.getTabAt(i)!!)
        for (i in titleList.indices) if (i == position) chooseTab(tabNormal.getTabAt(position)!!)
    }

    /**
     * Needs the custom view from getTabView; a tab without one throws because of the !!.
     */
    fun chooseTab(tab: TabLayout.Tab) {
        val view = tab.customView!!
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        tvName.setTextColor(ContextCompat.getColor(this, R.color.purple_main))
        tvName.typeface = Typeface.DEFAULT_BOLD
    }

    fun unChooseTab(tab: TabLayout.Tab) {
        val view = tab.customView!!
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        tvName.setTextColor(ContextCompat.getColor(this, R.color.normalGray))
        tvName.typeface = Typeface.DEFAULT
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAvatarSet(event: AvatarFrameSetEvent) {
        mRoleFrame = event.frameUrl
    }

    /**
     * Exactly one frame kind is shown at a time. A non-empty svgaUrl sets up the avatar with an
     * empty frame argument and starts the animation. Otherwise any running animation is stopped
     * and cleared and the static frame is passed to initUserAvatar.
     */
    fun refreshCurrentAvatarFrame(headPic: String, frame: String, svgaUrl: String) {
        if (svgaUrl.isNotEmpty()) {
            viewAvatar.initUserAvatar(this, headPic, "", "", "")
            showSvgaAnim(svgaUrl)
        } else {
            mSVGAImage.stopAnimation()
            mSVGAImage.clear()
            showLog("frame $frame")
            viewAvatar.initUserAvatar(this, headPic, "", frame, "")
        }
    }

    companion object {
        /**
         * Starts this screen; it takes no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AvatarFrameActivity::class.java))
        }

    }


}
