/*
 * Shows avatar frames as selectable rows and tracks one chosen row in mChooseIndex, where -1 means
 * none is chosen. A click on an unchosen row moves the choice there, redraws the old and new rows
 * and reports the index to onSimpleItemListener. A click on the chosen row clears the choice and
 * reports to onUnchooseItemListener. display reads mChooseIndex to pick the row background and
 * greys out locked frames, while clearChoose drops the choice without firing any listener.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.AvatarFrameItem
import com.ralbedex.shengmo.kt.util.initUserAvatar
import com.ralbedex.shengmo.kt.util.setContentColor
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class AvatarFrameAdapter(
    context: Context,
    dataList: List<AvatarFrameItem>
) : SimpleRecyclerAdapter<AvatarFrameItem>(context, dataList) {

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    var onUnchooseItemListener: OnSimpleItemListener? = null
    var mChooseIndex = -1

    override fun createItemHolder(itemView: View): SimpleHolder {
        return AvatarFrameHolder(itemView)
    }

    /**
     * Keeps the old index before resetting it so the row that lost its highlight can be redrawn;
     * with nothing chosen it does nothing.
     */
    fun clearChoose() {
        if (mChooseIndex != -1) {
            val index = mChooseIndex
            mChooseIndex = -1
            notifyItemChanged(index)
        }
    }

    override fun itemView(): Int {
        return R.layout.app_item_avatar_frame
    }

    inner class AvatarFrameHolder(itemView: View) : SimpleHolder(itemView) {

        val viewAvatar by lazy { itemView.findViewById<View>(R.id.view_avatar) }
        val viewBg by lazy { itemView.findViewById<View>(R.id.view_bg_big) }
        val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        val ivLock by lazy { itemView.findViewById<View>(R.id.iv_lock) }
        val tvDesc by lazy { itemView.findViewById<TextView>(R.id.tv_desc) }

        override fun display(index: Int) {
            val item = dataList[index]
            viewAvatar.initUserAvatar(
                context,
                item.head_pic,
                "",
                item.role_frame,
                ""
            )
            tvName.text = item.title
            tvDesc.text = item.use_desc
            if (index == mChooseIndex) { // 已选择
                viewBg.setBackgroundResource(R.drawable.bg_round_frame_choose)
            } else {
                viewBg.setBackgroundResource(R.drawable.bg_round_gray)
            }
            // Example: with row 2 chosen, a click on row 5 sets mChooseIndex to 5, redraws rows 5
            // and 2, then calls onSimpleItemListener with 5. A second click on row 5 sets it to
            // -1, redraws row 5 and calls onUnchooseItemListener with 5.
            itemView.setOnClickListener {
                if (index != mChooseIndex) {
                    val tempIndex = mChooseIndex
                    mChooseIndex = index
                    notifyItemChanged(mChooseIndex)
                    // When the choice was -1 before this click, there is no earlier row to redraw.
                    if (tempIndex >= 0) {
                        notifyItemChanged(tempIndex)
                    }
                    onSimpleItemListener?.onItemListener(index)
                } else {
                    val tempIndex = mChooseIndex
                    mChooseIndex = -1
                    if (tempIndex >= 0) {
                        notifyItemChanged(tempIndex)
                    }
                    onUnchooseItemListener?.onItemListener(index)
                }
            }

            // is_lock is compared with the string "1", and any other value counts as unlocked.
            if (item.is_lock == "1") {
                //黑白处理
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                val colorFilter = ColorMatrixColorFilter(cm)
                viewAvatar.findViewById<ImageView>(R.id.iv_user_avatar_border)?.colorFilter =
                    colorFilter
                tvName.setTextColor(ContextCompat.getColor(context, R.color.normalGray))
                tvDesc.setContentColor(R.color.lightGray)
            } else {
                // Saturation 1 keeps normal colours. The filter is set in both branches because a
                // recycled row may still carry the grey filter from a locked item.
                val cm = ColorMatrix()
                cm.setSaturation(1f)
                val colorFilter = ColorMatrixColorFilter(cm)
                viewAvatar.findViewById<ImageView>(R.id.iv_user_avatar_border)?.colorFilter =
                    colorFilter
                tvName.setTextColor(ContextCompat.getColor(context, R.color.purple_main))
                tvDesc.setContentColor(R.color.purpleColor)
            }
            ivLock.showWith(item.is_lock == "1")
        }
    }
}
