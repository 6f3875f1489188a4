/*
 * Holds the fields of a video upload response. Gson maps the capitalized JSON keys onto these
 * properties, and domain uses its own name as the key.
 */
package com.ralbedex.shengmo.kt.bean

import com.google.gson.annotations.SerializedName

data class VideoUploadItem(
    @SerializedName("VideoId") val videoId: String = "",
    @SerializedName("UploadAddress") val uploadAddress: String = "",
    @SerializedName("RequestId") val requestId: String = "",
    @SerializedName("UploadAuth") val uploadAuth: String = "",
    val domain: String = ""
)
