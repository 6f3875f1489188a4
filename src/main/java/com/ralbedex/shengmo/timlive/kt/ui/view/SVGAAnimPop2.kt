/*
 * Shows a popup that plays a downloaded SVGA animation once, in a layout that also shows a head
 * image. Construction starts the decode and then loads the head image. The secondary constructor
 * runs that whole sequence first and afterwards loads headPic into the same ImageView. An empty
 * URL closes the popup through a post on the animation view. A bad URL, a decode error or the end
 * of the single loop dismiss directly, and onDismiss stops and clears the animation.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.utils.LogUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import razerdp.basepopup.BasePopupWindow

class SVGAAnimPop2(context: Context, val url:String) : BasePopupWindow(context) {

    val mSVGAImage by lazy {
        findViewById<SVGAImageView>(R.id.svga_view_anim)
    }
    /**
     * Unlike mSVGAImage, this view is first read during construction, in init or in the secondary
     * constructor.
     */
    val mIvHead by lazy {
        findViewById<ImageView>(R.id.iv_head)
    }

    var svgaParser: SVGAParser? = null

    /** Shows headPic (the user the animation is for) beside it in place of the own head. */
    constructor(context: Context, url: String, headPic: String) : this(context, url) {
        // The primary constructor and its init have already run by this point, so this load is
        // issued after the stored-image load.
        loadUrlPic(mIvHead, headPic)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_activity_svga_anim2)
    }

    init {
        showAnim()
        // This runs after showAnim even when an empty url has scheduled the popup to close. The
        // image comes from the stored "head_pic" value.
        loadUrlPic(mIvHead, getSpValue("head_pic", ""))
    }

    private fun showAnim(){
        if (url.isEmpty()){
            // Posting defers the dismiss to the view's message queue instead of calling it inside
            // the constructor.
            mSVGAImage.post { dismiss() }
            return
        }
        LogUtil.d("url = $url")
        val parser = SVGAParser.shareParser()
        try {
            // A malformed URL throws from URL(url) and falls into the catch, which closes the
            // popup.
            parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    mSVGAImage.videoItem = videoItem
                    mSVGAImage.loops = 1
                    // loops is set to 1 just before this, so the callback below sees onFinished
                    // after one pass.
                    mSVGAImage.startAnimation()
                    mSVGAImage.callback = object : SVGACallback {
                        override fun onFinished() {
                            mSVGAImage.stopAnimation(true)
                            dismiss()
                        }

                        override fun onPause() {
                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                        }
                    }
                }

                override fun onError() {
                    LogUtil.d("play error")
                    dismiss()
                }

            })
        }catch (e:Exception){
            dismiss()
        }
    }

    /**
     * Stops playback and clears the view on every close, including a close that happens
     * mid-animation.
     */
    override fun onDismiss() {
        super.onDismiss()
        mSVGAImage.stopAnimation(true)
        mSVGAImage.clear()
    }

}
