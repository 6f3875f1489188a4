/*
 * Shows photo, video and ID-card authentication as tabs in the pager of StatisticalDetailActivity,
 * filled through the fragment and title overrides. start passes a tab index that
 * initViewPageComplete applies once the base pager is ready, and onRestart refetches the video
 * tab's state when that tab is showing.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.fragment.Wdrz_sfzrzfragment
import com.ralbedex.shengmo.kt.ui.fragment.MyPhotoAuthFragment
import com.ralbedex.shengmo.kt.ui.fragment.MyVideoAuthFragment
import com.ralbedex.shengmo.kt.util.getResourceString

/**
 * 我的认证
 */
class MyAuthActivity : StatisticalDetailActivity() {

    companion object {

        /**
         * 开启页面
         * [index]：0 照片认证，1 视频认证 ，2 身份认证
         */
        fun start(context: Context, index: Int = 0) {
            val intent = Intent(context, MyAuthActivity::class.java)
            // Read back in initViewPageComplete, where the value is a position in getFragmentList.
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }

    val photoAuthFragment by lazy { MyPhotoAuthFragment() }
    val cardAuthFragment by lazy { Wdrz_sfzrzfragment() }

    /**
     * 视频认证Fragment
     */
    val videoAuthFragment by lazy { MyVideoAuthFragment() }

    /**
     * The order must match getTitleList and the index values of start; because the properties are
     * lazy, this list holds the same video fragment that onRestart calls.
     */
    override fun getFragmentList(): MutableList<Fragment> = arrayListOf(
        photoAuthFragment,
        videoAuthFragment,
        cardAuthFragment
    )

    override fun initViewPageComplete() {
        super.initViewPageComplete()
        //跳转到第几项
        val index = intent.getIntExtra("index", 0)
        // The default 0 leaves the first tab; for example, index 2 opens the ID-card tab.
        if (index > 0) vpStatistical.currentItem = index
    }

    override fun getTitleList(): MutableList<String> =
        arrayListOf(getResourceString(R.string.photo_auth), getResourceString(R.string.video_auth), getResourceString(R.string.id_card_auth))

    override fun getPageTitle(): String = getResourceString(R.string.my_auth)

    /**
     * 获取焦点返回当前页面时，当处于视频认证页签，需要更新一下状态
     */
    override fun onRestart() {
        super.onRestart()
        // Position 1 is videoAuthFragment in getFragmentList.
        if (vpStatistical.currentItem == 1) videoAuthFragment.getVideoAuthState()
    }
}
