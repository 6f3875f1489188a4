package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.net.HttpHelper

/**
 * The other user's private card in a one-to-one chat: the title bar's card icon shows its state
 * (OtherPrivateCardStateListener), and asking for it sends an apply of type 2.
 */
fun TIMC2CChatActivity.getOtherPrivateCateState() {
    val info = mChatInfo ?: return
    HttpHelper.getInstance().getOtherPrivateCardState(info.id, OtherPrivateCardStateListener(this))
}

fun TIMC2CChatActivity.showSendApplyPop() {
    val info = mChatInfo ?: return
    showSimpleTipPopup(this, getString(R.string.chat_private_card_apply)) {
        HttpHelper.getInstance().sendApply(info.id, "2", TIMC2CChatInviteCardApplyCallback(this))
    }
}
