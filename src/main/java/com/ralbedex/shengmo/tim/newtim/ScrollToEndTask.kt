/*
 * Scrolls the group chat view to its last message when run.
 */
package com.ralbedex.shengmo.tim.newtim

class ScrollToEndTask(private val owner: GroupChatFragmentListener):Runnable {

    override fun run() {
        owner.activity.chatFragment.chatView.scrollToEnd()
    }

}
