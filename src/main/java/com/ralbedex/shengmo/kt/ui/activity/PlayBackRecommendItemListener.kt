/*
 * Handles taps on a recommended playback. When the index falls inside the activity's liveLogList
 * and that entry differs from the current playBackId, it opens the picked playback and finishes
 * the current screen.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.utils.OnSimpleItemListener

internal class PlayBackRecommendItemListener(private val listener: RecommendDataListener): OnSimpleItemListener {

    override fun onItemListener(i: Int) {
        // An index past the end of liveLogList is ignored, so a tap on a list that has since
        // shrunk does nothing.
        if (listener.activity.liveLogList.size > i) {
            // only switch when a different playback than the current one is picked
            if (listener.activity.playBackId!=listener.activity.liveLogList[i].id) {
                PlayBackVideoActivity.start(
                    listener.activity,
                    listener.activity.liveLogList[i].id,
                    listener.activity.liveLogList[i].uid,
                    "2"
                )
                // Finishing after start replaces this player with the new one instead of stacking
                // a second player.
                listener.activity.finish()
            }
        }
    }
}
