/*
 * Item callback with an empty body, so every position is ignored.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import com.ralbedex.shengmo.utils.OnSimpleItemListener

class AlbumApplyItemHideListener : OnSimpleItemListener {
    override fun onItemListener(position: Int) {

    }

}
