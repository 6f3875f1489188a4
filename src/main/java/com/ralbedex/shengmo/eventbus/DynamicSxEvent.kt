package com.ralbedex.shengmo.eventbus

/**
 * The dynamic lists' sex and sexual-orientation filters changed.
 */
data class DynamicSxEvent(val sex: String, val sexual: String)
