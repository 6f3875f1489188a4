/*
 * Callbacks through which a list row reports adds, deletions, photo-grid taps and refresh
 * requests; one refresh overload takes a row position, the other none.
 */
package com.ralbedex.shengmo.kt.adapter.interface_

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import java.util.ArrayList

interface BaseHolderContentInterface {
    fun onAddItem(layoutPosition: Int)
    fun onDeleteItem(layoutPosition: Int)
    fun onNineClickItem(itemPosition: Int, position: Int, models: ArrayList<String>, mPhotosSnpl: BGASortableNinePhotoLayout)
    fun onAdapterNotify()
    fun onAdapterNotify(layoutPosition: Int)
}
