/*
 * Holds one read-only string id, so instances with equal ids are equal.
 */
package com.ralbedex.shengmo.eventbus

data class HandleAnchorEvent(val id: String)
