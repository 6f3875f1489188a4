/*
 * Mutable key/value pair whose optional third string defaults to empty.
 */
package com.ralbedex.shengmo.kt.bean

data class SecretCardItem(
    var key: String,
    var value: String,
    var value1: String = ""
)
