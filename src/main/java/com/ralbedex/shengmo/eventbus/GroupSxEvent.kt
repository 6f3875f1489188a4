package com.ralbedex.shengmo.eventbus

/**
 * The group lists' sex filter changed to sexFlag.
 */
data class GroupSxEvent(val sexFlag: String)
