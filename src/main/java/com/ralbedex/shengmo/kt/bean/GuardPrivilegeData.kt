/*
 * Wraps the GuardPackagePerm list nested inside a GuardPrivilegeBean's data field.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardPrivilegeData(val perm_data:List<GuardPackagePerm>
)
