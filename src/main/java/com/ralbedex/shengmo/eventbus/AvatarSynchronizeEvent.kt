/*
 * Carries one mutable avatar URL, which is empty unless one is supplied.
 */
package com.ralbedex.shengmo.eventbus

data class AvatarSynchronizeEvent(
    var  avatarUrl: String = ""
)
