/*
 * Lets the user take a selfie, upload it and submit it for verification, and reads and changes the
 * photo's open state and visibility. On create it wires the buttons and asks the server for the
 * saved selfie state, which fills the photo view, the open/close pair and the five visibility
 * chips. Tapping the photo asks for camera and storage permission and launches the camera into a
 * temp file. onActivityResult then sizes the shot through BitmapUtils, inserts it into the media
 * store and uploads it, and the returned path, prefixed with the stored image host, becomes
 * mPicUrl. Commit only proceeds once mPicUrl is set, and it closes the screen on success.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.app.AlertDialog
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.kt.bean.NormalResultBean
import com.ralbedex.shengmo.kt.bean.SelfieStateBean
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.BitmapUtils
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.PhotoUploadUtils
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.ralbedex.shengmo.utils.UriUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.io.File
import java.io.IOException

class SelfieAuthActivity : BaseActivity() {

    private lateinit var tvTitle: TextView
    private lateinit var ivTitleBack: ImageView
    private lateinit var ivTitleRight: ImageView
    private lateinit var tvTitleRight: TextView

    private lateinit var ivAuthPic: ImageView
    private lateinit var tvAuthOpen: TextView
    private lateinit var tvAuthClose: TextView
    private lateinit var tvAuthCommit: TextView
    /**
     * The chips are looked up lazily and typed nullable, so if the layout lacks one of these ids,
     * every call on it is skipped through ?. instead of failing.
     */
    val tvAllSee by lazy<TextView?> { findViewById(R.id.tv_all_see) }
    val tvVipSee by lazy<TextView?> { findViewById(R.id.tv_vip_see) }
    val tvAuthSee by lazy<TextView?> { findViewById(R.id.tv_auth_see) }
    val tvFollowSee by lazy<TextView?> { findViewById(R.id.tv_follow_see) }
    val tvSelfSee by lazy<TextView?> { findViewById(R.id.tv_self_see) }

    /* 临时的路径，照相返回后使用 */
    private var mTempPhotoPath: String? = ""
    /* 记录上传后的图片路径 */
    private var mPicUrl: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_auth)
        StatusBarUtil.showLightStatusBar(this)
        initTitle()

        // 上传图片
        ivAuthPic = findViewById(R.id.mPhoto_auth_pic)
        tvAuthOpen = findViewById(R.id.mPhoto_auth_btn02)
        tvAuthClose = findViewById(R.id.mPhoto_auth_btn01)
        tvAuthCommit = findViewById(R.id.mPhoto_auth_tijiao)

        // Starts the chain permission, then camera, then onActivityResult, then uploadImage.
        ivAuthPic.setOnClickListener { requestCameraPermission() }

        // The open and close buttons form a two-state toggle: each acts only when the state would
        // change, so a repeated tap sends no request. mOpenPic is written before
        // setSelfieOpenState() runs because that call reads the field.
        tvAuthOpen.clickDelay{
            if (!mOpenPic) {
                mOpenPic = true
                tvAuthOpen.isSelected = true
                tvAuthClose.isSelected = false
                setSelfieOpenState()
            }
        }

        tvAuthClose.clickDelay{
            if (mOpenPic) {
                mOpenPic = false
                tvAuthOpen.isSelected = false
                tvAuthClose.isSelected = true
                setSelfieOpenState()
            }
        }

        tvAuthCommit.clickDelay{
            commitSelfieAuth()
        }

        // The state request is asynchronous, so until it answers mOpenPic stays false, neither
        // toggle button is selected and all chips stay as the layout draws them.
        getSelfieState()
        // Each chip passes one code string both to refreshAuthType for the highlight and to the
        // server, so the codes here must match the when branches there; tapping tvVipSee sends
        // "1", which refreshAuthType maps back to tvVipSee.
        tvAllSee?.clickDelay {
            refreshAuthType("3")
            setSelfieOpenState("3")
        }
        tvVipSee?.clickDelay {
            refreshAuthType("1")
            setSelfieOpenState("1")
        }
        tvAuthSee?.clickDelay {
            refreshAuthType("5")
            setSelfieOpenState("5")
        }
        tvFollowSee?.clickDelay {
            refreshAuthType("4")
            setSelfieOpenState("4")
        }
        tvSelfSee?.clickDelay {
            refreshAuthType("0")
            setSelfieOpenState("0")
        }
    }

    /**
     * This overload sends the boolean mOpenPic, so callers must update the field first; the server
     * message is toasted on success and on failure alike.
     */
    private fun setSelfieOpenState() {
        HttpHelper.getInstance().setSelfieOpenState(mOpenPic, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /**
     * openCamera runs only when every requested permission is granted; a partial grant does
     * nothing.
     */
    private fun requestCameraPermission() {
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        if (all) openCamera()
                    }

                    // never is true when a permission was permanently denied, so a dialog that
                    // leads to the settings screen replaces the plain toast.
                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                        if (never) {
                            showCameraTipDialog()
                        } else {
                            getResourceString(R.string.camera_permission_fail).showToast()
                        }
                    }
                })
    }

    /**
     * The temp path is fixed, so each capture reuses the same file; it is deleted and recreated
     * empty before the camera gets it, and an IOException from createNewFile is ignored.
     */
    private fun openCamera() {
        mTempPhotoPath = (Environment.getExternalStorageDirectory().toString()
                + File.separator + "temp_photo.jpeg")
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra("android.intent.extras.CAMERA_FACING", 0)

        val apkRoot = File(mTempPhotoPath)
        if (apkRoot.exists()){
            apkRoot.delete()
        }
        try {
            apkRoot.createNewFile()
        } catch (e: IOException) {
        }
        if (Build.VERSION.SDK_INT >= 24) {
            mImageUri = FileProvider.getUriForFile(this,
                    applicationContext.packageName + ".fileProvider", apkRoot)
        } else {
            mImageUri = Uri.fromFile(apkRoot)
        }
        // The camera writes the full image to mImageUri, and both mImageUri and mTempPhotoPath are
        // read again in onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    /**
     * True when the photo is open; set by the toggle buttons and by a server status of "1".
     */
    var mOpenPic: Boolean = false
    private fun showCameraTipDialog() {
        val builder = AlertDialog.Builder(this)
        //设置对话框标题
        builder.setTitle("提示")
        //设置对话框内容
        builder.setMessage("该功能需要使用 相机 和 存储权限，授予后才能正常使用")
        //设置积极按钮
        builder.setPositiveButton("去授予") { dialog, which ->
            dialog.dismiss()
            XXPermissions.startPermissionActivity(this@SelfieAuthActivity,
                    Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
        }
        //设置消极按钮
        builder.setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
        //显示对话框
        val dialog = builder.create()
        if (!dialog.isShowing()) {
            dialog.show()
        }
    }

    /**
     * Matched in onActivityResult to recognise the camera's answer.
     */
    private val REQUEST_CAMERA = 10001


    /**
     * Cameras given EXTRA_OUTPUT often return a null Intent, so that branch reads the temp path
     * through BitmapUtils.orientation, while the other decodes mImageUri. Both size to 960, insert
     * the bitmap into the media store and upload the new entry, and a null bitmap ends handling
     * without upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CAMERA) {
            var bitmap: Bitmap?
            if (data == null) {
                //相机直接拍照返回的程序
                bitmap = BitmapUtils.ResizeBitmap(BitmapUtils.orientation(mTempPhotoPath), 960)
                if (bitmap == null) {
                    return
                }
                // insertImage returns the new media row as a Uri string; uploadImage later turns
                // that Uri back into a file path. The timestamp keeps each title distinct.
                val uri = Uri.parse(MediaStore.Images.Media.insertImage(contentResolver, bitmap,
                        "temp_image_" + System.currentTimeMillis(), null))
                uploadImage(uri)
            } else {
                bitmap = BitmapUtils.ResizeBitmap(PhotoUploadUtils.decodeUriAsBitmap(mImageUri, this), 960)
                if (bitmap == null) {
                    return
                }
                val uri = Uri.parse(MediaStore.Images.Media.insertImage(contentResolver, bitmap, null, null))
                uploadImage(uri)
            }
        }
    }

    /**
     * The upload is tagged with type "11". On success, BeanIcon.data holds the relative path,
     * which is joined to the "image_host" preference to form mPicUrl and shown in the photo view;
     * a missing path leaves mPicUrl unchanged.
     */
    private fun uploadImage(uri: Uri) {
        "上传中，请稍后".showToast()
        val path = UriUtil.getRealPathFromURI(this, uri)
        HttpHelper.getInstance().uploadImage(path, "11", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val iconBean = Gson().fromJson(data, BeanIcon::class.java)
                if (iconBean != null) {
                    val url: String? = iconBean.data
                    if (url!=null) {
                        val host = SharedPreferencesUtils.getParam(this@SelfieAuthActivity, "image_host", "") as String
                        mPicUrl = host+url
                        ImageLoader.loadImage(this@SelfieAuthActivity, mPicUrl,ivAuthPic)
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /**
     * Commit needs mPicUrl from a successful upload in this session; a selfie loaded by
     * getSelfieState does not set it. The screen closes only on server success.
     */
    private fun commitSelfieAuth() {
        if (mPicUrl.isNullOrEmpty()) {
            "请上传自拍照片".showToast()
            return
        }

        HttpHelper.getInstance().commitSelfieAuth(mPicUrl, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                finish()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /**
     * The TypeToken keeps the generic NormalResultBean<SelfieStateBean> type at runtime so Gson
     * can fill the nested data; a null body or null data leaves the screen unchanged.
     */
    private fun getSelfieState() {
        HttpHelper.getInstance().getSelfieState(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val resultBean = data?.run {
                    object : TypeToken<NormalResultBean<SelfieStateBean>>() {
                    }.run {
                        Gson().fromJson<NormalResultBean<SelfieStateBean>>(data.reader(), type)
                    }
                }
                resultBean?.data?.let {
                    //解析
                    if (it.state!="999") {
                        ImageLoader.loadImageWithoutError(this@SelfieAuthActivity, it.card_face, ivAuthPic)
                    }

                    // One status value drives both controls: "1" sets mOpenPic, selects the open
                    // button and highlights tvVipSee, while any other value, such as "3", leaves
                    // mOpenPic false and selects close.
                    mOpenPic = it.status == "1"
                    if (mOpenPic) {
                        tvAuthOpen.isSelected = true
                        tvAuthClose.isSelected = false
                    } else {
                        tvAuthOpen.isSelected = false
                        tvAuthClose.isSelected = true
                    }
                    refreshAuthType(it.status)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /**
     * This overload sends a visibility code string instead of the boolean.
     */
    private fun setSelfieOpenState(status: String) {
        HttpHelper.getInstance().setSelfieOpenState(status, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /**
     * All five chips are reset to gray, then only the chip matching the code is highlighted
     * purple; an unknown code leaves all of them gray.
     */
    fun refreshAuthType(authType: String) {

        tvAllSee?.setBackgroundResource(R.drawable.bg_border_light_gray)
        tvVipSee?.setBackgroundResource(R.drawable.bg_border_light_gray)
        tvAuthSee?.setBackgroundResource(R.drawable.bg_border_light_gray)
        tvFollowSee?.setBackgroundResource(R.drawable.bg_border_light_gray)
        tvSelfSee?.setBackgroundResource(R.drawable.bg_border_light_gray)

        tvAllSee?.setTextColor(ContextCompat.getColor(this, R.color.lightGray))
        tvVipSee?.setTextColor(ContextCompat.getColor(this, R.color.lightGray))
        tvAuthSee?.setTextColor(ContextCompat.getColor(this, R.color.lightGray))
        tvFollowSee?.setTextColor(ContextCompat.getColor(this, R.color.lightGray))
        tvSelfSee?.setTextColor(ContextCompat.getColor(this, R.color.lightGray))

        when (authType) {
            "1" -> {
                tvVipSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvVipSee?.setTextColor(ContextCompat.getColor(this, R.color.purpleColor))
            }
            "3" -> {
                tvAllSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvAllSee?.setTextColor(ContextCompat.getColor(this, R.color.purpleColor))
            }
            "5" -> {
                tvAuthSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvAuthSee?.setTextColor(ContextCompat.getColor(this, R.color.purpleColor))
            }
            "4" -> {
                tvFollowSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvFollowSee?.setTextColor(ContextCompat.getColor(this, R.color.purpleColor))
            }
            "0" ->{
                tvSelfSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvSelfSee?.setTextColor(ContextCompat.getColor(this, R.color.purpleColor))
            }
        }
    }

    /**
     * Fills the shared title bar; the back arrow closes the screen.
     */
    private fun initTitle() {
        tvTitle = findViewById(R.id.tv_normal_title_title)
        ivTitleBack = findViewById(R.id.iv_normal_title_back)
        ivTitleRight = findViewById(R.id.iv_normal_title_more)
        tvTitleRight = findViewById(R.id.tv_normal_title_more)

        tvTitle.text = getResourceString(R.string.photo_auth)
        ivTitleBack.setOnClickListener { finish() }
    }

    /**
     * Null until openCamera runs; it is read in onActivityResult to decode the captured image.
     */
    private var mImageUri: Uri? = null
}
