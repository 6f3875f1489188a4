/*
 * Fills the form from getMyOwnInfo, and fills the album settings from a getSettingBean post
 * handled by SecretSitCallback. Every edit path sets isChanged: the choice pop-ups, the signature
 * screen, the head upload, the album lock toggle and the photo rule buttons. isChanged decides
 * whether going back asks first. The school values are sent from mSchoolCollage and
 * mSchoolSpecialty, which the text watcher configs receive the activity to work with, not from the
 * EditTexts. A successful editMyInfo caches the nickname and head address and closes the screen.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.listener.UploadImgCallback
import com.ralbedex.shengmo.kt.ui.activity.setting.EditTextInfoActivity
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.net.RequestFactory
import com.ralbedex.shengmo.utils.GlideImgManager
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The signed-in user's own data: head picture, nickname, signature (edited in EditTextInfoActivity),
 * birthday, orientation and what the user looks for, school and speciality, and whether the album is
 * locked and who may see it. The data
 * comes from getMyOwnInfo and the settings (SecretSitCallback); saving asks first
 * (CheckSaveClickListener) and posts all of it (confirmEdit). Leaving with changes asks whether to
 * save (IsSaveConfirmListener).
 */
class EditPersonInfoActivity : BaseActivity() {

    val handler = Handler(Looper.getMainLooper())
    /** The latest birthday the picker offers: now. */
    val currentTime: String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date())
    /**
     * Stays null until it is loaded or picked. An empty server value is also kept as null, and
     * confirmEdit sends null as "".
     */
    var sexual: String? = null
    var mWant: String? = null
    var mSchoolCollage = ""
    var mSchoolSpecialty = ""
    var photo_lock = ""
    var photo_rule = ""
    /**
     * The photo rule sent as photo_rule, "0" until the settings reply or a button changes it.
     */
    var photo_ruleflag = "0"
    var synchronizeDynamic = false
    var isChanged = false
    var headPic = ""
    val uploadImgList = ArrayList<String>()

    lateinit var ivHead: ImageView
    lateinit var etNickname: EditText
    lateinit var tvSign: TextView
    lateinit var tvBirthday: TextView
    lateinit var tvSexual: TextView
    lateinit var tvWant: TextView
    lateinit var etSchoolCollage: EditText
    lateinit var etSchoolSpecialty: EditText
    lateinit var tvPhotoOpen: TextView
    lateinit var mEdit_auth_btn01: TextView
    lateinit var mEdit_auth_btn02: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_edit_person_info)
        ivHead = findViewById(R.id.iv_edit_info_head)
        etNickname = findViewById(R.id.et_edit_info_nickname)
        tvSign = findViewById(R.id.tv_edit_info_sign)
        tvBirthday = findViewById(R.id.tv_edit_info_birthday)
        tvSexual = findViewById(R.id.tv_edit_info_sexual)
        tvWant = findViewById(R.id.tv_edit_info_want)
        etSchoolCollage = findViewById(R.id.et_edit_info_school_collage)
        etSchoolSpecialty = findViewById(R.id.et_edit_info_school_specialty)
        tvPhotoOpen = findViewById(R.id.tv_edit_info_photo_open)
        mEdit_auth_btn01 = findViewById(R.id.mEdit_auth_btn01)
        mEdit_auth_btn02 = findViewById(R.id.mEdit_auth_btn02)

        findViewById<View>(R.id.iv_edit_info_return).setOnClickListener { onBackPressed() }
        // Saving only happens through this dialog. Confirming is handed to CheckSaveClickListener,
        // and cancelling to IsSaveCancelListener.
        findViewById<View>(R.id.tv_edit_info_save).setOnClickListener {
            AlertDialog.Builder(this).setMessage(R.string.edit_info_save_tip)
                .setPositiveButton(R.string.edit_info_confirm, CheckSaveClickListener(this))
                .setNegativeButton(R.string.edit_info_cancel, IsSaveCancelListener).show()
        }
        ivHead.setOnClickListener {
            // The picker allows a single photo, and its result comes back under REQUEST_HEAD.
            startActivityForResult(BGAPhotoPickerActivity.IntentBuilder(this).maxChooseCount(1)
                .pauseOnScroll(false).build(), REQUEST_HEAD)
        }
        tvSign.setOnClickListener {
            startActivityForResult(Intent(this, EditTextInfoActivity::class.java).putExtra("title", "个性签名")
                .putExtra("content", tvSign.text.toString()), REQUEST_SIGN)
        }
        tvBirthday.setOnClickListener(BirthdayClickListener(this))
        // The picked text goes both into the value that is sent and into the label.
        tvSexual.setOnClickListener { choose(R.array.edit_info_sexual) { sexual = it; tvSexual.text = it } }
        tvWant.setOnClickListener { choose(R.array.edit_info_want) { mWant = it; tvWant.text = it } }
        etSchoolCollage.addTextChangedListenerDsl(SchoolCollageWatcherConfig(this))
        etSchoolSpecialty.addTextChangedListenerDsl(SchoolSpecialtyWatcherConfig(this))
        tvPhotoOpen.setOnClickListener {
            // Flips between "1" and "2". From "1" a tap gives "2" and shows 加密; from "2" or an
            // empty value it gives "1" and shows 未加密.
            photo_lock = if (photo_lock == "1") "2" else "1"
            tvPhotoOpen.text = if (photo_lock == "1") "未加密" else "加密"
            isChanged = true
        }
        mEdit_auth_btn01.setOnClickListener { choosePhotoRule("0") }
        mEdit_auth_btn02.setOnClickListener { choosePhotoRule("1") }
        // Both loads run at once and fill different fields, so either reply may arrive first.
        getMyInfo()
        RequestFactory.getRequestManager().post(HttpUrl.getSettingBean,
            hashMapOf("login_uid" to MyApp.uid, "token" to MyApp.token), SecretSitCallback(this))
    }

    /** "0": everybody may see the photos, "1": only those the user lets. */
    private fun choosePhotoRule(rule: String) {
        photo_ruleflag = rule
        mEdit_auth_btn01.isSelected = rule == "0"
        mEdit_auth_btn02.isSelected = rule == "1"
        isChanged = true
    }

    private fun choose(options: Int, onChosen: (String) -> Unit) {
        // Each array entry becomes a NormalMenuItem with 0 as its first argument, so the tapped
        // index maps back to the text at the same place in the array.
        val items = resources.getStringArray(options).map { NormalMenuItem(0, it) }
        val pop = NormalMenuPopup(this, items)
        pop.setOnSimpleItemListener {
            pop.dismiss()
            onChosen(items[it].content)
            isChanged = true
        }
        pop.showPopupWindow()
    }

    private fun getMyInfo() {
        HttpHelper.getInstance().getMyOwnInfo(object : HttpListener {
            override fun onSuccess(response: String?) {
                // A null reply, or one with no data object, leaves the form untouched.
                val data = JSONObject(response ?: return).optJSONObject("data") ?: return
                headPic = data.optString("head_pic")
                GlideImgManager.glideLoader(this@EditPersonInfoActivity, headPic, R.drawable.default_head,
                    R.drawable.default_head, ivHead, 0)
                etNickname.setText(data.optString("nickname"))
                tvSign.text = data.optString("introduce")
                tvBirthday.text = data.optString("birthday")
                // ifEmpty turns an empty value into null, so the label shows nothing and the value
                // is sent as "".
                sexual = data.optString("sexual").ifEmpty { null }
                tvSexual.text = sexual ?: ""
                mWant = data.optString("want").ifEmpty { null }
                tvWant.text = mWant ?: ""
                // setText runs the text watchers added in onCreate, and these calls are the only
                // way the loaded school values reach mSchoolCollage and mSchoolSpecialty in this
                // file.
                etSchoolCollage.setText(data.optString("school"))
                etSchoolSpecialty.setText(data.optString("specialty"))
                // Cleared last, so that anything flagged while the fields were being filled does
                // not count as a user edit.
                isChanged = false
            }

            override fun onFail(msg: String?) {
                msg.showToast()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The signature screen answers with result code 200, not RESULT_OK, and sends the new text
        // under "content".
        if (requestCode == REQUEST_SIGN && resultCode == 200 && data != null) {
            tvSign.text = data.getStringExtra("content")
            isChanged = true
        }
        if (requestCode != REQUEST_HEAD || resultCode != RESULT_OK || data == null) return
        val photos = BGAPhotoPickerActivity.getSelectedPhotos(data)
        // A picker result with no photos leaves the current head picture as it is.
        if (photos.isEmpty()) return
        uploadImgList.clear()
        // UploadImageTask gets the first photo, the string "1", a fresh IntRef and the whole list.
        // The first address in its callback becomes headPic.
        UploadImageTask(this, photos[0], "1", Ref.IntRef(), photos, object : UploadImgCallback {
            override fun callback(list: ArrayList<String>) {
                headPic = list[0]
                GlideImgManager.glideLoader(this@EditPersonInfoActivity, headPic, R.drawable.default_head,
                    R.drawable.default_head, ivHead, 0)
                isChanged = true
            }
        }).run()
    }

    /** Posts the data as it stands (the orientation and the wish are checked before). */
    fun confirmEdit() {
        // Only the nickname is trimmed. The signature and birthday are sent as their labels show
        // them.
        val params = hashMapOf(
            "nickname" to etNickname.text.toString().trim(),
            "introduce" to tvSign.text.toString(),
            "head_pic" to headPic,
            "birthday" to tvBirthday.text.toString(),
            "sexual" to (sexual ?: ""),
            "want" to (mWant ?: ""),
            "school" to mSchoolCollage,
            "specialty" to mSchoolSpecialty,
            "photo_lock" to photo_lock,
            "photo_rule" to photo_ruleflag,
            "dynamic_sync" to if (synchronizeDynamic) "1" else "0"
        )
        HttpHelper.getInstance().editMyInfo(params, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // After success only the nickname and the head address are cached, under
                // "nickname" and "headurl".
                saveSpValue("nickname", params["nickname"] ?: "")
                saveSpValue("headurl", headPic)
                msg.showToast()
                isChanged = false
                finish()
            }

            override fun onFail(code: Int, msg: String?) {
                msg.showToast()
            }
        })
    }

    override fun onBackPressed() {
        // With no changes, back leaves at once. Otherwise a dialog offers to save through
        // IsSaveConfirmListener or to leave without saving.
        if (!isChanged) {
            super.onBackPressed()
            return
        }
        AlertDialog.Builder(this).setMessage(R.string.edit_info_leave_tip)
            .setPositiveButton(R.string.edit_info_save, IsSaveConfirmListener(this))
            .setNegativeButton(R.string.edit_info_leave) { _, _ -> finish() }.show()
    }

    companion object {
        private const val REQUEST_HEAD = 1
        private const val REQUEST_SIGN = 2

        fun start(context: Context) {
            // Always passes the signed-in user's uid as "uid".
            context.startActivity(Intent(context, EditPersonInfoActivity::class.java).putExtra("uid", MyApp.uid))
        }
    }
}
