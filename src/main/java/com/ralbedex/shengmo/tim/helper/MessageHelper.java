/*
 * Defines two integer message-type constants, one for gifts and one for red envelopes.
 */
package com.ralbedex.shengmo.tim.helper;

public class MessageHelper {
    //赠送礼物
    public static final int MSG_TYPE_GIFT = 0x1010;
    //红包
    public static final int MSG_TYPE_RED_ENVELOPES = 0x1020;

}
