/*
 * Hides the given follow notice view when clicked and changes nothing else.
 */
package com.ralbedex.shengmo.tim.newtim

import android.view.View

/**
 * 关注提示关闭点击监听实现类
 */
internal class TIMC2CChatFollowNoticeClickListener(private val targetView: View) : View.OnClickListener {

    override fun onClick(view: View?) {
        targetView.visibility = View.GONE
    }
}
