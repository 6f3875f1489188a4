/*
 * Holds one complaint entry as a data class whose fields are all Strings, even counts and times,
 * except images, a list of Strings.
 */
package com.ralbedex.shengmo.kt.bean

/**
 * Only manageway is a var, so it can be reassigned on an existing item; equality and hashCode
 * still cover all eighteen fields.
 */
data class UserComplaintsListItem(
    val rpid: String,
    val uid: String,
    val report: String,
    val state: String,
    val images: List<String>,
    val otheruid: String,
    val addtime: String,
    val returntime: String,
    val nickname: String,
    val othername: String,
    var manageway: String,
    val hfreportcount: String,
    val hfbreportcount: String,
    val bereportedtimesright: String,
    val accountnumbercount: String,
    val alltimes: String,
    val sex: String,
    val othersex: String
)
