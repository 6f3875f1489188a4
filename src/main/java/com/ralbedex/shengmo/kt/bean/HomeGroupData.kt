/*
 * Holds the GroupData.DataBean list that HomeGroupBean exposes through its data field.
 */
package com.ralbedex.shengmo.kt.bean

import com.ralbedex.shengmo.bean.GroupData

data class HomeGroupData(val list:List<GroupData.DataBean>)
