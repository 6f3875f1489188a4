/*
 * Wraps a list of GroupClaimDetailItem entries as one data value.
 */
package com.ralbedex.shengmo.kt.bean

data class GroupClaimDetailBean(   val list: List<GroupClaimDetailItem>)
