/*
 * Bottom menu whose rows are built in code, one full-width TextView 50 dp high per menuList entry,
 * added in list order. A row with type 0 is dark gray and any other type red. A row tap reports
 * only its index and leaves closing to the listener, while cancel dismisses directly. Show and
 * dismiss use vertical slide animations of 300 ms.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import razerdp.basepopup.BasePopupWindow

/**
 * A menu sliding up from the bottom: one row a NormalMenuItem, and cancel. A tap on a row tells
 * onSimpleItemListener its position (the listener closes the menu); cancel closes it.
 */
class NormalMenuPopup(context: Context, private val menuList: List<NormalMenuItem>) : BasePopupWindow(context) {

    /**
     * Read at tap time, so it can be set after construction; with none set, row taps do nothing.
     */
    private var onSimpleItemListener: OnSimpleItemListener? = null

    fun setOnSimpleItemListener(listener: OnSimpleItemListener?) {
        onSimpleItemListener = listener
    }

    init {
        popupGravity = Gravity.BOTTOM
        val llMenu = findViewById<LinearLayout>(R.id.ll_pop_normal_menu)
        // The index is the position in menuList, e.g. the third item reports 2.
        menuList.forEachIndexed { index, item ->
            llMenu.addView(TextView(context).apply {
                text = item.content
                gravity = Gravity.CENTER
                textSize = 16f
                // Only type 0 gets the gray color; every other type value shows red.
                setTextColor(if (item.type == 0) Color.parseColor("#333333") else Color.RED)
                setOnClickListener { onSimpleItemListener?.onItemListener(index) }
            }, ViewGroup.LayoutParams.MATCH_PARENT, getDp(50))
        }
        findViewById<View>(R.id.tv_pop_normal_menu_cancel).setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_normal_menu)

    /**
     * Slides up from one full height below its place to its place.
     */
    override fun onCreateShowAnimation() = getTranslateVerticalAnimation(1f, 0f, 300)

    /**
     * Reverses the show animation, sliding back down out of view.
     */
    override fun onCreateDismissAnimation() = getTranslateVerticalAnimation(0f, 1f, 300)
}
