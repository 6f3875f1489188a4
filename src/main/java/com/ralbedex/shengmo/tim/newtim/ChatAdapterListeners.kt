package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.adapter.CustomFaceMenuAdapter
import com.ralbedex.shengmo.kt.ui.adapter.simple.CommonWordAdapter
import com.ralbedex.shengmo.kt.ui.adapter.simple.FastEmojiAdapter
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * The chat pieces set the adapters' listener properties in setter form; these hand them on.
 */
internal fun FastEmojiAdapter.setSimpleClickListener(listener: OnSimpleItemListener) {
    simpleClickListener = listener
}

internal fun CommonWordAdapter.setOnSendWordListener(listener: CommonWordAdapter.OnSendWordListener) {
    onSendWordListener = listener
}

internal fun CustomFaceMenuAdapter.setOnSimpleItemListener(listener: OnSimpleItemListener) {
    onSimpleItemListener = listener
}
