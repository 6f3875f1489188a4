package com.ralbedex.shengmo.bean

import java.io.Serializable

/**
 * The anchor's live marquees: retcode, msg and the list.
 */
class LiveMarqueeBean(val retcode: Int, val msg: String?, val data: List<DataBean>) {

    /**
     * One marquee: its text, the time it is shown, rule "1" once or "2" repeated, status "1" on or
     * "2" off. An empty id is a new marquee.
     */
    class DataBean : Serializable {
        var id: String? = null
        var content: String? = null
        var time: String? = null
        var rule: String? = null
        var status: String? = null
    }
}
