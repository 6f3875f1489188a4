/*
 * Callbacks through which a list row, given by layout position, reports picture adds, deletions
 * and photo-grid taps, plus a position-free refresh request.
 */
package com.ralbedex.shengmo.kt.adapter.interface_

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import java.util.ArrayList

interface BaseHolderInterfce {
    fun onPictureAdd(layoutPosition: Int)
    fun onDeleteAdapterItem(layoutPosition: Int)
    fun onNinePictureItemClick(layoutPosition: Int, position: Int, models: ArrayList<String>, mPhotosSnpl: BGASortableNinePhotoLayout)
    fun onAdapterNotify()
}
