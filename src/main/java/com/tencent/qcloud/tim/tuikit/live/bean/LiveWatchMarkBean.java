package com.tencent.qcloud.tim.tuikit.live.bean;

/**
 * Marks that a live room is being watched; it carries no data of its own.
 */
public class LiveWatchMarkBean {
}
