/*
 * Turns the polling response into the scrolling title strip on the recommend page. The JSON is
 * parsed, and the strip is hidden when the list is empty or the request fails. Otherwise the
 * titles go to marqueeText and the scroll restarts. Clicks are handled by a PollItemClickListener
 * built from both the parsed data and the title list.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.view.View
import com.ralbedex.shengmo.bean.PollDataBean
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * 推荐页滚动标题数据接收
 */
class RecommendPollDataListener(private val fragment: HomePageRecommendFragment) : HttpCodeMsgListener {

    override fun onSuccess(data: String?, msg: String?) {
        // 轮询
        val pollDataBean = GsonUtil.GsonToBean(data, PollDataBean::class.java)
        val dataBean = pollDataBean.data ?: return
        if(dataBean.list.isEmpty()) {
            fragment.llPollData?.visibility = View.GONE
        } else {
            fragment.llPollData?.visibility = View.VISIBLE
            val listBeans = dataBean.list
            val lists = listBeans.map { it.title }
            // 只有一条时复制一份，保证可以滚动
            if(lists.size == 1) {
                val secondList = mutableListOf<String>()
                secondList.addAll(lists)
                secondList.addAll(lists)
                fragment.marqueeText?.setList(secondList)
            } else {
                fragment.marqueeText?.setList(lists)
            }
            // Stop then start, so a scroll still running from an earlier response restarts on the
            // new list.
            fragment.marqueeText?.stopScroll()
            fragment.marqueeText?.startScroll()
            fragment.marqueeText?.setOnItemClickListener(PollItemClickListener(dataBean, lists, fragment))
        }
    }

    override fun onFail(errCode: Int, msg: String?) {
        fragment.llPollData?.visibility = View.GONE
    }

}
