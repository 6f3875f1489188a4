/*
 * Holds one bad keyword entry as an id and its word text.
 */
package com.ralbedex.shengmo.kt.bean

data class BadKeyWordData(
	val bad_id: String,
	var bad_words: String
)
