package com.ralbedex.shengmo.bean

/** The ads of a page: each a picture (path) and where a tap leads (link_type, link_id, url, title). */
class BannerNewData(
    val retcode: Int = 0,
    val msg: String = "",
    val data: List<DataBean> = emptyList()
) {
    class DataBean(
        val path: String = "",
        val url: String = "",
        val title: String = "",
        val link_id: String = "",
        val link_type: String = ""
    )
}
