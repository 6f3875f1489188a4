/*
 * Opens the detail screen for a clicked scrolling title by finding the title's position in
 * titleList.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.bean.PollDataBean
import com.ralbedex.shengmo.view.ScrollTextView

class PollItemClickListener(private val bean: PollDataBean.DataBean, private val titleList: List<String>,private val fragment: HomePageRecommendFragment) : ScrollTextView.OnItemClickListener {
    override fun doItemClick(s: String) {
        // indexOf returns the first match, so duplicate titles all open the first matching entry;
        // the same position is then used to index bean.list.
        val index = titleList.indexOf(s)
        if (index != -1 && index < titleList.size){
            NewDynamicDetailActivity.start(fragment.activity,bean.list[titleList.indexOf(s)].did)
        }
    }

}
