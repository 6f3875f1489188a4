/*
 * Immutable string pair; data-class equals and hashCode use both tid and title.
 */
package com.ralbedex.shengmo.kt.bean

data class AtDynamicEventBean(val tid: String, val title: String)
