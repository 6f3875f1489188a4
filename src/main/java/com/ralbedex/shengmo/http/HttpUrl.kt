package com.ralbedex.shengmo.http

import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.utils.SharedPreferencesUtils

/**
 * The API's relative paths (HttpUrl2 adds more) and the hosts they are joined to. The hosts are
 * settings that MyApp keeps in the preferences (SpKey.API_HOST, SpKey.IMAGE_HOST).
 */
open class HttpUrl {

    companion object {

        /** The image host: stored picture paths are joined to it. */
        @JvmStatic
        fun NetPic(): String = SharedPreferencesUtils.geParam(MyApp.getInstance(), SpKey.IMAGE_HOST, "")
    }
}
