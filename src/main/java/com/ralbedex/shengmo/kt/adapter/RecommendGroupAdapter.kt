/*
 * Fills a RecyclerView with one row per group entry, showing the group's name, its capacity and,
 * for the first three positions, a ranking image. Tapping a row opens the group detail screen for
 * that entry's gid. The adapter inflates each row, and its inner holder binds the data by
 * position, reading the adapter's context and list, which are fixed at construction.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.GroupData
import com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class RecommendGroupAdapter(val context: Context, val groupList: List<GroupData.DataBean>) : RecyclerView.Adapter<RecommendGroupAdapter.RecommendDynamicHolder>() {

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecommendDynamicHolder {
        // Passing false for attach lets RecyclerView add the row itself, while the parent still
        // supplies the layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_home_recomend_group,parent,false)
        return RecommendDynamicHolder(view)
    }

    override fun onBindViewHolder(holder: RecommendDynamicHolder?, position: Int) {
        // The holder is nullable in this signature, so a null holder is skipped without binding.
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return groupList.size
    }

    /**
     * The holder is inner so that display can read the adapter's groupList and context.
     */
    inner class RecommendDynamicHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        /**
         * Each view is looked up once per holder on first use and then reused whenever the holder
         * is rebound.
         */
        private val tvDynamic by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_home_recommend_dynamic)
        }

        private val tvUserName by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_user_name)
        }

        private val ivCover by lazy {
            itemView.findViewById<ImageView>(R.id.iv_item_home_recommend_dynamic)
        }

        private val tvRank:TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_rank)
        }

        private val ivIndex by lazy {
            itemView.findViewById<ImageView>(R.id.iv_index)
        }

        fun display(position: Int){
            val bean = groupList[position]

            ivCover.visibility = View.VISIBLE
            tvDynamic.visibility = View.VISIBLE
            tvDynamic.text = bean.groupname
            // Shows max_member followed by the capacity suffix, so 50 becomes "50容量".
            tvUserName.text = "${bean.max_member}容量"
            itemView.setOnClickListener{
                // Reads the list again at click time using the position captured at bind, so the
                // click opens the entry that was at that position.
                GroupDetailActivity.start(context,groupList[position].gid)
            }

            // Only the top three entries show a ranking badge
            ivIndex.showWith(position < 3)

            // Positions 3 and above match no branch, so the image is left unchanged for them.
            when(position){
                0->{
                    ivIndex.setImageResource(R.drawable.ic_reward_ranking_top_one)
                }
                1->{
                    ivIndex.setImageResource(R.drawable.ic_reward_ranking_top_two)
                }
                2->{
                    ivIndex.setImageResource(R.drawable.ic_reward_ranking_top_three)
                }
            }


        }

    }
}
