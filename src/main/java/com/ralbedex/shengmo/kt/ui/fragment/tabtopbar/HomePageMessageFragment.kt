/*
 * A two-page TabTopBarFragment, with conversations at index 0 and groups at index 1. Both
 * fragments are created lazily, so the instances given to the pager are the same ones the menu
 * button and the tab listener use later. After the pager is set up, the group page's hide and show
 * callbacks are wired to the tab bar, and the pager may start on the groups page. The fragment is
 * registered on EventBus from initView until onDestroy. A sticky NewMessageUnReadEvent rewrites
 * the title of the first tab.
 */
package com.ralbedex.shengmo.kt.ui.fragment.tabtopbar

import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.eventbus.NewMessageUnReadEvent
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.tim.newtim.NormalConversationFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The message tab: the conversations (NormalConversationFragment, which opens the high-end and the
 * folded conversations) and the groups (RecommendGroupFragment), whose lists slide the top bar
 * away while they scroll down. The unread messages show in the conversations' title. The bar's
 * right button opens the conversations' menu (mark all read, clear, search).
 */
class HomePageMessageFragment : TabTopBarFragment() {

    /**
     * lazy gives one instance, shared by getFragmentList and by initViewPagerComplete.
     */
    private val groupFragment by lazy { RecommendGroupFragment() }
    private val conversationFragment by lazy { NormalConversationFragment() }

    /**
     * This order fixes the indices used below: tab 0 gets the unread count and page 1 is the
     * groups.
     */
    override fun getFragmentList(): List<Fragment> = arrayListOf(conversationFragment, groupFragment)

    override fun getTitleList(): List<String> =
        arrayListOf(getResourceString(R.string.start_tab_chat), getResourceString(R.string.start_tab_group))

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Registering after super.initView means the tabs already exist when a sticky event is
        // delivered during register.
        EventBus.getDefault().register(this)
    }

    override fun initTabRightView() {
        // Added with wrap width and full height; the icon gap is a third of the padding, e.g. 30px
        // padding gives 10px.
        flRight.addView(TextView(activity).apply {
            text = getResourceString(R.string.message_menu)
            gravity = Gravity.CENTER
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message_menu, 0, 0, 0)
            val pad = resources.getDimensionPixelSize(R.dimen.message_bar_button_padding)
            setPadding(pad, 0, pad, 0)
            compoundDrawablePadding = pad / 3
            clickDelay { conversationFragment.showMenu() }
        }, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        // Set here because groupFragment exists once the pager is built; hiding removes the whole
        // tabLayout from the layout.
        groupFragment.onTabChangeListener = object : RecommendGroupFragment.OnTabChangeListener {
            override fun onTabHide() {
                tabLayout?.visibility = View.GONE
            }

            override fun onTabShow() {
                tabLayout?.visibility = View.VISIBLE
            }
        }
        // the settings' home page among the groups
        when (SpKey.getDefaultHomeIndex()) {
            // Any other value leaves the pager on page 0.
            24, 25, 26 -> vpTabTopBar.currentItem = 1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUnread(event: NewMessageUnReadEvent) {
        // A count of 3 gives "title(3)"; 0 or less gives the plain title.
        val title = getResourceString(R.string.start_tab_chat) + if (event.num > 0) "(${event.num})" else ""
        // If the tab, its custom view or tv_item_tab is missing, the title stays unchanged.
        tabLayout?.getTabAt(0)?.customView?.findViewById<TextView>(R.id.tv_item_tab)?.text = title
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so no further events reach a destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
