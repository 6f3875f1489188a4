package com.ralbedex.shengmo.kt.ui.activity.chat

import com.ralbedex.shengmo.kt.ui.adapter.simple.CommonWordEditAdapter

/**
 * EditCommonWordActivity sets the adapter's listener property in setter form; this hands it on.
 */
internal fun CommonWordEditAdapter.setOnEditWordListener(listener: CommonWordEditAdapter.OnEditWordListener) {
    onEditWordListener = listener
}
