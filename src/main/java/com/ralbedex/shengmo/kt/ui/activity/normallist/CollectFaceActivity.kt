/*
 * Shows the user's collected emoji faces in a five-column grid with paging, and lets them add,
 * move or delete faces through server calls. Pull-to-refresh resets page to 0 and load-more
 * increments it; getCollectData rebuilds the list and adapter on page 0 and appends on later
 * pages. Adding runs a permission request, then the image picker, then onActivityResult, then
 * uploadFace and finally addFace. One loading popup is shared across the upload and add steps.
 * Each successful add, move or delete sets faceChanged, which makes onDestroy post a
 * CollectFaceChangeEvent on the default EventBus.
 */
package com.ralbedex.shengmo.kt.ui.activity.normallist

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.eventbus.CollectFaceChangeEvent
import com.ralbedex.shengmo.kt.adapter.CustomFaceCollectAdapter
import com.ralbedex.shengmo.kt.bean.CollectFaceBean
import com.ralbedex.shengmo.kt.bean.CollectFaceData
import com.ralbedex.shengmo.kt.ui.view.CustomFaceMenuPop
import com.ralbedex.shengmo.kt.ui.view.NormalLoadingPop
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.donkingliang.imageselector.utils.ImageSelector
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import org.greenrobot.eventbus.EventBus

class CollectFaceActivity : NormalListActivity() {


    override fun getPageTitle(): String {
        return getResourceString(R.string.added_emoji)
    }

    var faceAdapter: CustomFaceCollectAdapter? = null
    /**
     * The adapter holds this same list, so every change to it is followed by a notify call or a
     * new adapter.
     */
    val faceList: ArrayList<CollectFaceData> by lazy { arrayListOf<CollectFaceData>() }
    var loadingPop: NormalLoadingPop? = null
    /**
     * Zero-based page index sent to getCollectEmojiList; page 0 replaces the list and any higher
     * page appends to it.
     */
    var page = 0
    var faceChanged = false // 当前页面是否对表情进行过编辑

    override fun loadData() {
        // The first fetch uses page 0, so it takes the branch that creates the adapter and layout
        // manager.
        getCollectData()
        rvList.addItemDecoration(GridItemDecoration(20))
    }

    override fun initViewComplete() {
        super.initViewComplete()
        refreshLayout.setOnRefreshListener {
            page = 0
            getCollectData()
        }
        refreshLayout.setOnLoadMoreListener {
            page += 1
            getCollectData()
        }
    }

    // 获取收藏的表情数据
    fun getCollectData() {
        HttpHelper.getInstance().getCollectEmojiList(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val bean = GsonUtil.GsonToBean(data, CollectFaceBean::class.java)
                val list = bean.data
                // Later pages append in place: with 15 faces shown and 10 returned,
                // notifyItemRangeInserted(15, 10) animates only the new cells.
                if (page != 0) {
                    val oldSize = faceList.size
                    faceList.addAll(list)
                    faceAdapter?.notifyItemRangeInserted(oldSize, list.size)
                } else {
                    faceList.clear()
                    faceList.addAll(list)
                    // On page 0 a new adapter, layout manager and click listener are built each
                    // time, so a refresh, move or delete rebuilds the grid from the fresh list.
                    faceAdapter = CustomFaceCollectAdapter(this@CollectFaceActivity, faceList)
                    rvList.adapter = faceAdapter
                    rvList.layoutManager = GridLayoutManager(this@CollectFaceActivity, 5)
                    faceAdapter?.setOnCollectFaceListener(object : CustomFaceCollectAdapter.OnCollectFaceListener {
                        override fun doFaceAdd() {
                            requestPermission()
                        }

                        override fun doFaceClick(index: Int, itemView: View) {
                            // The index comes from the adapter and points into faceList, which the
                            // adapter shares.
                            showFacePop(faceList[index], itemView)
                        }
                    })
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                msg?.let { showToast(it) }
                // Undoes the increment from load-more, so the next load-more asks for the same
                // page again; a failed page-0 load leaves page at 0.
                if (page > 0) page--
            }
        })
    }

    // 选择图片
    fun requestPermission() {
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, allGranted: Boolean) {
                        // The picker opens only when both storage and camera are granted; a
                        // partial grant does nothing.
                        if (allGranted) {
                            choosePhoto()
                        }
                    }
                })
    }

    fun choosePhoto() {
        // Allows a single image, with the camera offered, under request code 10001, which
        // onActivityResult checks.
        ImageSelector.builder().useCamera(true).setMaxSelectCount(1).start(this, 10001)
    }

    // 选择图片回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and a non-null intent are checked; the first path in select_result
        // is uploaded.
        if (requestCode == 10001 && data != null) {
            val images: ArrayList<String>? = data.getStringArrayListExtra("select_result")
            if (images != null && images.isNotEmpty()) {
                val imagePath = images[0]
                uploadFace(imagePath)
            }
        }
    }

    fun uploadFace(path: String) {
        showLoadingView()
        HttpHelper.getInstance().uploadFile(path, "10", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val icon = Gson().fromJson(data, BeanIcon::class.java)
                // The popup is not dismissed on this path, because addFace reuses it and dismisses
                // it when the add call ends.
                icon?.data?.let { addFace(it) }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
                loadingPop?.dismiss()
            }
        })
    }

    fun addFace(url: String) {
        // Reuses the popup that showLoadingView created for the upload, changing only its text.
        loadingPop?.updateTips("正在添加表情")
        HttpHelper.getInstance().addCollectEmoji(url, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                loadingPop?.dismiss()
                val bean = GsonUtil.GsonToBean(data, CollectFaceBean::class.java)
                val list = bean.data
                if (list.isNotEmpty()) {
                    // Only the first returned face is used, and it is put at the front of the
                    // grid, where the refreshed list also places it.
                    faceList.add(0, list[0])
                    faceAdapter?.notifyDataSetChanged()
                    faceChanged = true
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
                loadingPop?.dismiss()
            }
        })
    }

    fun showLoadingView() {
        // Each upload creates a new popup and replaces the reference, so dismiss calls act on the
        // newest one.
        loadingPop = NormalLoadingPop(this)
        loadingPop?.showPopupWindow()
        loadingPop?.updateTips("图片正在上传服务器")
    }

    // 展示表情编辑框
    fun showFacePop(item: CollectFaceData, itemView: View) {
        val pop = CustomFaceMenuPop(this, item.gif_url, item.gif_name)
        // The menu is anchored below the tapped grid cell, and its actions act on that face's
        // gif_id.
        pop.showPopupWindowDown(itemView)
        pop.setFaceListener(object : CustomFaceMenuPop.OnFaceListener {
            override fun doFaceMove() {
                moveFace(item.gif_id)
            }

            override fun doFaceDelete() {
                deleteFace(item.gif_id)
            }
        })
    }

    // 移动表情
    fun moveFace(id: String) {
        HttpHelper.getInstance().moveCollectEmoji(id, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.let { showToast(it) }
                // The grid is reloaded from page 0 rather than edited locally, so the order shown
                // matches the server's order after the move.
                page = 0
                getCollectData()
                faceChanged = true
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
            }
        })
    }

    // 删除表情
    fun deleteFace(id: String) {
        HttpHelper.getInstance().deleteCollectEmoji(id, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.let { showToast(it) }
                // As with move, the list is fetched again from page 0, which drops any pages
                // loaded further down.
                page = 0
                getCollectData()
                faceChanged = true
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The event is posted at most once per screen, and only if a face was added, moved or
        // deleted here.
        if (faceChanged) EventBus.getDefault().post(CollectFaceChangeEvent(""))
    }

    companion object {
        /**
         * Opens this screen from any Context, with no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, CollectFaceActivity::class.java)
            context.startActivity(intent)
        }
    }
}
