/*
 * Carries one read-only name, which is empty when built without arguments.
 */
package com.ralbedex.shengmo.eventbus

data class ChooseTranslateEvent(
    val name: String = ""
)
