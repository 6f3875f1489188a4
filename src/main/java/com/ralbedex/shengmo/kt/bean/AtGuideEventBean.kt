/*
 * Same shape as AtDynamicEventBean, yet never equal to it, being another class.
 */
package com.ralbedex.shengmo.kt.bean

data class AtGuideEventBean(val tid: String, val title: String)
