/*
 * Carries one url string that is fixed at construction and compared by value.
 */
package com.ralbedex.shengmo.eventbus

data class SessionBgChangeEvent(val url: String)
