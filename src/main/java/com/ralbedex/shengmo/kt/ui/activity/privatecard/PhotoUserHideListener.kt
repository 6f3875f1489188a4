/*
 * When an item is hidden, reloads the photo users through the activity; the position is not used.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.utils.OnSimpleItemListener

internal class PhotoUserHideListener(val callback: PhotoUserCallback) : OnSimpleItemListener {

    override fun onItemListener(position: Int) = callback.activity.getPhotoUser()
}
