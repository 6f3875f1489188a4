/*
 * Handles a pick in the bulk review menu: the position chooses a state and a prompt text, and the
 * matching bulk action is handed to a tip popup.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class ExamineAllListener(private val activity: PlayBackVideoActivity, private val menuPop: NormalMenuPopup) : OnSimpleItemListener {

    override fun onItemListener(position: Int) {
        menuPop.dismiss()
        // Positions 0 to 3 give states 2, 3, 1 and 4; any other position, say 4, falls to 0.
        val state: Int = when (position) {
            0 -> 2  // 隐藏
            1 -> 3  // 中级
            2 -> 1  // 通过
            3 -> 4  // 待审核
            else -> 0 //自己可见
        }
        val tip: String = when (position) {
            0 -> "是否设置全部隐藏？"
            1 -> "是否设置全部中级？"
            2 -> "是否设置全部通过？"
            3 -> "是否设置全部待审核？"
            else -> "是否设置全部仅自己可见？"
        }
        // State 0 goes to setAllSelfVisible rather than to examineAllLiveLog(0).
        if (state == 0) activity.showSimpleTipPopup(tip) { activity.setAllSelfVisible() }
        else activity.showSimpleTipPopup(tip) { activity.examineAllLiveLog(state) }
    }
}
