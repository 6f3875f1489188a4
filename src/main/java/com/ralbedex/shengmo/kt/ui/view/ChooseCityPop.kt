/*
 * A bottom popup with two linked wheels picks a province and then one of its cities. The
 * one-argument constructor fetches the city data over HTTP and, on success, fills cityDataList and
 * provinceList before showCityData wires up the wheels. Turning the first wheel calls
 * doChooseProvince, which refills the second wheel with that province's cities. The second wheel's
 * listener writes occIndex, and confirm reads indIndex and occIndex to report the chosen pair to
 * chooseCityLister.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.CityDataBean
import com.ralbedex.shengmo.bean.UserCategoryBean
import com.ralbedex.shengmo.customview.WheelView
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

class ChooseCityPop : BasePopupWindow {
    private val wvIndustry by lazy {
        findViewById<WheelView>(R.id.wheel_view_industry)
    }
    private val wvOccupation by lazy {
        findViewById<WheelView>(R.id.wheel_view_occupation)
    }
    private val tvCancel by lazy {
        findViewById<TextView>(R.id.tv_cancel)
    }
    private val tvConfirm by lazy {
        findViewById<TextView>(R.id.tv_select)
    }
    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    /**
     * Set only by the second constructor; doChangeIndustry reads it, so calling that method on a
     * popup built with the first constructor throws UninitializedPropertyAccessException.
     */
    lateinit var dataList: List<UserCategoryBean.DataBean.ZhiWeiBean>
    /**
     * Row of the first wheel, used as an index into cityDataList.
     */
    var indIndex: Int = 0
    /**
     * City row within the current province, with the wheel's padding rows already removed.
     */
    var occIndex: Int = 0

    val cityDataList = ArrayList<CityDataBean.DataBean>()
    val provinceList = ArrayList<String>()
    val cityNameList = ArrayList<String>()

    constructor(
        context: Context
    ) : super(context) {
        setAdjustInputMethod(false)
        tvTitle.text = "省/市"
        // The request is asynchronous, so the wheels stay empty until onSuccess calls
        // showCityData.
        getCityList()
    }

    constructor(
        context: Context,
        occupationDataList: List<UserCategoryBean.DataBean.ZhiWeiBean>,
        industryTitle: String = "",
        occupationTitle: String = ""
    ) : super(context) {
        dataList = occupationDataList
        val industryList = occupationDataList.map { it.title }
        var beanIndustry: UserCategoryBean.DataBean.ZhiWeiBean? = null
        // The first bean whose title equals industryTitle wins; with no match, beanIndustry stays
        // null and the block below is skipped.
        for (bean in occupationDataList) {
            if (bean.title == industryTitle) {
                beanIndustry = bean
                break
            }
        }
        beanIndustry?.let {
            val industryIndex = occupationDataList.indexOf(beanIndustry)
            val occupationList = occupationDataList[industryIndex]._child
            var beanOccupation: UserCategoryBean.DataBean.ZhiWeiBean.ChildBean? = null
            for (bean in occupationList) {
                if (bean.title == occupationTitle) {
                    beanOccupation = bean
                    break
                }
            }
            beanOccupation?.let {
                val occupationIndex = occupationDataList[industryIndex]._child.indexOf(beanOccupation)
            }
        }
    }

    private fun doChangeIndustry(index: Int) {
        indIndex = index
        // An out-of-range index leaves the second wheel unchanged; otherwise occIndex carries
        // over, keeping the same row position across industries.
        if (dataList.size > index) {
            val list = dataList[index]._child.map { it.title }
            wvOccupation.setItems(list)
            wvOccupation.setSeletion(occIndex)
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_user_occupation)
    }

    fun getCityList() {
        HttpHelper.getInstance().getCityData(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val gsonToBean = GsonUtil.GsonToBean(data, CityDataBean::class.java)
                val dataList = gsonToBean.data
                // Each list is cleared before refilling, so a repeated call replaces rather than
                // duplicates, and provinceList positions match cityDataList positions.
                cityDataList.clear()
                cityDataList.addAll(dataList)
                val provinces = cityDataList.map { it.province_name }
                provinceList.clear()
                provinceList.addAll(provinces)
                // Preloads the first province's cities; doChooseProvince(0) in showCityData
                // rebuilds this list again.
                cityDataList[0].children.map { it.city_name }.let {
                    cityNameList.clear()
                    cityNameList.addAll(it)
                }
                showCityData()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })

    }

    fun showCityData() {
        wvIndustry.apply {
            setOffset(2)
            setItems(provinceList)
            setOnWheelItemChangeListener(object: WheelView.OnWheelItemChangeListener{
                override fun doWheelItemChanged(position: Int) {
                    doChooseProvince(position)
                }
            })
            setSeletion(0)
        }

        wvOccupation.apply {
            setOffset(2)
            setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
                override fun onSelected(selectedIndex: Int, item: String?) {
                    super.onSelected(selectedIndex, item)
                    // the wheel's index includes the padding rows given by offset
                    if (selectedIndex >= offset) {
                        // With offset 2, selectedIndex 2 gives occIndex 0; indexes below the
                        // offset are padding rows and leave occIndex as it was.
                        occIndex = selectedIndex - offset
                    }
                }
            })
        }

        // Called directly so the city wheel and indIndex match province 0 before the user touches
        // anything.
        doChooseProvince(0)

        tvCancel.setOnClickListener { dismiss() }

        tvConfirm.setOnClickListener {
            dismiss()
            // doChooseProvince does not reset occIndex itself, so these size checks stop a value
            // left over from a province with more cities from indexing past the end; when a check
            // fails, no callback fires.
            if (cityDataList.size > indIndex) {
                val children = cityDataList[indIndex].children
                if (children.size > occIndex) {
                    chooseCityLister?.doChooseCity(
                        cityDataList[indIndex].province_id,
                        cityDataList[indIndex].province_name,
                        cityDataList[indIndex].children[occIndex].city_id,
                        cityDataList[indIndex].children[occIndex].city_name
                    )
                }
            }
        }
        // 300 ms after setup, the city wheel selects its first row again, so a city picked in that
        // window is reset.
        tvConfirm.postDelayed({
            wvOccupation.setSeletion(0)
        }, 300)
    }

    fun doChooseProvince(index: Int) {
        indIndex = index
        if (cityDataList.size > index) {
            val list = cityDataList[index].children.map { it.city_name }
            cityNameList.clear()
            cityNameList.addAll(list)
            wvOccupation.setItems(cityNameList)
            wvOccupation.setSeletion(0)
        }
    }

    @JvmField var chooseCityLister: OnChooseCityListener? = null
    fun setChooseCityLister(chooseCityLister: OnChooseCityListener?) {
        this.chooseCityLister = chooseCityLister
    }

    interface OnChooseCityListener {
        /**
         * Arguments arrive as province id, province name, city id, city name, in the order the
         * confirm handler passes them.
         */
        fun doChooseCity(pid: String, pname: String, cid: String, cname: String)
    }

}
