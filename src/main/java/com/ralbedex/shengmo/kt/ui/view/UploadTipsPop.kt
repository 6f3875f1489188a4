package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.ralbedex.shengmo.R
import razerdp.basepopup.BasePopupWindow

/**
 * Shown while the pictures of a form upload: how many of total are up, as a count and a bar. It
 * stays until the form closes it; a tap outside does not.
 */
class UploadTipsPop(context: Context, private val total: Int) : BasePopupWindow(context) {

    private val tvProcess: TextView = findViewById(R.id.tv_upload_tips_process)
    private val pbProcess: ProgressBar = findViewById(R.id.pb_upload_tips)

    init {
        popupGravity = Gravity.CENTER
        setOutSideDismiss(false)
        pbProcess.max = total
        updateProcess(0)
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_upload_tips)

    /** count pictures are up. */
    fun updateProcess(count: Int) {
        tvProcess.post {
            tvProcess.text = context.getString(R.string.upload_tips_process, count, total)
            pbProcess.progress = count
        }
    }
}
