/*
 * Parses the response as SecretStateData and applies it to the activity. It copies photo_lock and
 * photo_rule, sets the tvPhotoOpen label, chooses one of the two auth buttons and sets
 * synchronizeDynamic.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.bean.SecretStateData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

internal class SecretSitRunnable(
        val callback: SecretSitCallback, val response: String
) : Runnable {

    override fun run() {
        try {
            val result = Gson().fromJson(response, SecretStateData::class.java)
            // A null result or missing data leaves the activity unchanged.
            if (result?.data == null) return
            callback.activity.photo_lock=result.data.photo_lock
            callback.activity.photo_rule=result.data.photo_rule
            // A photo_lock of "1" gives the first label; any other value, including null, gives
            // the second.
            if (callback.activity.photo_lock=="1"){
                callback.activity.tvPhotoOpen.text="未加密"
            }else{
                callback.activity.tvPhotoOpen.text="加密"
            }

            // A photo_rule of "1" selects button 02 and sets flag "1"; any other value selects 01
            // and sets "0", so exactly one button stays selected.
            if (callback.activity.photo_rule=="1"){
                callback.activity.photo_ruleflag="1"
                callback.activity.mEdit_auth_btn01.isSelected = false
                callback.activity. mEdit_auth_btn02.isSelected = true
            }else{
                callback.activity. mEdit_auth_btn01.isSelected = true
                callback.activity. mEdit_auth_btn02.isSelected = false
                callback.activity.photo_ruleflag="0"
            }
            callback.activity.synchronizeDynamic = result.data.dynamic_sync_switch == "1"

        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
    }

}
