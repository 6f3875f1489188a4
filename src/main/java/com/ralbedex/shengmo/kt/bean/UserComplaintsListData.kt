/*
 * Wraps the UserComplaintsListItem list carried as UserComplaintsListBean's data.
 */
package com.ralbedex.shengmo.kt.bean

data class UserComplaintsListData(val list: List<UserComplaintsListItem>)
