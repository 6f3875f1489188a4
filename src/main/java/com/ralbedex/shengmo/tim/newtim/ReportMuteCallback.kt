/*
 * Result handler for report and mute requests; neither outcome produces anything the user sees.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.net.HttpCallback

/**
 * @describle  举报，禁言回调
 */
class ReportMuteCallback : HttpCallback {
    override fun doFailCallback(code: Int, msg: String, response: String) {
        //这里不需要处理用户的事情

    }

    override fun doSucCallback(code: Int, msg: String, response: String) {
        //不需要实现
    }
}
