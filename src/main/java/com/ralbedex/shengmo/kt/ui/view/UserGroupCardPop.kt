/*
 * Shows a centered popup with one member's group card: the intro text, a read-only nine-grid of
 * photos, and a title built from the nickname. The constructor stores the group and user ids, then
 * requests the card through HttpHelper. The success callback fills the views and hides the intro
 * or picture section when its data is empty. Tapping a photo opens a preview over picList, the
 * same list fed to the grid, so the positions match. The edit button shows only when
 * SpKey.isSelf(uid) holds, and it opens the edit screen for the same ids.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.GroupCardData
import com.ralbedex.shengmo.kt.ui.activity.EditUserGroupCardActivity
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.lzy.ninegrid.preview.ImagePreviewActivity
import razerdp.basepopup.BasePopupWindow

class UserGroupCardPop(context: Context, gid: String, uid: String) : BasePopupWindow(context) {

    val etIntro by lazy { findViewById<TextView>(R.id.et_intro) }
    val photoLayout by lazy { findViewById<BGASortableNinePhotoLayout>(R.id.photo_layout_card) }
    val llIntro by lazy { findViewById<View>(R.id.ll_intro) }
    val llPic by lazy { findViewById<View>(R.id.ll_pic) }
    val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    val tvEdit by lazy { findViewById<TextView>(R.id.tv_edit) }
    /**
     * Both the grid and the image preview use this list, so a tapped position indexes the same
     * entry in each.
     */
    val picList by lazy { ArrayList<String>() }

    var mGid = ""
    var mUid = ""

    init {
        popupGravity = Gravity.CENTER

        // These must be set before getUserGroupCard runs, because the request reads mGid and mUid
        // rather than the constructor parameters.
        mGid = gid
        mUid = uid

        getUserGroupCard()

        // Lets a long intro scroll within the TextView.
        etIntro.movementMethod = ScrollingMovementMethod()
        tvEdit.showWith(SpKey.isSelf(uid))
        tvEdit.setOnClickListener {
            EditUserGroupCardActivity.start(context, gid, uid)
        }

    }

    override fun onCreateContentView(): View
            = createPopupById(R.layout.app_pop_user_group_card)

    /**
     * 获取群名片
     */
    fun getUserGroupCard() {
        // On failure nothing changes, so the views keep whatever the layout gave them.
        HttpHelper.getInstance().getGroupCard(mGid, mUid, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = GsonUtil.GsonToBean(response, GroupCardData::class.java).data
                etIntro.text = data.introduce
                // picList is cleared first, so a repeated load replaces its contents instead of
                // appending to them. When pic is empty, picList and the grid are left as they
                // were.
                if (data.pic.isNotEmpty()) {
                    picList.clear()
                    picList.addAll(data.pic)
                    photoLayout.addMoreData(picList)
                    initPhotoLayout()
                }
                llIntro.showWith(data.introduce.isNotEmpty())
                llPic.showWith(data.pic.isNotEmpty())
                // For nickname "abc" the title reads "abc-本群群名片".
                tvTitle.text = "${data.nickname}-本群群名片"
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {

            }

        })
    }

    /**
     * 9宫格相关设置
     */
    fun initPhotoLayout() {
        photoLayout.apply {
            // With editing and sorting off, the grid only displays the photos and opens the
            // preview on tap.
            setEditable(false)
            setSortable(false)
            setDelegate(object : BGASortableNinePhotoLayout.Delegate {
                // The preview receives picList and the tapped position, which line up because the
                // grid was filled from the same list.
                override fun onClickNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
                    //预览图片
                    ImagePreviewActivity.start(context, picList, position)

                }

                override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {
                }

                override fun onNinePhotoItemExchanged(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, fromPosition: Int, toPosition: Int, models: ArrayList<String>?) {
                }

                override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
                    removeItem(position)
                }
            })
        }
    }
}
