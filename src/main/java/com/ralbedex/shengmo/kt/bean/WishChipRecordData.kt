/*
 * Holds the record items in a mutable java.util.ArrayList, with no default.
 */
package com.ralbedex.shengmo.kt.bean

import java.util.ArrayList

data class WishChipRecordData(
    val list: ArrayList<WishChipRecordItem>
)
