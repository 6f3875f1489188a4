/*
 * Shows two grids of VIP packages fetched from the server, one from bag list type 10 and one from
 * type 11, and keeps a single selection across both. Tapping an item in either grid clears the
 * other adapter's selection, records which list and index were chosen, and passes the package id,
 * total price and beans to the host VipMemberCenterActivity through changeItem. changePrice sends
 * that last selection to the activity again when called. Views are bound in onCreateView and every
 * request starts in onActivityCreated, so the recycler views already exist when the callbacks
 * assign adapters.
 */
package com.ralbedex.shengmo.fragment.vipcenterfragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.adapter.NormalVipGoodsAdapter
import com.ralbedex.shengmo.bean.GoodsBean
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.bumptech.glide.Glide

class VipPackageFragment : Fragment() {
    var rvPackage: RecyclerView? = null
    var rvSuperPackage: RecyclerView? = null
    var ivIntro: ImageView? = null
    /**
     * Together with isSuper this identifies the current selection; the defaults of 0 and false
     * mean changePrice reports the first type-10 package even before any tap, once that list has
     * loaded.
     */
    var currentIndex = 0
    var isSuper = false
    var vipAdapter: NormalVipGoodsAdapter? = null
    var svipAdapter: NormalVipGoodsAdapter? = null
    /**
     * Each list is cleared and refilled on a successful response rather than replaced, and the
     * click listeners index into it by the tapped position.
     */
    val vipGoodsList by lazy { ArrayList<GoodsBean.DataBean>() }
    val svipGoodsList by lazy { ArrayList<GoodsBean.DataBean>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.app_fragment_vip_goods, container, false)
        rvPackage = view.findViewById(R.id.rv_fragment_vip)
        rvSuperPackage = view.findViewById(R.id.rv_fragment_bvip)
        ivIntro = view.findViewById(R.id.iv_vip_intro)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getPackageData()
        getSuperPackageData()
        getVipPrivilege()
    }

    fun getPackageData() {
        // Requests bag list type 10; the response is parsed into GoodsBean and its data replaces
        // the contents of vipGoodsList.
        HttpHelper.getInstance().getBagList(10, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bag = GsonUtil.GsonToBean(data, GoodsBean::class.java)
                val dataList = bag.data
                vipGoodsList.clear()
                vipGoodsList.addAll(dataList)
                // A new adapter and a two-column grid layout manager are created on every
                // successful response.
                vipAdapter = NormalVipGoodsAdapter(activity, vipGoodsList, 3)
                val linearLayoutManager = GridLayoutManager(activity, 2)
                rvPackage?.adapter = vipAdapter
                rvPackage?.layoutManager = linearLayoutManager
                vipAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                    override fun onItemListener(i: Int) {
                        // Setting isSuper to false and clearing the other adapter's selection make
                        // this grid the owner of the single selection.
                        isSuper = false
                        svipAdapter?.clearSelect()
                        // The cast below throws if the fragment is hosted by any other activity.
                        val bagTotalJg = vipGoodsList[i].bag_total_jg
                        val bagId = vipGoodsList[i].bag_id
                        (activity as VipMemberCenterActivity).changeItem(bagId, bagTotalJg, vipGoodsList[i].bag_beans)
                        currentIndex = i
                    }
                })
            }

            // Failures are ignored, so the list and grid keep whatever they showed before.
            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    fun getSuperPackageData() {
        HttpHelper.getInstance().getBagList(11, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bag = GsonUtil.GsonToBean(data, GoodsBean::class.java)
                val dataList = bag.data
                svipGoodsList.clear()
                svipGoodsList.addAll(dataList)
                // Differs from the type-10 adapter only by the extra -1 argument.
                svipAdapter = NormalVipGoodsAdapter(activity, svipGoodsList, 3, -1)
                val linearLayoutManager = GridLayoutManager(activity, 2)
                rvSuperPackage?.adapter = svipAdapter
                rvSuperPackage?.layoutManager = linearLayoutManager
                svipAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                    override fun onItemListener(i: Int) {
                        isSuper = true
                        vipAdapter?.clearSelect()
                        val bagTotalJg = svipGoodsList[i].bag_total_jg
                        val bagId = svipGoodsList[i].bag_id
                        (activity as VipMemberCenterActivity).changeItem(bagId, bagTotalJg, svipGoodsList[i].bag_beans)
                        currentIndex = i
                    }
                })
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    /**
     * Chooses the list by isSuper and sends the entry at currentIndex again. The size check skips
     * the call while that list is empty or too short: for example, with currentIndex 2 and only
     * two items loaded, nothing is sent.
     */
    fun changePrice() {
        if (isSuper) {
            if (currentIndex != -1 && svipGoodsList.size > currentIndex) {
                val bagTotalJg = svipGoodsList[currentIndex].bag_total_jg
                val bagId = svipGoodsList[currentIndex].bag_id
                (activity as VipMemberCenterActivity).changeItem(bagId, bagTotalJg, svipGoodsList[currentIndex].bag_beans)
            }
        } else {
            if (currentIndex != -1 && vipGoodsList.size > currentIndex) {
                val bagTotalJg = vipGoodsList[currentIndex].bag_total_jg
                val bagId = vipGoodsList[currentIndex].bag_id
                (activity as VipMemberCenterActivity).changeItem(bagId, bagTotalJg, vipGoodsList[currentIndex].bag_beans)
            }
        }
    }

    fun displayIntro(path: String) {
        if (ivIntro != null) {
            // The null check covers the view not being bound yet, but activity!! still throws if
            // the fragment is detached.
            Glide.with(activity!!).load(path).into(ivIntro!!)
        }
    }

    fun getVipPrivilege() {
        HttpHelper.getInstance().getRolePrivilege(6, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {

            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    companion object {
        /**
         * Puts aType into the arguments bundle under the key type, which Android restores when it
         * re-creates the fragment.
         */
        fun newInstance(aType: Int): VipPackageFragment {
            val bundle = Bundle()
            bundle.putInt("type", aType)
            val fragment = VipPackageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
