/*
 * Fills the home page's horizontal card row from a card response. Each tapped card's jump fields
 * are handed to the fragment's doCardClick.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.bean.HomePageCardBean
import com.ralbedex.shengmo.kt.ui.adapter.HomePageCardAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class HomePageCardListener(private val fragment: HomePageRecommendFragment) : HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        val homePageBean = GsonUtil.GsonToBean(data, HomePageCardBean::class.java)
        // When data is null, nothing is built and the row keeps any adapter it already had.
        homePageBean.data?.let {
            val cardAdapter = HomePageCardAdapter(fragment.activity ?: return, it)
            val cardLayoutManager = LinearLayoutManager(fragment.activity)
            cardLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            fragment.rvHomeCard.adapter = cardAdapter
            fragment.rvHomeCard.layoutManager = cardLayoutManager
            cardAdapter.setOnSimpleItemListener(OnSimpleItemListener { position ->
                val bean = it[position]
                fragment.doCardClick(bean.jump_type, bean.jump_url, bean.jump_id)
            })
        }
    }

    /**
     * A failure leaves the card row untouched.
     */
    override fun onFail(code: Int, msg: String?) {

    }


}
