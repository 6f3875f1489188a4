/*
 * Handles taps on the sortable nine-photo grid by opening an image preview of all photos, starting
 * at the tapped one. Each URL in models becomes an ImageInfo whose thumbnail and large-image URLs
 * are both that URL. The list and the tapped index go to ImagePreviewActivity in a Bundle. The
 * add, delete and exchange callbacks take no action.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity

internal class PhotoLayoutDelegate(
    private val layout: BGASortableNinePhotoLayout,
    private val activity: EditSecretCardActivity
) : BGASortableNinePhotoLayout.Delegate {
    override fun onClickNinePhotoItem(
        sortableLayout: BGASortableNinePhotoLayout?,
        itemView: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>
    ) {
        // The list keeps the order of models, so position still points at the tapped photo.
        val list: ArrayList<ImageInfo> = ArrayList()
        var imageInfo: ImageInfo?
        models.indices.forEach {
            imageInfo = ImageInfo()
            imageInfo!!.thumbnailUrl = models[it]
            imageInfo!!.bigImageUrl = models[it]
            list.add(imageInfo!!)
        }
        val intent = Intent(layout.context, ImagePreviewActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("IMAGE_INFO", list)
        // Tapping the third photo passes 2 here, so the preview opens on that same image.
        bundle.putInt("CURRENT_ITEM", position)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    override fun onClickAddNinePhotoItem(
        sortableLayout: BGASortableNinePhotoLayout?,
        itemView: View?,
        position: Int,
        models: ArrayList<String>?
    ) {
    }

    override fun onClickDeleteNinePhotoItem(
        sortableLayout: BGASortableNinePhotoLayout?,
        itemView: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
    }

    override fun onNinePhotoItemExchanged(
        sortableLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: ArrayList<String>?
    ) {
    }
}
