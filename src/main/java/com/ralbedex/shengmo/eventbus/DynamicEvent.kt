package com.ralbedex.shengmo.eventbus

/**
 * A dynamic was thumbed up or down: its position in the list, the new laud state and count.
 */
data class DynamicEvent(val position: Int, val laudstate: Int, val zancount: Int)
