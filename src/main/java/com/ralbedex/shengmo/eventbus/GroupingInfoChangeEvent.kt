/*
 * Holds a single read-only string id, and two instances compare equal by value.
 */
package com.ralbedex.shengmo.eventbus

data class GroupingInfoChangeEvent(val id: String)
