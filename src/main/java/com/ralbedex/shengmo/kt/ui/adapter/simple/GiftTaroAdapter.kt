/*
 * Lists a user's gift wall entries, each showing the gift image, name and count. Tapping a row
 * fetches that gift's detail and plays its SVGA animation in a popup. TaroHolder binds rows from
 * the base adapter's dataList and hands the tap to getGiftDetail with the row's gift_id.
 * getGiftDetail sends the request for MyApp.uid, handles the reply asynchronously through an
 * HttpCodeMsgListener, and builds the popup with the adapter's context.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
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

class GiftTaroAdapter(
    context: Context,
    dataList: List<UserGiftWallBean.DataBean.GiftArrBean>
) : SimpleRecyclerAdapter<UserGiftWallBean.DataBean.GiftArrBean>(
    context,
    dataList
) {
    override fun createItemHolder(itemView: View): SimpleHolder = TaroHolder(itemView)

    override fun itemView(): Int = R.layout.app_item_taro

    inner class TaroHolder(itemView: View) : SimpleHolder(itemView) {

        val ivIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }
        val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        val tvNum: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_num) }
        val ivHead: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_head) }

        override fun display(index: Int) {
            val bean: UserGiftWallBean.DataBean.GiftArrBean = dataList[index]
            ivIcon.loadUrlPic(bean.gift_img)
            tvName.text = bean.gift_name
            tvNum.text = bean.num
            // The head image comes from getSpValue under the key "headurl", with an empty default,
            // so every row gets the same value rather than one taken from the bean.
            val headUrl: String? = getSpValue("headurl", "")
            ivHead.loadUrlPic(headUrl)
            // The head overlay is switched by position alone: index 1 (1 % 5 == 1) and index 2 (2
            // % 3 == 2) show it, indexes 0, 3 and 4 do not, and indexes 5 and 6 show it again.
            ivHead.showWith((index % 5 == 1) || (index % 3 == 2))

            itemView.setOnClickListener { v: View? ->
                getGiftDetail(bean.gift_id)
            }
        }
    }

    /**
     * Requests the detail of one gift on the current user's wall, then converts the reply's data
     * string with GsonUtil into a GiftWallDetailBean.
     */
    fun getGiftDetail(giftId: String) {
        HttpHelper.getInstance().getGiftWallDetail(
            MyApp.uid,
            giftId,
            object :
                HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    val b: GiftWallDetailBean? = GsonUtil.GsonToBean<GiftWallDetailBean>(
                        data,
                        GiftWallDetailBean::class.java
                    )
                    // If parsing yields null or the bean has no data, no popup appears; otherwise
                    // each successful reply builds a new SVGAAnimPop2 for gift_svgaurl.
                    b?.data?.let { data ->
                        val instance = SVGAAnimPop2(
                            context,
                            data.gift_svgaurl
                        )
                        instance.showPopupWindow()
                    }
                }

                override fun onFail(code: Int, msg: String?) {

                }
            })
    }
}
