/*
 * Shows a screen for buying a guard package. On view creation it requests the packages for mType,
 * and GuardPackageCallback fills the price grid, the privilege grid and the rule text. The chosen
 * package id is kept in mPid: the callback presets it to the first package, and
 * GuardPriceItemListener changes it when a price item is tapped. buyGuard sends mAnchorId, mPid
 * and the checkbox state. On success it opens MyGuardPop; on failure it toasts the message and,
 * for code 4040, opens RechargeBeanPop.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.fragment.BaseFragment
import com.ralbedex.shengmo.kt.ui.view.MyGuardPop
import com.ralbedex.shengmo.kt.ui.view.RechargeBeanPop
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper

class ActivateGuardFragment : BaseFragment() {

    companion object {
        /**
         * Stores type and name in the arguments bundle, where mType and mName read them lazily;
         * each falls back to a default when arguments are absent.
         */
        fun newInstance(type: Int, name: String): ActivateGuardFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putString("name", name)
            val fragment = ActivateGuardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getContentViewId() = R.layout.app_fragment_activate_guard

    var rvGoods: RecyclerView? = null
    var rvPrivilege: RecyclerView? = null
    var tvActivate: TextView? = null
    var cbAuto: CheckBox? = null

    val mType: Int by lazy { arguments?.getInt("type") ?: 0 }
    val mName: String by lazy { arguments?.getString("name") ?: "" }

    /**
     * Id sent by buyGuard. It keeps its initial value until GuardPackageCallback or
     * GuardPriceItemListener assigns it.
     */
    var mPid = ""
    /**
     * Only initAnchorId sets this, so callers must call it before buyGuard or showGroupPop.
     */
    var mAnchorId = ""

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvGoods = view?.findViewById(R.id.rv_goods)
        rvPrivilege = view?.findViewById(R.id.rv_privilege)
        tvActivate = view?.findViewById(R.id.tv_activate)
        cbAuto = view?.findViewById(R.id.cb_auto)

        getPackageData()
        tvActivate?.text = "开通$mName"
        tvActivate?.clickDelay { buyGuard() }

        tvRule = view?.findViewById(R.id.tv_rule)
    }

    fun getPackageData() {
        HttpHelper.getInstance().getGuardPackage(mType, GuardPackageCallback(this))
    }

    /**
     * GuardPackageCallback writes to this through a safe call, so the rule text is skipped while
     * it is null.
     */
    var tvRule: TextView? = null

    fun initAnchorId(anchorId: String) {
        mAnchorId = anchorId
    }

    fun buyGuard() {
        // An unbound checkbox counts as not checked.
        val isAuto = cbAuto?.isChecked ?: false
        HttpHelper.getInstance().buyGuard(mAnchorId, mPid, isAuto, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                showGroupPop()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                if (code == 4040) {
                    // 弹窗充值
                    RechargeBeanPop(context).showPopupWindow()
                }
            }

        })
    }

    fun showGroupPop() {
        MyGuardPop(context, mAnchorId).showPopupWindow()
    }


}
