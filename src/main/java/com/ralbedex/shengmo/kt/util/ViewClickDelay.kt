/*
 * Holds shared mutable click state: the last time, the last control hash, and the spacing value.
 */
package com.ralbedex.shengmo.kt.util

object ViewClickDelay {
    /**
     * 最近一次点击的时间
     */
    var lastClickTime:Long = 0

    /**
     * 最近一次点击的控件ID
     */
    var hash = 0

    var SPACE_TIME:Long = 2000
}
