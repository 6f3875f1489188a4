/*
 * Subclass of Gson's TypeToken that keeps the full generic type
 * NormalResultBean<AttendanceStateBean>, so Gson can deserialize the nested bean type.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.bean.AttendanceStateBean
import com.ralbedex.shengmo.kt.bean.NormalResultBean
import com.google.gson.reflect.TypeToken

class AttendanceStateTypeToken : TypeToken<NormalResultBean<AttendanceStateBean>>()
