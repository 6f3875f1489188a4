/*
 * Displays a looping Lottie loading popup that a touch outside does not close; callers can change
 * its message through updateTips while it is open.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.airbnb.lottie.LottieAnimationView
import razerdp.basepopup.BasePopupWindow

class NormalLoadingPop(
    context: Context
) : BasePopupWindow(context) {

    private val lottieLoading: LottieAnimationView by lazy { findViewById(R.id.loading_lottie) }
    private val tvTip: TextView by lazy { findViewById(R.id.tv_tip) }

    init {
        //开启动画
        lottieLoading.run {
            // The normal_refresh.json animation takes its images from the assets "images" folder,
            // and loop(true) repeats it without end.
            setImageAssetsFolder("images")
            setAnimation("normal_refresh.json")
            loop(true)
            playAnimation()
        }
        setOutSideDismiss(false)
    }

    override fun onCreateContentView(): View =
        createPopupById(R.layout.app_pop_normal_loading)

    fun updateTips(content: String) {
        tvTip.text = content
    }

}
