package com.ralbedex.shengmo.kt.ui.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.LoginActivity
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.eventbus.MainPageTurnEvent
import com.ralbedex.shengmo.eventbus.MessageEvent
import com.ralbedex.shengmo.eventbus.MyLocationEvent
import com.ralbedex.shengmo.eventbus.TokenFailureEvent
import com.ralbedex.shengmo.kt.ui.fragment.tabtopbar.TabTopBarFragment
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.addOnPageChangeListenerDsl
import com.ralbedex.shengmo.kt.util.addOnTabSelectedListenerDsl
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.service.MyLocationService
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.tuikit.live.component.floatwindow.FloatWindowLayout
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: five tabs (around, live, dynamics, messages, my) over a pager. At start it
 * signs in to the IM with the user signature of the server, keeps the chat state and the call
 * prices, asks for notifications, follows the network and the location, and shows the unread
 * messages on the message tab. A token failure anywhere signs out to the login.
 */
class HomePageActivity : BaseActivity() {

    var vpMain: ViewPager? = null
    private lateinit var tabMain: TabLayout
    private val fragments = PageFragmentListFactory()
    private val executor = HomePageExecutorServiceFactory()
    private val networkReceiver = NetworkReceiverFactory()
    private var lastBackTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_home_page)
        vpMain = findViewById(R.id.vp_main)
        tabMain = findViewById(R.id.tab_main)
        initTabs()
        EventBus.getDefault().register(this)
        registerReceiver(networkReceiver, NetworkFilterFactory().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        })
        FloatWindowLayout.getInstance().setOnHeartBeatReport(HeartBeatReporter)
        TUIChatService.getInstance().addTotalUnreadCountListener(TimUnreadWatcher)
        // the live rooms' group messages (chat, danmaku, gifts, red bags) reach the rooms through EventBus
        TUIChatService.getInstance().addGroupChatEventListener(GroupChatListener())
        // and the one-to-one ones ("userData": admin, mute, level, task, kick-out) reach the viewer's room
        V2TIMManager.getMessageManager().addAdvancedMsgListener(C2CChatListener())
        // the custom IM messages (gifts, red bags, cards, ...) become the chat part's message beans
        ChatMessageParser.setCustomMessageParserListener(HomePageCustomMessageParser())
        HttpHelper.getInstance().getTimUserSign(HomePageTimUserSignListener(this))
        HttpHelper.getInstance().getAllUserStates(HomePageChatStateListener())
        HttpHelper.getInstance().getLiveChatSetting(HomePageLiveSettingListener())
        HttpHelper.getInstance().getNewUserInviteState(HomePageNewUserInviteStateListener(this))
        XXPermissions.with(this).permission(Permission.NOTIFICATION_SERVICE).request(NotifyPermissionCallback())
        startLocation()
    }

    /**
     * The tab pages in the tab order (the five tabs' factories).
     */
    private fun tabPages(): List<Fragment> =
        listOf(HomePageAroundFragmentFactory(), HomePageLiveFragmentFactory(), HomePageDynamicFragmentFactory(),
            HomePageMessageFragmentFactory(), HomeMyFragmentFactory())

    private fun initTabs() {
        fragments.addAll(tabPages())
        val titles = resources.getStringArray(R.array.start_home_tabs).toList()
        vpMain?.adapter = RankMyPagerAdapter(supportFragmentManager, titles, fragments)
        vpMain?.offscreenPageLimit = fragments.size
        for (title in titles) {
            val view = LayoutInflater.from(this).inflate(R.layout.app_item_home_page_tab, tabMain, false)
            view.findViewById<TextView>(R.id.tv_home_tab_title).text = title
            tabMain.addTab(tabMain.newTab().setCustomView(view), false)
        }
        tabMain.addOnTabSelectedListenerDsl(TabListenerConfigurator(this))
        vpMain?.addOnPageChangeListenerDsl { onPageSelected { tabMain.getTabAt(it)?.select() } }
        tabMain.getTabAt(startTab())?.select()
    }

    /** The tab the app opens on: the one that holds the page the settings name as the home page. */
    private fun startTab(): Int = when (SpKey.getDefaultHomeIndex()) {
        11, 12, 13, 19, 21 -> TAB_LIVE
        24, 25, 26 -> TAB_MESSAGE
        else -> TAB_AROUND
    }

    fun chooseTab(tab: TabLayout.Tab) {
        tab.customView?.isSelected = true
        vpMain?.currentItem = tab.position
    }

    fun unChooseTab(tab: TabLayout.Tab) {
        tab.customView?.isSelected = false
    }

    /** Refreshes the unread count of the messages (the same for every tab chosen). */
    fun getNoticeUnreadMessage(position: Int) {
        if (V2TIMManager.getInstance().loginUser.isNullOrEmpty()) return
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
            override fun onSuccess(t: Long?) = TimUnreadWatcher.onTotalUnreadCountChanged(t ?: 0L)
            override fun onError(code: Int, desc: String?) = Unit
        })
    }

    /** After the IM sign-in: the IM profile gets the nickname and head picture of the session. */
    fun initTIMUserInfo() {
        val info = V2TIMUserFullInfo()
        info.setNickname(getSpValue("nickname"))
        info.setFaceUrl(getSpValue("headurl"))
        V2TIMManager.getInstance().setSelfInfo(info, null)
        getNoticeUnreadMessage(tabMain.selectedTabPosition)
    }

    /** The reward for binding a phone number: the tip leads to the binding. */
    fun showInviteTipsPop(msg: String) {
        showSimpleTipPopup(this, msg, getResourceString(R.string.start_go_bind)) {
            BindCommonUsePhoneActivity.start(this)
        }
    }

    private fun startLocation() {
        XXPermissions.with(this).permission(Permission.ACCESS_COARSE_LOCATION).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                startService(Intent(this@HomePageActivity, MyLocationService::class.java))
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            }
        })
    }

    /** A position fix: kept for the screens, and its address uploaded (geocoded off the main thread). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocation(event: MyLocationEvent) {
        MyApp.lat = event.latitude
        MyApp.lng = event.longitude
        saveSpValue("lat", event.latitude)
        saveSpValue("lng", event.longitude)
        val lat = event.latitude.toDoubleOrNull() ?: return
        val lng = event.longitude.toDoubleOrNull() ?: return
        executor.execute(SystemAddressTask(this, lat, lng))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnreadMessage(event: MessageEvent) {
        val unread = tabMain.getTabAt(TAB_MESSAGE)?.customView?.findViewById<TextView>(R.id.tv_home_tab_unread)
        unread?.text = if (event.num > 99) "99+" else event.num.toString()
        unread?.visibility = if (event.num > 0) View.VISIBLE else View.GONE
    }

    /** Another screen asks for a tab (mainIndex) and a page in it (childIndex). */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMainPageTurn(event: MainPageTurnEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        tabMain.getTabAt(event.mainIndex)?.select()
        vpMain?.post {
            val page = fragments.getOrNull(event.mainIndex) as? TabTopBarFragment
            if (page?.view != null) page.vpTabTopBar.currentItem = event.childIndex
        }
    }

    /** The session is no longer valid: sign out, back to the login with the account filled in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenFailure(event: TokenFailureEvent) {
        if (!isFinishing) LoginActivity.signOut(this, getSpValue("username"))
    }

    /** Back twice within two seconds leaves the app (and the IM). */
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        if (now - lastBackTime < 2000) {
            TUILogin.logout(HomePageExitAppCallback())
            finish()
        } else {
            lastBackTime = now
            showToast(getResourceString(R.string.start_back_again))
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        unregisterReceiver(networkReceiver)
        executor.shutdown()
        super.onDestroy()
    }

    companion object {
        const val TAB_AROUND = 0
        const val TAB_LIVE = 1
        const val TAB_MESSAGE = 3
    }
}
