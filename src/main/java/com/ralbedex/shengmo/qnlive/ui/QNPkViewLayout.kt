package com.ralbedex.shengmo.qnlive.ui

import android.content.Context
import android.util.AttributeSet
import com.ralbedex.shengmo.trtc.TRTCPkViewLayout

/**
 * The PK strip of a Qiniu room: the TRTC room's strip.
 */
class QNPkViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TRTCPkViewLayout(context, attrs) {

    interface OnPkViewListener : TRTCPkViewLayout.OnPkViewListener
}
