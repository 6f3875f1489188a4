/*
 * Shows a paged list of the users allowed to see a privacy album for the uid from the launch
 * intent, and lets the viewer clear that list. Pull-to-refresh sets mPage to 0 and load-more adds
 * one; both then call getUserData. For page 0 its callback rebuilds the adapter, and for later
 * pages it appends rows. Clearing goes through a confirmation dialog and then a server call. On
 * success that call triggers autoRefresh, which runs the page-0 path again. mPage and userList are
 * shared by all of these paths, and the adapter holds userList by reference.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.bean.PhotoUserData
import com.ralbedex.shengmo.kt.bean.PhotoUserListItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.PhotoUserAdapter
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 *  隐私相册可见人
 */
class PrivacyAlbumUserActivity : BaseActivity() {

    private val smartRefresh by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh) }
    private val rvUser by lazy { findViewById<RecyclerView>(R.id.rv_user) }
    private val tvClear by lazy { findViewById<TextView>(R.id.tv_clear) }
    /**
     * If the extra is missing this becomes an empty string, and requests are still sent with it.
     */
    val mUid by lazy { intent.getStringExtra("uid")?:"" }
    /**
     * The list is changed in place so that the adapter, which reads this same list, stays in step
     * with the insert notifications.
     */
    val userList by lazy { ArrayList<PhotoUserListItem>() }
    var userAdapter:PhotoUserAdapter? = null
    var mPage = 0 //列表页码

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_privacy_ablum_user)
        setPageTitle("相册可见用户")
        setBackEvent()
        showLightBarFit()
        // The first load runs with mPage at 0, so it takes the branch that creates the adapter.
        getUserData()
        initListener()
        findViewById<View>(R.id.iv_normal_title_more).showWith(false)
        findViewById<TextView>(R.id.tv_normal_title_more).run {
            showWith(true)
            text = "全部清空"
            // The title button and tvClear both open the same confirmation dialog.
            setOnClickListener { showClearUserTip() }
        }
    }

    fun initListener(){
        smartRefresh.setOnRefreshListener {
            //刷新
            mPage = 0
            getUserData()
        }
        smartRefresh.setOnLoadMoreListener {
            //加载
            mPage += 1
            getUserData()
        }
        tvClear.setOnClickListener { showClearUserTip() }
    }

    companion object{
        fun start( context: Context, uid:String){
            val intent = Intent(context, PrivacyAlbumUserActivity::class.java)
            intent.putExtra("uid",uid)
            context.startActivity(intent)
        }
    }

    /**
     * 获取可见人列表
     */
    fun getUserData(){
        HttpHelper.getInstance().getPhotoUser(mUid,mPage,object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                // Both finish calls run every time because the callback cannot tell whether a
                // refresh or a load-more started it.
                smartRefresh.finishRefresh()
                smartRefresh.finishLoadMore()
                val userBean = GsonUtil.GsonToBean(data, PhotoUserData::class.java).data
                // For example, with 20 rows shown and page 1 returning 20 more, startId is 20 and
                // positions 20 to 39 are inserted.
                if (mPage != 0) {
                    val startId = userList.size
                    userList.addAll(userBean.list)
                    userAdapter?.notifyItemRangeInserted(startId, userBean.list.size)
                } else {
                    userList.clear()
                    userList.addAll(userBean.list)
                    // Each page-0 result builds a new adapter and layout manager instead of
                    // notifying the old adapter.
                    userAdapter = PhotoUserAdapter(this@PrivacyAlbumUserActivity,userList)
                    rvUser.adapter = userAdapter
                    rvUser.layoutManager = LinearLayoutManager(this@PrivacyAlbumUserActivity)
                    userAdapter?.setOnItemHideListener(object :OnSimpleItemListener{
                        override fun onItemListener(position: Int) {
                            // Hiding an item reloads from page 0 rather than removing the row
                            // locally.
                            smartRefresh.autoRefresh()
                        }
                    })
                }
            }

            override fun onFail(code: Int, msg: String?) {
                smartRefresh.finishRefresh()
                smartRefresh.finishLoadMore()
                // The guard keeps mPage from dropping below 0 when the first page fails.
                if (mPage > 0) mPage -= 1
                msg?.showToast()
            }

        })
    }

    /**
     * 确认清空隐私相册用户提示
     */
    private fun showClearUserTip(){
        val builder = AlertDialog.Builder(this )
        builder.setMessage("清空后相册将对所有人不见，是否清空？")
        builder.setPositiveButton("确定") { dialog, _ ->
            dialog.dismiss()
            clearPhotoUser()
        }
        builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * 清空隐私相册可见用户
     */
    fun clearPhotoUser(){
        HttpHelper.getInstance().setPhotoUser("","3",object : HttpCodeMsgListener{
            // autoRefresh fires the refresh listener from initListener, which resets mPage to 0
            // and reloads the list.
            override fun onSuccess(data: String?, msg: String?) {
                //刷新
                smartRefresh.autoRefresh()
            }

            // A default message is shown when the server sends none.
            override fun onFail(code: Int, msg: String?) {
                (msg ?: "清空失败").showToast()
            }
        })
    }
}
