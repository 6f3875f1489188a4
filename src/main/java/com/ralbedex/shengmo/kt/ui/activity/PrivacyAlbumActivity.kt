/*
 * Edits the user's private photo album: it loads the photo URLs and the visibility switch from the
 * server, shows them in a sortable nine-photo grid, and lets the user add, delete, reorder and
 * preview photos. picList mirrors the grid's order; on save, entries that are local files are
 * uploaded on a thread pool, replaced in place by their returned URLs, and the whole list is
 * committed. The checkbox toggles the server-side switch, and while mPhotoState is false a short
 * list of permitted viewers is shown with clear and "more" actions. beRestart, set in onRestart
 * and cleared after a successful commit, stops reloads from overwriting unsaved grid edits.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.eventbus.PhotoDataChangeEvent
import com.ralbedex.shengmo.eventbus.PhotoLimitChangeEvent
import com.ralbedex.shengmo.kt.bean.PhotoUserData
import com.ralbedex.shengmo.kt.bean.UserPhotoData
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.AlbumApplyActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.PhotoUserAdapter
import com.ralbedex.shengmo.kt.ui.view.NormalLoadingPop
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.doReplace
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.isNotEmptyNum
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.kt.util.toPicStr
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

import org.greenrobot.eventbus.EventBus

/**
 * @Description : 隐私相册
 */
class PrivacyAlbumActivity : BaseActivity() {

    /**
     * Views are resolved lazily on first access, so none may be touched before setContentView runs
     * in onCreate.
     */
    private val photoLayoutIcon:BGASortableNinePhotoLayout by lazy { findViewById<BGASortableNinePhotoLayout>(R.id.photo_layout_icon) }
    private val btSave:View by lazy { findViewById<View>(R.id.bt_save) }
    private val cbState:CheckBox by lazy { findViewById<CheckBox>(R.id.cb_state) }
    private val tvMore:TextView by lazy { findViewById<TextView>(R.id.tv_more) }
    private val llVipTip:View by lazy { findViewById<View>(R.id.ll_vip_tip) }
    private val tvClear:TextView by lazy { findViewById<TextView>(R.id.tv_clear) }
    private val llPhotoUser:View by lazy { findViewById<View>(R.id.ll_photo_user) }
    private val rvUser:RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_user) }
    private val tvPhotoUserTip:TextView by lazy { findViewById<TextView>(R.id.tv_photo_user_tip) }
    private val llAlbumApply:View by lazy { findViewById<View>(R.id.ll_album_apply) }
    private val tvRedDot:TextView by lazy { findViewById<TextView>(R.id.tv_red_dot) }

    /**
     * Filled by start() under the "uid" key, or empty if absent; sent with the album, switch and
     * viewer requests.
     */
    val mUid:String by lazy { intent.getStringExtra("uid") ?: "" }

    /**
     * Recreated on every uploadImage call: uploadList collects returned URLs or "fail<n>" markers,
     * needUploadIndexList the picList positions of local files, and imageMap maps each result back
     * to its local path for sorting.
     */
    lateinit var uploadList: ArrayList<String>
    lateinit var needUploadIndexList: ArrayList<Int>
    lateinit var imageMap: ConcurrentHashMap<String, String>

    /**
     * One loading popup shared by all uploads of a batch; it is set back to null once dismissed,
     * so the next batch builds a new one.
     */
    var uploadPop: NormalLoadingPop? = null
    /**
     * While true, getPhotoData only refreshes the request badge and keeps the grid, picList and
     * checkbox as the user left them.
     */
    var beRestart  = false

    private fun initListener() {
        btSave.clickDelay { uploadImage() }

        //相册可见状态
        cbState.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed){
                // The request is asynchronous, so the local state is updated right away; if the
                // request fails, its callback flips the checkbox back and recomputes the view.
                setPhotoSwitch()
                mPhotoState = isChecked
                refreshStateView()
            }
        }

        //查看更多
        tvMore.clickDelay { PrivacyAlbumUserActivity.start(this, mUid) }
        //开通会员显示特权
        llVipTip.clickDelay { VipMemberCenterActivity.start(this) }
        //清空可见用户
        tvClear.clickDelay { showClearUserTip() }
        //相册授权
        llAlbumApply.clickDelay { AlbumApplyActivity.start(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_private_album)
        setPageTitle(this, getResourceString(R.string.my_album))
        setBackEvent(this)
        showLightBarFit(this)

        // The grid is configured first because both the listeners and getPhotoData work on
        // photoLayoutIcon.
        initPhotoLayout()
        initListener()
        getPhotoData()
    }

    /**
     * On return from another activity the reload runs with beRestart set, so edits picked but not
     * yet saved stay in the grid.
     */
    override fun onRestart() {
        super.onRestart()
        beRestart = true
        getPhotoData()
    }

    /**
     * Mirrors cbState; true hides the viewer section, false shows it and fetches the viewers.
     */
    var mPhotoState = true

    fun refreshStateView(){
        if (mPhotoState){
            llPhotoUser.visibility = View.GONE
            tvClear.visibility = View.GONE
        }else{
            llPhotoUser.visibility = View.VISIBLE
            tvClear.visibility = View.VISIBLE
            getPhotoUser()
        }
    }

    /**
     * Entries starting with "http" are already on the server; any other entry is a local file path
     * that uploadImage must upload before committing.
     */
    val picList:ArrayList<String> by lazy { arrayListOf<String>() }
    /**
     * Filled from sy_photo on each full reload in getPhotoData.
     */
    val syPicList:ArrayList<String> by lazy { arrayListOf<String>() }

    private fun initPhotoLayout() {
        // Capacity is 15 for VIP users and 6 otherwise; openPhotoWrapper asks the picker only for
        // the remaining slots.
        val max = if (SpKey.isVIP()) 15 else 6
        photoLayoutIcon.maxItemCount = max
        photoLayoutIcon.isEditable = true
        photoLayoutIcon.isPlusEnable = true
        photoLayoutIcon.isSortable = true
        photoLayoutIcon.setDelegate(object : BGASortableNinePhotoLayout.Delegate {
            override fun onClickAddNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                models: ArrayList<String>?
            ) {
                requestPermission()
            }

            override fun onClickDeleteNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                model: String?,
                models: ArrayList<String>?
            ) {
                // The same position is removed from both the grid and picList so the two stay
                // aligned for the index-based replacement in uploadImage.
                photoLayoutIcon.removeItem(position)
                picList.removeAt(position)
            }

            override fun onClickNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                model: String?,
                models: ArrayList<String>?
            ) {
                // The grid's current models are passed as both the previewed and the selected
                // photos; onActivityResult acts only on request code 10002, not on this 10001.
                val photoPickerPreviewIntent = BGAPhotoPickerPreviewActivity.IntentBuilder(this@PrivacyAlbumActivity)
                    .previewPhotos(models)
                    .selectedPhotos(models)
                    .maxChooseCount(photoLayoutIcon.maxItemCount)
                    .currentPosition(position)
                    .isFromTakePhoto(false)
                    .build()
                startActivityForResult(photoPickerPreviewIntent, 10001)
            }

            override fun onNinePhotoItemExchanged(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                fromPosition: Int,
                toPosition: Int,
                models: ArrayList<String>?
            ) {
                // After a drag the grid's new order is copied into picList, so upload indices and
                // the committed order follow what the user sees.
                if (models !=null){
                    picList.clear()
                    picList.addAll(models)
                }
            }

        })
    }

    //动态申请读取手机内存权限和相机权限
    private fun requestPermission() {
        // Camera and both storage permissions are requested together in one call.
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    // The picker opens only when every requested permission is granted; a partial
                    // grant does nothing.
                    if (all) {
                        openPhotoWrapper()
                    }
                }

                // The message names the denied camera or storage permission; when never is true
                // (permanently denied) it goes to showPermissionTipDialog with the permission
                // list, otherwise it is shown as a toast.
                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    val builder = StringBuilder()
                    builder.append("权限:")
                    if (permissions?.contains(Manifest.permission.CAMERA) == true){
                        builder.append("使用相机 ")
                    }
                    if (permissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true){
                        builder.append("使用存储 ")
                    }
                    builder.append("被拒绝")
                    if (never) {
                        showPermissionTipDialog(builder.append("，请手动授予权限").toString(), permissions)
                    } else {
                        builder.append("，无法使用功能").toString().showToast()
                    }
                }
            })
    }

    //打开选择图片界面
    fun openPhotoWrapper() {
        // Photos taken with the camera are stored in a "gdj" folder under the external storage
        // root.
        val takePhotoDir = File(Environment.getExternalStorageDirectory(), "gdj")
        val photoPickerIntent: Intent = BGAPhotoPickerActivity.IntentBuilder(this)
            .cameraFileDir(takePhotoDir)
            .maxChooseCount(photoLayoutIcon.maxItemCount - photoLayoutIcon.itemCount)
            .selectedPhotos(null)
            .pauseOnScroll(false)
            .build()
        startActivityForResult(photoPickerIntent, 10002)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        super.onActivityResult(requestCode, resultCode, data)
        // Picked paths are appended to the grid and to picList in the same order, keeping the two
        // aligned.
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            photoLayoutIcon.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
            val list = data!!.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS")
            picList.addAll(list!!)
        }
    }

    //上传图片
    fun uploadImage(){
        // State from any earlier save is discarded before this run starts.
        uploadList = arrayListOf()
        needUploadIndexList = arrayListOf()
        imageMap = ConcurrentHashMap<String, String>()
        // Up to 5 uploads run at once; queued tasks still run after the shutdown call at the end.
        val executorService = Executors.newFixedThreadPool(5)

        //计数
        var count = 0
        //本地普通图片
        val localUploadList = arrayListOf<String>()
        //拿到需要上传的本地图片
        for ((i, string) in picList.withIndex()){
            // needUploadIndexList and localUploadList are appended to together, so their k-th
            // entries describe the same photo.
            if (!string.startsWith("http")){
                needUploadIndexList.add(i)
            }
            if (!string.startsWith("http")){
                localUploadList.add(string)
            }
        }

        //没有需要上传的
        if (localUploadList.size==0){
            // With only server URLs in picList the current order is committed directly.
            doCommit()
            return
        }
        //循环上传
        for (localPath in localUploadList) {
            //开启加载弹窗
            showUploadPop()
            executorService.execute(object : Runnable {
                override fun run() {
                    HttpHelper.getInstance().uploadImage(localPath, "2",
                        object : HttpCodeMsgListener {
                            override fun onSuccess(data: String?, msg: String?) {
                                // count tracks finished uploads, successful or failed; whichever
                                // callback brings it to localUploadList.size runs the finishing
                                // block.
                                count++;
                                val bean = Gson().fromJson(
                                    data,
                                    BeanIcon::class.java
                                )
                                if (bean!=null){
                                    val uploadedUrl = bean.data
                                    if (uploadedUrl!=null){
                                        imageMap[uploadedUrl] = localPath
                                        uploadList.add(uploadedUrl)
                                        // Shows progress as "count/total", e.g. 2/3 after two of
                                        // three uploads.
                                        uploadPop?.updateTips(getResourceString(R.string.image_uploading)+count+"/"+needUploadIndexList.size)
                                    }
                                }

                                // Results arrive in finishing order, so they are sorted back into
                                // localUploadList order through imageMap: with local files [a, b]
                                // and b finishing first, [urlB, urlA] becomes [urlA, urlB], and
                                // the k-th result is written into picList at
                                // needUploadIndexList[k].
                                if (count == localUploadList.size) {
                                    //对图片上传成功后的地址进行排序
                                    uploadList.sortWith(Comparator { o1, o2 ->
                                        (localUploadList.indexOf(
                                            imageMap[o1]
                                        ) - localUploadList.indexOf(
                                            imageMap[o2]
                                        ))
                                    })

                                    //关闭加载弹窗
                                    uploadPop?.dismiss()
                                    // Cleared so showUploadPop builds a fresh popup on the next
                                    // save.
                                    uploadPop = null
                                    var index = 0
                                    for (i in needUploadIndexList) {
                                        doReplace(picList, i, uploadList[index])
                                        index++
                                    }
                                    // Failed uploads leave "fail<n>" markers in picList after
                                    // replacement; they are removed so only URLs reach doCommit.
                                    picList.removeAll(uploadList.filter { it.startsWith("fail") })
                                    doCommit()
                                }
                            }

                            override fun onFail(code: Int, msg: String?) {
                                count++
                                imageMap["fail$count"] = localPath
                                uploadList.add("fail$count")
                                if (count == localUploadList.size) {
                                    //对图片上传成功后的地址进行排序
                                    uploadList.sortWith(Comparator { o1, o2 ->
                                        (localUploadList.indexOf(
                                            imageMap[o1]
                                        ) - localUploadList.indexOf(
                                            imageMap[o2]
                                        ))
                                    })

                                    //关闭加载弹窗
                                    uploadPop?.dismiss()
                                    uploadPop = null
                                    var index = 0
                                    for (i in needUploadIndexList) {
                                        doReplace(picList, i, uploadList[index])
                                        index++
                                    }
                                    // Same cleanup as on success: failed photos are dropped from
                                    // the committed list.
                                    picList.removeAll(uploadList.filter { it.startsWith("fail") })
                                    doCommit()
                                }
                            }
                        })
                }
            })
        }
        // Stops new submissions only; the tasks queued above still run.
        executorService.shutdown()
    }

    /**
     * 显示加载弹窗
     */
    private fun showUploadPop(){
        // Lets the per-file loop call this repeatedly while showing a single popup.
        if (uploadPop==null){
            uploadPop = NormalLoadingPop(this)
            uploadPop?.showPopupWindow()
            uploadPop?.updateTips(getResourceString(R.string.image_uploading))
        }
    }

    /**
     * 提交相册
     */
    internal fun doCommit(){
        // picList, already holding only URLs, is serialized with toPicStr and sent as the new
        // album; on success beRestart is cleared and the album reloads with notice=true, so the
        // grid is rebuilt from the server and PhotoDataChangeEvent is posted.
        HttpHelper.getInstance().editUserPhotoInfo(mUid, picList.toPicStr(),
            object : HttpCodeMsgListener{
                override fun onSuccess(data: String?, msg: String?) {
                    msg?.showToast()
                    beRestart = false
                    getPhotoData(true)
                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.showToast()
                }
            })

    }

    //切换相册可见状态
    private fun setPhotoSwitch(){
        // Only the uid is sent; success posts PhotoLimitChangeEvent with the checkbox state, and
        // failure flips the checkbox back, which the isPressed check keeps from firing another
        // request.
        HttpHelper.getInstance().setPhotoSwitch(mUid, object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                EventBus.getDefault().post(PhotoLimitChangeEvent(cbState.isChecked))
            }
            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
                cbState.isChecked = !cbState.isChecked
                mPhotoState = cbState.isChecked
                refreshStateView()
            }
        })
    }

    /**
     * 获取可查看相册的用户
     */
    internal fun getPhotoUser(){
        // Requests the viewer list with 0 as the second argument; failures are ignored and leave
        // the current list on screen.
        HttpHelper.getInstance().getPhotoUser(mUid,0,object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, PhotoUserData::class.java).data
                if (beRestart){

                }

                //控制显示查看全部
                tvMore.showWith(bean.list.size>5)

                //显示可见用户标题
                tvPhotoUserTip.showWith(bean.list.isNotEmpty())

                //清空按钮
                tvClear.showWith(bean.list.isNotEmpty())

                // A new adapter and layout manager are installed on each fetch; hiding an item
                // triggers a full refetch rather than a local removal.
                val adapter = PhotoUserAdapter(this@PrivacyAlbumActivity,
                    if (bean.list.size>5)bean.list.subList(0,5)else bean.list)
                rvUser.adapter = adapter

                rvUser.layoutManager = LinearLayoutManager(this@PrivacyAlbumActivity)
                adapter.setOnItemHideListener(object:OnSimpleItemListener{
                    override fun onItemListener(position: Int) { getPhotoUser() }
                })
            }
            override fun onFail(code: Int, msg: String?) {}
        })
    }

    /**
     * 获取相册数据方法
     * @param notice 是否通知相册数据变化
     */
    private fun getPhotoData(notice:Boolean=false) {
        HttpHelper.getInstance().getUserPhoto(mUid,object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, UserPhotoData::class.java).data

                // After onRestart, beRestart stays true until a commit succeeds. Until then this
                // load leaves picList, the grid and the switch untouched and only updates the
                // request count.
                if (!beRestart){
                    picList.clear()
                    picList.addAll(bean.photo)
                    syPicList.clear()
                    syPicList.addAll(bean.sy_photo)
                    photoLayoutIcon.setData(arrayListOf())
                    photoLayoutIcon.addMoreData(picList)
                    // photo_switch "0" means checked and mPhotoState true, which hides the viewer
                    // section; any other value shows it and loads the viewers.
                    cbState.isChecked = bean.photo_switch =="0"
                    mPhotoState = bean.photo_switch =="0"
                    refreshStateView()

                    if (notice){
                        // sy_photo is passed as both event arguments.
                        EventBus.getDefault().post(PhotoDataChangeEvent(bean.sy_photo,bean.sy_photo))
                    }
                }

                //相册请求 审核数量大于0
                tvRedDot.showWith(bean.apply_count.isNotEmptyNum())
                tvRedDot.text = bean.apply_count
            }
            override fun onFail(code: Int, msg: String?) {
                // Load errors only show the server message; the grid keeps its current content.
                msg?.showToast()
            }
        })
    }

    /**
     * The viewer list is cleared only after the user confirms; cancel just closes the dialog.
     */
    private fun showClearUserTip() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getResourceString(R.string.clear_visible_user_tip))
        builder.setPositiveButton(getResourceString(R.string.confirm)) { dialog, _ ->
            dialog.dismiss()
            clearPhotoUser()
        }
        builder.setNegativeButton(getResourceString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /***
     *  清空查看相册
     */
    private fun clearPhotoUser() {
        // Sends an empty first argument and "3" as the second; on success the viewer list is
        // fetched again, and failures are ignored.
        HttpHelper.getInstance().setPhotoUser("","3",object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                getPhotoUser()
            }

            override fun onFail(code: Int, msg: String?) {}
        })
    }

    companion object{
        /**
         * Puts uid under the "uid" key that mUid reads.
         */
        fun start(context:Context,uid:String){
            val intent = Intent(context,PrivacyAlbumActivity::class.java)
            intent.putExtra("uid",uid)
            context.startActivity(intent)
        }
    }
}
