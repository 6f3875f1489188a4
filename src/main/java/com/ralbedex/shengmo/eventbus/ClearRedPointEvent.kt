package com.ralbedex.shengmo.eventbus

/**
 * Clears the red point of type (e.g. "clearGroupRedPoint") on the tab at index.
 */
data class ClearRedPointEvent(val type: String, val index: Int)
