/*
 * Lets the user write an account appeal of up to 1000 characters, attach up to nine photos and
 * submit both to the server. picList mirrors the photo grid: the add, delete and reorder callbacks
 * keep it in the same order as the grid. Photos are added through a chain of steps: an action
 * sheet, then a camera and storage permission request, then the picker activity, and finally
 * onActivityResult. On submit, an empty picList goes straight to doCommit. Otherwise uploadImage
 * sends every local path on a five-thread pool, puts the returned names back at the photos'
 * original positions, then calls doCommit.
 */
package com.ralbedex.shengmo.kt.ui.activity.normaldeal

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.bean.NormalReportConfigBean
import com.ralbedex.shengmo.kt.adapter.ReportConfigAdapter
import com.ralbedex.shengmo.kt.ui.view.LimitEditLayout
import com.ralbedex.shengmo.kt.ui.view.UploadTipsPop
import com.ralbedex.shengmo.kt.util.doReplace
import com.ralbedex.shengmo.kt.util.showSimpleNoticePopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.toPicStr
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * 申诉
 */
class AccountAppealActivity : BaseActivity() {

    private lateinit var tvTitle: TextView
    private lateinit var ivTitleBack: ImageView
    private lateinit var ivTitleRight: ImageView
    private lateinit var tvTitleRight: TextView

/**
 * Photo entries in grid order. They stay local file paths until uploadImage overwrites the
 * uploaded positions with the names the server returned.
 */
lateinit var picList: ArrayList<String>
    var configAdapter: ReportConfigAdapter? = null
    /**
     * Maps each returned server name, or a "failN" placeholder, back to the local path it came
     * from. The sort comparator in uploadImage uses it to restore the selection order. It is a
     * concurrent map because upload callbacks write to it.
     */
    lateinit var imageMap: ConcurrentHashMap<String, String>;
    /**
     * Names collected in the order the uploads finish, which is not necessarily selection order.
     */
    lateinit var  uploadList : ArrayList<String> ;
    lateinit var limitLayout: LimitEditLayout
    var  uploadPop :UploadTipsPop?=null ;
    /**
     * Creates and shows the progress popup only on the first call, so calling it once per image
     * still shows a single popup. The 9 matches the grid's maximum item count.
     */
    private fun showUploadPop() {
        if (uploadPop == null) {
            uploadPop = UploadTipsPop(this, 9)
            uploadPop?.showPopupWindow()
        }
    }
    companion object {
        /**
         * Starts the screen with no extras, so getReportConfig would read a "type" of 0.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountAppealActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_normal_report)
        StatusBarUtil.showLightStatusBar(this)
        tvTitle = findViewById(R.id.tv_normal_title_title)
        ivTitleBack = findViewById(R.id.iv_normal_title_back)
        ivTitleRight = findViewById(R.id.iv_normal_title_more)
        tvTitleRight = findViewById(R.id.tv_normal_title_more)
        // The layout is shared with a report screen, so the right-hand icon is hidden and the
        // title text becomes the submit button.
        ivTitleRight.visibility = View.GONE
        tvTitleRight.visibility = View.VISIBLE
        tvTitleRight.text = "提交"
        ivTitleBack.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }

        })

        // initPicList returns an empty list, so the grid starts with no photos.
        picList =initPicList() ;
        tvTitle.text = "账号申诉"

        limitLayout = findViewById(R.id.limit_edit_normal_deal)
        limitLayout.setLimitLength(1000)
        limitLayout.setTextHint("请输入申诉文字")
        photoLayout = findViewById(R.id.photo_layout_normal_deal)
        photoLayout.addMoreData(picList)
        // Nine slots; openPhotoWrapper limits each pick to the slots still free.
        photoLayout.setMaxItemCount(9)
        photoLayout.isEditable=true ;
        photoLayout.isPlusEnable=true ;
        photoLayout.isSortable=true ;
        photoLayout.setDelegate( object :BGASortableNinePhotoLayout.Delegate{
            override fun onClickAddNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                models: java.util.ArrayList<String>?
            ) {
                showSelectAlertView();
            }

            override fun onClickDeleteNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                model: String?,
                models: java.util.ArrayList<String>?
            ) {
                // Removes the same index from the grid and from picList so the two stay aligned.
                photoLayout.removeItem(position) ;
                picList.removeAt(position) ;
            }

            override fun onClickNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                model: String?,
                models: java.util.ArrayList<String>?
            ) {
                // Shows the current models both as the photos to preview and as the selected set,
                // starting at the tapped item.
                val photoPickerPreviewIntent = BGAPhotoPickerPreviewActivity.IntentBuilder(this@AccountAppealActivity)
                    .previewPhotos(models) // 当前预览的图片路径集合
                    .selectedPhotos(models) // 当前已选中的图片路径集合
                    .maxChooseCount(photoLayout.maxItemCount) // 图片选择张数的最大值
                    .currentPosition(position) // 当前预览图片的索引
                    .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                    .build()
                startActivityForResult(photoPickerPreviewIntent, REQUEST_CODE_PHOTO_PREVIEW);
            }

            override fun onNinePhotoItemExchanged(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                fromPosition: Int,
                toPosition: Int,
                models: java.util.ArrayList<String>?
            ) {
                // After a drag, the grid's new order is copied into picList wholesale rather than
                // swapping two entries.
                if (models != null) {
                    picList.clear() ;
                    picList.addAll(models)
                };
            }
        } )
        tvTitleRight.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
               // With no photos the appeal is sent at once; otherwise doCommit runs only after the
               // uploads finish.
               if (picList.size ==0 )
                   doCommit();
                else  uploadImage();

            }

        })
       // Shows the picture heading and grid unconditionally, without waiting on any config.
       initViewComplete();

    }
    /**
     * An action sheet with the single option "选择相册"; choosing it goes on to the permission
     * request.
     */
    private fun showSelectAlertView() {
        AlertView(null, null, "取消", null, arrayOf("选择相册"),
            this, AlertView.Style.ActionSheet, object : OnItemClickListener {
                override fun onItemClick(o: Any?, i: Int, s: String?) {
                   requestPermission()
                }
            }).show()
    }
    private  val REQUEST_CODE_PERMISSION_PHOTO_PICKER = 3 ;
    private fun requestPermission() {
        // Camera and storage are requested together, and the picker opens only when all are
        // granted.
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    if (all) {
                        openPhotoWrapper();
                    }
                }

                // Builds a message naming which of the two permissions were refused. For example,
                // camera refused but not permanently gives "权限:使用相机 被拒绝，无法使用功能" as a toast. A
                // permanent refusal instead shows a dialog with the denied list.
                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    var text = java.lang.StringBuilder()
                    text.append("权限:")
                    if (permissions != null) {
                        if (permissions.contains(Manifest.permission.CAMERA)) {
                            text.append("使用相机 ")
                        }
                    }
                    if (permissions != null) {
                        if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            text.append("使用存储 ")
                        }
                    }
                    text.append("被拒绝")
                    if (never) {
                        text.append("，请手动授予权限")
                        showPermissionTipDialog(text.toString(),permissions);
                    } else {
                        text.append("，无法使用功能")
                        text.toString().showToast()
                    }

                }
            })
    }
    fun openPhotoWrapper() {
        // Photos taken with the camera are saved under "Shengmo" in external storage. The pick
        // limit is the free slots: with 4 photos already in the grid, 9 − 4 = 5.
        val takePhotoDir = File(Environment.getExternalStorageDirectory(), "Shengmo")
        val photoPickerIntent = BGAPhotoPickerActivity.IntentBuilder(this)
            .cameraFileDir(takePhotoDir) // 拍照保存的目录
            .maxChooseCount(photoLayout.maxItemCount - photoLayout.itemCount) // 图片选择张数的最大值
            .selectedPhotos(null) // 当前已选中的图片路径集合
            .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
            .build()
        startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO)
    }
    private  val REQUEST_CODE_CHOOSE_PHOTO = 1
    private  val REQUEST_CODE_PHOTO_PREVIEW = 2
    lateinit var  needUploadIndexList :ArrayList<Int>;
    private lateinit var photoLayout :BGASortableNinePhotoLayout ;
    /**
     * A confirmed pick appends the chosen paths to both the grid and picList. After a preview,
     * the grid and picList are reset to the returned selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            if (resultCode == RESULT_OK) {
                photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
                picList.addAll(data!!.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS"));

            }
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data))
            picList.clear()
            picList.addAll(photoLayout.data)
        } else if (requestCode == 1025) {
            // 从权限设置页返回
            if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)
                    && XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                "权限授予成功，可以使用相册功能了".showToast()
            }

        }
    }
    /**
     * Resets the collections on every submit. A fresh five-thread pool runs one upload task per
     * local photo.
     */
    fun uploadImage() {

            uploadList = ArrayList<String>();
            needUploadIndexList =ArrayList<Int>();
            imageMap = ConcurrentHashMap<String, String>()
            val executorService = Executors.newFixedThreadPool(5);
            var upload: Int = 0;
            // Entries starting with "http" are treated as already remote and are not uploaded.
            var   list =   picList.filter { !it.startsWith("http") }
            list.forEachIndexed { index, s ->
                if (!s.startsWith("http")) needUploadIndexList.add(picList.indexOf(s))
            }
            if (list.size == 0) {
                executorService.shutdown()
                doCommit();
                return ;
            }
            fun finishUpload() {
                // 按原图片顺序排列上传结果
                uploadList.sortWith(object : Comparator<String> {
                    override fun compare(
                        s: String,
                        s1: String
                    ): Int {
                        return list.indexOf(imageMap.get(s)) - list.indexOf(imageMap.get(s1))
                    }

                })

                uploadPop?.dismiss() ;
                uploadPop = null
                var itIndex = 0 ;
                needUploadIndexList.forEach { position ->
                    doReplace(picList, position, uploadList[itIndex], );
                    itIndex++;}
                picList.removeAll(uploadList.filter { it.startsWith("fail") })
                doCommit();
            }
            list.forEach {  imgUrl ->
                showUploadPop();
                executorService.execute(object : Runnable {
                    override fun run() {
                        HttpHelper.getInstance().uploadImage(imgUrl, object : HttpCodeMsgListener {
                            override fun onSuccess(data: String?, msg: String?) {
                                // Counts finished uploads, with failures counted in onFail too.
                                // When the count reaches list.size, every upload has reported
                                // back.
                                ++upload ;
                                val bean =
                                    Gson().fromJson<BeanIcon>(data, BeanIcon::class.java);
                                // A name is recorded and progress advanced only when the response
                                // carries a non-null data field.
                                bean?.data?.let { name ->
                                    imageMap[name] = imgUrl;
                                    uploadList.add(name);
                                    uploadPop?.updateProcess(upload);
                                }
                                if (bean?.data == null) {
                                    imageMap.put("fail$upload",imgUrl) ;
                                    uploadList.add("fail$upload");
                                }
                                if (upload == list.size) finishUpload()
                            }

                            override fun onFail(code: Int, msg: String?) {
                                // A failed upload still advances the counter. It also adds a
                                // "failN" placeholder, where N is the counter value at that
                                // moment, so the list keeps one entry per image.
                                ++upload ;
                                imageMap.put("fail$upload",imgUrl) ;
                                uploadList.add("fail$upload");
                                if (upload == list.size) finishUpload()
                            }
                        })
                    }
                })
            }
            executorService.shutdown()
    }

    /**
     * Open so that a subclass can change which picture views are shown once onCreate has set up
     * the views.
     */
    open fun initViewComplete() {
        tvReportPic.visibility = View.VISIBLE
        photoLayout.visibility = View.VISIBLE
    }
    fun initPicList(): java.util.ArrayList<String >{
        return ArrayList() ;
    }



    /**
     * Looked up lazily because the views are only reached when getReportConfig or initViewComplete
     * touches them.
     */
    val rvReport  by lazy { findViewById<RecyclerView>(R.id.rv_report) }
    val tvReportPic by lazy { findViewById<TextView>(R.id.tv_report_pic)  }

     /**
      * Sends the current input text and picList, as converted by toPicStr. Success shows the
      * server's message in a notice popup with an empty action; failure shows the message as a
      * toast.
      */
     fun doCommit() {
        val appealContent = limitLayout.content
        val bgas = picList.toPicStr()

        HttpHelper2.commitAppeal(appealContent, bgas, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {

                showSimpleNoticePopup(msg, action = {
                })
            }

            override fun doFailCallback(
                code: Int,
                msg: String,
                response: String
            ) {
                msg.showToast()
            }
        })

    }

    /**
     * Fetches report options for the intent's "type" and lists them in rvReport. Tapping an option
     * copies its text into the input field. The picture section is shown when the config's image
     * field is "1".
     */
    private fun getReportConfig() {
        val type = intent.getIntExtra("type", 0);
        HttpHelper.getInstance().getReportConfig(type, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean: NormalReportConfigBean?  = GsonUtil.GsonToBean(data, NormalReportConfigBean::class.java)
                if (null != bean && null != bean.data) {
                    val dataBean = bean.data;
                    configAdapter = ReportConfigAdapter(this@AccountAppealActivity, dataBean.option);
                    rvReport.apply {
                    this.adapter  = configAdapter ;
                    this.layoutManager = LinearLayoutManager(this@AccountAppealActivity);

                    }
                    configAdapter?.setSimpleItemListener(object : OnSimpleItemListener{
                        override fun onItemListener(position: Int) {
                            limitLayout.content=dataBean.option.get(position);
                        }

                    })
                    if (dataBean.image == "1") {
                        tvReportPic.visibility = View.VISIBLE
                        photoLayout.visibility = View.VISIBLE
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }
    /**
     * Returns a fixed short title; onCreate sets the visible title to "账号申诉" directly.
     */
    fun getPageTitle(): String {
        return "申诉" ;
    }
}
