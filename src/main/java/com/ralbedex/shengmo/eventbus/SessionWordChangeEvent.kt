/*
 * Holds a single read-only integer size and gets value-based equality.
 */
package com.ralbedex.shengmo.eventbus

data class SessionWordChangeEvent(val size:Int)
