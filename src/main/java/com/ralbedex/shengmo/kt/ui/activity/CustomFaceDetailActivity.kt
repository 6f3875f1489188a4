/*
 * Shows one custom face passed in by start() and lets the user add its group. onCreate reads the
 * face from the intent, shows its image and name, and asks the server for its group details with
 * getFaceDetail. A successful reply fills the group row, stores faceGroupId and sets the state
 * label. The label's text also acts as state: tapping it runs addFace, which sends faceGroupId.
 * faceGroupId stays empty until the detail request succeeds.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.customview.VipDialog
import com.ralbedex.shengmo.eventbus.CustomFaceChangeEvent
import com.ralbedex.shengmo.kt.bean.CustomFaceReviewBean
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.tim.newtim.custom_message.CustomFaceUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.StatusBarUtil
import org.greenrobot.eventbus.EventBus

/**
 * 表情详情
 */
class CustomFaceDetailActivity : BaseActivity() {
    /**
     * Each view is looked up lazily on first use, so none may be touched before setContentView
     * runs in onCreate.
     */
    private val ivFace by lazy { findViewById<ImageView>(R.id.iv_face) }
    private val ivFaceGroup by lazy { findViewById<ImageView>(R.id.iv_face_group) }
    private val tvFace by lazy { findViewById<TextView>(R.id.tv_face) }
    private val tvFaceGroup by lazy { findViewById<TextView>(R.id.tv_face_group) }
    private val tvFaceState by lazy { findViewById<TextView>(R.id.tv_face_state) }
    private val llFaceGroup by lazy { findViewById<View>(R.id.ll_face_group) }
    /**
     * Group id from the detail reply. It is read both by addFace and by the group row's click
     * handler.
     */
    var faceGroupId = ""

    companion object {
        /**
         * The face is stored under the "extraData" key, which onCreate reads back with
         * getSerializableExtra.
         */
        fun start(context: Context, face: CustomFaceUIMessageBean.CustomFaceContentBean) {
            context.startActivity(Intent(context, CustomFaceDetailActivity::class.java).apply {
                putExtra("extraData", face)
            })
        }
    }


    /**
     * The cast to a non-null type throws if the activity is started without the "extraData" extra.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_custom_face_detail)
        StatusBarUtil.showLightStatusBarFit(this)
        (intent.getSerializableExtra("extraData") as CustomFaceUIMessageBean.CustomFaceContentBean).let { face ->
            ImageLoader.loadImage(this, face.url, ivFace)
            tvFace.text = face.name
            getFaceDetail(face.id)
        }

        findViewById<ImageView>(R.id.iv_normal_title_back)
                .setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_normal_title_title).text = ""
        // Once the label reads "已使用", taps do nothing. That text comes either from the detail
        // reply or from a successful addFace.
        tvFaceState.clickDelay {
            if (tvFaceState.text.toString() != "已使用") {
                addFace()
            }
        }
        // The row only becomes visible after getFaceDetail succeeds, which is also when
        // faceGroupId is set.
        llFaceGroup.setOnClickListener {
            CustomFaceShopDetailActivity.start(this, faceGroupId)
        }
    }

    /**
     * An empty id returns without a request. The group row and the state label then keep their
     * layout defaults.
     */
    fun getFaceDetail(id:String) {
        if (id.isEmpty()) {
            return
        }
        HttpHelper.getInstance()
                .getEmojiReviewDetail(id,
                        object : HttpCodeMsgListener {
                            override fun onSuccess(data: String?, msg: String?) {
                                val faceDetailBean = GsonUtil.GsonToBean(data, CustomFaceReviewBean::class.java)
                                        .data
                                llFaceGroup.visibility = View.VISIBLE;
                                ImageLoader.loadImage(this@CustomFaceDetailActivity,faceDetailBean.type_pic,ivFaceGroup)
                                faceGroupId = faceDetailBean.type_id
                                tvFaceGroup.text = faceDetailBean.type_name
                                // "0" means unused: the label gets the use style and shows the
                                // group's role tier, for example type_role "2" gives "SVIP". Any
                                // role outside "0" to "3" falls to the last label. "1" shows the
                                // used style. Any other value leaves the label as it was.
                                when (faceDetailBean.is_used) {
                                    "0" -> {
                                        tvFaceState.setBackgroundResource(R.drawable.bg_round_face_use)
                                        tvFaceState.setTextColor(ContextCompat.getColor(this@CustomFaceDetailActivity,
                                                R.color.white))
                                        tvFaceState.text = when (faceDetailBean.type_role) {
                                            "0" -> "免费"
                                            "1" -> "VIP"
                                            "2" -> "SVIP"
                                            "3" -> "商业会员"
                                            else -> "超商会员"
                                        }
                                    }
                                    "1" -> {
                                        tvFaceState.setBackgroundResource(R.drawable.bg_round_face_used)
                                        tvFaceState.setTextColor(ContextCompat.getColor(this@CustomFaceDetailActivity,
                                                R.color.normalGray))
                                        tvFaceState.text = "已使用"
                                    }
                                }
                            }

                            override fun onFail(code: Int, msg: String?) {
                                msg?.showToast()
                            }
                        }
                )
    }

    /**
     * The request sends the group id rather than the face id. On success the label is set to the
     * used text, which blocks further taps. A CustomFaceChangeEvent("-1") is then posted so
     * EventBus subscribers can react.
     */
    fun addFace() {
        HttpHelper.getInstance()
                .useEmoji(faceGroupId, object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        msg?.showToast()
                        tvFaceState.text = "已使用"
                        EventBus.getDefault().post(CustomFaceChangeEvent("-1"))
                    }

                    override fun onFail(code: Int, msg: String?) {
                        // Failure code 4015 opens VipDialog with the server message. Every other
                        // failure only toasts the message, if there is one.
                        if (code == 4015) {
                            VipDialog(this@CustomFaceDetailActivity, msg)
                        } else {
                            msg?.showToast()
                        }
                    }

                })
    }
}
