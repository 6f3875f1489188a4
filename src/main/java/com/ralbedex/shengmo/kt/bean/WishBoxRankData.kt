/*
 * Holds WishBoxRankItem entries in a mutable ArrayList that has no default, so it must always be
 * supplied.
 */
package com.ralbedex.shengmo.kt.bean

import java.util.ArrayList

data class WishBoxRankData(
    val list: ArrayList<WishBoxRankItem>
)
