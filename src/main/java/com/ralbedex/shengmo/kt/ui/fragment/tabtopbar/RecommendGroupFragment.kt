/*
 * Shows a two-page tab screen whose top bar slides away as the user scrolls a group list down and
 * comes back on scroll up. Each page gets two scroll listeners: the first drives hideTab and
 * showTab, and the second only passes scroll-up to onTabChangeListener as onTabShow. onTabHide
 * fires instead when the hide animation ends. Once the pager is built, saved preferences pick the
 * starting page.
 */
package com.ralbedex.shengmo.kt.ui.fragment.tabtopbar

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.listener.OnRecyclerScrollListener
import com.ralbedex.shengmo.kt.ui.fragment.NormalGroupFragment
import com.ralbedex.shengmo.kt.ui.fragment.NormalTabFragment
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.utils.AnimationUtil

class RecommendGroupFragment : NormalTabFragment() {
    // 1.初始化fragmentList
    override fun getFragmentList() = arrayListOf(NormalGroupFragment.newInstance(0),
            NormalGroupFragment.newInstance(9)).apply {
        get(0).setOnRecyclerScrollListener(object :
                OnRecyclerScrollListener {
            override fun onScrollUp() {
                showTab()
            }

            override fun onScrollDown() {
                hideTab()
            }
        })
        get(1).setOnRecyclerScrollListener(object :
                OnRecyclerScrollListener {
            override fun onScrollUp() {
                showTab()
            }

            override fun onScrollDown() {
                hideTab()
            }
        })
        get(0).setOnRecyclerScrollListener2(object : OnRecyclerScrollListener {
            override fun onScrollUp() {
                onTabChangeListener?.onTabShow()
            }

            override fun onScrollDown() {
            }
        })
        get(1).setOnRecyclerScrollListener2(object : OnRecyclerScrollListener {
            override fun onScrollUp() {
                onTabChangeListener?.onTabShow()
            }

            override fun onScrollDown() {

            }
        })
    }

    // 2.初始化title
    override fun getTitleList(): List<String> {
        return arrayListOf(getResourceString(R.string.recommend),
                getResourceString(R.string.hottest))
    }

    @JvmField var onTabChangeListener: OnTabChangeListener? = null
    fun setOnTabChangeListener(onTabChangeListener: OnTabChangeListener?) {
        this.onTabChangeListener = onTabChangeListener
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
    }

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        // Maps the stored home index to a page, so 25 selects page 1; any other value leaves the
        // pager's default page.
        when (SpKey.defaultHomeIndex) {
            24 -> vpNormal.currentItem = 0
            25 -> vpNormal.currentItem = 1
            26 -> vpNormal.currentItem = 2
        }
        val groupSquareIndex = SpKey.getGroupSquareIndex()
        // A nonzero saved square index overrides the choice above, so defaultHomeIndex 24 with
        // index 1 still opens page 1; an index of 0 keeps the earlier choice.
        when (groupSquareIndex) {
            0 -> {
            }
            else -> {
                vpNormal.currentItem = groupSquareIndex
            }
        }
    }

    // Pushes the ViewPager down by 50dp
    private fun setViewPagerMarginTop() {
        // The cast needs the pager's parent to be a FrameLayout.
        val lp = vpNormal.layoutParams as FrameLayout.LayoutParams
        lp.topMargin = 50.getDp()
        vpNormal.layoutParams = lp
    }

    fun hideTab() {
        // The visibility check stops repeated scroll-down events from restarting the animation.
        if (flTop.visibility == View.VISIBLE) {
            flTop.animation = AnimationUtil.hideTabAnimation(flTop).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        onTabChangeListener?.onTabHide()
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }

                })
            }
            // Visibility becomes GONE at once, so a later showTab can run while the hide animation
            // is still playing.
            flTop.visibility = View.GONE
        }
    }

    fun showTab() {
        if (flTop.visibility == View.GONE) {
            // No listener is called here; onTabShow reaches the host through the second scroll
            // listener instead.
            flTop.animation = AnimationUtil.showTabAnimation(flTop)
            flTop.visibility = View.VISIBLE
        }
    }

    interface OnTabChangeListener {
        fun onTabHide()
        fun onTabShow()
    }
}
