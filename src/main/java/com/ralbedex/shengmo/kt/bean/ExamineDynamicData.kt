/*
 * Wraps a read-only List of DynamicListData.DataBean items for ExamineDynamicBean.
 */
package com.ralbedex.shengmo.kt.bean

import com.ralbedex.shengmo.bean.DynamicListData

data class ExamineDynamicData(
        val list: List<DynamicListData.DataBean>
)
