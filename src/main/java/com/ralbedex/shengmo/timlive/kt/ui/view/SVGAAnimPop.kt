/*
 * Shows a popup that downloads an SVGA animation from the given URL, plays it once and then closes
 * itself. The init block starts the decode during construction, so loading is already under way
 * when the caller receives the popup. Each exit path ends in dismiss: an empty URL, a malformed
 * URL, a decode error, or the end of the single loop. onDismiss then stops and clears the
 * animation view.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.utils.LogUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import razerdp.basepopup.BasePopupWindow

class SVGAAnimPop(context: Context, val url:String) : BasePopupWindow(context) {

    /**
     * Looked up lazily on first use, which here is only inside the decode callbacks or onDismiss.
     * The layout from onCreateContentView must therefore contain an SVGAImageView with this id.
     */
    val mSVGAImage by lazy {
        findViewById<SVGAImageView>(R.id.svga_view_anim)
    }

    var svgaParser:SVGAParser? = null

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_activity_svga_anim)
    }

    init {
        showAnim()
    }

    private fun showAnim(){
        // An empty URL has nothing to decode, so the popup closes at once instead of waiting on a
        // callback.
        if (url.isEmpty()){
            dismiss()
            return
        }
        LogUtil.d("url = $url")
        val parser = SVGAParser.shareParser()
        try {
            // URL(url) throws on a malformed string, which lands in the catch below and closes the
            // popup. A successful decode reports later through onComplete or onError.
            parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    mSVGAImage.videoItem = videoItem
                    // A single loop makes onFinished fire after one pass, which is what closes the
                    // popup.
                    mSVGAImage.loops = 1
                    mSVGAImage.startAnimation()
                    mSVGAImage.callback = object : SVGACallback {
                        override fun onFinished() {
                            // Passing true also clears the last frame from the view before the
                            // popup goes away.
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

    private fun showAnim2(){
        if (url.isEmpty()){
            dismiss()
            return
        }
        LogUtil.d("url = $url")
        val parser = SVGAParser.shareParser()
        try {
            parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    mSVGAImage.videoItem = videoItem
                    mSVGAImage.loops = 1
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
     * This runs for every close, including one made while the animation is still playing. That is
     * why playback is stopped and the view cleared here, not only in onFinished.
     */
    override fun onDismiss() {
        super.onDismiss()
        mSVGAImage.stopAnimation(true)
        mSVGAImage.clear()
    }
}
