/*
 * Holds one emoticon's id, name, picture and url, plus its type_id; it is Serializable.
 */
package com.ralbedex.shengmo.kt.bean

import java.io.Serializable

data class CustomFaceItem(val emoticon_id: String, val emoticon_name: String, val emoticon_pic: String, val emoticon_url: String, val type_id: String) : Serializable {
}
