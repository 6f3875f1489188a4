/*
 * Carries one read-only id, which is empty when none is given.
 */
package com.ralbedex.shengmo.eventbus

data class AppBackgroundEvent(
    val id: String = ""
)
