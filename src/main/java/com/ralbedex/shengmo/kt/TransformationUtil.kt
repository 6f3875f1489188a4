/*
 * A Glide bitmap target that shows the loaded bitmap and then resizes the ImageView from the
 * bitmap's pixel width and height, using BitmapUtils.suitImgPara.
 */
package com.ralbedex.shengmo.kt

import android.graphics.Bitmap
import android.widget.ImageView
import com.ralbedex.shengmo.utils.BitmapUtils
import com.ralbedex.shengmo.utils.LogUtil
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition

class TransformationUtil : ImageViewTarget<Bitmap> {

    var target: ImageView

    constructor(target: ImageView) : super(target) {
        this.target = target
    }

    /**
     * Left empty, so the base class's resource step does nothing, and onResourceReady sets the
     * bitmap itself.
     */
    override fun setResource(resource: Bitmap?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        view.setImageBitmap(resource)
        val width = resource.width
        val height = resource.height
        LogUtil.d("" + width + "    " + height)
        // Set after the bitmap is shown, so the view is laid out again at the size computed from
        // those dimensions.
        target.layoutParams = BitmapUtils.suitImgPara(target, width, height)
    }

}
