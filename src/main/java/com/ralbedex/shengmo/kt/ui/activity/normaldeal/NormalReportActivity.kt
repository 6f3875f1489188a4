/*
 * A report screen where the user writes text, optionally attaches up to nine photos and submits
 * them against the "id" extra. On open, getReportConfig loads preset reasons for the "type" extra
 * into a RecyclerView; tapping a reason copies its text into the input, and the photo section
 * appears only when the config's image field is "1". picList mirrors photoLayout's items in the
 * same order, so every delegate callback and photo result updates both. On submit, entries not
 * starting with "http" are uploaded on a five-thread pool. When every upload callback has arrived,
 * finishUpload puts the results back in picList order and doCommit sends the report.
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
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.toPicStr
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.bigkoo.alertview.AlertView
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class NormalReportActivity : BaseActivity() {

    private lateinit var tvTitle: TextView
    private lateinit var ivTitleBack: ImageView
    private lateinit var ivTitleRight: ImageView
    private lateinit var tvTitleRight: TextView
    lateinit var limitLayout: LimitEditLayout
    private lateinit var photoLayout: BGASortableNinePhotoLayout
    /**
     * Request codes that onActivityResult uses to tell the photo picker result from the preview
     * result.
     */
    private val REQUEST_CODE_PERMISSION_PHOTO_PICKER = 3
    private val REQUEST_CODE_CHOOSE_PHOTO = 1
    private val REQUEST_CODE_PHOTO_PREVIEW = 2

    /**
     * Paths or URLs in the order photoLayout shows them; doCommit serialises this list, so it must
     * stay aligned with photoLayout.
     */
    lateinit var picList: ArrayList<String>
    var uploadPop: UploadTipsPop? = null
    /**
     * One entry per finished upload, either the returned value or a "failN" placeholder, in
     * completion order until finishUpload sorts it.
     */
    lateinit var uploadList:ArrayList<String>
    /**
     * Maps each uploadList entry back to the local path it came from, which finishUpload needs to
     * restore the selection order.
     */
    lateinit var imageMap: ConcurrentHashMap<String, String>
    /**
     * Indexes in picList of the entries being uploaded, in ascending order, matched one-to-one
     * with the sorted uploadList.
     */
    lateinit var needUploadIndexList: ArrayList<Int>

    var configAdapter: ReportConfigAdapter? = null

    /**
     * Lazy lookups, so the first access has to come after setContentView.
     */
    internal val rvReport:RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv_report)
    }

    internal val tvReportPic:TextView by lazy {
        findViewById<TextView>(R.id.tv_report_pic)
    }

    companion object{
        /**
         * type selects the config that getReportConfig loads, and id is the target that doCommit
         * reports.
         */
        fun start(context: Context,type:Int = 1,id:String){
            val intent = Intent(context,NormalReportActivity::class.java)
            intent.putExtra("type",type)
            intent.putExtra("id",id)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_normal_report)
        StatusBarUtil.showLightStatusBar(this)

        tvTitle = findViewById<TextView>(R.id.tv_normal_title_title)
        ivTitleBack = findViewById<ImageView>(R.id.iv_normal_title_back)
        ivTitleRight = findViewById<ImageView>(R.id.iv_normal_title_more)
        tvTitleRight = findViewById<TextView>(R.id.tv_normal_title_more)

        ivTitleRight.visibility = View.GONE
        tvTitleRight.visibility = View.VISIBLE
        tvTitleRight.text = "提交"

        ivTitleBack.setOnClickListener { finish() }
        tvTitle.setText(pageTitle)

        // picList is seeded before addMoreData so that the list and the layout start with
        // identical contents.
        picList = initPicList()

        limitLayout = findViewById(R.id.limit_edit_normal_deal)
        limitLayout.setLimitLength(1000)
        limitLayout.setTextHint("请输入相关文字")

        photoLayout = findViewById(R.id.photo_layout_normal_deal)

        photoLayout.addMoreData(picList)
        // The nine-item cap also bounds the picker, since openPhotoWrapper asks only for the slots
        // that are still free.
        photoLayout.maxItemCount = 9
        photoLayout.setEditable(true)
        photoLayout.setPlusEnable(true)
        photoLayout.setSortable(true)
        photoLayout.setDelegate(object : BGASortableNinePhotoLayout.Delegate {
            override fun onClickAddNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                models: ArrayList<String>?
            ) {
                showSelectAlertView()
            }
            override fun onClickDeleteNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                model: String?,
                models: ArrayList<String>?
            ) {
                // Both are removed at the same position so that later indexes keep matching.
                photoLayout.removeItem(position)
                picList.removeAt(position)
            }
            override fun onClickNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                model: String?,
                models: ArrayList<String>?
            ) {
                val intent = BGAPhotoPickerPreviewActivity.IntentBuilder(this@NormalReportActivity)
                    .previewPhotos(models)
                    .selectedPhotos(models)
                    .maxChooseCount(photoLayout.maxItemCount)
                    .currentPosition(position)
                    .isFromTakePhoto(false)
                    .build()
                startActivityForResult(intent, REQUEST_CODE_PHOTO_PREVIEW)
            }
            override fun onNinePhotoItemExchanged(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                fromPosition: Int,
                toPosition: Int,
                models: ArrayList<String>?
            ) {
                // After a drag, models holds the new order, so picList is rebuilt from it rather
                // than swapping two items.
                if(models!=null){
                    picList.clear()
                    picList.addAll(models)
                }
            }
        })

        // With no photos the report goes straight out; otherwise uploadImage commits once uploads
        // finish, or at once if every entry is already a URL.
        tvTitleRight.setOnClickListener {
            if(picList.size == 0){
                doCommit()
            }else{
                uploadImage()
            }
        }

        initViewComplete()
    }

    private fun showSelectAlertView() {
        AlertView(
            null, null, "取消", null, arrayOf("选择相册"),
            this, AlertView.Style.ActionSheet, object : com.bigkoo.alertview.OnItemClickListener {
                override fun onItemClick(o: Any?, i: Int, s: String?) {
                    requestPermission()
                }
            }).show()
    }


    /**
     * The picker opens only when camera and storage are both granted; a partial grant does
     * nothing.
     */
    private fun requestPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    if (all) {
                        openPhotoWrapper()
                    }
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    val builder = StringBuilder()
                    builder.append("权限:")
                    if (permissions != null) {
                        if (permissions.contains(Manifest.permission.CAMERA)) {
                            builder.append("使用相机 ")
                        }
                    }
                    if (permissions != null) {
                        if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            builder.append("使用存储 ")
                        }
                    }
                    builder.append("被拒绝")
                    // When never is true, the denied list goes to showPermissionTipDialog with a
                    // grant-manually message; otherwise only a toast is shown.
                    if (never) {
                        showPermissionTipDialog(builder.append("，请手动授予权限").toString(), permissions)
                    } else {
                        showToast(builder.append("，无法使用功能").toString())
                    }
                }

            })
    }


    /**
     * The count is the remaining capacity: with 3 photos already shown, up to 6 more can be
     * chosen. Camera shots go under a "Shengmo" folder at the external storage root.
     */
    fun openPhotoWrapper() {
        val file = File(
            Environment.getExternalStorageDirectory(),
            "Shengmo"
        )
        startActivityForResult(
            BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(file)
                .maxChooseCount(photoLayout.maxItemCount - photoLayout.itemCount)
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build(), REQUEST_CODE_CHOOSE_PHOTO
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The same selection reaches both containers, photoLayout through the helper and
                // picList through the raw extra key.
                photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
                picList.addAll(data!!.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS"))
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            // The preview can deselect photos, so photoLayout takes the returned set and picList
            // is rebuilt from photoLayout.data.
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data))
            picList.clear()
            picList.addAll(photoLayout.data)
        } else if (requestCode == 1025) {
            // returning from the system permission settings page
            if (XXPermissions.isGranted(this, Manifest.permission.CAMERA) && XXPermissions.isGranted(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                showToast("权限授予成功，可以使用相册功能了")
            }
        }
    }

    /**
     * The three shared containers are reset here, so each submit starts clean. Only callbacks
     * touch them afterwards, and the last callback triggers finishUpload.
     */
    fun uploadImage() {
        uploadList = ArrayList()
        needUploadIndexList = ArrayList()
        imageMap = ConcurrentHashMap()

        var fixedThreadPool = Executors.newFixedThreadPool(5)
        var uploadCount = 0
        val list = arrayListOf<String>()

        picList.forEach {
            if(!it.startsWith("http")){
                needUploadIndexList.add(picList.indexOf(it))
            }
            if(!it.startsWith("http")){
                list.add(it)
            }
        }

        // Everything is already remote, so nothing is uploaded and the report is sent as is.
        if(list.size == 0){
            doCommit()
            return
        }

        list.forEach {
            // It is called once per file, but showUploadPop creates the popup only on the first
            // call.
            showUploadPop()
            fixedThreadPool.execute{
                HttpHelper.getInstance()
                    .uploadImage(it, object : HttpCodeMsgListener {
                        override fun onSuccess(data: String?, msg: String?) {
                            // Every callback, success or failure, bumps the counter; when it
                            // reaches list.size, finishUpload runs once.
                            uploadCount++
                            val icon = Gson().fromJson<BeanIcon>(data, BeanIcon::class.java)
                            if (icon != null) {
                                val iconData = icon.data
                                if (iconData != null) {
                                    imageMap[iconData] = it
                                    uploadList.add(iconData)
                                    uploadPop?.updateProcess(uploadCount)
                                }
                            }
                            // A response without data still adds a "failN" entry, so uploadList
                            // ends with exactly as many items as needUploadIndexList.
                            if (icon?.data == null) {
                                imageMap["fail$uploadCount"] = it
                                uploadList.add("fail$uploadCount")
                            }
                            if (uploadCount == list.size) {
                                finishUpload(list)
                            }
                        }
                        override fun onFail(code: Int, msg: String?) {
                            uploadCount++
                            imageMap["fail$uploadCount"] = it
                            uploadList.add("fail$uploadCount")
                            if (uploadCount == list.size) {
                                finishUpload(list)
                            }
                        }
                    })
            }

        }
        // shutdown lets the queued uploads run but accepts no new tasks, and it does not wait, so
        // this method returns before the uploads end.
        fixedThreadPool.shutdown()

    }

    /**
     * Orders the results by where their source path sits in list, then feeds them into picList
     * slot by slot. If "/sd/c" finishes first, uploadList is ["u2", "u1"]; sorting through
     * imageMap gives ["u1", "u2"], so doReplace receives index 1 with "u1" and index 2 with "u2".
     */
    private fun finishUpload(list: ArrayList<String>) {
        //排序
        uploadList.sortWith(Comparator { p0, p1 ->
            list.indexOf(imageMap[p0]) - list.indexOf(imageMap[p1])
        })
        uploadPop?.dismiss()
        uploadPop = null
        var indexSize = 0
        needUploadIndexList.forEach {
            doReplace(picList, it, uploadList[indexSize])
            indexSize++
        }

        doCommit()
    }

    /**
     * A no-op while a popup exists; finishUpload clears uploadPop, so the next submit creates a
     * fresh one.
     */
    private fun showUploadPop() {
        if (null == uploadPop) {
            uploadPop = UploadTipsPop(this, 9)
            uploadPop?.showPopupWindow()
        }
    }

    /**
     * Hook run at the end of onCreate, after the photo layout and input are set up; here it only
     * loads the report config.
     */
    open fun initViewComplete(){
        getReportConfig()
    }

    /**
     * A fixed title that onCreate shows in the title bar.
     */
    val pageTitle:String
    get() = "举报"

    /**
     * The starting photo list; here it is empty, so the screen opens with no photos.
     */
    fun initPicList():ArrayList<String>{
        return arrayListOf()
    }

    /**
     * Sends the id extra, the typed text and picList as serialised by toPicStr. After uploads,
     * picList holds the server values in place of local paths. On success the server message is
     * shown and the screen closes; on failure it stays open, so the user can submit again.
     */
    fun doCommit(){
        HttpHelper.getInstance().reportPlayBackComment(intent.getStringExtra("id"),limitLayout.getContent(),picList.toPicStr(),object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                if(msg!=null) {
                    showToast(msg)
                }
                finish()
            }

            override fun onFail(code: Int, msg: String?) {
                if(msg!=null) showToast(msg)
            }

        })
    }

    private fun getReportConfig(){
        // The type defaults to 0 when the extra is missing, although start always sets it.
        HttpHelper.getInstance().getReportConfig(intent.getIntExtra("type",0),object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, NormalReportConfigBean::class.java)
                bean?.let {
                    bean.data?.let {
                        val option = it.option
                        configAdapter = ReportConfigAdapter(this@NormalReportActivity,option)
                        rvReport.adapter = configAdapter
                        rvReport.layoutManager = LinearLayoutManager(this@NormalReportActivity)

                        configAdapter?.setSimpleItemListener(object :OnSimpleItemListener{
                            override fun onItemListener(pos: Int) {
                                // Tapping a preset puts its text into the input through
                                // setContent.
                                limitLayout.setContent(it.option[pos])
                            }
                        })

                        // Any other value leaves the photo label and grid as they are in the
                        // layout.
                        if(it.image == "1"){
                            tvReportPic.visibility = View.VISIBLE
                            photoLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // A failed config request is ignored, which leaves the reason list empty and the photo
            // section unchanged.
            override fun onFail(code: Int, msg: String?) {

            }

        })
    }
}
