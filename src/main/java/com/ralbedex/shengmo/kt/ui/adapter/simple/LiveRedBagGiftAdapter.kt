/*
 * Shows a list of red-bag gift packs and keeps one of them selected in chooseIndex. Each row shows
 * its child goods in a nested four-column grid, plus bean and count text. Tapping a row, or any of
 * its goods, selects that row: the old and new positions are redrawn via notifyItemChanged, so
 * display swaps their backgrounds, and the listener gets the new index. Tapping the row that is
 * already selected opens a detail popup of its goods instead.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.LiveRedBagGiftItem
import com.ralbedex.shengmo.timlive.kt.ui.view.LiveRedBagGiftDetailPop
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class LiveRedBagGiftAdapter(context: Context, dataList: List<LiveRedBagGiftItem>) :
    SimpleRecyclerAdapter<LiveRedBagGiftItem>(context, dataList) {

    /**
     * Starting at 0 means the first row shows as chosen before any tap; a value of -1 skips
     * redrawing a previous row.
     */
    var chooseIndex = 0
    @JvmField var onGoodsChooseListener:OnSimpleItemListener?=null
    fun setOnGoodsChooseListener(onGoodsChooseListener: OnSimpleItemListener?) {
        this.onGoodsChooseListener = onGoodsChooseListener
    }

    override fun itemView(): Int {
        return R.layout.app_item_live_gift_red_bag
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return LiveRedBagGiftHolder(itemView)
    }

    inner class LiveRedBagGiftHolder(itemView: View) : SimpleHolder(itemView) {
        val rvGift: RecyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.rv_gift) }
        val tvBeans: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_beans) }
        val tvNums: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_nums) }
        val llRoot: View by lazy{itemView.findViewById<View>(R.id.ll_root_view)}
        val llInfo:View by lazy{itemView.findViewById<View>(R.id.ll_info)}
        override fun display(index: Int) {

            // A fresh nested adapter is built on every bind, so a recycled holder's grid always
            // shows this row's child list.
            val goodsAdapter = LiveRedBagGiftGoodsAdapter(context, dataList[index].child)
            goodsAdapter.setOnSimpleItemListener(OnSimpleItemListener{
                // With row 0 chosen, tapping row 2 sets chooseIndex to 2, redraws rows 0 and 2 and
                // reports 2; tapping row 2 again opens the popup.
                if(chooseIndex!=index){
                    val lastChoose=chooseIndex
                    chooseIndex=index
                    if(lastChoose!=-1){
                        notifyItemChanged(lastChoose)
                    }
                    onGoodsChooseListener?.onItemListener(index)
                    notifyItemChanged(chooseIndex)
                }else{
                    showDetailPop(index)
                }
            })
            rvGift.adapter = goodsAdapter
            rvGift.layoutManager = GridLayoutManager(context, 4)

            tvBeans.text = dataList[index].beans
            tvNums.text=dataList[index].nums

            // Both branches set backgrounds because holders are reused, so a highlight left from
            // another row is always overwritten.
            if(chooseIndex==index){
                llRoot.setBackgroundResource(R.drawable.bg_border_live_red_bag_choose)
                llInfo.setBackgroundResource(R.drawable.bg_round_live_red_bag_choose)
            }else{
                llRoot.setBackgroundResource(R.drawable.bg_border_live_red_bag_normal)
                llInfo.setBackgroundResource(R.drawable.bg_round_live_red_bag_normal)
            }

            itemView.setOnClickListener {
                if(chooseIndex!=index){
                    val lastChoose=chooseIndex
                    chooseIndex=index
                    if(lastChoose!=-1){
                        notifyItemChanged(lastChoose)
                    }
                    onGoodsChooseListener?.onItemListener(index)
                    notifyItemChanged(chooseIndex)
                }else{
                    showDetailPop(index)
                }
            }
        }
    }

    fun showDetailPop(index:Int){
        val pop= LiveRedBagGiftDetailPop(context,dataList[index].child)
        pop.showPopupWindow()
    }
}
