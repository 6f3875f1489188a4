/*
 * Shows a list of DismantleGiftItem boxes as a single-choice list, where each row shows the item's
 * picture, name and num, and the row at chooseIndex gets a border. A tap on a different row
 * reports the new index through simpleItemListener and moves the border by rebinding the old and
 * new rows. A tap on the row that is already chosen reports through itemInfoChooseListener
 * instead. A long press opens a MultipleOpenPop for that item, and the count picked there is
 * passed with the item's id to onBlindListener. All three listeners are nullable, so an unset one
 * simply drops its event.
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
import com.ralbedex.shengmo.kt.bean.DismantleGiftItem
import com.ralbedex.shengmo.timlive.kt.ui.view.MultipleOpenPop
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * 幸运盲盒
 */
class LuckyBoxAdapter(val context: Context, var boxList: List<DismantleGiftItem>) :
    RecyclerView.Adapter<LuckyBoxAdapter.BlindBoxHolder>() {
    /**
     * Starts at 0, so the first row is bordered before any tap; only the row click handler changes
     * it afterwards.
     */
    var chooseIndex: Int = 0
    @JvmField var simpleItemListener: OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }
    @JvmField var itemInfoChooseListener: OnSimpleItemListener? = null
    fun setItemInfoChooseListener(itemInfoChooseListener: OnSimpleItemListener?) {
        this.itemInfoChooseListener = itemInfoChooseListener
    }
    @JvmField var onBlindListener: OnBlindListener? = null
    fun setOnBlindListener(onBlindListener: OnBlindListener?) {
        this.onBlindListener = onBlindListener
    }
    inner class BlindBoxHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val ivItemBox by lazy { itemView.findViewById<ImageView>(R.id.iv_item_blind_box) }
        val tvItemName by lazy { itemView.findViewById<TextView>(R.id.tv_item_blind_box_name) }
        val tvPrice by lazy { itemView.findViewById<TextView>(R.id.tv_price) }
        fun display(index: Int) {
            ImageLoader.loadImage(context,boxList[index].obj_pic,ivItemBox)
            tvItemName.text = boxList[index].obj_name
            if (index == chooseIndex){
                itemView.setBackgroundResource(R.drawable.bg_border_blind_1)
            }else{
                itemView.setBackgroundResource(R.color.transparent)
            }
            itemView.setOnClickListener {
                // Example: with chooseIndex 0, tapping row 3 sends 3 to simpleItemListener, sets
                // chooseIndex to 3 and rebinds rows 0 and 3, so row 0 turns transparent and row 3
                // gets the border.
                if (chooseIndex != index){
                    simpleItemListener?.onItemListener(index)
                    // The old index has to be saved before chooseIndex is overwritten, or the
                    // previously chosen row would never be rebound and would keep its border.
                    val previousIndex = chooseIndex
                    chooseIndex = index
                    notifyItemChanged(previousIndex)
                    notifyItemChanged(chooseIndex)
                }else{
                    itemInfoChooseListener?.onItemListener(index)
                }
            }
            tvPrice.text = "${boxList[index].num}"
            itemView.setOnLongClickListener(object : View.OnLongClickListener{
                override fun onLongClick(p0: View?): Boolean {
                    showMultiplePop(boxList.get(index))
                    // Returning true consumes the long press, so the row's tap handler does not
                    // also fire for the same touch.
                    return true
                }
            })
        }
    }

    interface OnBlindListener{
        fun doBlindMultiple(id : String ,num: Int)
    }
    fun showMultiplePop(
        item: DismantleGiftItem
    ) {
        val multiplePop = MultipleOpenPop(context, item)
        multiplePop.showPopupWindow()
        multiplePop.setOnMultipleOpenListener(object : MultipleOpenPop.OnMultipleOpenListener {
            override fun onMultipleOpen(num: Int) {
                onBlindListener?.doBlindMultiple(item.id, num)
            }
        })
    }




    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BlindBoxHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_lucky_box,parent,false)
        return BlindBoxHolder(view)
    }

    override fun onBindViewHolder(holder: BlindBoxHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return boxList.size
    }
}
