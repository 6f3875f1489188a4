package com.ralbedex.shengmo.kt.bean

import com.google.gson.annotations.SerializedName

/**
 * The server names the field TargetText; the app reads it as targetText.
 */
data class TranslateData(
    @SerializedName("TargetText") val targetText: String
)
