/*
 * Carries one required invite_code string with no default value.
 */
package com.ralbedex.shengmo.kt.bean

data class ShowInviteCodeBean(
    val invite_code: String
)
