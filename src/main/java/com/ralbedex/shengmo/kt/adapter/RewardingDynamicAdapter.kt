/*
 * Lists rewarded feed posts in a RecyclerView, with the poster's nickname under each one. A row
 * shows the post's text, or a rounded cover picture when the text is empty. onBindViewHolder
 * passes the position to the holder's display, which also sets the click that opens the post
 * detail screen. That screen receives the post id and a summary object from buildFastDynamic.
 * onSimpleItemListener is stored here but not called in this file.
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

class RewardingDynamicAdapter(val context: Context, val dynamicList: List<HomePageDynamicBean.DataBean.ListBean>) :
        RecyclerView.Adapter<RewardingDynamicAdapter.RecommendDynamicHolder>() {
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecommendDynamicHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_home_rewarding_dynamic, parent, false)
        return RecommendDynamicHolder(view)
    }

    override fun onBindViewHolder(holder: RecommendDynamicHolder?, position: Int) {
        // A null holder is skipped without binding.
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return dynamicList.size
    }
    inner class RecommendDynamicHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDynamic by lazy { itemView.findViewById<TextView>(R.id.tv_item_home_recommend_dynamic) }
        private val tvUserName by lazy { itemView.findViewById<TextView>(R.id.tv_item_user_name) }
        private val ivCover by lazy { itemView.findViewById<ImageView>(R.id.iv_item_home_recommend_dynamic) }
        /**
         * Reading tvUserName here resolves its lazy lookup while the holder is built. This
         * captures the layout's original name background and colors before any bind changes them.
         */
        private val defaultNameBackground = tvUserName.background
        private val defaultNameColors = tvUserName.textColors
        fun display(index: Int){
            val dynamicBean = dynamicList[index]
            // text dynamics show their content, otherwise the cover picture is shown
            if (dynamicBean.content.isNotEmpty()){
                ivCover.visibility = View.INVISIBLE
                tvDynamic.visibility = View.VISIBLE
                tvDynamic.text = dynamicBean.content
                // Restores the layout background, which a picture row may have replaced with
                // trans_bg on this recycled holder.
                tvUserName.background = defaultNameBackground
                // Sex "1" gets boyColor and "2" gets girlColor; any other value, including an
                // empty one, gets cdtColor.
                when(dynamicBean.sex){
                    "1" -> tvUserName.setTextColor(ContextCompat.getColor(context,R.color.boyColor))
                    "2" -> tvUserName.setTextColor(ContextCompat.getColor(context,R.color.girlColor))
                    else -> tvUserName.setTextColor(ContextCompat.getColor(context,R.color.cdtColor))

                }
            }else{
                ivCover.visibility = View.VISIBLE
                tvDynamic.visibility = View.INVISIBLE
                ImageLoader.loadRoundImage(context,dynamicBean.pic,ivCover,R.drawable.default_head)
                // Picture rows put the name on a transparent background and restore the original
                // text colors saved at construction, undoing what a text row set.
                tvUserName.setBackgroundResource(R.drawable.trans_bg)
                tvUserName.setTextColor(defaultNameColors)
            }
            tvUserName.text = dynamicBean.nickname
            // Replaced on every bind; the index is captured now and the list is read again at tap
            // time.
            itemView.setOnClickListener {
                NewDynamicDetailActivity.start(context,dynamicList[index].did, buildFastDynamic(index))
            }



        }
    }
    /**
     * Copies the post's did, uid, nickname, head_pic, sex and content into a new FastDynamicBean,
     * which the detail screen receives together with the did.
     */
    fun buildFastDynamic(index: Int) : FastDynamicBean{
        return FastDynamicBean().apply {
            val dynamicBean = dynamicList[index]
            did = dynamicBean.did
            uid = dynamicBean.uid
            nickname = dynamicBean.nickname
            head_pic = dynamicBean.head_pic
            nickname = dynamicBean.nickname
            sex = dynamicBean.sex
            content = dynamicBean.content
        }
    }
}
