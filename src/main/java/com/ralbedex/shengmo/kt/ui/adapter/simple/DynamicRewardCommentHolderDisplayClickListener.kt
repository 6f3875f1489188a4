/*
 * Handles a click by opening the profile page of the user in one reward-comment entry.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.DynamicRewardCommentListData

/**
 * 点击打开用户主页
 */
class DynamicRewardCommentHolderDisplayClickListener(
    private val bean: DynamicRewardCommentListData.DataBean,
    private val adapter: DynamicExposureRecordAdapter
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so the bean given at construction alone decides which user is
     * opened.
     */
    override fun onClick(v: View?) {
        // Takes its context from the adapter, so the adapter must hold a usable context when the
        // click arrives.
        UserInfoActivity.start(adapter.context, bean.uid)
    }
}
