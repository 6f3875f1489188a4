/*
 * Groups the perm_data and meal_data lists with one text string.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardPackageData(val perm_data: List<GuardPackagePerm>, val meal_data: List<GuardPackageMeal>, val text: String)
