/*
 * Lists blind boxes as image-and-name rows in a RecyclerView and tracks one selected position,
 * drawn with a border. A tap on another row moves the selection and reports it through
 * simpleItemListener, while a tap on the selected row goes to itemInfoChooseListener instead. A
 * long press opens a MultipleOpenPop2, whose chosen count comes back through OnBlindListener
 * together with the box id.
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
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.timlive.kt.ui.view.MultipleOpenPop2
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class BlindBoxAdapter(val context: Context, var boxList: List<NormalGiftBean.DataBean.BlindBoxBean>) :
    RecyclerView.Adapter<BlindBoxAdapter.BlindBoxHolder>() {

    /**
     * Starts at 0, so the first row is drawn as selected before any tap.
     */
    var chooseIndex: Int = 0
    @JvmField var onBlindListener: OnBlindListener? = null
    fun setOnBlindListener(onBlindListener: OnBlindListener?) {
        this.onBlindListener = onBlindListener
    }

    interface OnBlindListener {
        fun doBlindMultiple(id: String, num: Int)
    }

    @JvmField var simpleItemListener: OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }

    /**
     * Fires only when the row that is already selected is tapped again.
     */
    var itemInfoChooseListener: OnSimpleItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BlindBoxHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.app_item_blind_box, parent, false)
        return BlindBoxHolder(view)
    }

    override fun onBindViewHolder(holder: BlindBoxHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int = boxList.size

    inner class BlindBoxHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivItemBox: ImageView by lazy { itemView.findViewById(R.id.iv_item_blind_box) as ImageView }
        val tvItemName: TextView by lazy { itemView.findViewById(R.id.tv_item_blind_box_name) as TextView }

        fun display(index: Int) {
            ImageLoader.loadImage(context, boxList[index].blindbox_image, ivItemBox)
            tvItemName.text = boxList[index].blindbox_name

            // The border is decided only at bind time, so moving the selection needs both the old
            // and the new rows rebound.
            if (index == chooseIndex) {
                itemView.setBackgroundResource(R.drawable.bg_border_blind_1)
            } else {
                itemView.setBackgroundResource(R.color.transparent)
            }

            itemView.setOnClickListener {
                if (chooseIndex != index) {
                    simpleItemListener?.onItemListener(index)
                    // The old index is kept before it is overwritten; otherwise both notifications
                    // would hit the new row and the old border would stay. Example: with
                    // chooseIndex 2, a tap on row 5 rebinds rows 2 and 5 only.
                    val lastIndex = chooseIndex
                    chooseIndex = index
                    notifyItemChanged(lastIndex)
                    notifyItemChanged(chooseIndex)
                } else {
                    itemInfoChooseListener?.onItemListener(index)
                }
            }

            itemView.setOnLongClickListener {
                // 弹出多开界面
                showMultiplePop(boxList[index])
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }
    }

    fun showMultiplePop(item: NormalGiftBean.DataBean.BlindBoxBean) {
        val multipleOpenPop = MultipleOpenPop2(context, item)
        multipleOpenPop.showPopupWindow()
        // The chosen count is forwarded with item.id, and it is dropped if no OnBlindListener is
        // set.
        multipleOpenPop.onMultipleOpenListener = object : MultipleOpenPop2.OnMultipleOpenListener {
            override fun onMultipleOpen(num: Int) {
                onBlindListener?.doBlindMultiple(item.id, num)
            }
        }
    }

}
