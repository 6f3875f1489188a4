/*
 * Loads the card with getGroupCard for the "gid" and "uid" extras, fills the text field and the
 * nine-picture layout, and closes if that load fails. Picked pictures are added to the layout as
 * local paths. Saving walks a copy of the layout's list and uploads, one at a time, each entry not
 * starting with "http", putting the returned address in its place. Only after the last upload does
 * it call editGroupCard with the addresses joined by commas. A failed upload ends the chain with a
 * toast and nothing is saved.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.kt.bean.GroupCardData
import com.ralbedex.shengmo.kt.util.initRightMenu
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * One's own card in a group ("gid"): an introduction and up to nine pictures. New pictures are
 * uploaded one after another, then the card is sent for review.
 */
class EditUserGroupCardActivity : BaseActivity() {

    companion object {
        fun start(context: Context, gid: String, uid: String) {
            context.startActivity(Intent(context, EditUserGroupCardActivity::class.java)
                    .putExtra("gid", gid).putExtra("uid", uid))
        }

        private const val REQUEST_PHOTOS = 10002
    }

    private val etIntro by lazy { findViewById<EditText>(R.id.et_group_card_intro) }
    private val photoLayout by lazy { findViewById<BGASortableNinePhotoLayout>(R.id.photo_group_card) }
    /**
     * Kept for the save request; the "uid" extra is read only for the load.
     */
    private var gid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_edit_user_group_card)
        setPageTitle(getString(R.string.group_card_title))
        setBackEvent()
        showLightBarFit()
        gid = intent.getStringExtra("gid") ?: ""
        // Passes a copy, so uploads rewrite the copy and not the layout's own data. Starting at 0
        // covers every picture.
        initRightMenu(this, getString(R.string.group_name_save)) { uploadNext(ArrayList(photoLayout.data), 0) }
        photoLayout.setDelegate(object : BGASortableNinePhotoLayout.Delegate {
            override fun onClickAddNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {
                // Example: with 9 slots and 4 pictures shown, the picker allows up to 5 more.
                startActivityForResult(BGAPhotoPickerActivity.IntentBuilder(this@EditUserGroupCardActivity)
                        .maxChooseCount(photoLayout.maxItemCount - photoLayout.itemCount).build(), REQUEST_PHOTOS)
            }

            override fun onClickDeleteNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
                // Removal is local only; the server learns of it when the card is saved.
                photoLayout.removeItem(position)
            }

            override fun onClickNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
            }

            // Nothing to do here, because saving reads the layout's data in its current order.
            override fun onNinePhotoItemExchanged(layout: BGASortableNinePhotoLayout?, fromPosition: Int, toPosition: Int, models: ArrayList<String>?) {
            }
        })
        HttpHelper.getInstance().getGroupCard(gid, intent.getStringExtra("uid") ?: "", object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val card = GsonUtil.GsonToBean(response, GroupCardData::class.java)?.data ?: return
                etIntro.setText(card.introduce)
                // Pictures that come back as "http" addresses are never uploaded again.
                photoLayout.setData(card.pic)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PHOTOS && resultCode == Activity.RESULT_OK) {
            photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
        }
    }

    /** Uploads the local pictures from index on, each replaced by its address, then saves. */
    private fun uploadNext(pics: ArrayList<String>, index: Int) {
        // Example: for [http a, /sdcard/b, http c] starting at 0, this finds 1. After that upload
        // the search starts at 2, finds nothing and saves.
        val next = (index until pics.size).firstOrNull { !pics[it].startsWith("http") }
        if (next == null) {
            saveCard(pics)
            return
        }
        HttpHelper.getInstance().uploadImage(pics[next], object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // A reply that cannot be parsed stores "", and saveCard drops that entry instead
                // of sending a blank address.
                pics[next] = GsonUtil.GsonToBean(data, BeanIcon::class.java)?.data ?: ""
                uploadNext(pics, next + 1)
            }

            override fun onFail(code: Int, msg: String?) {
                // The chain ends here. The layout still holds the local paths, so the next save
                // uploads every local picture again from the start.
                msg?.showToast()
            }
        })
    }

    private fun saveCard(pics: List<String>) {
        // Empty entries are removed before joining, so the server receives something like "u1,u2"
        // with no blank parts.
        HttpHelper.getInstance().editGroupCard(gid, etIntro.text.toString(), pics.filter { it.isNotEmpty() }.joinToString(","),
                object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        msg.showToast()
                        finish()
                    }

                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        msg.showToast()
                    }
                })
    }
}
