package com.ralbedex.shengmo.eventbus

/**
 * The user lists' layout was switched: flag 1 is the grid, anything else the list.
 */
data class ChangeLayoutEvent(val flag: Int)
