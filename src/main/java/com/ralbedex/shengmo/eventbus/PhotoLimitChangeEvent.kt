/*
 * Wraps one boolean flag, and two instances are equal exactly when their flags match.
 */
package com.ralbedex.shengmo.eventbus

data class PhotoLimitChangeEvent(val isOpen: Boolean)
