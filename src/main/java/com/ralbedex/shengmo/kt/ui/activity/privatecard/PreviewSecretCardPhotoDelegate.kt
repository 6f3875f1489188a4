/*
 * Reacts to taps in the card preview's photo grid by opening a full-screen image viewer. Dragging,
 * adding and deleting are empty handlers, so the grid cannot be edited through this delegate. The
 * viewer gets the whole photo list and the tapped position, so it opens on the tapped image and
 * can page through the rest.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity

class PreviewSecretCardPhotoDelegate(
    private val photoLayout: BGASortableNinePhotoLayout,
    private val activity: PreviewSecretCardActivity
) : BGASortableNinePhotoLayout.Delegate {
    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: java.util.ArrayList<String>?
    ) {
    }


    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        models: java.util.ArrayList<String>?
    ) {
    }


    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: java.util.ArrayList<String>
    ) {
        val imageInfo = ArrayList<ImageInfo>()
        for (i in models.indices) {
            // Each model string serves as both the thumbnail and the full image URL, since the
            // grid holds one address per photo.
            val info = ImageInfo()
            info.thumbnailUrl = models[i]
            info.bigImageUrl = models[i]
            imageInfo.add(info)
        }
        //点击查看图片
        val intent = Intent(photoLayout.context, ImagePreviewActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("IMAGE_INFO", imageInfo)
        bundle.putInt("CURRENT_ITEM", position)
        // IS_SECRET is set on the intent directly, while the list and position travel in the
        // bundle. putExtras merges both into the same extras.
        intent.putExtra("IS_SECRET", true)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: java.util.ArrayList<String>?
    ) {
    }

}
