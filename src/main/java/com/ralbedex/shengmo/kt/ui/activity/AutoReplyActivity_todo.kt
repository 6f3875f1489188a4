/*
 * Shows an auto-reply settings screen with a checkbox, a text field and an image, and asks the
 * server for the stored reply state as soon as it opens. Tapping the image runs a fixed chain:
 * requestPermission, then openPhotoWrapper, then onActivityResult, then uploadImage. uploadImage
 * compresses the chosen file with Luban on a worker thread. It then starts the upload from the
 * main thread. On success the value returned by the server is loaded into the image view and kept
 * in mEditAvatar.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.AutoReplyBean
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.donkingliang.imageselector.utils.ImageSelector
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.io.File
import java.io.IOException
import top.zibin.luban.Luban

class AutoReplyActivity_todo:BaseActivity() {

    /**
     * Views are looked up lazily, so none of them may be read before setContentView in onCreate
     * has run.
     */
    private val cbReply by lazy { findViewById<CheckBox>(R.id.cb_reply) }
    private val etContent by lazy { findViewById<EditText>(R.id.et_content) }
    private val ivContent by lazy { findViewById<ImageView>(R.id.iv_reply) }
    private val tvTip by lazy { findViewById<TextView>(R.id.tv_tips) }

    /**
     * The save action reuses the shared title bar's text slot; onCreate hides the title icon and
     * shows this text in its place.
     */
    private val tvSave by lazy { findViewById<TextView>(R.id.tv_normal_title_more) }
    /**
     * Holds the server value from the last successful upload; it stays empty until then, and each
     * later upload overwrites it.
     */
    var mEditAvatar=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_auto_reply)
        showLightBarFit(this)
        findViewById<ImageView>(R.id.iv_normal_title_more).visibility= View.GONE
        tvSave.visibility=View.VISIBLE
        tvSave.text="保存"

        findViewById<TextView>(R.id.tv_normal_title_title).text="自动回复"

        findViewById<View>(R.id.iv_normal_title_back).setOnClickListener {finish() }
        cbReply.setOnClickListener {
        }
        tvSave.setOnClickListener {
            // Passes whatever the checkbox shows at the moment of the tap.
            saveReplyState(cbReply.isChecked)
        }
        ivContent.setOnClickListener { requestPermission() }
        getReplyState()
    }


    private fun getReplyState(){
        // If the request fails, a toast appears only when the server sends a message.
        HttpHelper.getInstance().getAutoReplyState(1,object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                var autoReplyBean= GsonUtil.GsonToBean(data,AutoReplyBean::class.java)
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) showToast(msg)
            }

        })
    }

    private fun saveReplyState(isOpen:Boolean){
        var content=etContent.text.toString()
    }

    private fun requestPermission() {
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>?,
                        all: Boolean
                    ) {
                        // The picker opens only when every requested permission is granted; a
                        // partial grant does nothing here, and denials are reported by onDenied.
                        if (all){
                            openPhotoWrapper()
                        }
                    }

                    override fun onDenied(
                        permissions: MutableList<String>?,
                        never: Boolean
                    ) {
                        // Builds the denial toast by naming each storage permission found in the
                        // denied list; the ending depends on never, which tells whether the user
                        // blocked further prompts.
                        val message = StringBuilder("权限:")
                        if (permissions!=null&&permissions.contains(Permission.WRITE_EXTERNAL_STORAGE)){
                            message.append("写入存储 ")
                        }
                        if (permissions!=null&&permissions.contains(Permission.READ_EXTERNAL_STORAGE)){
                            message.append("读取存储")
                        }
                        message.append("被拒绝")
                        if (never) {
                            message.append("，请手动授予权限")
                        } else {
                            message.append("，无法使用功能")
                        }
                        showToast(message.toString())
                    }

                })
    }

    /**
     * Allows one image, with no camera and no crop; request code 10001 must match the check in
     * onActivityResult, or the picked path is ignored.
     */
    fun openPhotoWrapper() {
        ImageSelector.builder()
                .useCamera(false) // 设置是否使用拍照
                .setMaxSelectCount(1) // 图片的最大选择数量
                .setCrop(false)
                .start(this, 10001)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so a cancelled picker is filtered out only because data is
        // null or holds no paths.
        if (requestCode==10001&&data!=null){
            val paths=data.getStringArrayListExtra(ImageSelector.SELECT_RESULT)
            if (!paths.isNullOrEmpty()&&paths.size>0){
                // Only the first path is used, which fits the one-image limit set in
                // openPhotoWrapper.
                uploadImage(paths[0])
            }
        }
    }

    private fun uploadImage(path:String){

        // Compression does file I/O, so it runs on a new thread; an IOException ends that thread
        // silently, with no toast and no upload.
        Thread {
        val files:File = try {
            Luban.with(this)
                .load(path).get().get(0)
        } catch (e: IOException) {
            return@Thread
        }

        // The upload is started from the main thread once compression has produced a file.
        runOnUiThread {
        (HttpHelper.getInstance()).uploadFlash(files.path, "6", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                var bean= GsonUtil.GsonToBean(data, BeanIcon::class.java)
                // If the bean or its data is missing, mEditAvatar and the image stay as they were.
                if (bean!=null&&bean.data!=null){
                    mEditAvatar=bean.data!!
                    ImageLoader.loadImage(this@AutoReplyActivity_todo, ivContent,
                            bean.data!!
                    )
                }
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) showToast(msg)
            }

        })
        }
        }.start()
    }

    companion object{
        /**
         * Opens the screen without extras; this screen reads no intent data.
         */
        fun start(context:Context){
            val intent=Intent(context,AutoReplyActivity_todo::class.java)
            context.startActivity(intent)
        }
    }
}
