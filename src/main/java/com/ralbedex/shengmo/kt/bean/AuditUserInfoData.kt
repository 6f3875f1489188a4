/*
 * Wraps one HomeNewListData entry with a numeric return code and message.
 */
package com.ralbedex.shengmo.kt.bean

import com.ralbedex.shengmo.bean.HomeNewListData

data class AuditUserInfoData(val retcode: Int, val msg: String, val data: HomeNewListData.DataBean)
