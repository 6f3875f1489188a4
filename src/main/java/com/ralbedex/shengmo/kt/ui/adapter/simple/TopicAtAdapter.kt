/*
 * Binds topic rows from topicList and lets each row follow or unfollow its topic through a network
 * call. TopicHolder.display fills one row from its list item and splits the title line's width
 * between the title and subtitle using an estimated text width. Tapping the follow area calls
 * changeFollowTopic. That method changes the item's is_follow_topic only after the server
 * succeeds, then redraws that row. Tapping anywhere else on the row passes its position to
 * onTopicListener.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.UserJoinTopicItem
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.lzy.ninegrid.preview.ImagePreviewActivity

/**
 * Binds topic rows from topicList. The follow state shown on each row is read from, and toggled in,
 * the same list items.
 */
class TopicAtAdapter(context: Context, val topicList: ArrayList<UserJoinTopicItem>) : SimpleRecyclerAdapter<UserJoinTopicItem>(context, topicList) {

    inner class TopicHolder(itemView: View) : SimpleHolder(itemView) {
        var ivItemIcon: ImageView = itemView.findViewById(R.id.iv_item_dynamic_topic)
        var tvItemName: TextView = itemView.findViewById(R.id.tv_item_dynamic_topic_name)
        var tvItemInfo: TextView = itemView.findViewById(R.id.tv_item_dynamic_topic_info)
        var tvItemJoin: TextView = itemView.findViewById(R.id.tv_item_dynamic_topic_join)
        var tvItemNum: TextView = itemView.findViewById(R.id.tv_item_dynamic_topic_num)
        /**
         * These lazy views are looked up once per holder, on first use, and then reused across
         * binds.
         */
        private val llFollow by lazy {
            itemView.findViewById<View>(R.id.ll_user_follow)
        }
        private val tvFollow by lazy {
            itemView.findViewById<TextView>(R.id.tv_user_follow)
        }

        private val tvNameTip by lazy {
            itemView.findViewById<TextView>(R.id.tv_name_tip)
        }

        /**
         * Listeners are set again on every bind, so each one captures the index of the item
         * currently shown in this recycled holder.
         */
        override fun display(index: Int) {
            topicList[index].run {
                ImageLoader.loadRoundImage(context,pic,ivItemIcon,-1)
                tvItemName.text = title.toString()
                // The subtitle is shown only when title_desc_switch is "1"; any other value,
                // including null, leaves it empty.
                val sub= if (title_desc_switch=="1") title_desc else ""
                tvNameTip.text=sub
                tvItemInfo.text = introduce
                tvItemJoin.text = "${partaketimes}参与"
                tvItemNum.text = "$dynamicnum${"动态"}"
                ivItemIcon.clickDelay {
                    ImagePreviewActivity.previewImage(context, pic)
                }
                llFollow.setOnClickListener {
                    changeFollowTopic(index)
                }
                // The label and background both come from is_follow_topic, so any value other than
                // "1" shows the unfollowed style.
                tvFollow.text=if (topicList[index].is_follow_topic=="1"){
                    "已关注"
                }else{
                   "关注"
                }
                llFollow.setBackgroundResource(if (topicList[index].is_follow_topic=="1") R.drawable.bg_round_light_gray_big else R.drawable.bg_round_purple_home)
                // Both branches set both views because a recycled holder keeps the layout params
                // from its last bind. When the text is too wide, the title shrinks to fill the
                // space left after the subtitle. Otherwise the title keeps its natural width and
                // the subtitle takes the rest.
                if (calculateIsCalCount(title,sub)){
                    //第一个单行显示在左，第二个单行显示
                    (tvItemName.layoutParams as LinearLayout.LayoutParams).run {
                        //（宽度占比）
                        width=0
                        weight=1f
                        tvItemName.layoutParams=this
                    }
                    (tvNameTip.layoutParams as LinearLayout.LayoutParams).run {
                        //（宽度占比）
                        width=ViewGroup.LayoutParams.WRAP_CONTENT
                        weight=0f
                        tvNameTip.layoutParams=this
                    }
                }else{
                    (tvItemName.layoutParams as LinearLayout.LayoutParams).run {
                        //（宽度占比）
                        weight=0f
                        width=ViewGroup.LayoutParams.WRAP_CONTENT
                        tvItemName.layoutParams=this
                    }
                    (tvNameTip.layoutParams as LinearLayout.LayoutParams).run {
                        //（宽度占比）
                        weight=1f
                        width=0
                        tvNameTip.layoutParams=this
                    }
                }
            }
            itemView.setOnClickListener {
                onTopicListener?.onItemListener(index)
            }
        }

    }

    /**
     * Estimates width as 15 per title character plus 13 per subtitle character. A 12-character
     * title with a 10-character subtitle gives 180+130=310, which is over 300, so the result is
     * true. With 10 and 10 the total is 280, so it is false.
     */
    private fun calculateIsCalCount(info1:String, info2:String): Boolean {
        return (info1.length*15)+(info2.length*13)>300
    }

    override fun itemView(): Int = R.layout.app_item_all_dynamic_topic

    override fun createItemHolder(itemView: View): SimpleHolder = TopicHolder(itemView)

    @JvmField var onTopicListener: OnSimpleItemListener?=null
    fun setOnTopicListener(onTopicListener: OnSimpleItemListener?) {
        this.onTopicListener = onTopicListener
    }


    fun changeFollowTopic(index:Int){
        val mParams = HashMap<String, String>()
        mParams.put("uid", SpKey.selfUid)
        mParams.put("tid", topicList[index].tid)
        // A current value of "0" asks the server to follow the topic. Any other value asks it to
        // unfollow.
        val isFollow=topicList[index].is_follow_topic=="0"
        HttpHelper.getInstance().followTopic(isFollow,topicList[index].tid, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                topicList[index].run {
                    // The flag is set only after the server succeeds, to the state that was
                    // requested.
                    is_follow_topic=if(isFollow) "1" else "0"
                }
                // Rebinds only this row, so its label and background reread the updated flag.
                notifyItemChanged(index)
            }

            // On failure the flag is left unchanged, so the row keeps showing its previous state.
            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

}
