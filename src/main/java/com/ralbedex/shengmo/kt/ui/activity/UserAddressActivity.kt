/*
 * Lists the addresses fetched by getUserAddressList in a RecyclerView wrapped by a Gloading
 * holder. onCreate wires the title bar, the add button and the background tap, shows the loading
 * state, then calls getAddress. onRestart and the adapter's item listener call getAddress again.
 * Each successful response is parsed with GsonUtil, copied into addressList and bound through a
 * newly built UserAddressAdapter.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.adapter.UserAddressAdapter
import com.ralbedex.shengmo.kt.bean.UserAddressBean
import com.ralbedex.shengmo.kt.bean.UserAddressItem
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.ralbedex.shengmo.view.gloading.Gloading

class UserAddressActivity: BaseActivity() {
    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,UserAddressActivity::class.java))

        }
    }

    private val rvAddress: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_address) }
    private val tvAdd: TextView by lazy { findViewById<TextView>(R.id.tv_add_address) }
    /**
     * Every adapter receives this same list instance, which is cleared and refilled in place on
     * each successful response.
     */
    val addressList by lazy { ArrayList<UserAddressItem>() }
    var loadingHolder: Gloading.Holder? = null
    var addressAdapter: UserAddressAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_user_address)
        StatusBarUtil.showLightStatusBar(this)
        findViewById<TextView>(R.id.tv_normal_title_title)
            .text = getResourceString(R.string.address_manage)
        findViewById<ImageView>(R.id.iv_normal_title_back).setOnClickListener { finish() }
        findViewById<View>(R.id.fl_address).setOnClickListener {
            addressAdapter?.clearChoose()
        }
        tvAdd.setOnClickListener {
            EditUserAddressActivity.start(this)
        }


        // The holder is created before getAddress runs because both callbacks update it, and the
        // safe calls skip those updates while it is null.
        loadingHolder = Gloading.getDefault().wrap(rvAddress)
        loadingHolder?.showLoading()
        getAddress()

    }

    /**
     * Runs when the stopped activity comes back, for example after EditUserAddressActivity closes,
     * so the list picks up added or edited addresses.
     */
    override fun onRestart() {
        super.onRestart()
        getAddress()

    }
    fun getAddress(){
        HttpHelper.getInstance().getUserAddressList(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                loadingHolder?.showLoadSuccess()
                val bean = GsonUtil.GsonToBean(data, UserAddressBean::class.java)
                // showEmpty runs after showLoadSuccess, so an empty response ends in the empty
                // state.
                if(bean.data.list.isEmpty()){
                    loadingHolder?.showEmpty()
                }
                addressList.clear()
                addressList.addAll(bean.data.list)

                // Each successful load sets a new adapter and layout manager, and reattaches the
                // item listener to that adapter.
                addressAdapter = UserAddressAdapter(this@UserAddressActivity, addressList)
                rvAddress.adapter = addressAdapter
                rvAddress.layoutManager = LinearLayoutManager(this@UserAddressActivity)
                // reload the list after an item changes
                addressAdapter?.setOnSimpleItemListener {
                    getAddress()
                }
            }

            // Only a non-null message is toasted, and the holder leaves the loading state while
            // any previously bound list stays shown.
            override fun onFail(code: Int, msg: String?) {
                msg?.apply {
                    showToast(this)
                }
                loadingHolder?.showLoadSuccess()
            }

        })
    }

}
