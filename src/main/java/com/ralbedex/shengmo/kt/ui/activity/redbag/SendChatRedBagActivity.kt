/*
 * Lets the user pack a red bag with beans or with gifts and send it to one user or to a group, as
 * chosen by the "type" extra. onCreate wires two tabs. The beans page holds an amount, a message,
 * an open flag and, for groups, a bag count. The gift page holds a collapsible horizontal picker
 * filled by the gift list request. The config request supplies the name, avatar and one tip per
 * tab, cached so that switching tabs swaps the tip. The give button checks input, confirms any
 * bean cost, then posts to one of four endpoints chosen by tab and send type, and closes the
 * screen on success.
 */
package com.ralbedex.shengmo.kt.ui.activity.redbag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.bean.RedBagConfigBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.ChatRedBagGiftAdapter
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showTransparentBar
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.NormalTipsPop
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfoBean
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.NormalGiftInfo
import java.util.Date

class SendChatRedBagActivity : BaseActivity() {

    /**
     * Send target kind read from the "type" extra: 1 sends to a single user, and any other value
     * takes the group paths. A missing extra defaults to 1.
     */
    val mSendType by lazy {
        intent.getIntExtra("type", 1)
    }

    /**
     * Each view lookup is lazy, so it runs on first access and must come after setContentView in
     * onCreate.
     */
    val tvBeansBag by lazy {
        findViewById<TextView>(R.id.tv_beans_bag)
    }
    val tvGiftBag by lazy {
        findViewById<TextView>(R.id.tv_gift_bag)
    }
    val etNumGift by lazy {
        findViewById<EditText>(R.id.et_num_gift)
    }
    val etInfoGift by lazy {
        findViewById<EditText>(R.id.et_info_gift)
    }

    val tvGive by lazy {
        findViewById<TextView>(R.id.tv_give)
    }

    val ivBack by lazy {
        findViewById<ImageView>(R.id.iv_back)
    }
    val tvName by lazy {
        findViewById<TextView>(R.id.tv_name)
    }

    val etNumBeans by lazy {
        findViewById<EditText>(R.id.et_num_beans)
    }
    val etInfoBeans by lazy {
        findViewById<EditText>(R.id.et_info_beans)
    }
    val llIsOpen by lazy {
        findViewById<View>(R.id.ll_is_open)
    }

    val cbRedBagIsOpen by lazy {
        findViewById<CheckBox>(R.id.cb_red_bag_isOpen)
    }

    val llBagNum by lazy {
        findViewById<View>(R.id.ll_bag_num)
    }
    val etBagNum by lazy {
        findViewById<EditText>(R.id.et_bag_num)
    }
    val ivHead by lazy {
        findViewById<ImageView>(R.id.iv_head)
    }

    val tvTip by lazy {
        findViewById<TextView>(R.id.tv_tip)
    }

    /**
     * Tips for the beans tab and the gift tab, filled by getConfig. They stay empty until that
     * request succeeds, so refreshPageState can show a blank tip before then.
     */
    var mTip1 = ""
    var mTip2 = ""


    /**
     * Active tab: 1 is the beans page and 2 is the gift page. It decides which send routine the
     * give button runs.
     */
    var mPageType = 1

    val rvGift by lazy {
        findViewById<RecyclerView>(R.id.rv_gift)
    }

    val tvGift by lazy {
        findViewById<TextView>(R.id.tv_gift)
    }
    val tvPackage by lazy {
        findViewById<TextView>(R.id.tv_package)
    }

    /**
     * Which gift list the picker shows: 1 is the shop goods and 2 is the knapsack.
     */
    var mType = 1

    /**
     * Gift pages for the picker. Each inner list is a pair produced by chunked(2) in getGiftData.
     */
    val goodsList by lazy {
        ArrayList<List<GiftInfoBean>>()
    }

    val packageList by lazy {
        ArrayList<List<GiftInfoBean>>()
    }

    /**
     * The gift picked last, its per-unit bean price as text, and the list it came from. An empty
     * mGiftId means nothing has been picked yet.
     */
    var mGiftId = ""
    var mGiftBeans = ""
    var mGiftType = 1

    val llGift by lazy {
        findViewById<View>(R.id.ll_gift)
    }

    val llGiftTitle by lazy {
        findViewById<View>(R.id.ll_gift_title)
    }

    val ivGiftIcon by lazy {
        findViewById<ImageView>(R.id.iv_gift_icon)
    }

    val tvGiftName by lazy {
        findViewById<TextView>(R.id.tv_gift_name)
    }

    val llBeans by lazy {
        findViewById<View>(R.id.ll_beans)
    }
    val scrollview by lazy {
        findViewById<View>(R.id.scrollview)
    }

    /**
     * Target id, either a user or a group depending on mSendType, passed to every request.
     */
    val mUid by lazy {
        intent.getStringExtra("id") ?: ""
    }

    /**
     * Whether the picker panel is open. It starts false, which matches the panel being collapsed
     * to zero height on first layout.
     */
    var isGiftExpanded = false

    /**
     * Cached natural height of llGift in pixels. Zero means it has not been measured yet.
     */
    var mPanelH = 0


    val ivArrow by lazy {
        findViewById<ImageView>(R.id.iv_arrow)
    }

    /**
     * The gift list and config requests start before the listeners are set. Their callbacks only
     * touch views, so the order only affects when data appears.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_layout_send_red_bag)
        showTransparentBar(this)

        getGiftData()

        ivBack.setOnClickListener {
            finish()
        }

        tvGift.setOnClickListener {
            if (mType != 1) {
                mType = 1
                refreshGift()
            }
        }

        tvPackage.setOnClickListener {
            if (mType != 2) {
                mType = 2
                refreshGift()
            }
        }

        // Both the picker header and the selected gift name open or close the panel.
        llGiftTitle.setOnClickListener {
            toggleGiftLayoutByHeight()
        }

        tvGiftName.setOnClickListener {
            toggleGiftLayoutByHeight()
        }

        // Applies the default beans tab before any tab click, so the page never shows both panels
        // at once.
        refreshPageState()

        tvBeansBag.setOnClickListener {
            if (mPageType != 1) {
                mPageType = 1
                refreshPageState()
            }
        }
        tvGiftBag.setOnClickListener {
            if (mPageType != 2) {
                mPageType = 2
                refreshPageState()
            }
        }

        tvGive.setOnClickListener {
            when (mPageType) {
                1 -> {
                    tryToGiveBeans()
                }

                2 -> {
                    tryToGiveGift()
                }
            }
        }

        // The whole row toggles the checkbox, so a tap anywhere on it flips the open flag.
        llIsOpen.setOnClickListener {
            cbRedBagIsOpen.isChecked = !cbRedBagIsOpen.isChecked
        }

        // The name from the intent is shown at once and is replaced by the server's name when
        // getConfig succeeds.
        val name = intent.getStringExtra("name") ?: ""
        tvName.text = name

        // The bag count field is shown only for group sends (type 2), where sendGroupBeansBag
        // requires it.
        llBagNum.showWith(mSendType == 2)

        getConfig()


    }

    /**
     * Loads the target's display name, avatar and the two tab tips. The tips are stored as well as
     * shown, because the user may switch tabs after this returns. A failure leaves the intent name
     * and empty tips in place.
     */
    fun getConfig() {
        HttpHelper.getInstance().getRedBagConfig(mSendType, mUid, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val config = GsonUtil.GsonToBean(response, RedBagConfigBean::class.java).data
                tvName.text = config.name
                ivHead.loadUrlPic(config.pic)

                mTip1 = config.tip1
                mTip2 = config.tip2

                when (mPageType) {
                    1 -> {
                        tvTip.text = config.tip1
                    }

                    2 -> {
                        tvTip.text = config.tip2
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {

            }
        })
    }

    /**
     * Shows one panel, hides the other, and highlights the active tab label in white bold while
     * the other turns to the line colour. It also sets the give button label and tip for that tab.
     * On the first switch to the gift tab it schedules a one-time height capture of the picker
     * panel.
     */
    fun refreshPageState() {
        when (mPageType) {
            1 -> {
                llBeans.showWith(true)
                scrollview.showWith(false)
                tvBeansBag.setTextColor(resources.getColor(R.color.white))
                tvGiftBag.setTextColor(resources.getColor(R.color.line))
                tvBeansBag.typeface = Typeface.DEFAULT_BOLD // 加粗
                tvGiftBag.typeface = Typeface.DEFAULT // 正常
                tvGive.text = "塞魔豆进红包"
                tvTip.text = mTip1
            }

            2 -> {
                llBeans.showWith(false)
                scrollview.showWith(true)
                tvBeansBag.setTextColor(resources.getColor(R.color.line))
                tvGiftBag.setTextColor(resources.getColor(R.color.white))
                tvBeansBag.typeface = Typeface.DEFAULT
                tvGiftBag.typeface = Typeface.DEFAULT_BOLD
                tvGive.text = "塞礼物进红包"
                tvTip.text = mTip2

                // The panel's height can only be read after it is laid out as visible, so a global
                // layout listener waits for the next pass instead of reading it now.
                if (mPanelH == 0) {
                    llGift.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                        override fun onGlobalLayout() {
                            // The listener removes itself first, so it runs on one layout pass
                            // only.
                            llGift.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            if (llGift.visibility == View.VISIBLE) {
                                mPanelH = llGift.measuredHeight

                                showLog("mPH1 = "+mPanelH)
                                // When a real height is captured, the panel is collapsed to zero
                                // so it starts closed. If the height was zero,
                                // toggleGiftLayoutByHeight measures it later on demand.
                                if (mPanelH > 0) {
                                    llGift.layoutParams.height = 0
                                    llGift.requestLayout()

                                    showLog("mPH2 = "+mPanelH)
                                }
                            }
                        }
                    })

                }


            }
        }
    }

    /**
     * Fetches shop goods and knapsack gifts, stores them as pairs, and redraws the picker for
     * whichever list mType selects. A failure leaves both lists empty.
     */
    fun getGiftData() {
        HttpHelper.getInstance().getGiftList(object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val info = GsonUtil.GsonToBean(data, NormalGiftInfo::class.java)
                val giftData = info.data
                goodsList.clear()
                // Splits the gifts into pairs for two-per-column paging. For example, five goods
                // become [[a,b],[c,d],[e]].
                goodsList.addAll(giftData.goods.chunked(2))
                packageList.clear()
                packageList.addAll(giftData.knapsack.chunked(2))
                refreshGift()
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }


    /**
     * Rebuilds the picker for the current mType. A new adapter and layout manager are created on
     * every switch. The previous selection is kept until the user picks again.
     */
    fun refreshGift() {
        when (mType) {
            1 -> {
                tvGift.setTextColor(resources.getColor(R.color.darkGray))
                tvPackage.setTextColor(resources.getColor(R.color.normalGray))
                val adapter = ChatRedBagGiftAdapter(this, goodsList)
                rvGift.adapter = adapter
                rvGift.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                adapter.setOnGoodsClickListener(object : ChatRedBagGiftAdapter.OnGoodsClickListener {
                    // Picking a gift closes the open panel, shows the gift's name and icon in the
                    // header, and records its id, price and source list for tryToGiveGift.
                    override fun onGoodsClick(giftInfo: GiftInfoBean) {
                        toggleGiftLayoutByHeight()
                        tvGiftName.text = giftInfo.gift_name
                        ivGiftIcon.loadUrlPic(giftInfo.gift_image)

                        mGiftType = 1
                        mGiftId = giftInfo.gift_id
                        mGiftBeans = giftInfo.gift_beans
                    }
                })

            }

            2 -> {
                tvGift.setTextColor(resources.getColor(R.color.normalGray))
                tvPackage.setTextColor(resources.getColor(R.color.darkGray))
                val adapter = ChatRedBagGiftAdapter(this, packageList)
                rvGift.adapter = adapter
                rvGift.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                adapter.setOnGoodsClickListener(object : ChatRedBagGiftAdapter.OnGoodsClickListener {
                    override fun onGoodsClick(giftInfo: GiftInfoBean) {

                        toggleGiftLayoutByHeight()

                        tvGiftName.text = giftInfo.gift_name
                        ivGiftIcon.loadUrlPic(giftInfo.gift_image)
                        // The knapsack source goes into mGiftType, which makes tryToGiveGift skip
                        // the bean cost prompt.
                        mGiftType = 2
                        mGiftId = giftInfo.gift_id
                        mGiftBeans = giftInfo.gift_beans
                    }
                })
            }
        }
    }

    // 展开/收缩动画
    fun toggleExpandCollapse(view: View) {
        // A view counts as open only when it is visible and already has height, so a visible view
        // at zero height is expanded rather than collapsed.
        val isExpanded = view.visibility == View.VISIBLE && view.height > 0

        if (isExpanded) {
            // 收缩动画
            val startHeight = view.height
            val animator = ValueAnimator.ofInt(startHeight, 0)
            animator.duration = 300 // 300毫秒动画时长
            animator.interpolator = AccelerateDecelerateInterpolator()

            animator.addUpdateListener { valueAnimator ->
                val height = valueAnimator.animatedValue as Int
                val layoutParams = view.layoutParams
                layoutParams.height = height
                view.layoutParams = layoutParams
            }

            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view is hidden only after the height reaches zero, so the shrink stays
                    // visible until it finishes.
                    view.visibility = View.GONE
                }
            })

            animator.start()
        } else {
            // 展开动画
            view.visibility = View.VISIBLE

            // 先测量布局以获取其自然高度
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED
            )
            // The view is measured at its current width with no height limit, which gives the full
            // content height to animate to.
            val targetHeight = view.measuredHeight

            // 如果视图原本是GONE状态，需要设置初始高度为0
            view.layoutParams.height = 0

            val animator = ValueAnimator.ofInt(0, targetHeight)
            animator.duration = 300 // 300毫秒动画时长
            animator.interpolator = AccelerateDecelerateInterpolator()

            animator.addUpdateListener { valueAnimator ->
                val height = valueAnimator.animatedValue as Int
                val layoutParams = view.layoutParams
                layoutParams.height = height
                view.layoutParams = layoutParams
            }

            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束后设置为WRAP_CONTENT
                    val layoutParams = view.layoutParams
                    // At the end the fixed height is released to WRAP_CONTENT, so later content
                    // changes can resize the view.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    view.layoutParams = layoutParams
                }
            })

            animator.start()
        }
    }

    /**
     * Flips llGift between visible and gone. Starting a delayed AutoTransition on its parent first
     * makes the parent animate the change over 300 ms instead of jumping.
     */
    private fun toggleGiftLayout() {
        // 开始下拉动画
        val transitions = AutoTransition()
        transitions.duration = 300
        val transitionsContainer = llGift.parent as ViewGroup
        TransitionManager.beginDelayedTransition(transitionsContainer, transitions)


        llGift.visibility = if (llGift.visibility == View.VISIBLE) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Opens or closes llGift by scaling its height from a pivot at the top centre, so it grows and
     * shrinks downward. Scaling does not change the space the view takes in layout.
     */
    private fun toggleGiftLayoutByScale() {
        // 设置旋转中心为顶部中心（缩放原点）
        llGift.pivotX = (llGift.width / 2).toFloat()
        llGift.pivotY = 0f

        if (isGiftExpanded) {
            // 收起动画：沿Y轴缩放到0
            val animator = ObjectAnimator.ofFloat(llGift, "scaleY", 1f, 0f)
            animator.duration = 300
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    llGift.visibility = View.GONE
                }
            })
            animator.start()
        } else {
            // 展开动画：沿Y轴缩放到1
            llGift.visibility = View.VISIBLE
            llGift.scaleY = 0f // 确保初始scale是0
            val animator = ObjectAnimator.ofFloat(llGift, "scaleY", 0f, 1f)
            animator.duration = 300
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.start()
        }

        // The flag flips when the animation starts, not when it ends, so a second call during a
        // collapse starts an expand.
        isGiftExpanded = !isGiftExpanded
    }

    /**
     * Opens or closes the picker panel at once by setting its height to mPanelH or 0. No animation
     * is used. It is driven by the header, the gift name and gift selection.
     */
    fun toggleGiftLayoutByHeight() {

        // This is a fallback for when the global layout capture in refreshPageState never stored a
        // height. The panel is measured at its current width with unbounded height.
        if (mPanelH == 0) {
            llGift.measure(
                View.MeasureSpec.makeMeasureSpec(
                    llGift.width,
                    View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.UNSPECIFIED
            )
            mPanelH = llGift.measuredHeight
        }

        // The panel's state before the flip decides the target: a closed panel gets the cached
        // height and an open panel gets 0.
        llGift.layoutParams.height = if (!isGiftExpanded) {
            mPanelH
        } else {
            0
        }
        llGift.requestLayout()

        // 旋转箭头
        ivArrow.rotation = if (isGiftExpanded) 90f else 270f

        // The arrow is set from the state before the flip: 270 degrees when opening and 90 when
        // closing.
        isGiftExpanded = !isGiftExpanded
    }

    // 动画改变高度
    fun animateHeightChange(view: View, fromHeight: Int, toHeight: Int) {
        // Animates a view's layout height from fromHeight to toHeight over 300 ms, writing the
        // layout params on every frame.
        val animator = ValueAnimator.ofInt(fromHeight, toHeight)
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()

        animator.addUpdateListener { valueAnimator ->
            val height = valueAnimator.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.height = height
            view.layoutParams = layoutParams
        }

        animator.addListener(object : AnimatorListenerAdapter() {})

        animator.start()

    }

    /**
     * Requires a picked gift and a non-empty count. It then either confirms the total bean cost or
     * sends at once, and routes by mSendType to the user or group endpoint.
     */
    fun tryToGiveGift() {
        if (mGiftId.isEmpty()) {
            showToast("请选择礼物")
            return
        }

        if (etNumGift.text.toString().isEmpty()) {
            showToast("请输入数量")
            return
        }

        // Only shop gifts (mGiftType 1) cost beans, so only they get a cost confirmation. Knapsack
        // gifts are sent at once.
        if (mGiftType == 1) {
            // 商店礼物要弹窗
            val gb = mGiftBeans.toInt() * etNumGift.text.toString().toInt()
            // The cost is unit price times count. For example, a price of 10 and a count of 3 give
            // a 30-bean prompt.
            val normalTipsPop: NormalTipsPop = NormalTipsPop.Builder(this).setInfo("本次赠送红包需要花费${gb}魔豆，是否赠送？").setCancelStr("取消").setConfirmStr("赠送").build()
            normalTipsPop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
                override fun cancelClick() {
                    normalTipsPop.dismiss()
                }

                override fun confirmClick() {
                    normalTipsPop.dismiss()
                    // The send starts only from the confirm button. Cancel only closes the popup.
                    if (mSendType == 1) {
                        sendGiftBag()
                    } else {
                        sendGroupGiftBag()
                    }
                }
            })

            normalTipsPop.showPopupWindow()
        } else {
            if (mSendType == 1) {
                sendGiftBag()
            } else {
                sendGroupGiftBag()
            }
        }
    }

    fun sendGiftBag() {
        tvGive.isEnabled = false
        // mUid is the target id, and mGiftType tells the server which list the gift came from. The
        // button stays disabled until either callback fires, which blocks double submission.
        HttpHelper.getInstance().sendGiftRedBagToUser(mUid, mGiftType.toString(), mGiftId, etNumGift.text.toString(), etInfoGift.text.toString(),object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                tvGive.isEnabled = true
                showToast(msg)
                finish()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                tvGive.isEnabled = true
                showToast(msg)
            }
        })
    }

    /**
     * Same as sendGiftBag but posts to the group endpoint with mUid as the group id. There is no
     * bag count here, unlike the beans group send.
     */
    fun sendGroupGiftBag(){
        tvGive.isEnabled = false
        HttpHelper.getInstance().sendGiftRedBagToGroup(mUid, mGiftType.toString(), mGiftId, etNumGift.text.toString(), etInfoGift.text.toString(),object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                tvGive.isEnabled = true
                showToast(msg)
                finish()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                tvGive.isEnabled = true
                showToast(msg)
            }
        })
    }

    /**
     * Requires a non-empty bean amount, shows it as the cost in a confirm popup, and on confirm
     * routes to the user or group bean send by mSendType.
     */
    fun tryToGiveBeans() {
        if (etNumBeans.text.toString().isEmpty()) {
            showToast("请输入数量")
            return
        }

        val b = etNumBeans.text.toString()

        val normalTipsPop: NormalTipsPop = NormalTipsPop.Builder(this).setInfo("本次赠送红包需要花费${b}魔豆，是否赠送？").setCancelStr("取消").setConfirmStr("赠送").build()

        normalTipsPop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                normalTipsPop.dismiss()
            }

            override fun confirmClick() {
                normalTipsPop.dismiss()
                if (mSendType == 1) {
                    sendBeansBag()
                } else {
                    sendGroupBeansBag()
                }
            }
        })

        normalTipsPop.showPopupWindow()
    }

    /**
     * Sends a one-to-one bean red bag with the amount, message, sign and open flag. The give
     * button is disabled during the request and re-enabled in both callbacks.
     */
    fun sendBeansBag() {

        tvGive.isEnabled = false

        // The sign joins the sender's uid, the target id and the current epoch milliseconds as
        // text. For example, "7", "42" and 123 give "742123", so the value differs between sends.
        val sign = MyApp.uid + mUid + Date().time

        HttpHelper.getInstance().sendC2CRedBag(mUid, etNumBeans.text.toString(), etInfoBeans.text.toString(), sign,cbRedBagIsOpen.isChecked, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                tvGive.isEnabled = true
                finish()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)

                tvGive.isEnabled = true
            }
        })
    }

    /**
     * The bag count is checked here, after the cost popup was confirmed. An empty count shows a
     * prompt and nothing is sent.
     */
    fun sendGroupBeansBag() {
        val num = etBagNum.text.toString()
        if (num.isEmpty()) {
            showToast("请输入红包个数")
            return
        }

        tvGive.isEnabled = false

        val sign = MyApp.uid + mUid + Date().time

        HttpHelper.getInstance()
            .sendGroupRedBag(
                mUid,
                num,
                etNumBeans.text.toString(),
                etInfoBeans.text.toString(),
                sign, cbRedBagIsOpen.isChecked,
                object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        showToast(msg)
                        tvGive.isEnabled = true
                        finish()
                    }

                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        showToast(msg)

                        tvGive.isEnabled = true
                    }
                })
    }

    companion object {
        /**
         * Builds the launch intent. The "id", "name" and "type" keys are the same ones that mUid,
         * the initial tvName text and mSendType read back.
         */
        fun start(context: Context, sendType: Int, id: String, name: String) {
            val starter = Intent(context, SendChatRedBagActivity::class.java)
            starter.putExtra("id", id)
            starter.putExtra("name", name)
            starter.putExtra("type", sendType)
            context.startActivity(starter)
        }
    }
}
