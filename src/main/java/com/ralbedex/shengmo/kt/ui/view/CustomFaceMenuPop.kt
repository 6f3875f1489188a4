/*
 * Shows a popup with a custom face image and its name, offering move and delete actions reported
 * through OnFaceListener. Deleting takes two taps: delete swaps move and delete for a confirm
 * button, and only confirm dismisses the popup and calls doFaceDelete. Tapping the image swaps the
 * buttons back. The listener is read at click time, so it can be set any time before the user
 * taps.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.utils.ImageLoader
import razerdp.basepopup.BasePopupWindow

// 自定义表情菜单
class CustomFaceMenuPop(context: Context, url: String, name: String) : BasePopupWindow(context) {
    // 点击回调
    @JvmField var faceListener: OnFaceListener? = null
    fun setFaceListener(faceListener: OnFaceListener?) {
        this.faceListener = faceListener
    }

    /**
     * The lazy delegates are declared above init, so they already exist when init first reads
     * them; each view is looked up on first use.
     */
    private val flBack: View by lazy { findViewById(R.id.fl_pop_close) }
    private val ivFace: ImageView by lazy { findViewById(R.id.iv_pop_face) }
    private val tvName: TextView by lazy { findViewById(R.id.tv_pop_name) }
    private val tvShare: TextView by lazy { findViewById(R.id.tv_pop_share) }

    private val tvMove: TextView by lazy { findViewById(R.id.tv_move) }
    private val tvDelete: TextView by lazy { findViewById(R.id.tv_delete) }
    private val tvConfirm: TextView by lazy { findViewById(R.id.tv_confirm_delete) }

    init {
        // 图片请求
        ImageLoader.loadImage(context, url, ivFace)
        tvName.text = name

        // 事件点击
        flBack.setOnClickListener { dismiss() }

        // Share only closes this popup and calls no listener.
        tvShare.setOnClickListener {
            dismiss()
        }

        // Dismisses before calling back; with a null listener the tap only closes the popup.
        tvMove.setOnClickListener {
            dismiss()
            faceListener?.doFaceMove()
        }
        tvDelete.setOnClickListener {
            tvMove.visibility = View.GONE
            tvDelete.visibility = View.GONE
            tvConfirm.visibility = View.VISIBLE
        }
        tvConfirm.setOnClickListener {
            dismiss()
            faceListener?.doFaceDelete()
        }
        ivFace.setOnClickListener {
            tvMove.visibility = View.VISIBLE
            tvDelete.visibility = View.VISIBLE
            tvConfirm.visibility = View.GONE
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_custom_face_menu)
    }

    /**
     * Places the popup above the anchor. x is the anchor's screen x, minus half of getDp(160),
     * plus 10% of the screen width minus 12; on a 1080-wide screen that last term is 96. y is the
     * anchor's top minus getDp(200) and getDp(10).
     */
    override fun showPopupWindow(anchorView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        showPopupWindow(
            location[0] - (getDp(160) * 0.5).toInt() + (getScreenWidth() * 0.1 - 12).toInt(),
            location[1] - getDp(200) * 1 - getDp(10)
        )
    }

    /**
     * Uses the same x as showPopupWindow, but y is the anchor's top plus 20% of the screen width
     * minus 24, which is 192 on a 1080-wide screen, so the popup opens below the anchor.
     */
    fun showPopupWindowDown(anchorView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        showPopupWindow(
            location[0] - (getDp(160) * 0.5).toInt() + (getScreenWidth() * 0.1 - 12).toInt(),
            location[1] + (getScreenWidth() * 0.2 - 24).toInt()
        )
    }

    interface OnFaceListener {
        fun doFaceMove()
        fun doFaceDelete()
    }
}
