/*
 * Hosts a two-tab top bar with a link-user list at index 0 and a live list at index 1, and
 * restores the opening tab from shared preferences. One corner button changes its icon and action
 * with the selected tab: on the live tab it asks for camera, audio and storage permissions, then
 * fetches the anchor's live authorization. On the link tab it opens the link fragment's menu
 * instead. The authorization reply either sends the user to anchor verification or opens one of
 * three anchor room screens, chosen by the live type. The fragment subscribes to the event bus in
 * initView and unsubscribes in onDestroy, so it can receive sticky page-turn events.
 */
package com.ralbedex.shengmo.kt.ui.fragment.tabtopbar

import android.Manifest
import android.content.Intent
import android.os.Build
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.ranking.NewLiveRankingActivity
import com.ralbedex.shengmo.bean.NewAnchorAuthBean
import com.ralbedex.shengmo.eventbus.PlayBackPageTurnEvent
import com.ralbedex.shengmo.kt.ui.activity.AnchorAuthActivity
import com.ralbedex.shengmo.kt.ui.activity.LinkRankingActivity
import com.ralbedex.shengmo.kt.ui.fragment.FeeLinkUserFragment
import com.ralbedex.shengmo.kt.ui.fragment.HomePageLiveNewFragment
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.addOnPageChangeListenerDsl
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.dp
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.setTextSizeWithDp
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.qnlive.activity.QNLiveRoomAnchorActivity2
import com.ralbedex.shengmo.qnlive.utils.PermissionChecker
import com.ralbedex.shengmo.qnlive.utils.ToastUtils
import com.ralbedex.shengmo.timlive.kt.ui.view.LiveCenterMenuPop
import com.ralbedex.shengmo.timlive.net.RoomManager
import com.ralbedex.shengmo.trtc.TRTCAnchorRoomActivity
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.TextViewUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomePageTabLiveFragment : TabTopBarFragment() {

    /**
     * Lazily created once, so getFragmentList, reportScreenShot and any other delegation all reach
     * the same instance.
     */
    val liveFragment by lazy { HomePageLiveNewFragment() }

    /**
     * 连麦
     */
    val linkFragment by lazy { FeeLinkUserFragment() }

    override fun getContentViewId(): Int {
        return R.layout.app_fragment_home_page_live
    }

    /**
     * The order here sets the tab indices (link is 0, live is 1) that every currentItem check in
     * this class relies on, and getTitleList must keep the same order.
     */
    override fun getFragmentList(): List<Fragment> {
        return arrayListOf(linkFragment, liveFragment)
    }

    override fun getTitleList(): List<String> {
        return arrayListOf(
            getResourceString(R.string.link),
            getResourceString(R.string.live_str)
        )
    }

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        flRoot.setBackgroundResource(R.color.liveBlack)
        // The values 19 and 21, 11, 12, 13 pick the link tab and the live tab respectively; any
        // other value leaves the pager's current item unchanged here.
        when (SpKey.getDefaultHomeIndex()) {
            19 -> vpTabTopBar.currentItem = 0
            21, 11, 12, 13 -> vpTabTopBar.currentItem = 1
        }

        // Applied after the when block, so a stored index that parses replaces its choice; the
        // default "1" means a missing key selects the live tab, and a value that is not a number
        // falls back to 1.
        val lastItem = getSpValue("liveIndex", "1").toIntOrNull()
        if (lastItem != null) {
            vpTabTopBar.currentItem = lastItem
        } else {
            vpTabTopBar.currentItem = 1
        }
    }

    override fun initTabLeftView() {
        super.initTabLeftView()
        mRootView.findViewById<ImageView>(R.id.iv_rank).apply {
            clickDelay {
                gotoRankPage()
            }
            // The rank icon stays visible unless the stored "showLiveRank" flag is exactly "0"; a
            // missing key counts as "1".
            showWith(getSpValue("showLiveRank", "1") != "0", View.INVISIBLE)
        }
        flRoot.findViewById<ImageView>(R.id.iv_center).apply {
            clickDelay {
                LiveCenterMenuPop(activity).showPopupWindow()
            }
        }
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        EventBus.getDefault().register(this)
        // tabLayout may be null, in which case the 30dp side margins are skipped; the cast assumes
        // its parent is a LinearLayout.
        tabLayout?.let {
            val params = it.layoutParams as LinearLayout.LayoutParams
            params.setMargins(30.dp, 0, 30.dp, 0)
            it.layoutParams = params
        }
        // Swaps the corner icon on each page change: the link tab shows a white-tinted filter
        // icon, and other tabs show the start-live icon. clearColorFilter removes the white tint
        // left over from the link tab.
        vpTabTopBar.addOnPageChangeListenerDsl {
            onPageSelected { position ->
                if (position != 0) {
                    ivStartLive.setImageResource(R.drawable.ic_live_home_start_live)
                    ivStartLive.clearColorFilter()
                } else {
                    ivStartLive.setImageResource(R.drawable.shuaixuan)
                    ivStartLive.setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.white
                        )
                    )
                }
            }
        }

    }

    /**
     * Set in initTabRightView; the page listener reads it, so it must be assigned before any page
     * is selected, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var ivStartLive: ImageView
    override fun initTabRightView() {
        super.initTabRightView()
        ivStartLive = mRootView.findViewById<ImageView>(R.id.iv_start_live).apply {
            clickDelay {
                // Uses the same index-0-is-link rule as gotoRankPage and reportScreenShot, so
                // reordering getFragmentList means changing all three.
                if (vpTabTopBar.currentItem != 0) {
                    requestLivePermission()
                } else {
                    linkFragment.showMenu()
                }
            }
        }
    }

    private fun gotoRankPage() {
        if (vpTabTopBar.currentItem != 0) {
            startActivity(Intent(activity, NewLiveRankingActivity::class.java))
        } else {
            LinkRankingActivity.start(activity)
        }
    }

    private fun startLive() {
        // Asks the server whether this user may go live; all routing happens in the callbacks
        // below.
        HttpHelper.getInstance().getNewLiveAuth(object : HttpCodeListener {
            override fun onSuccess(data: String) {
                val anchorAuthBean = GsonUtil.GsonToBean(
                    data,
                    NewAnchorAuthBean::class.java
                )
                // A reply that fails to parse, or has no data, ends here without any message to
                // the user.
                anchorAuthBean?.data?.let {
                    // is_live "0" means the user is not yet an authorized anchor, so verification
                    // opens instead of a room.
                    if (it.is_live == "0") {
                        val intent = Intent(activity, AnchorAuthActivity::class.java)
                        startActivity(intent)
                    } else {
                        // The live type is saved before the branch, so it is stored even when the
                        // type is unrecognized and only a toast follows.
                        saveSpValue("selfAnchorType", it.live_type)
                        when (it.live_type) {
                            "1" -> {
                                RoomManager.createRoom(activity, it.room_id)
                            }

                            "2" -> {
                                // Only type "2" stores the server's width, height, frame rate and
                                // bit rate; for example, a reply with live_type "2" writes these
                                // four keys and then opens QNLiveRoomAnchorActivity2.
                                saveSpValue("video_width", anchorAuthBean.data.live_width)
                                saveSpValue("video_height", anchorAuthBean.data.live_height)
                                saveSpValue("video_fps", anchorAuthBean.data.live_frame_rate)
                                saveSpValue("video_bitrate", anchorAuthBean.data.live_code_rate)
                                val intent =
                                    Intent(activity, QNLiveRoomAnchorActivity2::class.java)
                                startActivity(intent)
                            }

                            "3" -> {
                                val intent =
                                    Intent(activity, TRTCAnchorRoomActivity::class.java)
                                startActivity(intent)
                            }

                            else -> {
                                showToast(getResourceString(R.string.unrecognized_anchor_type))
                            }
                        }
                    }
                }

            }

            override fun onFail(code: Int, msg: String) {
                if (code == 4002) { //需要开通VIP
                    showVipTipDialog(msg)
                } else {
                    // Any other failure code shows the server message unchanged.
                    ToastUtil.show(activity, msg)
                }

            }
        })
    }

    private fun isPermissionOK(): Boolean {
        val checker = PermissionChecker(activity)
        val isOk = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checker.checkPermission()
        if (!isOk) {
            ToastUtils.showShortToast(
                activity,
                getResourceString(R.string.live_permission_tip)
            )
        }
        return isOk
    }

    private fun requestLivePermission() {
        // All three permissions are requested together, and startLive runs only when every one is
        // granted.
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .permission(Manifest.permission.RECORD_AUDIO)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    // A partial grant does nothing here; the denied callback reports the refused
                    // permissions.
                    if (all) {
                        startLive()
                    }

                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    // A permanent denial cannot be asked for again in-app, so the dialog offers
                    // the system permission settings instead of a toast.
                    if (never) {
                        showCameraTipDialog()
                    } else {
                        showToast(getResourceString(R.string.live_permission_fail_tip))
                    }
                }

            })
    }

    private fun showCameraTipDialog() {
        val build = AlertDialog.Builder(activity)
        build.setTitle(getResourceString(R.string.tip))
        build.setMessage(getResourceString(R.string.live_permission_fail_tip))
        build.setPositiveButton(
            getResourceString(R.string.to_grant)
        ) { dialog, which ->
            dialog.dismiss()
            // Opens the settings page for the same three permissions that requestLivePermission
            // asks for.
            XXPermissions.startPermissionActivity(
                this,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        build.setNegativeButton(getResourceString(R.string.cancel)) { dialog, which ->
            dialog.dismiss()
        }
        val create: AlertDialog = build.create()
        if (create.isShowing) return
        create.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so the sticky subscriber stops receiving
        // events once the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Being sticky, this also receives the last PlayBackPageTurnEvent posted before registration,
     * right after initView registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessage(event: PlayBackPageTurnEvent) {
        // The page switch runs 500 ms later on the pager's thread; ViewPager clamps an
        // out-of-range position to the nearest valid tab.
        vpTabTopBar.postDelayed({
            vpTabTopBar.currentItem = event.position
        }, 500)
    }

    /**
     * Forwards the screenshot report to whichever tab is currently visible.
     */
    fun reportScreenShot() {
        if (vpTabTopBar.currentItem != 0) {
            liveFragment.reportScreenShot()
        } else {
            linkFragment.reportScreenShot()
        }
    }

    /**
     * The selected tab is bold in line_gray2 at 18dp, and the others are normal weight in
     * line_gray4 at 17dp. When SpKey.isOutSide() is true, both use 12dp, so only weight and color
     * mark the selection.
     */
    override fun changeTextViewState(mChoose: Boolean, tv: TextView) {
        super.changeTextViewState(mChoose, tv)
        if (mChoose) {
            TextViewUtil.setBold(tv)
            tv.setTextColor(ContextCompat.getColor(activity, R.color.line_gray2))
            if (SpKey.isOutSide()) {
                tv.setTextSizeWithDp(12f)
            } else
                tv.setTextSizeWithDp(18f)
        } else {
            TextViewUtil.setNormal(tv)
            tv.setTextColor(ContextCompat.getColor(activity, R.color.line_gray4))
            if (SpKey.isOutSide()) {
                tv.setTextSizeWithDp(12f)
            } else
                tv.setTextSizeWithDp(17f)
        }
    }

    override fun getTabView(position: Int): View? {
        // The !! throws a NullPointerException if the base class returns no view for this
        // position; otherwise the tab's bottom indicator is recolored to line_gray3.
        return super.getTabView(position)!!.apply {
            findViewById<View>(R.id.view_item_tab_bottom).setBackgroundResource(R.color.line_gray3)
        }
    }
}
