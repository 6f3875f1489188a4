/*
 * Shows a list of goods packages with price, original price, name and discount labels, and
 * highlights the row at mCurrentIndex. Tapping another row calls refreshItem, which redraws the
 * old and new rows and passes the chosen row's id, price and beans to exposureListener. Tapping
 * the final row instead opens a popup, and a confirmed entry replaces that row's price and beans
 * before it is selected.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.GoodsBean
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.view.CustomExposureGoodsPop

class ExposureGoodsAdapter(context: Context, dataList: List<out GoodsBean.DataBean>):
    SimpleRecyclerAdapter<GoodsBean.DataBean>(context, dataList){

    interface ExposureListener{
        fun doExposureCheck(id: String, price: String, beans: String)
    }

    /**
     * When null, taps still move the highlight but nothing is reported.
     */
    @JvmField var exposureListener: ExposureListener? = null
    fun setExposureListener(exposureListener: ExposureListener?) {
        this.exposureListener = exposureListener
    }
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    var mCurrentIndex = 0

    override fun itemView(): Int {
        return R.layout.app_item_exposure_goods
    }

    inner class ExposureGoodsHolder(itemView: View): SimpleRecyclerAdapter.SimpleHolder(itemView){

        private val tvPrice: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_price) }
        private val tvOriginal: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_original_price) }
        private val tvInfo: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_info) }
        private val tvDiscount: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_discount) }
        private val viewBg: View by lazy { itemView.findViewById<View>(R.id.view_item_bg) }

        override fun display(index: Int) {
            val dataBean = dataList[index]
            tvPrice.text = dataBean.bag_total_jg
            tvOriginal.text = dataBean.bag_original_desc
            tvInfo.text = dataBean.bag_name
            tvDiscount.text = dataBean.bag_discount_desc

            // Visibility is set again on every bind because holders are reused, so a label hidden
            // for one row can reappear for another.
            tvOriginal.showWith(dataBean.bag_original_desc.isNotEmpty())
            tvInfo.showWith(dataBean.bag_name.isNotEmpty())
            tvDiscount.showWith(dataBean.bag_discount_desc.isNotEmpty())

            // Both branches set a background so a reused holder never keeps a stale highlight.
            if(mCurrentIndex == index){
                viewBg.setBackgroundResource(R.drawable.bg_exposure_item_choose)
            }else{
                viewBg.setBackgroundResource(R.drawable.bg_exposure_item_normal)
            }

            // The last item opens the custom amount editor instead of being selected directly
            itemView.setOnClickListener{
                if(index == dataList.size-1){
                    showCustomEditPop();
                }else{
                    // Tapping the row that is already selected does nothing, so the listener is
                    // not called twice.
                    if(mCurrentIndex != index){
                        refreshItem(index)
                    }
                }
            }
        }

    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return ExposureGoodsHolder(itemView)
    }

    /**
     * Example: with row 0 selected, tapping row 2 redraws rows 2 and 0 and reports row 2's values.
     */
    fun refreshItem(index: Int){
        val oldIndex = mCurrentIndex
        mCurrentIndex = index
        notifyItemChanged(mCurrentIndex)
        notifyItemChanged(oldIndex)
        exposureListener?.doExposureCheck(dataList[index].bag_id, dataList[index].bag_total_jg, dataList[index].bag_beans)
    }

    fun showCustomEditPop(){
        val customUndulatingPop = CustomExposureGoodsPop.Builder(context).build()
        customUndulatingPop.setOnPopClickListener(object : CustomExposureGoodsPop.OnPopClickListener {
            override fun confirmClick(edit: String?) {
                if (edit != null) {
                    dataList[dataList.size - 1].bag_total_jg = edit.toString()
                    // This joins strings rather than doing arithmetic: an entry of "12" gives
                    // beans "120".
                    dataList[dataList.size - 1].bag_beans = edit.toString() + "0"
                    // This runs even if the final row is already selected, so the listener still
                    // receives the new values.
                    refreshItem(dataList.size -1)
                }
            }

            // Cancelling leaves the data and the selection as they were.
            override fun cancelClick() {

            }
        })
        customUndulatingPop.showPopupWindow()
    }
}
