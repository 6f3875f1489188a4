package com.ralbedex.shengmo.kt.util

import android.util.Log
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.utils.SharedPreferencesUtils

/** A stored string setting (SharedPreferencesUtils), or the default when it is unset. */
fun getSpValue(key: String, default: String = ""): String =
    SharedPreferencesUtils.geParam(MyApp.getInstance(), key, default) ?: default

fun saveSpValue(key: String, value: String?) {
    SharedPreferencesUtils.setParam(MyApp.getInstance(), key, value ?: "")
}

fun showLog(msg: String?) {
    Log.e("shengmo", msg ?: "null")
}
