/*
 * Binds a list of gift-wall entries to recycled item views, each showing the gift's image, name
 * and count plus an avatar from a stored preference value. Rows zigzag: odd positions, position
 * zero and the other even positions each get their own background drawable and biases for the
 * view_bg constraint. Tapping a row calls getGiftDetail with that gift's id. That call fetches
 * detail for the current user and, once the reply is parsed, opens an SVGAAnimPop2 with the
 * returned animation URL.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.GiftWallDetailBean
import com.ralbedex.shengmo.bean.UserGiftWallBean
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.kt.ui.view.SVGAAnimPop2
import com.ralbedex.shengmo.utils.GsonUtil

class GiftTaroAdapter2(context: Context, dataList: List<UserGiftWallBean.DataBean.GiftArrBean>) : SimpleRecyclerAdapter<UserGiftWallBean.DataBean.GiftArrBean>(context, dataList) {

    override fun createItemHolder(itemView: View): SimpleHolder {
        return TaroHolder(itemView)
    }

    override fun itemView() = R.layout.app_item_taro2

    /**
     * The result arrives later through the listener. The popup opens only when the response parses
     * and its data field is non-null; otherwise nothing is shown.
     */
    fun getGiftDetail(giftId: String) {
        HttpHelper.getInstance().getGiftWallDetail(
            MyApp.uid,
            giftId,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    GsonUtil.GsonToBean(data, GiftWallDetailBean::class.java)?.apply {
                        this.data?.apply {
                            SVGAAnimPop2(
                                context,
                                this.gift_svgaurl
                            ).showPopupWindow()
                        }
                    }
                }

                override fun onFail(code: Int, msg: String?) {

                }
            })
    }

    inner class TaroHolder(itemView: View) : SimpleHolder(itemView) {

        /**
         * Each view is looked up on first access and then kept for the holder's lifetime, so later
         * binds don't search the view tree again.
         */
        val ivIcon : ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }
        val tvName : TextView by lazy { itemView.findViewById<TextView>(R.id.tv_gift_name) }
        val tvNum : TextView by lazy { itemView.findViewById<TextView>(R.id.tv_num) }
        val ivHead : ImageView by lazy{ itemView.findViewById<ImageView>(R.id.iv_head) }
        val viewBg : View by lazy { itemView.findViewById<View>(R.id.view_item_bg) }
        val clRoot : ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.cl_root) }

        override fun display(index: Int) {
            val giftBean = dataList[index]
            ivIcon.loadUrlPic(giftBean.gift_img)
            tvName.text = giftBean.gift_name
            tvNum.text = giftBean.num
            ivHead.loadUrlPic(getSpValue("headurl", ""))
            // The condition is true for positions 1, 2, 5 and 6 (1%5==1, 2%3==2, 5%3==2, 6%5==1)
            // and false for 0, 3 and 4.
            ivHead.showWith(index % 5 == 1 || index % 3 == 2)

            // A new listener replaces the old one on every bind, so a recycled holder always
            // requests the gift it currently shows.
            itemView.setOnClickListener {
                getGiftDetail(giftBean.gift_id)
            }

            // The odd check runs first, so the index == 0 branch catches only position 0 and every
            // other even position falls to the last branch. Each branch sets both the background
            // and both biases, so a recycled holder keeps nothing from its previous position.
            if (index % 2 == 1) {
                viewBg.setBackgroundResource(R.drawable.home_level_right)
                val constraintSet = ConstraintSet()
                // Cloning copies clRoot's current constraints, so applyTo changes only the two
                // biases set here.
                constraintSet.clone(clRoot)
                constraintSet.setHorizontalBias(R.id.view_bg, 0.8f)
                constraintSet.setVerticalBias(R.id.view_bg, 0.3f)
                constraintSet.applyTo(clRoot)
            } else if (index == 0) {
                viewBg.setBackgroundResource(R.drawable.home_level_start)
                val constraintSet = ConstraintSet()
                constraintSet.clone(clRoot)
                constraintSet.setHorizontalBias(R.id.view_bg, 0.3f)
                constraintSet.setVerticalBias(R.id.view_bg, 0.6f)
                constraintSet.applyTo(clRoot)
            } else {
                viewBg.setBackgroundResource(R.drawable.home_level_new_left)
                val constraintSet = ConstraintSet()
                constraintSet.clone(clRoot)
                constraintSet.setHorizontalBias(R.id.view_bg, 0.3f)
                constraintSet.setVerticalBias(R.id.view_bg, 0.3f)
                constraintSet.applyTo(clRoot)
            }
        }
    }
}
