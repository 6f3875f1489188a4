/*
 * Pairs a VideoUploadItem payload with a return code and message.
 */
package com.ralbedex.shengmo.kt.bean

data class VideoUploadBean(
        var `data`: VideoUploadItem,
        var retCode: Int,
        var msg: String
)
