/*
 * Pairs a text content with an integer star value; both fields are reassignable.
 */
package com.ralbedex.shengmo.kt.bean

data class PrivateCardItem(
    var content: String,
    var star: Int
)
