/*
 * Plays one video from a URL passed in the intent and sizes the player frame to the cover image's
 * aspect ratio at full screen width. The companion starters put the video URL under "url" and the
 * cover under "extraData", and the secret variant also sets "limit". onCreate builds a VideoPlayer
 * on a TextureView whose completion callback restarts playback, then calls suitVideo. suitVideo
 * loads the cover with Glide, and the JzvdStd view gets the URL and starts only after that load
 * succeeds or fails. For limited launches by non-admin users the window is flagged secure, and
 * onDestroy releases both players.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import cn.jzvd.JzvdStd

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showTransparentBar
import com.ralbedex.shengmo.videoplay.VideoPlayer
import com.ralbedex.shengmo.videoplay.view.MyJzvdStd
import com.ralbedex.shengmo.videoplay.view.VideoLoadingProgressbar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * @description 简单视频播放页面
 */
class SimpleVideoActivity : BaseActivity() {
    companion object {
        fun start(context: Context, url: String, cover: String) {
            val intent = Intent(context, SimpleVideoActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("extraData", cover)
            context.startActivity(intent)
        }

        /**
         * Uses the same extras as start plus "limit" = true, which onCreate reads to decide
         * whether to apply FLAG_SECURE.
         */
        fun startSecret(context: Context, url: String, cover: String) {
            val intent = Intent(context, SimpleVideoActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("extraData", cover)
            intent.putExtra("limit", true)
            context.startActivity(intent)
        }
    }


    private lateinit var videoPlayer: VideoPlayer
    private lateinit var textureView: TextureView

    private val flVideo by lazy { findViewById<FrameLayout>(R.id.fl_video) }
    private val pbLoading by lazy { findViewById<VideoLoadingProgressbar>(R.id.pbLoading) }
    private val jzVideo by lazy { findViewById<MyJzvdStd>(R.id.jz_video_view) }

    var isSecret = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_simple_video)

        findViewById<ImageView>(R.id.iv_normal_title_back).setOnClickListener { finish() }

        showTransparentBar(this)


        videoPlayer = VideoPlayer()
        textureView = TextureView(this)
        videoPlayer.setTextureView(textureView)
        videoPlayer.reset()
        // A progress update first turns off the loading state and then draws the value. Completion
        // starts the player again, so playback loops.
        videoPlayer.setOnStateChangeListener(object : VideoPlayer.OnStateChangeListener {
            override fun onProgressUpdate(per: Float) {
                pbLoading.setIIsLoading(false)
                pbLoading.setProgress(per)
            }

            override fun onRenderingStart() {

            }

            override fun onComplete() {
                videoPlayer.start()
            }

            override fun onStop() {

            }

            override fun onPause() {

            }

            override fun onReset() {
            }

        })
        suitVideo()

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays. It is
        // applied only when "limit" was set and SpKey.isAdmin() returns false.
        if (intent.getBooleanExtra("limit", false) && !SpKey.isAdmin()) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)


    }

    /**
     * Loads the cover as a bitmap to size the frame and then configures the JzvdStd view. Both
     * Glide callbacks run the same player setup, so the video still starts when the cover cannot
     * be loaded.
     */
    private fun suitVideo() {
        val cover = intent.getStringExtra("extraData") ?: ""

        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay

        Glide.with(this).asBitmap().load(cover).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val screenwidth = display.width.toFloat()
                val screenheight = display.height.toFloat()// 屏幕高（像素，如：1280px）
                val widthScale = screenwidth.toDouble()
                val coverHeight = resource.height
                val coverWidth = resource.width
                // The height scales the cover's aspect ratio to the screen width. A cover 720 wide
                // and 1280 high on a 1080-pixel-wide screen gives 1280 / 720 * 1080 = 1920.
                val frameHeight = (coverHeight * 1.0 / coverWidth * 1.0 * widthScale).toFloat()

                // Reassigning layoutParams makes the frame lay out again. If the view has no
                // params yet, the block is skipped and the frame keeps its layout size.
                flVideo.layoutParams?.apply {
                    height = frameHeight.toInt()
                    width = screenwidth.toInt()
                    flVideo.layoutParams = this
                }


                val url = intent.getStringExtra("url") ?: ""
                showLog(url)
                if (url.isNotEmpty()) {
                    // The second argument is the title, which is left blank. Preloading starts
                    // before playback is requested, and the fullscreen button is hidden so the
                    // video stays inside this frame.
                    jzVideo.setUp(
                        url,
                        ""
                    )
                    jzVideo.startPreloading()
                    jzVideo.startVideoAfterPreloading()
                    jzVideo.fullscreenButton.visibility = View.GONE
                }
            }

            // No resizing happens here because there is no cover to measure, so only the player
            // setup is repeated.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                val url = intent.getStringExtra("url") ?: ""
                showLog(url)
                if (url.isNotEmpty()) {
                    jzVideo.setUp(
                        url,
                        ""
                    )
                    jzVideo.startPreloading()
                    jzVideo.startVideoAfterPreloading()
                    jzVideo.fullscreenButton.visibility = View.GONE
                }
            }
        })

    }

    /**
     * Releases the custom VideoPlayer and every JzvdStd instance so that neither keeps playing
     * after the page closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.release()
        JzvdStd.releaseAllVideos()
    }
}
