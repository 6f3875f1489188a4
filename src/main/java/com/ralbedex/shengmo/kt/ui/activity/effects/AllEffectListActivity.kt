/*
 * Shows effect categories as a scrollable row of custom tabs above a two-column grid of the
 * effects in the chosen category, and links from the title bar to the user's own effects. onCreate
 * sets up the views, then getCate builds one tab per category and loads the first category. Each
 * tab selection stores that category's type in mType and calls getData, which refills the shared
 * carList and rebuilds the grid adapter. chooseTab and unChooseTab swap a tab's colours, and
 * getTabView creates tabs already in the unselected look.
 */
package com.ralbedex.shengmo.kt.ui.activity.effects

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.CarListModel
import com.ralbedex.shengmo.bean.NobleInfoBean
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.kt.adapter.EffectInfoAdapter
import com.ralbedex.shengmo.kt.bean.CarCateBean
import com.ralbedex.shengmo.kt.util.addOnTabSelectedListenerDsl
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showTransparentBar
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.gloading.Gloading

class AllEffectListActivity :BaseActivity(){
    /**
     * Created in onCreate and handed to each new adapter; getData clears and refills this same
     * instance, and item clicks read from it.
     */
    private lateinit var carList: ArrayList<CarListModel.DataBean>
    private lateinit var gloading: Gloading.Holder
    val recycleView by lazy { findViewById<RecyclerView>(R.id.recycleView) }
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val tvNormalTitleMore by lazy { findViewById<TextView>(R.id.tv_normal_title_more) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    val tabNormal by lazy { findViewById<TabLayout>(R.id.tab_normal) }
    var carinfoAdapter :EffectInfoAdapter? = null
    var gridItemDecoration :GridItemDecoration? = null
    /**
     * Stays empty until getCate picks a category; getEffectList is always called with the value
     * set just before getData.
     */
    var mType = ""//当前分类类型

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_car_list)
        showTransparentBar()
        carList = ArrayList<CarListModel.DataBean>()
        tvTitle.text = getResourceString(R.string.all_effect)
        tvNormalTitleMore.text = getResourceString(R.string.my_effect)
        // Wraps the grid so the loading, success and empty states are drawn over it.
        gloading = Gloading.getDefault().wrap(recycleView)
        ivBack.setOnClickListener{
            finish()
        }
        tvNormalTitleMore.setOnClickListener{
            startActivity(Intent(this@AllEffectListActivity,MyEffectActivity::class.java))
        }
     // Scrollable mode keeps tab widths from shrinking when there are many categories.
     tabNormal.tabMode = TabLayout.MODE_SCROLLABLE
        getCate()
    }

    fun getData() {
        HttpHelper.getInstance().getEffectList(mType,object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean= GsonUtil.GsonToBean(data, CarListModel::class.java)
                // The success state is shown before the list is checked, so a null list leaves the
                // previous items and adapter in place.
                gloading.showLoadSuccess()
                val beanList = bean?.data
                if (beanList != null) {
                       carList.clear()
                       carList.addAll(beanList)
                        // A new adapter and layout manager are set on every load, and the item
                        // positions reset with them.
                        carinfoAdapter=EffectInfoAdapter(this@AllEffectListActivity,carList)
                           recycleView.adapter=carinfoAdapter
                            recycleView.layoutManager=GridLayoutManager(this@AllEffectListActivity,2)
                            // addItemDecoration stacks decorations, so without this guard every
                            // reload would add another 20 of spacing between items.
                            if (gridItemDecoration == null) {
                                gridItemDecoration = GridItemDecoration(20) //添加分隔线
                                recycleView.addItemDecoration(gridItemDecoration!!)
                            }
                    //单条item点击事件
                    carinfoAdapter?.setOnSimpleItemListener(OnSimpleItemListener { position ->
                        startActivity(Intent(this@AllEffectListActivity, EntranceEffectActivity::class.java)
                            .putExtra("id",carList[position].animation_id))
                    })
                }

            }

            override fun onFail(code: Int, msg: String?) {
                // Only code 4000 switches to the empty state; other failures keep the current view
                // and only show the message.
                if (code == 4000) {
                    gloading.showEmpty()
                }
                if (msg!=null)
                showToast(msg)

            }
        })
    }
    fun  getCate(){
        HttpHelper.getInstance().getEffectCate(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                var bean= GsonUtil.GsonToBean(response, CarCateBean::class.java)
                var data=bean.data
                // Tabs are added in list order, so a tab's position equals its index in data.list,
                // which the selection listener relies on.
                data.list.forEach {
                    var  tab=   tabNormal.newTab()
                    tab.customView = getTabView(it.name)
                    tabNormal.addTab(tab) }
                // The listener is attached after the tabs are added, so TabLayout's own selection
                // of the first added tab does not reach it.
                addOnTabSelectedListenerDsl(tabNormal) {
                    onTabSelected { tab ->
                        tab?.let {
                            chooseTab(it)
                            mType = data.list[it.position].type
                            getData()
                        }
                    }
                    onTabUnselected { tab ->
                        tab?.let {  unChooseTab(it) }
                    }
                }
                // The first tab is therefore styled and loaded by hand. An empty list adds no tabs
                // and makes no request.
                if (data.list.isNotEmpty()){
                    tabNormal.getTabAt(0)?.let {
                        chooseTab(it)
                    }
                    // Loading starts from the first category, for example index 0 of a three-item
                    // list.
                    mType = data.list[0].type
                    getData()
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    /**
     * Builds tabs from the nobles list with the same styling listeners, but selecting one only
     * changes its colours and loads no data.
     */
    fun getNobleCate() {
        HttpHelper.getInstance().getNobleCate(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                var bean=GsonUtil.GsonToBean(response, NobleInfoBean::class.java)
                bean.data.nobles.forEach {
                    var  tab=   tabNormal.newTab()
                    tab.customView = getTabView(it.name)
                    tabNormal.addTab(tab)
                }
                addOnTabSelectedListenerDsl(tabNormal) {
                    onTabSelected { tab ->
                        tab?.let { chooseTab(it) }
                    }
                    onTabUnselected { tab ->
                        tab?.let {  unChooseTab(it) }
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {

            }
        })

    }
    /**
     * Inflates with no parent and applies the gray unselected style, matching unChooseTab, so new
     * tabs start unselected.
     */
    fun  getTabView(title :String):View?{
      var view=  LayoutInflater.from(this)
            .inflate(R.layout.item_custom_tab_layout_normal,null)
        var tv=view.findViewById<TextView>(R.id.tv_normal_tab)
        tv.text=title
        tv.setTextColor(ContextCompat.getColor(this,R.color.normalGray))
        tv.setBackgroundResource(R.drawable.bg_round_gray_tab)
        return  view
    }

    fun chooseTab(tab: TabLayout.Tab){
        // The non-null assertion requires that every tab was given its view by getTabView; any
        // other tab would throw here.
        tab.customView!!.findViewById<TextView>(R.id.tv_normal_tab).let{
            it.setTextColor(ContextCompat.getColor(this,R.color.white))
            it.setBackgroundResource(R.drawable.bg_user_info_sex_cdts)
        }
    }
    fun unChooseTab(tab: TabLayout.Tab){
        tab.customView!!.findViewById<TextView>(R.id.tv_normal_tab).let{
            it.setTextColor(ContextCompat.getColor(this,R.color.normalGray))
            it.setBackgroundResource(R.drawable.bg_round_gray_tab)
        }
    }

}
