package com.ralbedex.shengmo.kt.bean

/**
 * 直播等级权益
 */

data class LiveLevelBenefitsBean(val data: LiveLevelBenefitsData, val msg: String, val retcode: Int)
