/*
 * Holds one top_photo entry: an id and its photo string, both required.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineHighUserPhotoItem(
        val id: String,
        val photo: String
)
