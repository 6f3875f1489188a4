/*
 * Carries one hidden-state flag, kept as a string rather than a boolean.
 */
package com.ralbedex.shengmo.bean

data class DeviceHiddenStateData(
    val is_hidden: String
)
