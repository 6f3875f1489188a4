/*
 * Hosts a two-tab pager for choosing the chat background, with a preset list and a custom image,
 * and passes results between the tabs. Each fragment is created lazily once and reused for the
 * pager, the forwarded activity result and the event handler. Events arrive on the main thread
 * from registration, after pager setup, until onDestroy.
 */
package com.ralbedex.shengmo.kt.ui.activity.chat

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.ralbedex.shengmo.eventbus.SessionBgChangeEvent
import com.ralbedex.shengmo.kt.ui.activity.NormalTabActivity
import com.ralbedex.shengmo.kt.util.setPageTitle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 修改聊天背景
 */
class NewSessionBgActivity : NormalTabActivity() {

    val systemBgFragment: SessionBgFragment by lazy { SessionBgFragment() }

    val customBgFragment: SessionCustomBgFragment by lazy { SessionCustomBgFragment() }

    override fun getFragmentList(): List<Fragment> = listOf(systemBgFragment, customBgFragment)

    override fun getTitleList(): List<String> = listOf("系统", "自定义")

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        setPageTitle(this, "聊天背景")
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 69 is forwarded, and only to the custom tab.
            69 -> {
                customBgFragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: SessionBgChangeEvent) {
        // Empty urls are ignored. On tab 0 the custom cover shows the url; on tab 1 the preset tab
        // clears bgId and re-runs chooseItem on its current index.
        if (event.url.isNotEmpty()) {
            when (vpNormal.currentItem) {
                0 -> customBgFragment.infoCoverLayout.refreshChooseCover(event.url)
                1 -> {
                    systemBgFragment.bgId = ""
                    systemBgFragment.chooseItem(systemBgFragment.mChooseIndex)
                }
            }
        }
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, NewSessionBgActivity::class.java))
        }
    }
}
