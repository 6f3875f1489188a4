/*
 * Immutable holder for three strings: state, status and card_face.
 */
package com.ralbedex.shengmo.kt.bean

data class SelfieStateBean(
    val state: String,
    val status: String,
    val card_face: String
)
