/*
 * Carries one read-only id that callers must supply, since it has no default.
 */
package com.ralbedex.shengmo.eventbus

data class GroupingChangeEvent(
    val id: String
)
