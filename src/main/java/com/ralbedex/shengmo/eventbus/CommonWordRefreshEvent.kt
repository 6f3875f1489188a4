/*
 * Carries one read-only text content, which defaults to an empty string.
 */
package com.ralbedex.shengmo.eventbus

data class CommonWordRefreshEvent(
    val content:String = ""
)
