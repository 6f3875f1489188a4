/*
 * Shows a bottom popup that lets the user edit a topic's name, cover, introduction, description
 * and three on/off flags, then posts them to the topic-edit endpoint. The init block fills every
 * view from the given detail bean. A cover tap only calls the listener's doCoverClick, and
 * refreshImageUrl stores and shows whichever URL the host passes back for the next save. Save
 * posts every field at once; on success it toasts, calls doEdit and dismisses, and on failure it
 * toasts and stays open.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.TopicDetailData
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.ImageLoader
import razerdp.basepopup.BasePopupWindow

class EditTopicInfoPop(context: Context, topDetailBean: TopicDetailData.DataBean) : BasePopupWindow(context) {

    /**
     * Each view is looked up in the popup's content view on first access, and init reads them all.
     */
    private val tvSave by lazy { findViewById<TextView>(R.id.tv_save) }
    private val ivCover by lazy { findViewById<ImageView>(R.id.iv_topic_cover) }
    private val cbRecommend by lazy { findViewById<CheckBox>(R.id.cb_topic_recommend) }
    private val etIntroduce by lazy { findViewById<EditText>(R.id.et_topic_introduce) }
    private val etName by lazy { findViewById<EditText>(R.id.et_topic_name) }
    private val cbShow by lazy { findViewById<CheckBox>(R.id.cb_topic_desc_show) }
    private val cbShowIntro by lazy { findViewById<CheckBox>(R.id.cb_topic_introduce_show) }
    private val etDesc by lazy { findViewById<EditText>(R.id.et_topic_desc) }

    /**
     * Sent as "pic" on save; it starts as the topic's own picture and only refreshImageUrl changes
     * it.
     */
    var mCoverUrl = ""
    var mTid = ""

    var editInfoListener: OnEditInfoListener? = null

    init {
        popupGravity = Gravity.BOTTOM
        mCoverUrl = topDetailBean.pic
        mTid = topDetailBean.tid
        ImageLoader.loadImage(context, ivCover, mCoverUrl)
        // Flags arrive as strings, and only the exact value "1" checks a box, so null, empty or
        // any other value leaves it unchecked.
        cbRecommend.isChecked = topDetailBean.state == "1"
        etIntroduce.setText(topDetailBean.introduce)
        etName.setText(topDetailBean.title)

        ivCover.setOnClickListener {
            editInfoListener?.doCoverClick()
        }
        tvSave.setOnClickListener {
            editTopic()
        }
        etDesc.setText(topDetailBean.title_desc)
        cbShow.isChecked = topDetailBean.title_desc_switch == "1"
        cbShowIntro.isChecked = topDetailBean.introduce_switch == "1"
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_edit_topic_info)
    }

    /**
     * Updates both the preview and the value that a later editTopic sends; nothing is uploaded
     * here.
     */
    fun refreshImageUrl(url: String) {
        mCoverUrl = url
        ImageLoader.loadImage(context, ivCover, mCoverUrl)
    }

    /**
     * Sends the text fields as typed, with no trimming or empty check, and maps each checkbox to
     * "1" or "0", so a checked recommend box gives state "1".
     */
    fun editTopic() {
        val map = HashMap<String, String>()
        map["tid"] = mTid
        map["title"] = etName.text.toString()
        map["pic"] = mCoverUrl
        map["introduce"] = etIntroduce.text.toString()
        map["state"] = if (cbRecommend.isChecked) "1" else "0"
        map["title_desc"] = etDesc.text.toString()
        map["title_desc_switch"] = if (cbShow.isChecked) "1" else "0"
        map["introduce_switch"] = if (cbShowIntro.isChecked) "1" else "0"
        HttpHelper.getInstance().basePost(HttpUrl.editTopic, map, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                editInfoListener?.doEdit()
                dismiss()
            }

            // The popup is not dismissed, so the user's edits remain for another save attempt.
            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    interface OnEditInfoListener {
        fun doEdit()
        fun doCoverClick()
    }
}
