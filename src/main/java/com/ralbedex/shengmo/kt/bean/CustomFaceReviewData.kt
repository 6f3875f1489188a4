/*
 * Holds eight String fields for one type, from type_id and type_name to type_num and is_used; even
 * fields named like counts or flags are stored as text.
 */
package com.ralbedex.shengmo.kt.bean

data class CustomFaceReviewData(val is_used: String,
                                val type_banner: String,
                                val type_desc: String,
                                val type_id: String,
                                val type_name: String,
                                val type_num: String,
                                val type_pic: String,
                                val type_role: String)
