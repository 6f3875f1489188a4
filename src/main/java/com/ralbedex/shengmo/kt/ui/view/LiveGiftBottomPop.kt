/*
 * Builds a bottom popup for sending gifts to a live anchor, with six tabbed pages: classic, blind
 * box, backpack, privileged, fan-club gifts and red envelopes. The secondary constructor stores
 * the anchor id and activity, then calls initView, which binds the header views and builds the
 * pager. Each page's content arrives from network requests started during setup. After a gift or
 * blind box is sent, the bean balance is fetched again and shown in the shared beans label.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.WalletData
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.kt.ui.view.LivePanelCenterPop
import com.ralbedex.shengmo.timlive.view.SendLiveRedEnvelopesPop
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.TextViewUtil
import com.tencent.qcloud.tim.tuikit.live.bean.LiveLevelProcessBean
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.NormalGiftInfo
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.SpecialGiftInfo

import razerdp.basepopup.BasePopupWindow


class LiveGiftBottomPop(context: Context) : BasePopupWindow(context) {

    private lateinit var tabLayout: TabLayout

    private lateinit var viewpager: ViewPager

    private lateinit var tvBeans: TextView

    /**
     * The lazy gift views read this when they are first built, which happens in initViewPager, so
     * the value in force at that moment stays with those views.
     */
    var mAnchorId: String = ""

    /**
     * Only the secondary constructor sets this, and changeTab reads colours from it, so a popup
     * made with the primary constructor alone must set it before any tab is styled.
     */
    lateinit var activity: FragmentActivity

    private lateinit var tvCurrentLevel: TextView
    private lateinit var tvNextLevel: TextView
    private lateinit var pbLevel: ProgressBar
    private lateinit var tvLevelTip: TextView

    val titleList: ArrayList<String> = ArrayList()
    /**
     * One listener is shared by the normal, backpack, privileged and fan-club views, so a
     * successful send from any of them refreshes the balance.
     */
    val giftListener by lazy { GiftListenerImpl() }
    val normalGiftView by lazy {
        LiveNormalGiftView(context, mAnchorId).apply {
            setOnGiftListener(giftListener)
        }
    }
    val packageGiftView by lazy {
        LiveNormalGiftView(context, mAnchorId).apply {
            setOnGiftListener(giftListener)
        }
    }
    val specialGiftView by lazy {
        LiveNormalGiftView(context, mAnchorId).apply {
            setOnGiftListener(giftListener)
        }
    }
    val fansGiftView by lazy {
        LiveNormalGiftView(context, mAnchorId).apply {
            setOnGiftListener(giftListener)
        }
    }
    val blindBoxView by lazy {
        LiveNormalBlindView(context,mAnchorId).apply {
            setOnBlindListener(object : LiveNormalBlindView.OnBlindListener{
                override fun onRuleClick() {
                }

                override fun onSendGiftSuc() {
                    getBalance()
                }
            })
        }
    }
    val viewList:ArrayList<View> by lazy { ArrayList<View>() }

    /**
     * The id is assigned before initView so that the lazy views and the first gift request use it;
     * the primary constructor never calls initView.
     */
    constructor(activity: FragmentActivity,uid:String):this(activity){
        mAnchorId=uid
        this.activity = activity
        initView()
    }

    /**
     * Changing the id here affects later calls such as the red envelope popups and new requests,
     * but not views already built.
     */
    fun initAnchorId(anchorId: String){
        mAnchorId = anchorId
    }

    fun initView(){
        setPopupGravity(Gravity.BOTTOM)
        tabLayout = findViewById(R.id.tab_normal)
        viewpager = findViewById(R.id.vp_normal)
        tvBeans = findViewById(R.id.tv_beans)
        tvCurrentLevel = findViewById(R.id.tv_gift_current_level)
        tvNextLevel = findViewById(R.id.tv_gift_next_level)
        tvLevelTip = findViewById(R.id.tv_gift_next_level_tips)
        pbLevel = findViewById(R.id.pb_gift_level_progress)
        initViewPager()

        findViewById<View>(R.id.ll_beans).setOnClickListener {
            showRechargePop()
        }
        findViewById<View>(R.id.ll_center).setOnClickListener {
            showCenterPop()
        }
    }

    fun initViewPager(){
        // Titles are appended rather than replaced, so this method expects a single call; the
        // title order must match the viewList order below, because tab i shows title i over page
        // i.
        titleList.apply {
            add("经典")
            add("宝箱")
            add("背包")
            add("特权")
            add("粉丝团")
            add("红包")
        }

        // Must run before viewList is filled, since mRedEnvelopesPanel is lateinit and reading it
        // earlier throws.
        initRedBagView()

        viewList.apply {
            add(normalGiftView)
            add(blindBoxView)
            add(packageGiftView)
            add(specialGiftView)
            add(fansGiftView)
            add(mRedEnvelopesPanel)
        }
        // The page count comes from titleList while pages come from viewList, so both lists must
        // hold the same number of entries (six here).
        viewpager.adapter = object : PagerAdapter(){
            override fun getCount(): Int {
                return titleList.size
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = viewList[position]
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

        }

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views are
        // attached only after this call; with no getPageTitle override, the custom view supplies
        // the only label.
        tabLayout.setupWithViewPager(viewpager)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        for (i in titleList.indices){
            tabLayout.getTabAt(i)?.customView = getTabView(i)
        }

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                changeTab(position)
                viewpager.currentItem = position
            }
        })
        // onPageSelected does not fire for the page shown at start, so the first tab is styled
        // here by hand.
        if (titleList.isNotEmpty()){
            viewpager.currentItem = 0
            changeTab(0)
        }

        getGiftData()
        getAudienceLevelDetail()
    }

    /**
     * Inflated without a parent, so the tab's own layout params apply once TabLayout adds it.
     */
    fun getTabView(position: Int):View?{
        val view = LayoutInflater.from(context).inflate(R.layout.app_tab_live_gift,null)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        tvName.text = titleList[position]
        return view
    }

    /**
     * The selected tab gets bold 14dp purple text and every other tab normal 13dp white text; the
     * non-null assertions rely on getTabView having set a custom view on every tab.
     */
    fun changeTab(index: Int){
        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount){
            val view = tabLayout.getTabAt(i)!!.customView!!
            val tv = view.findViewById<TextView>(R.id.tv_name)
            if (i == index){
                TextViewUtil.setBold(tv)
                TextViewUtil.setTextSizeWithDp(tv, 14)
                tv.setTextColor(ContextCompat.getColor(activity,R.color.purple_main))
            }else{
                TextViewUtil.setNormal(tv)
                TextViewUtil.setTextSizeWithDp(tv, 13)
                tv.setTextColor(ContextCompat.getColor(activity,R.color.white))
            }
        }
    }

    /**
     * Two independent requests fill the tabs: the gift list feeds the classic, fan-club, backpack
     * and blind-box pages plus the bean balance, and the privilege request feeds only the
     * privileged page. Failures leave the pages unchanged.
     */
    fun getGiftData(){
        HttpHelper.getInstance().getGiftList(mAnchorId,object : HttpCodeListener{
            override fun onSuccess(data: String?) {
                val beanData = GsonUtil.GsonToBean(data, NormalGiftInfo::class.java).data
                normalGiftView.initGiftData(beanData.goods)
                fansGiftView.initGiftData(beanData.fanclub_gift)
                packageGiftView.initGiftData(beanData.knapsack)
                blindBoxView.initBlindData(beanData.blindbox_v2)
                tvBeans.text = beanData.rich_beans
            }

            override fun onFail(code: Int, msg: String?) {
            }

        })
        HttpHelper.getInstance().getPrivilegeGift(mAnchorId,object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val beanData = GsonUtil.GsonToBean(response, SpecialGiftInfo::class.java).data
                specialGiftView.initGiftData(beanData.special_gift)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
            }
        })
    }

    /**
     * On success the current level and the next one are shown, e.g. level 5 shows 5 and 6, with
     * progress passed straight to the bar. On failure the server message is shown as a toast when
     * present.
     */
    fun getAudienceLevelDetail(){
        HttpHelper.getInstance().getMyLiveLevel("2",object : HttpCodeListener{
            override fun onSuccess(data: String?) {
                GsonUtil.GsonToBean(data, LiveLevelProcessBean::class.java)?.data?.let { data ->
                        tvCurrentLevel.text = data.level.toString()
                        tvNextLevel.text = (data.level + 1).toString()
                        pbLevel.progress = data.progress
                        tvLevelTip.text = data.diff_tips
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /**
     * Lets outside code push a balance without a network request.
     */
    fun refreshBalance(balance: String){
        tvBeans.text = balance
    }

    override fun onCreateContentView(): View {
        // initView's findViewById calls look up views in this layout.
        return createPopupById(R.layout.app_dialog_live_gift)
    }

    lateinit var mRedEnvelopesPanel:View

    /**
     * 红包
     */
    fun initRedBagView() {
        // The pager is passed only for layout params; attachToRoot is false because the adapter
        // adds the panel itself in instantiateItem.
        mRedEnvelopesPanel = LayoutInflater.from(context).inflate(R.layout.app_layout_live_panel_red_bag, viewpager, false)
        mRedEnvelopesPanel.findViewById<View>(R.id.iv_beans_red_bag)
            .setOnClickListener {
                showSendRedBagPop()
            }
        mRedEnvelopesPanel.findViewById<View>(R.id.iv_gift_red_bag)
            .setOnClickListener {
                showSendGiftRedBagPop()
            }
    }

    fun showSendRedBagPop() {
        SendLiveRedEnvelopesPop(mAnchorId,context).showPopupWindow()
    }

    fun showSendGiftRedBagPop() {
        LiveGiftRedBagPop(context, mAnchorId).showPopupWindow()
    }

    /**
     * Called after a successful send; the beans label changes only when both the wallet object and
     * its data parse as non-null, and failures are ignored.
     */
    fun getBalance() {
        HttpHelper.getInstance().getMyWallet(object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val walletData = GsonUtil.GsonToBean(data, WalletData::class.java)
                if (walletData != null && walletData.data != null) {
                    val wallet = walletData.data
                    tvBeans.text = wallet.wallet
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }

        })
    }

    fun showRechargePop(){
        RechargeBeanPop(context).showPopupWindow()
    }

    fun showCenterPop(){
        LivePanelCenterPop(context).showPopupWindow()
    }

    /**
     * Declared inner so that onGiftSendSuc can call the popup's getBalance and update its beans
     * label.
     */
    inner class GiftListenerImpl : LiveNormalGiftView.OnGiftListener{

        override fun onGiftRuleClick() {

        }

        override fun onGiftSendSuc() {
            getBalance()
        }

    }
}
