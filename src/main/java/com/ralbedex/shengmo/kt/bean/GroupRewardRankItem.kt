/*
 * Adds a total string, which defaults when not given, to the fields inherited from
 * HomeNewListData.DataBean, so one rank entry carries both.
 */
package com.ralbedex.shengmo.kt.bean

import com.ralbedex.shengmo.bean.HomeNewListData

data class GroupRewardRankItem(
    val total : String = "",
) : HomeNewListData.DataBean()
