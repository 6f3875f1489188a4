/*
 * A popup anchored to the bottom of the screen. It loads an avatar-frame offer from the server as
 * soon as it is built and shows the frame's picture, title, usage tips and the wallet balance. Its
 * options appear in a four-column grid, and each option carries a day value and a text.
 * getLuckyData fills mId and mDay, tapping an option replaces mDay and the tips text, and buyStar
 * sends mId with mDay and passes the day count to the listener on success.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.adapter.simple.LuckyStarGoodsAdapter
import com.ralbedex.shengmo.kt.ui.view.RechargeBeanPop
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.bean.LuckyFrameBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

import razerdp.basepopup.BasePopupWindow

class LuckyStarPop(context: Context):BasePopupWindow(context) {
    val ivIcon by lazy { findViewById<ImageView>(R.id.iv_icon) }
    val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    val tvInfo by lazy { findViewById<TextView>(R.id.tv_info) }
    val tvTips by lazy { findViewById<TextView>(R.id.tv_tips) }
    val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    val tvBalance by lazy { findViewById<TextView>(R.id.tv_balance) }
    val tvBuy by lazy { findViewById<TextView>(R.id.tv_buy) }
    val tvDetail by lazy { findViewById<TextView>(R.id.tv_detail) }
    init {
        popupGravity = Gravity.BOTTOM
        // The request starts in init, before the popup is shown, and the lazy views it uses are
        // looked up when the callback first touches them.
        getLuckyData()

        tvBuy.setOnClickListener {
            buyStar()
        }

        tvBalance.setOnClickListener {
            RechargeBeanPop(context).showPopupWindow()
        }
        tvDetail.setOnClickListener {
            LuckyStarRecordPop(context).showPopupWindow()
        }
    }

    /**
     * This can be assigned directly from Java or through the setter, and it stays null unless a
     * caller sets it, in which case a successful purchase only shows a toast.
     */
    @JvmField var onLuckyStarListener:OnLuckyStarListener ?= null
    fun setOnLuckyStarListener(onLuckyStarListener: OnLuckyStarListener ?) {
        this.onLuckyStarListener = onLuckyStarListener
    }
    interface OnLuckyStarListener{
        fun onBuyStar(num:Int)
    }

    /**
     * Both start empty and are filled only by a successful getLuckyData, so buying before the data
     * arrives sends empty strings.
     */
    var mId = ""
    var mDay = ""

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_lucky_star)

    fun getLuckyData(){
        HttpHelper.getInstance().getLucyStarFrameData(object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = GsonUtil.GsonToBean(response, LuckyFrameBean::class.java).data
                ivIcon.loadUrlPic(data.frame_data.url)
                tvName.text = data.frame_data.title
                tvInfo.text = data.frame_data.use_tips
                mId = data.frame_data.id
                tvBalance.text = "${data.wallet} >"
                val beansList = data.frame_data.beans_list
                // The item listener indexes the same beansList that the adapter receives, so a
                // clicked position maps to the option shown.
                rvList.adapter = LuckyStarGoodsAdapter(rvList.context,beansList).apply {
                    setOnSimpleItemListener(OnSimpleItemListener { position ->
                        tvTips.text = beansList[position].beans_str
                        mDay = beansList[position].day
                    })
                }
                rvList.layoutManager = GridLayoutManager(rvList.context,4)
                // Preselecting the first option sets mDay even if the user never taps one, while
                // an empty list leaves the tips text and mDay unchanged.
                if (beansList.isNotEmpty()){
                    tvTips.text = beansList[0].beans_str
                    mDay = beansList[0].day
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }
        })
    }

    fun buyStar(){
        // The button stays disabled until either callback runs, so repeated taps cannot start
        // overlapping purchase requests.
        tvBuy.isEnabled = false
        HttpHelper.getInstance().buyAvatarFrame(mId,mDay,object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                tvBuy.isEnabled = true
                msg.showToast()
                // For example, a mDay of "30" reports 30, and an empty or non-numeric value
                // reports 0.
                onLuckyStarListener?.onBuyStar(mDay.toIntOrNull() ?: 0)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // Re-enabling the button on failure as well lets the user retry after an error.
                tvBuy.isEnabled = true
                msg.showToast()
                // code 4040 opens the recharge pop
                if (code == 4040){
                    RechargeBeanPop(context).showPopupWindow()
                }
            }
        })
    }

}
