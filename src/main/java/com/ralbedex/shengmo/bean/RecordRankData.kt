/*
 * Holds the ranking records, reusing LiveRankBean.DataBean as the element type for each entry.
 */
package com.ralbedex.shengmo.bean

data class RecordRankData(
    val list: List<LiveRankBean.DataBean>
)
