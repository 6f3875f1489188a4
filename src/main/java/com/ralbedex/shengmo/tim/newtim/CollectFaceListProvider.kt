/*
 * Supplies the collected-face list; each call returns a new, empty ArrayList.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.bean.CollectFaceData

object CollectFaceListProvider : () -> ArrayList<CollectFaceData> {
    override fun invoke(): ArrayList<CollectFaceData> {
        return arrayListOf()
    }
}
