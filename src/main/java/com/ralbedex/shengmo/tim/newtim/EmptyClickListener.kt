/*
 * A shared click listener whose click has no effect.
 */
package com.ralbedex.shengmo.tim.newtim

import android.view.View

/**
 * @describle  不做处理的点击事件
 */
internal object EmptyClickListener : View.OnClickListener {

    override fun onClick(v: View?) {

    }
}
