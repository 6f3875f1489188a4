/*
 * Holds six String fields of exposure detail data; none are numeric types, so counts such as times
 * or remaining_times stay unparsed text.
 */
package com.ralbedex.shengmo.kt.bean

data class ExposureDetailSuperData(val hours : String,
                                        val over_times : String,
                                        val remaining_times : String,
                                        val times : String,
                                        val times_str : String,
                                        val exposure_status_str: String)
