package com.ralbedex.shengmo.kt.bean

import com.google.gson.annotations.SerializedName

/**
 * The reply names the text TargetText; the callers read it as targetText.
 */
data class TranslateData(
    @SerializedName("TargetText") val targetText: String
)
