package com.ralbedex.shengmo.eventbus

/**
 * Whether a dynamic list scrolled its header out of view (1) or back (0).
 */
data class ViewIsVisibleEvent(val visible: Int)
