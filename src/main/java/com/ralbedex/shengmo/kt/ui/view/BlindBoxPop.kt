/*
 * Shows a bottom-anchored popup listing blind boxes from the server, where the user picks a box
 * and opens it for beans. It also shows the won gift, the bean balance and a scrolling message
 * strip. The init block wires the click listeners and fires three independent requests: box list,
 * wallet and marquee. Each request's callback fills its own views. mBlindBoxId is the shared
 * selection: it is written by the box-list load and by adapter taps, and read by openBlindBox.
 * Batch opens go through multipleOpen, whose isExchanging flag makes extra calls return early
 * while one request is pending.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.BlindBoxResultBean
import com.ralbedex.shengmo.bean.LotteryDrawMarqueeBean
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.bean.WalletData
import com.ralbedex.shengmo.kt.adapter.BlindBoxAdapter
import com.ralbedex.shengmo.kt.bean.ChipExchangeResultMultipleBean
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.kt.ui.view.BlindBoxRecordPop
import com.ralbedex.shengmo.timlive.kt.ui.view.BlindGiftDetailPop
import com.ralbedex.shengmo.timlive.kt.ui.view.WishExchangedMultipleResultPop
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import razerdp.basepopup.BasePopupWindow
import java.util.concurrent.ThreadLocalRandom

class BlindBoxPop(context: Context) : BasePopupWindow(context) {

      /**
       * Each view is looked up by ID in the popup's content layout on first access and then cached
       * by lazy.
       */
      private val rvBox by lazy { findViewById<RecyclerView>(R.id.rv_pop_blind_box) }
      private val tvBoxOpen by lazy { findViewById<TextView>(R.id.tv_pop_blind_box_open) }
          private val llResult by lazy { findViewById<LinearLayout>(R.id.ll_pop_blind_box_result) }
          private val ivResultImage by lazy { findViewById<ImageView>(R.id.iv_pop_gift_image) }
          private val tvResultName by lazy { findViewById<TextView>(R.id.tv_pop_gift_name) }
          private val tvResultPrice by lazy { findViewById<TextView>(R.id.tv_pop_gift_price) }
          private val tvRule by lazy { findViewById<TextView>(R.id.tv_pop_blind_box_rule) }
          private val marqueeView by lazy { findViewById<ScrollMarqueeView>(R.id.marquee_view_blind_box) }
          val llBeans by lazy { findViewById<View>(R.id.ll_bean) }
          val tvBeans by lazy { findViewById<TextView>(R.id.tv_bean) }
          val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }
          val ivMenu by lazy { findViewById<ImageView>(R.id.iv_menu) }

    /**
     * An empty ID means no box is selected yet, and openBlindBox then returns without a request;
     * it is filled from the server's box id.
     */
    var mBlindBoxId = "" //宝箱ID

    init {
        setPopupGravity(Gravity.BOTTOM)

        getBlindBox()


        tvBoxOpen.setOnClickListener {
            openBlindBox()
        }

        llResult.setOnClickListener {
            llResult.visibility = View.GONE
        }

        tvRule.setOnClickListener {
            LiveBlindBoxRulePop(context).show()
        }

        getWallet()

        llBeans.setOnClickListener {
            showRechargePop()
        }

        ivBack.setOnClickListener {
            dismiss()
        }

        ivMenu.setOnClickListener {
            showMenu()
        }

        getMarqueeData()
    }

    fun showMenu() {
        // A new menu PopupWindow is built on every call. Being focusable with a background
        // drawable lets a touch outside close it.
        val inflate = LayoutInflater.from(context).inflate(R.layout.app_pop_wish_menu, null)
        val popWindow = PopupWindow(inflate).apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            isFocusable = true
            setBackgroundDrawable(BitmapDrawable())
        }

        val tvRecord = inflate.findViewById<TextView>(R.id.tv_record)
        val tvRule = inflate.findViewById<TextView>(R.id.tv_rule)

        // Overrides the layout's label for this screen; each menu entry opens its own popup and
        // then closes the menu.
        tvRecord.text = "宝箱记录"

        tvRecord.setOnClickListener {
            BlindBoxRecordPop(context).showPopupWindow()
            popWindow.dismiss()
        }

        tvRule.setOnClickListener {
            LiveBlindBoxRulePop(context).show()
            popWindow.dismiss()
        }

        popWindow.showAsDropDown(ivMenu)
    }

    fun showRechargePop() {
        RechargeBeanPop(context).showPopupWindow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_blind_box)
    }



    override fun onCreateShowAnimation(): Animation {
        // Slides in from offset 1f to 0f over 300 ms; the dismiss animation runs the same path in
        // reverse.
        return getTranslateVerticalAnimation(1f, 0f, 300)
    }

    override fun onCreateDismissAnimation(): Animation {
        return getTranslateVerticalAnimation(0f, 1f, 300)
    }

    /**
     * 获取宝箱数据
     */
    private fun getBlindBox() {
        HttpHelper.getInstance().getGiftList(object : HttpCodeListener {
            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }

            override fun onSuccess(data: String?) {
                // A failed parse or missing data stops here silently, so the grid stays empty and
                // mBlindBoxId stays empty.
                val giftListBean = GsonUtil.GsonToBean<NormalGiftBean>(data, NormalGiftBean::class.java) ?: return
                val giftData = giftListBean.getData() ?: return
                val boxAdapter = BlindBoxAdapter(context, giftData.blindbox)
                rvBox.adapter = boxAdapter
                // Four boxes per row.
                rvBox.layoutManager = GridLayoutManager(context, 4)

                //获取第一个宝箱的ID
                if (giftData.blindbox.isNotEmpty()) {
                    val bean = giftData.blindbox.get(0)
                    tvBoxOpen.text = bean!!.beans + " 魔豆 " + "开启"
                    mBlindBoxId = bean.id
                }


                //选择宝箱回调,刷新开启按钮字样,更新宝箱ID
                boxAdapter.simpleItemListener = object : OnSimpleItemListener {
                    override fun onItemListener(positon: Int) {
                        // The position indexes the same blindbox list handed to the adapter, so it
                        // matches the tapped cell.
                        val bean = giftData.blindbox.get(positon)
                        tvBoxOpen.text = bean!!.beans + " 魔豆 " + "开启"
                        mBlindBoxId = bean.id
                    }
                }

                //点击详情
                boxAdapter.itemInfoChooseListener = object : OnSimpleItemListener {
                    override fun onItemListener(positon: Int) {
                        // Opens the detail popup for the tapped box's id, separately from
                        // selecting it.
                        BlindGiftDetailPop(context, giftData.blindbox.get(positon)!!.id).showPopupWindow()
                    }

                }

                boxAdapter.setOnBlindListener(object : BlindBoxAdapter.OnBlindListener{
                    override fun doBlindMultiple(id: String, num: Int) {
                        // Batch-open requests from the adapter are routed through multipleOpen so
                        // they share its in-flight guard.
                        multipleOpen(id, num)
                    }

                })


            }
        })
    }

    private fun openBlindBox() {
        // Prevents a request before the box list has loaded or when it was empty.
        if (mBlindBoxId.isEmpty()) return
        HttpHelper.getInstance().openBlindBox(mBlindBoxId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val blindBoxResultBean = GsonUtil.GsonToBean<BlindBoxResultBean>(data, BlindBoxResultBean::class.java) ?: return
                showBlindBoxResult(blindBoxResultBean)
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    private fun showBlindBoxResult(result: BlindBoxResultBean) {
        // With no data in the response, the result panel stays hidden; otherwise it shows until
        // tapped.
        val blindResult = result.data ?: return
        llResult.visibility = View.VISIBLE
        ImageLoader.loadImage(context, blindResult.gift_image, ivResultImage)
        tvResultName.text = blindResult.gift_name
        // The response carries the new balance, so the displayed beans update without another
        // wallet request.
        tvResultPrice.text = blindResult.gift_beans + " 魔豆"
        //刷新魔豆数量
        tvBeans.text = blindResult.wallet
    }


    private fun getWallet() {
        HttpHelper.getInstance().getMyWallet(object : HttpCodeListener {
            // Failure is ignored, so the balance keeps whatever text the layout or an earlier
            // response set.
            override fun onFail(code: Int, msg: String?) {
            }

            override fun onSuccess(data: String?) {
                val walletBean = GsonUtil.GsonToBean<WalletData>(data, WalletData::class.java) ?: return
                val bean = walletBean.data ?: return
                tvBeans.text = bean.wallet

            }
        })
    }


    /**
     * 模拟宝箱开奖概率
     */
    fun simulateOdds() {
        //宝箱一中奖次数
        var firstTimes = 0
        //宝箱二中奖次数
        var secondTimes = 0
        //宝箱三中奖次数
        var thirdTimes = 0

        //循环一百次模拟
        for (e in 1..100) {
            // Each of 100 rounds draws uniform doubles in [0,1) and counts hits per box until one
            // count reaches 15.
            var first = 0
            var second = 0
            var third = 0
            while (true) {
                // Only one counter grows per draw, so exactly one of them can equal 15 when the
                // loop stops.
                if (first== 15 || second== 15 || third== 15) {
                    break
                }


                //在0-1范围内生成随机双精度数
                val random = ThreadLocalRandom.current().nextDouble(0.0, 1.0)

//                            宝箱一概率30%
                if (random < 0.3) {
                    first++
                    continue
                }

//                            宝箱二概率34%
                if (random < 0.64) {
                    second++
                    continue
                }

                third++

            }
            showLog("$first - $second - $third")

            // Only the round's winner reaches 15, so one tally rises per round and the three
            // totals sum to 100.
            if (first== 15) {
                firstTimes++
            }

            if (second== 15) {
                secondTimes++
            }
            if (third== 15) {
                thirdTimes++
            }
        }

        showLog("$firstTimes - $secondTimes - $thirdTimes")

    }



    /**
     * Set before a batch request and cleared on every callback path, including a parse failure.
     */
    var isExchanging = false

    /**
     * 魔豆兑换
     */
    fun multipleOpen(id: String, num: Int) {
        if (isExchanging) return
        isExchanging = true
        HttpHelper.getInstance().multipleOpenBlindBox(id, num, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, data: String) {
                // A failed parse must clear the flag before returning; otherwise every later
                // multipleOpen call would return early.
                val resultData = GsonUtil.GsonToBean<ChipExchangeResultMultipleBean>(data, ChipExchangeResultMultipleBean::class.java)?.data ?: run {
                    isExchanging = false
                    return
                }
                // The result popup gets the parsed data, and the same data supplies the new
                // balance below.
                WishExchangedMultipleResultPop(context, resultData).showPopupWindow()

                tvBeans.text = resultData.wallet
                isExchanging = false
            }

            override fun doFailCallback(code: Int, msg: String, data: String) {
                msg.showToast()
                isExchanging = false
            }
        })
    }

    //获取滚动数据
    private fun getMarqueeData() {
        // The text colour is set before the request so it applies whenever the list arrives.
        marqueeView.marqueeTextView.setTextColor(Color.WHITE)

        HttpHelper.getInstance().getMarqueeData(2, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, data: String) {
                 GsonUtil.GsonToBean<LotteryDrawMarqueeBean>(data, LotteryDrawMarqueeBean::class.java)?.let {
                     it.data?.let {
                         val list = mutableListOf<String>()
                         list.addAll(it.msgData)
                         // Short lists are doubled to fill the scroll, so 3 messages become 6
                         // entries, while 5 or more are used once; an empty list stays empty.
                         if (it.msgData.size < 5){
                             list.addAll(it.msgData)
                         }
                         marqueeView.setList(list)
                         marqueeView.startScroll()
                     }

                 }
            }

            override fun doFailCallback(code: Int, msg: String, data: String) {
                marqueeView.showWith(false)
            }
        })
    }
}
