/*
 * Holds the list of UpdateLogItem entries carried inside an UpdateLogBean.
 */
package com.ralbedex.shengmo.bean

data class UpdateLogData(
    val list: List<UpdateLogItem>
)
