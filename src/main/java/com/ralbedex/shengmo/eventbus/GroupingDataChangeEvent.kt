/*
 * Carries one string id; as a data class it gets value equality and copy.
 */
package com.ralbedex.shengmo.eventbus

data class GroupingDataChangeEvent(val id: String)
