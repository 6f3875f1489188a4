/*
 * Plays one SVGA animation full screen and finishes the activity when it ends. onCreate sets a
 * single loop and a callback that finishes on the last frame, then decodes the URL asynchronously.
 * Playback starts once decoding completes, and every error path also finishes the activity.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbedex.shengmo.R
import java.net.URL

/**
 * Plays a gift's SVGA animation (extra "url") once over the screen and closes when it ends, or at
 * once when the animation can't be had.
 */
class SVGAAnimActivity : Activity() {

    private val svgaView by lazy { findViewById<SVGAImageView>(R.id.svga_anim) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_svga_anim)
        val url = intent.getStringExtra("url")
        // Finishing before any view work means a missing or empty URL never touches the player.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        // One loop makes onFinished fire after a single play, and that callback closes the screen.
        svgaView.loops = 1
        svgaView.callback = object : SVGACallback {
            override fun onPause() {}
            override fun onFinished() = finish()
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
        }
        try {
            // Decoding runs asynchronously, so the animation starts only in onComplete, after
            // onCreate has returned.
            SVGAParser.shareParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaView.setVideoItem(videoItem)
                    svgaView.startAnimation()
                }

                override fun onError() = finish()
            })
        } catch (e: java.net.MalformedURLException) {
            finish()
        }
    }

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, SVGAAnimActivity::class.java)
            intent.putExtra("url", url)
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
