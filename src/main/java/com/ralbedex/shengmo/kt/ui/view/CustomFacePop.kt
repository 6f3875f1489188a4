/*
 * Shows a bottom-anchored popup with a custom face image and its name, offering share and collect
 * actions reported through OnFaceShareListener. Each action dismisses the popup first and then
 * calls the listener. The listener is read at click time, so a null listener only closes the
 * popup.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.utils.ImageLoader
import razerdp.basepopup.BasePopupWindow

// 自定义表情分享/收藏弹窗
class CustomFacePop(context: Context, url: String, name: String) : BasePopupWindow(context) {
    // 点击回调
    @JvmField var faceShareListener: OnFaceShareListener? = null
    fun setFaceShareListener(faceShareListener: OnFaceShareListener?) {
        this.faceShareListener = faceShareListener
    }

    val flBack: View by lazy { findViewById(R.id.fl_pop_close) }
    val ivFace: ImageView by lazy { findViewById(R.id.iv_pop_face) }
    val tvName: TextView by lazy { findViewById(R.id.tv_pop_name) }
    val tvShare: TextView by lazy { findViewById(R.id.tv_pop_share) }
    val tvCollect: TextView by lazy { findViewById(R.id.tv_pop_collect) }

    init {
        // Anchors the popup to the bottom edge, matching the vertical slide animations below.
        setPopupGravity(Gravity.BOTTOM)
        // 图片请求
        ImageLoader.loadImage(context, url, ivFace)
        tvName.text = name

        // 事件点击
        flBack.setOnClickListener { dismiss() }

        // Share and collect differ only in which listener method runs after dismiss.
        tvShare.setOnClickListener {
            dismiss()
            faceShareListener?.doFaceShare()
        }
        tvCollect.setOnClickListener {
            dismiss()
            faceShareListener?.doFaceCollect()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_custom_face)
    }

    /**
     * Slides in from a vertical value of 1 to 0 over 300, and the dismiss animation reverses this
     * with the same duration.
     */
    override fun onCreateShowAnimation(): Animation {
        return getTranslateVerticalAnimation(1f, 0f, 300)
    }

    override fun onCreateDismissAnimation(): Animation {
        return getTranslateVerticalAnimation(0f, 1f, 300)
    }

    interface OnFaceShareListener {
        fun doFaceShare()

        fun doFaceCollect()
    }
}
