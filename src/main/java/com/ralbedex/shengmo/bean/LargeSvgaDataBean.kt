/*
 * Holds one gift's id, name and SVGA URL, each kept as a string.
 */
package com.ralbedex.shengmo.bean

data class LargeSvgaDataBean(
    val gift_id: String,
    val gift_name: String,
    val gift_svgaurl: String
)
