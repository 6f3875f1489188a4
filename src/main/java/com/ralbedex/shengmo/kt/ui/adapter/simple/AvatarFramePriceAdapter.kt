/*
 * Shows price options as rows of day text and bean text, and keeps at most one row selected,
 * stored as a position in mChooseIndex. Each bind compares the row's position with mChooseIndex to
 * pick the chosen or normal border. Tapping an unselected row moves the selection, redraws the old
 * and new rows, then passes the new position to onSimpleItemListener. clearChoose drops the
 * selection and redraws the row that had it.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.AvatarFramePriceData
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * @Description 开通数据
 **/
class AvatarFramePriceAdapter(context: Context, dataList: List<AvatarFramePriceData>)
    : SimpleRecyclerAdapter<AvatarFramePriceData>(context, dataList){

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    /**
     * -1 means no row is selected; any other value is the adapter position drawn with the chosen
     * border.
     */
    var mChooseIndex: Int = -1

    override fun itemView(): Int {
        return R.layout.app_item_avatar_frame_price
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return AvatarFrameHolder(itemView)
    }

    fun clearChoose(){
        if(mChooseIndex != -1){
            // The old position is kept before the reset so that row can be redrawn with the normal
            // border; when nothing is selected, nothing is redrawn.
            val oldIndex = mChooseIndex
            mChooseIndex = -1
            notifyItemChanged(oldIndex)
        }
    }

    inner class AvatarFrameHolder(itemView: View) : SimpleRecyclerAdapter.SimpleHolder(itemView) {

        val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_time) }
        val tvPrice by lazy { itemView.findViewById<TextView>(R.id.tv_price) }
        val viewBg by lazy { itemView.findViewById<View>(R.id.view_bg) }

        override fun display(index: Int) {

            val itemData = dataList[index]

            tvTime.text = itemData.day_str
            tvPrice.text = itemData.beans_str

            // 设置背景
            if(index == mChooseIndex){
                viewBg.setBackgroundResource(R.drawable.bg_border_goods_choose)
            }else{
                viewBg.setBackgroundResource(R.drawable.bg_border_goods_normal)
            }

            // The listener captures this bind's index, and tapping the already selected row does
            // nothing, so the callback does not fire twice for one row.
            itemView.setOnClickListener {
                if(index != mChooseIndex){

                    val oldIndex = mChooseIndex
                    mChooseIndex = index

                    // For example, moving from 2 to 5 redraws row 5 as chosen and row 2 as normal;
                    // when the old value is -1, only the new row is redrawn.
                    notifyItemChanged(mChooseIndex)
                    if(oldIndex >= 0){
                        notifyItemChanged(oldIndex)
                    }
                    onSimpleItemListener?.onItemListener(index)
                }
            }
        }

    }
}
