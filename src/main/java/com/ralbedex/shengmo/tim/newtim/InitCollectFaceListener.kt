package com.ralbedex.shengmo.tim.newtim

/**
 * What loads the collected faces into a one-to-one chat's face panel: the chat the faces' tap
 * (CollectFaceItemListener, sends) and long press (CollectFaceClickListener, the face menu) act on.
 */
interface InitCollectFaceListener {
    val activity: TIMC2CChatActivity
}
