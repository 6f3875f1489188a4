/*
 * Stand-in for component.gift.GiftPanelDelegate of Tencent's TUIKit live module (a Tencent demo
 * module that no registry serves): what the gift panel reports.
 */
package com.tencent.qcloud.tim.tuikit.live.component.gift;

import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfo;

public interface GiftPanelDelegate {
    void onGiftItemClick(GiftInfo giftInfo);

    void onChargeClick();
}
