/*
 * Shows a fixed list of recommended users in a RecyclerView, each row with a name, avatar,
 * live-chat status dot and label, and an identity badge. onBindViewHolder passes the position to
 * the holder's display, which reads that entry from the adapter's userList. Tapping a row opens
 * UserInfoActivity with the uid, a "way" extra and a FastUserBean that buildFastUser copies from
 * the same entry.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.HomePageLinkBean
import com.ralbedex.shengmo.kt.bean.FastUserBean
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showUserIdentity
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class RecommendLinkAdapter(val context: Context,val userList: List<HomePageLinkBean.DataBean.ListBean>) : RecyclerView.Adapter<RecommendLinkAdapter.RecommendLinkHolder>() {
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    /**
     * Copies uid, nickname, head_pic and sex from userList[index] into a new FastUserBean; an
     * index outside userList throws IndexOutOfBoundsException.
     */
    fun buildFastUser(index:Int):FastUserBean{
        var bean: HomePageLinkBean.DataBean.ListBean = userList[index]
        return FastUserBean().apply {
            uid =bean.uid
            nickname = bean.nickname
            head_pic = bean.head_pic
            sex = bean.sex
        }
    }

    /**
     * The view type is ignored, so every row uses one layout; attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, p1: Int): RecommendLinkHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.app_item_home_recomend_link2,parent,false)
        return RecommendLinkHolder(view)
    }

    override fun getItemCount(): Int = userList.size

    /**
     * With this nullable signature a null holder binds nothing.
     */
    override fun onBindViewHolder(holder: RecommendLinkHolder?, index: Int) {
        holder?.display(index)
    }


    /**
     * Inner so that display can read the adapter's context and userList.
     */
    inner class RecommendLinkHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup runs findViewById on first access and reuses the result for the rest of this
         * holder's life.
         */
        private val tvItemState: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_link_user_state) }
        private val tvUserName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_user_name) }
        private val tvUserTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_user_title) }
        private val ivItemState: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_link_user_state) }
        private val ivCover: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_home_recommend_link) }
        private val ivItemLevel: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_user_level) }



        fun display(index:Int){
            val bean: HomePageLinkBean.DataBean.ListBean = userList[index]
            tvUserName.text = bean.nickname
            ivCover.loadUrlPic(bean.head_pic)
            // Rebinding replaces the listener, and the lambda keeps the bean and index from this
            // bind, so a recycled row opens the user it currently shows.
            itemView.setOnClickListener {
                val intent = Intent(context, UserInfoActivity::class.java)
                intent.putExtra("uid",bean.uid)
                intent.putExtra("way","1")
                val bundle = Bundle()
                // The FastUserBean goes under "extraData", built from the same index as the uid
                // extra, so both describe one user.
                bundle.putSerializable("extraData",buildFastUser(index))
                intent.putExtras(bundle)
                context.startActivity(intent)
            }

            // Statuses other than "1", "2" and "3" clear both the dot and the text.
            when (bean.live_chat_status) {
                "1" -> {
                    ivItemState.setImageResource(R.drawable.dot_green)
                    tvItemState.text = "可连线"
                }
                "2" -> {
                    ivItemState.setImageResource(R.drawable.dot_orange)
                    tvItemState.text = "直播中"
                }
                "3" -> {
                    ivItemState.setImageResource(R.drawable.dot_orange)
                    tvItemState.text = "连线中"
                }
                else -> {
                    // Recycled rows would otherwise keep the dot and text of the user bound
                    // before.
                    ivItemState.setImageDrawable(null)
                    tvItemState.text = ""
                }
            }

            ivItemLevel.showUserIdentity(bean.role_url)
        }

    }
}
