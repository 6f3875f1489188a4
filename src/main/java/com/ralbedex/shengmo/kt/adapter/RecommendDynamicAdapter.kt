/*
 * Shows home-page dynamic entries as cards in a RecyclerView and opens the detail screen when a
 * card is tapped. onCreateViewHolder inflates one card layout, and onBindViewHolder passes the
 * position to the holder's display. display picks a text card or an image card depending on
 * whether the entry's content is empty. A tap passes the entry's did, plus a FastDynamicBean built
 * from the same list position, to NewDynamicDetailActivity.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.bean.FastDynamicBean
import com.ralbedex.shengmo.bean.HomePageDynamicBean
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * The item count and every bind read dynamicList directly, since the constructor stores the
 * reference rather than a copy.
 */
class RecommendDynamicAdapter(val context: Context, val dynamicList: List<HomePageDynamicBean.DataBean.ListBean>)
    : RecyclerView.Adapter<RecommendDynamicAdapter.RecommendDynamicHolder>() {

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecommendDynamicHolder {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.app_item_home_recomend_dynamic, parent, false)
        return RecommendDynamicHolder(layoutView)
    }

    override fun onBindViewHolder(holder: RecommendDynamicHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return dynamicList.size
    }


    /**
     * 构建传给动态详情页的简要动态数据；
     */
    fun buildFastDynamic(position: Int): FastDynamicBean {
        val bean = dynamicList[position]
        val dynamic = FastDynamicBean()
        dynamic.did = bean.did
        dynamic.uid = bean.uid
        dynamic.nickname = bean.nickname
        dynamic.head_pic = bean.head_pic
        dynamic.nickname = bean.nickname
        dynamic.sex = bean.sex
        dynamic.content = bean.content
        return dynamic
    }

    inner class RecommendDynamicHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDynamic: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_home_recommend_dynamic) }
        private val tvUserName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_user_name) }
        private val ivCover: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_home_recommend_dynamic) }
        /**
         * Reading tvUserName here forces its lazy lookup while the holder is being built. This
         * captures the layout's original background and color list, so a recycled card can have
         * them restored.
         */
        private val defaultNameBackground = tvUserName.background
        private val defaultNameColors = tvUserName.textColors

        fun display(position: Int) {
            val bean = dynamicList[position]
            // Holders are recycled, so each branch resets every view property that the other
            // branch changes.
            if (bean.content.isNotEmpty()) {
                ivCover.visibility = View.INVISIBLE
                tvDynamic.visibility = View.VISIBLE
                tvDynamic.text = bean.content.trim()
                tvUserName.background = defaultNameBackground
                // A sex value of "1" or "2" selects one of the two color resources. Any other
                // value, including an empty one, falls back to cdtColor.
                when (bean.sex) {
                    "1" -> tvUserName.setTextColor(ContextCompat.getColor(context, R.color.boyColor))
                    "2" -> tvUserName.setTextColor(ContextCompat.getColor(context, R.color.girlColor))
                    else -> tvUserName.setTextColor(ContextCompat.getColor(context, R.color.cdtColor))
                }
            } else {
                ivCover.visibility = View.VISIBLE
                tvDynamic.visibility = View.INVISIBLE
                // Loads bean.pic as a rounded image with default_head as the placeholder, then
                // gives the name a transparent background and the layout's original colors.
                ImageLoader.loadRoundImage(context, bean.pic, ivCover, R.drawable.default_head)
                tvUserName.setBackgroundResource(R.drawable.trans_bg)
                tvUserName.setTextColor(defaultNameColors)
            }
            tvUserName.text = bean.nickname
            // Each bind replaces the listener, which captures the position it was bound with.
            itemView.setOnClickListener {
                NewDynamicDetailActivity.start(context, dynamicList[position].did, buildFastDynamic(position))
            }
        }
    }

}
