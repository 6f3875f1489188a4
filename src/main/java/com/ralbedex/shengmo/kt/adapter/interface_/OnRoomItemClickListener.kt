/*
 * Listener told which room was tapped and its list position.
 */
package com.ralbedex.shengmo.kt.adapter.interface_

import com.ralbedex.shengmo.bean.ScenesRoomInfoBean

interface OnRoomItemClickListener {
    fun onRoomClickItem(possition: Int, model: ScenesRoomInfoBean)

}
