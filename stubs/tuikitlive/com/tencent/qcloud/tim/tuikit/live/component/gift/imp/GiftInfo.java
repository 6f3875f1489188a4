/*
 * Stand-in for component.gift.imp.GiftInfo of Tencent's TUIKit live module (a Tencent demo module
 * that no registry serves): one gift as the gift panel offers it and the gift animator shows it.
 */
package com.tencent.qcloud.tim.tuikit.live.component.gift.imp;

public class GiftInfo {
    public String giftId;
    public String title;
    public String giftPicUrl;
    public String lottieUrl;
    public String svgaUrl;
    public int giftLottieStatus;
    public String sendUser;
    public String sendUserHeadIcon;
    public int count;
    public String num;
    public int presentType;
}
