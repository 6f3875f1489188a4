/*
 * Shows the keyword auto-reply list, loaded once from the server with state type 3 into replyList,
 * which the fragment shares with KeywordAutoReplyAdapter so that both see the same items. A footer
 * holds an add button and a tips text. Adapter callbacks drive three flows: image (storage
 * permission, picker with request 10001, Luban compression, upload, then addImage), private card
 * (PrivateCardListActivity with request 10002, then refreshCard), and limit codes 4015/4016, which
 * open a VIP dialog. footerView is lateinit, so initFooterView must run before the load's success
 * callback reads it.
 */
package com.ralbedex.shengmo.kt.ui.fragment.autoreply

import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.bean.AutoReplyBean
import com.ralbedex.shengmo.bean.AutoReplyItem
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.KeywordAutoReplyAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import com.donkingliang.imageselector.utils.ImageSelector
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import top.zibin.luban.Luban
import java.io.File

class KeywordAutoReplyFragment : NormalListFragment() {

    /**
     * Inflated in initFooterView and attached as the footer on every successful load; reading it
     * before inflation throws UninitializedPropertyAccessException.
     */
    lateinit var footerView: View
    /**
     * The adapter receives this same list instance, so items added here are visible to it once it
     * is notified by position.
     */
    val replyList by lazy { arrayListOf<AutoReplyItem>() }
    var ivAdd: View? = null
    var keywordAdapter: KeywordAutoReplyAdapter? = null
    var tvTips:TextView?=null
    /**
     * Holds the URL of the most recently uploaded image.
     */
    var mEditAvatar = ""

    override fun initView(rootView: View) {
        super.initView(rootView)
        initFooterView()
        // Pull-to-refresh and load-more are both off, so the list changes only through loadData
        // and local edits.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
    }

    override fun loadData() {
        getReplyState()
    }

    private fun getReplyState() {
        HttpHelper.getInstance().getAutoReplyState(3, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, AutoReplyBean::class.java)
                tvTips?.text = bean.data.reply_tips
                // Clearing before addAll makes a repeated load replace the items instead of
                // appending duplicates.
                replyList.clear()
                replyList.addAll(bean.data.list)
                // Each successful load builds a new adapter and wrapper, which is why the reply
                // listener is set again further down on the new instance.
                keywordAdapter = KeywordAutoReplyAdapter(activity, replyList)
                val headerViewAdapter = HeaderViewAdapter(keywordAdapter)
                headerViewAdapter.addFooterView(footerView)
                rvSearchResult.adapter = headerViewAdapter
                // A span count of 1 makes the grid a single column; the header-aware manager is
                // given the wrapper that contains the footer.
                rvSearchResult.layoutManager =
                        HeaderViewGridLayoutManager(activity, 1, headerViewAdapter)

                keywordAdapter?.setOnReplyListener(object :KeywordAutoReplyAdapter.OnReplyListener{

                    //选择图片
                    override fun doChooseImage() {
                        requestPermission()
                    }

                    //选择私密名片
                    override fun doChooseCard() {
                        choosePrivateCard()
                    }

                    // Code 4015 opens VIP page 1 and 4016 opens page 2; any other code is ignored.
                    override fun doCardLimit(type:Int,msg:String) {
                        when(type){
                            4015->{
                                showVipTipDialog(1,msg)
                            }
                            4016->{
                                showVipTipDialog(2,msg)
                            }
                        }
                    }
                })

            }

            // Failure shows a toast; the list and adapter keep their previous state.
            override fun onFail(code: Int, msg: String?) {
                (msg ?: "加载失败").showToast()
            }

        })
    }

    /**
     * The result returns through onActivityResult under request 10002.
     */
    fun choosePrivateCard(){
        val intent = Intent(activity,PrivateCardListActivity::class.java)
        intent.putExtra("type",true)
        this.startActivityForResult(intent,10002)
    }

    private fun initFooterView() {
        footerView = View.inflate(activity, R.layout.app_layout_auto_reply_footer, null)
        ivAdd = footerView.findViewById(R.id.iv_add)
        tvTips = footerView.findViewById(R.id.tv_tips)
        ivAdd?.setOnClickListener {
            // A blank item is added only when the list is empty or its last item has a non-empty
            // reply_id. For example, with [id "5"] a click appends one item, but with [..., id ""]
            // further clicks do nothing until that item gets an id.
            if (replyList.isEmpty() || replyList.last().reply_id.isNotEmpty()){
                val item = AutoReplyItem("", "3", "0", "", "", arrayListOf(), "","", "","")
                val startPosition = replyList.size
                replyList.add(item)
                // startPosition is the size before add, so for 2 existing items the new one is
                // announced at index 2 on the inner adapter.
                keywordAdapter?.notifyItemRangeInserted(startPosition,1)
            }
        }
    }

    /**
     * 请求必要 权限
     */
    fun requestPermission() {
        // Both storage permissions are requested together, and onGranted opens the picker only
        // when all of them were granted.
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>?, all: Boolean) {
                        if (all) {
                            openPhotoWrapper()
                        }
                    }

                    override fun onDenied(permissions: List<String>?, never: Boolean) {
                        // Lists only the permissions that were refused; when never is true the
                        // user is told to grant them by hand, otherwise that the feature can't be
                        // used.
                        val denied = StringBuilder().apply {
                            append("权限:")
                            if (permissions?.contains(Permission.WRITE_EXTERNAL_STORAGE) ?: false) {
                                append("写入存储 ")
                            }
                            if (permissions?.contains(Permission.READ_EXTERNAL_STORAGE) ?: false) {
                                append("读取存储")
                            }
                            append("被拒绝")
                            if (never) {
                                append("，请手动授予权限")
                            } else {
                                append("，无法使用功能")
                            }
                        }.toString()
                        denied.showToast()
                    }
                })
    }

    /*打开相册*/
    fun openPhotoWrapper() {
        // One image with no camera and no crop; the chosen path comes back under request 10001.
        ImageSelector.builder()
                .useCamera(false) // 设置是否使用拍照
                .setMaxSelectCount(1) // 图片的最大选择数量
                .setCrop(false) // 裁剪
                .start(this, 10001) // 打开相册
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // The image branch does not check resultCode; it only needs non-null data and a
            // non-empty list, and it uploads the first path.
            10001->{
                if (data != null) {
                    //获取选择器返回的数据
                    val images: ArrayList<String>? = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT)
                    if (images?.isNotEmpty() == true) {
                        images[0].apply {
                                uploadImage(this)
                        }
                    }
                }
            }
            10002->{
                // Only resultCode 200 is accepted (Activity.RESULT_OK is -1). This if guards the
                // whole let block that follows.
                if (resultCode == 200)
                data?.let {
                    val id = it.getStringExtra("id")
                    val title = it.getStringExtra("title")
                    keywordAdapter?.refreshCard(id,title)
                }
            }
        }
    }

    private fun uploadImage(photoPath: String) {
        // Luban's get() compresses synchronously on the calling thread and returns one file per
        // loaded path, so result[0] is the compressed photo.
        val result: MutableList<File> = Luban.with(activity).load(photoPath).get()
        val file = result[0]
        HttpHelper.getInstance().uploadFlash(file.path, "13", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                LogUtil.d("233333 " + data)
                // If parsing yields null or the bean has no data URL, the upload succeeds silently
                // and nothing is added.
                GsonUtil.GsonToBean(data, BeanIcon::class.java)?.let {
                    it.data?.let { url ->
                        mEditAvatar = url
                        keywordAdapter?.addImage(url)
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /**
     * page is passed on to VipMemberCenterActivity.start; confirm dismisses the dialog and then
     * opens that page, while cancel only dismisses it.
     */
    fun showVipTipDialog(page:Int,message:String){

        AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确认",object :DialogInterface.OnClickListener{
                    override fun onClick(di: DialogInterface?, which: Int) {
                        di?.dismiss()
                        VipMemberCenterActivity.start(activity, page)
                    }
                })
                .setNegativeButton("取消",object :DialogInterface.OnClickListener{
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog?.dismiss()
                    }
                })
                .show()

    }

}
