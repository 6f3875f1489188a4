/*
 * Shows an image from a URL and plays a one-shot pulse on it before closing itself. start() passes
 * the URL as the "url" extra. onCreate loads it with Glide into ivAnim. Only when the image is
 * ready does startAnim run, resizing the view through a sequence of scale factors over three
 * seconds. When the animation ends, the activity finishes. The view's size at animation start is
 * the base that every frame's scale multiplies.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.getDp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlin.math.roundToInt

class SimpleAnimActivity : Activity() {
    private val ivAnim by lazy {
        findViewById<ImageView>(R.id.iv_simple_anim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_simple_anim)
        Glide.with(this)
                .load(intent.getStringExtra("url"))
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // The animation is tied to resource readiness, so the pulse starts only
                        // once there is an image to show.
                        startAnim()
                        // Returning false lets Glide still put the drawable into ivAnim itself.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // On failure no animation starts, so onAnimationEnd never runs and the
                        // activity stays open.
                        return false
                    }

                })
                .into(ivAnim)


    }

    fun startAnim() {
        val valueAnimator =
                ValueAnimator.ofFloat(1f,0.5f,  1f, 1.5f, 1f).apply {
                    duration = 3000
                    repeatCount = 0
                }
        // Before layout the view width can still be 0, which would make every frame 0 px, so the
        // base falls back to getDp(150). Example: with a 300 px base, 0.5 gives 150 px and 1.5
        // gives 450 px.
        val width = ivAnim.width.let { if (it == 0) getDp(150) else it }
        valueAnimator.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            val layoutParams = ivAnim.layoutParams
            layoutParams.width = (width * animatedValue).roundToInt()
            // Height copies width so the view stays square at every frame.
            layoutParams.height = layoutParams.width
            // Reassigning layoutParams triggers a new layout pass; changing the fields alone would
            // not resize the view.
            ivAnim.layoutParams = layoutParams
        }
        valueAnimator.start()
        // Added just after start(), which still works because the end callback only comes once the
        // 3000 ms have run.
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                this@SimpleAnimActivity.finish()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }

    companion object {
        fun start(context: Context, url: String) {
            var intent = Intent(context, SimpleAnimActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
