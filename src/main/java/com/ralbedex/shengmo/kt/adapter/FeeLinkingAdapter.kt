/*
 * Shows a list of linked users in a RecyclerView, one row per entry of the given list. The adapter
 * inflates each row, and its inner holder fills the avatar, role icon, nickname and a
 * sex-dependent name colour from the entry at the bound position. Row clicks pass that position to
 * an optional listener kept on the adapter.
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
import com.ralbedex.shengmo.bean.FeeLinkingBean
import com.ralbedex.shengmo.kt.util.showUserIdentity
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * The list is held by reference and its size is the item count, so a caller that changes it must
 * notify the adapter.
 */
class FeeLinkingAdapter(val context:Context,
                        val linkUserList:List<FeeLinkingBean.DataBean.ListBean>):RecyclerView.Adapter<FeeLinkingAdapter.FeeLinkingHolder>(){



    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): FeeLinkingHolder {

        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching it to the RecyclerView.
        val view=LayoutInflater.from(context).inflate(R.layout.app_item_fee_linking,parent,false)

        return FeeLinkingHolder(view)
    }

    override fun onBindViewHolder(holder: FeeLinkingHolder?, position: Int) {

        if(null!=holder){
            holder.display(position)
        }
    }

    override fun getItemCount(): Int {
        return linkUserList.size
    }

    inner class FeeLinkingHolder(itemView:View):RecyclerView.ViewHolder(itemView){

        /**
         * Each view is looked up once, on first use, then reused as the holder is rebound.
         */
        private val ivIcon:ImageView by lazy{itemView.findViewById(R.id.civ_user_icon) as ImageView}
        private val ivLevel:ImageView by lazy{itemView.findViewById(R.id.iv_item_user_level) as ImageView}
        private val tvName:TextView by lazy{itemView.findViewById(R.id.tv_item_user_name) as TextView}

        fun display(index:Int){
            val bean=linkUserList[index]

            with(bean){
                ImageLoader.loadRoundImage(context,bean.head_pic,ivIcon,R.drawable.default_head)

                ivLevel.showUserIdentity(bean.role_url)

                tvName.text=bean.nickname

                // "1" is male, "2" is female, anything else uses the default colour
                when(bean.sex){
                    "2"->tvName.setTextColor(ContextCompat.getColor(context, R.color.liveGirlColor))
                    "1"->tvName.setTextColor(ContextCompat.getColor(context, R.color.liveBoyColor))
                    else->tvName.setTextColor(ContextCompat.getColor(context, R.color.liveCdtColor))
                }
            }

            // The listener is read at click time, not bind time, so one set after binding still
            // gets clicks; with none set, a click does nothing.
            itemView.setOnClickListener{
                onSimpleItemListener?.onItemListener(index)
            }
        }
    }

    @JvmField var onSimpleItemListener:OnSimpleItemListener?=null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
}
