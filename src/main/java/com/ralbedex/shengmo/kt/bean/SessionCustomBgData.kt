package com.ralbedex.shengmo.kt.bean

/** The user's own chat backgrounds: the pictures and the one in use. */
data class SessionCustomBgData(val retcode: Int, val msg: String, val data: SessionCustomBgList)

data class SessionCustomBgList(val list: List<String> = listOf(), val select_url: String = "")
