/*
 * Builds a VIP purchase page from a chain of network calls and reports the chosen package to the
 * hosting VipMemberCenterActivity. onCreateView only binds views; onActivityCreated asks for the
 * section order, and that response puts the section containers into llVip in server order before
 * it starts the three package-list requests and the three privilege requests. Each package grid
 * fills its own list and adapter. A tap in any grid clears the selection in the other two, records
 * vipType and currentIndex, and passes the bag to the host. changePrice later sends that same
 * selection again from the shared lists.
 */
package com.ralbedex.shengmo.fragment.vipcenterfragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.adapter.NormalVipGoodsAdapter
import com.ralbedex.shengmo.bean.GoodsBean
import com.ralbedex.shengmo.bean.HomeSortBean
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.kt.bean.NormalPrivilegeBean
import com.ralbedex.shengmo.kt.bean.VipComparisonBean
import com.ralbedex.shengmo.kt.bean.VipComparisonDataBean
import com.ralbedex.shengmo.kt.bean.VipGroupsPrivilegeBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.VipComparisonAdapter2
import com.ralbedex.shengmo.kt.ui.adapter.simple.VipGroupsPrivilegeAdapter
import com.ralbedex.shengmo.kt.ui.adapter.simple.VipPrivilegeAdapter2
import com.ralbedex.shengmo.kt.ui.view.VipComparisonPop2
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.bumptech.glide.Glide

class DiamondVipPackageFragment : Fragment() {
    var rvPrivilege: RecyclerView? = null
    var rvColorPrivilege: RecyclerView? = null
    var vipAdapter: NormalVipGoodsAdapter? = null
    var cvipAdapter: NormalVipGoodsAdapter? = null
    var svipAdapter: NormalVipGoodsAdapter? = null
    var rvPackage: RecyclerView? = null
    var rvColorPackage: RecyclerView? = null
    var rvSuperPackage: RecyclerView? = null
    var rvSuperPrivilege: RecyclerView? = null
    var ivIntro: ImageView? = null
    var tvTips: TextView? = null
    var rvPrivilegeList: RecyclerView? = null
    var viewPrivilege: View? = null
    var viewPrivilege2: View? = null
    var llPrivilegeList: View? = null

    /**
     * Holds the first entry of the sort list as text; keeps its initial value when the server
     * sends an empty list.
     */
    var mDefaultType: String = ""
    /**
     * Each goods list is cleared and refilled in place by its own bag-list response, and the grid
     * tap listeners and changePrice index into it.
     */
    val vipGoodsList by lazy { ArrayList<GoodsBean.DataBean>() }
    // 1: color package, 2: normal package, 3: super package
    var vipType = 3
    val svipGoodsList by lazy { ArrayList<GoodsBean.DataBean>() }
    val cvipGoodsList by lazy { ArrayList<GoodsBean.DataBean>() }
    /**
     * Starts at 0, so before any tap changePrice reports item 0 of the list that vipType names,
     * once that list has loaded.
     */
    var currentIndex: Int = 0

    /**
     * Assigned in onCreateView and used by getVipSort's callback, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var llVip: LinearLayout
    lateinit var llHvip: View
    lateinit var llHvipTip: View
    lateinit var llJvip: View
    lateinit var llJvipTip: View
    lateinit var llCvip: View
    lateinit var llCvipTip: View
    companion object {

        /**
         * Puts aType into the fragment arguments under "type", so the framework restores it with
         * the fragment.
         */
        fun newInstance( aType: Int): DiamondVipPackageFragment {
            val fragment = DiamondVipPackageFragment()
            fragment.arguments = Bundle().apply { putInt("type", aType) }
            return fragment
        }
    }

    /**
     * Only finds views here; every adapter and every section order is filled in later by network
     * callbacks.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.app_fragment_diamond_vip_goods, container, false)
        rvColorPackage = view.findViewById(R.id.rv_fragment_cvip)
        rvPackage = view.findViewById(R.id.rv_fragment_vip)
        rvSuperPackage = view.findViewById(R.id.rv_fragment_bvip)
        rvPrivilege = view.findViewById(R.id.rv_privilege_diamond)
        rvColorPrivilege = view.findViewById(R.id.rv_privilege_c_diamond)
        rvSuperPrivilege = view.findViewById(R.id.rv_privilege_super_diamond)
        ivIntro = view.findViewById(R.id.iv_vip_intro)
        tvTips = view.findViewById(R.id.tv_tips)
        llVip = view.findViewById(R.id.ll_vip_good)
        llHvip = view.findViewById(R.id.ll_h_vip)
        llHvipTip = view.findViewById(R.id.ll_h_vip_tip)
        llJvip = view.findViewById(R.id.ll_j_vip)
        llJvipTip = view.findViewById(R.id.ll_j_vip_tip)
        llCvip = view.findViewById(R.id.ll_c_vip)
        llCvipTip = view.findViewById(R.id.ll_c_vip_tip)
        viewPrivilege = view.findViewById(R.id.view_privilege)
        viewPrivilege2 = view.findViewById(R.id.view_privilege2)
        rvPrivilegeList = view.findViewById(R.id.rv_privilege_list)
        llPrivilegeList = view.findViewById(R.id.ll_privilege_list)
        return view
    }

    /**
     * Starts the sort request before the comparison request, but both are asynchronous, so either
     * callback may run first; the two privilege views open the same comparison popup.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getVipSort()
        viewPrivilege?.setOnClickListener {
            VipComparisonPop2(context).showPopupWindow()
        }
        viewPrivilege2?.setOnClickListener {
            VipComparisonPop2(context).showPopupWindow()
        }
        getPrivilegepComparisonData()
    }

    /**
     * 获取特权对比
     */
    fun getPrivilegepComparisonData() {
        // On success shows the parsed comparison list in a vertical list; a failure is ignored and
        // rvPrivilegeList stays without an adapter.
        HttpHelper.getInstance().getVipComparison(2, object :HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                var data: VipComparisonBean = GsonUtil.GsonToBean(response, VipComparisonDataBean::class.java).data
                val adapter = VipComparisonAdapter2(context, data.list)
                rvPrivilegeList?.adapter = adapter
                rvPrivilegeList?.layoutManager = LinearLayoutManager(context)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
            }
        })
    }

    private fun getVipSort() {
        HttpHelper.getInstance().getVipSort(object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, HomeSortBean::class.java)
                val sortData = bean.data
                val list = sortData.list
                // The first code becomes the default type, so ["2","3","1"] sets vipType to 2; a
                // non-numeric first entry makes parseInt throw NumberFormatException.
                if (list.isNotEmpty()) {
                    mDefaultType = list[0]
                    vipType = Integer.parseInt(list[0])
                }
                // Empties llVip so the sections can be appended again in the order the server
                // sends them.
                llVip.removeAllViews()
                // First pass adds section bodies only; ["3","1"] appends llHvip then llCvip, while
                // null and unknown codes are skipped; a code listed twice would add the same view
                // twice, and Android throws IllegalStateException for a view that already has a
                // parent.
                list.forEach {
                    when (it) {
                        null -> return@forEach
                        "1" -> {
                            llVip.addView(llCvip)
                        }
                        "2" -> {
                            llVip.addView(llJvip)
                        }
                        "3" -> {
                            llVip.addView(llHvip)
                        }
                    }
                }

                // Second pass appends the matching tips, so all tips follow all bodies, e.g.
                // llHvipTip then llCvipTip for ["3","1"].
                list.forEach {
                    when (it) {
                        null -> return@forEach
                        "1" -> {
                            llVip.addView(llCvipTip)
                        }
                        "2" -> {
                            llVip.addView(llJvipTip)
                        }
                        "3" -> {
                            llVip.addView(llHvipTip)
                        }
                    }
                }
                // Package and privilege loads start only after the sections are placed, and each
                // one fills its own RecyclerView independently of the others.
                getColorPackageData()
                getPackageData()
                getSuperPackageData()
                getVipPrivilege()
                getSuperVipPrivilege()
                getColorVipPrivilege()
                // The privilege comparison block always goes last, below every tip.
                llVip.addView(llPrivilegeList)
            }

            // On failure llVip keeps its inflated children and no package or privilege request is
            // started.
            override fun onFail(code: Int, msg: String?) {}
        })
    }

    /**
     * Request code 10 fills the grid whose taps set vipType 2.
     */
    fun getPackageData() {
        HttpHelper.getInstance().getBagList(10, object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val bean2 = GsonUtil.GsonToBean(data, GoodsBean::class.java)
                val data2 = bean2.data
                // The list is refilled in place, and a new adapter and two-column grid are created
                // on each response.
                vipGoodsList.clear()
                vipGoodsList.addAll(data2)
                vipAdapter = NormalVipGoodsAdapter(activity, vipGoodsList, 3,-1)
                val mLayoutManager = GridLayoutManager(activity, 2)
                rvPackage?.adapter = vipAdapter
                rvPackage?.layoutManager = mLayoutManager
                vipAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener{
                    // Clearing the other two adapters keeps one highlighted package across all
                    // grids; the cast throws ClassCastException if the host is not
                    // VipMemberCenterActivity.
                    override fun onItemListener(position: Int) {
                        vipType = 2
                        svipAdapter?.clearSelect()
                        cvipAdapter?.clearSelect()
                        val bag_total_jg: String = vipGoodsList[position].bag_total_jg
                        val bag_id: String = vipGoodsList[position].bag_id
                        (activity as VipMemberCenterActivity).changeItem(bag_id, bag_total_jg,vipGoodsList[position].bag_beans)
                        // Stored with vipType so changePrice can find this same item again.
                        currentIndex = position
                    }

                })
            }

            override fun onFail(code: Int, msg: String?) {}
        })
    }

    /**
     * Request code 11 fills the grid whose taps set vipType 3; its adapter is built without the
     * extra -1 argument the other two pass.
     */
    fun getSuperPackageData() {
        HttpHelper.getInstance().getBagList(11,object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val bean2 = GsonUtil.GsonToBean(data, GoodsBean::class.java)
                val data2 = bean2.data
                svipGoodsList.clear()
                svipGoodsList.addAll(data2)
                svipAdapter = NormalVipGoodsAdapter(activity, svipGoodsList, 3)
                val mLayoutManager = GridLayoutManager(activity, 2)
                rvSuperPackage?.adapter = svipAdapter
                rvSuperPackage?.layoutManager = mLayoutManager
                svipAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener{
                    override fun onItemListener(position: Int) {
                        // Marks the super list as current before the other grids' selections are
                        // cleared.
                        vipType = 3
                        vipAdapter?.clearSelect()
                        cvipAdapter?.clearSelect()
                        val bag_total_jg: String = svipGoodsList[position].bag_total_jg
                        val bag_id: String = svipGoodsList[position].bag_id
                        (activity as VipMemberCenterActivity).changeItem(bag_id, bag_total_jg,svipGoodsList[position].bag_beans)
                        currentIndex = position
                    }

                })
            }

            override fun onFail(code: Int, msg: String?) {}
        })
    }

    /**
     * Request code 13 fills the grid whose taps set vipType 1.
     */
    fun getColorPackageData() {
        HttpHelper.getInstance().getBagList(13,object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val bean2 = GsonUtil.GsonToBean(data, GoodsBean::class.java)
                val data2 = bean2.data
                cvipGoodsList.clear()
                cvipGoodsList.addAll(data2)
                cvipAdapter = NormalVipGoodsAdapter(activity, cvipGoodsList, 3,-1)
                val mLayoutManager = GridLayoutManager(activity, 2)
                rvColorPackage?.adapter = cvipAdapter
                rvColorPackage?.layoutManager = mLayoutManager
                cvipAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener{
                    override fun onItemListener(position: Int) {
                        // Marks the color list as current before the other grids' selections are
                        // cleared.
                        vipType = 1
                        vipAdapter?.clearSelect()
                        svipAdapter?.clearSelect()
                        val bag_total_jg: String = cvipGoodsList[position].bag_total_jg
                        val bag_id: String = cvipGoodsList[position].bag_id
                        (activity as VipMemberCenterActivity).changeItem(bag_id, bag_total_jg,cvipGoodsList[position].bag_beans)
                        currentIndex = position
                    }

                })
            }

            override fun onFail(code: Int, msg: String?) {}
        })
    }

    /**
     * Sends the current selection to the host again; e.g. vipType 3 and currentIndex 1 report
     * svipGoodsList[1] when that list has 4 items, and report nothing while it is still empty or
     * holds only 1.
     */
    fun changePrice() {
        when (vipType) {
            1 -> {
                // The size check skips the call when the chosen list has not loaded yet or is
                // shorter than the stored index.
                if (currentIndex != -1 && cvipGoodsList.size > currentIndex) {
                    val bag_total_jg = cvipGoodsList[currentIndex].bag_total_jg
                    val bag_id = cvipGoodsList[currentIndex].bag_id
                    (activity as VipMemberCenterActivity).changeItem(bag_id, bag_total_jg,cvipGoodsList[currentIndex].bag_beans)
                }
            }
            2 -> {
                if (currentIndex != -1 && vipGoodsList.size > currentIndex) {
                    val bag_total_jg = vipGoodsList[currentIndex].bag_total_jg
                    val bag_id = vipGoodsList[currentIndex].bag_id
                    (activity as VipMemberCenterActivity).changeItem(bag_id, bag_total_jg,vipGoodsList[currentIndex].bag_beans)
                }
            }
            3 -> {
                if (currentIndex != -1 && svipGoodsList.size > currentIndex) {
                    val bag_total_jg = svipGoodsList[currentIndex].bag_total_jg
                    val bag_id = svipGoodsList[currentIndex].bag_id
                    (activity as VipMemberCenterActivity).changeItem(bag_id, bag_total_jg, svipGoodsList[currentIndex].bag_beans)
                }
            }
        }
    }

    /**
     * Does nothing if ivIntro is not bound; otherwise Glide loads the path asynchronously into it.
     */
    fun displayIntro(path: String) {
        ivIntro?.let { Glide.with(activity).load(path).into(it) }
    }

    /**
     * Group privilege code 3 fills rvPrivilege as a vertical list, and a missing data object
     * leaves it untouched.
     */
    fun getVipPrivilege() {
        HttpHelper.getInstance().getGroupVipPrivilege(3, object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean = GsonUtil.GsonToBean(response, VipGroupsPrivilegeBean::class.java)
                if (bean?.data != null) {
                    val adapter = VipGroupsPrivilegeAdapter(activity, bean.data.list)
                    rvPrivilege?.adapter = adapter
                    rvPrivilege?.layoutManager = LinearLayoutManager(activity)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {}
        })
    }

    /**
     * Group privilege code 4 fills rvSuperPrivilege the same way.
     */
    fun getSuperVipPrivilege() {
        HttpHelper.getInstance().getGroupVipPrivilege(4, object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean = GsonUtil.GsonToBean(response, VipGroupsPrivilegeBean::class.java)
                if (bean?.data != null) {
                    val adapter = VipGroupsPrivilegeAdapter(activity, bean.data.list)
                    rvSuperPrivilege?.adapter = adapter
                    rvSuperPrivilege?.layoutManager = LinearLayoutManager(activity)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {}
        })
    }

    /**
     * Role privilege code 8 fills a three-column grid with 20-unit item spacing.
     */
    fun getColorVipPrivilege() {
        HttpHelper.getInstance().getRolePrivilege(8, object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val bean2 = GsonUtil.GsonToBean(data, NormalPrivilegeBean::class.java)
                // bean2.data is read without a null check, unlike the group privilege callbacks.
                val data2 = bean2.data
                val adapter = VipPrivilegeAdapter2(activity, data2.list)
                rvColorPrivilege?.adapter = adapter
                rvColorPrivilege?.layoutManager = GridLayoutManager(activity, 3)
                rvColorPrivilege?.addItemDecoration(GridItemDecoration(20))
            }

            override fun onFail(code: Int, msg: String?) {}
        })
    }
}
