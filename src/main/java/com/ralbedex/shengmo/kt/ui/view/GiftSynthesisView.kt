package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.util.AttributeSet

/**
 * The lottery pop's synthesis panel: the chip exchange of GiftChipExchangeView (chips into gifts),
 * opened from the synthesis button.
 */
class GiftSynthesisView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    GiftChipExchangeView(context, attributeSet, defStyle) {

    fun showSynthesisView() = showExchangeView()
}
