/*
 * Sends a collected face as a custom face message when its list item is picked, building a
 * CustomFaceItem from the entry's gif_pic and gif_url with a fixed title.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.bean.CustomFaceItem
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class CollectFaceItemListener(
    private val parent: InitCollectFaceListener
): OnSimpleItemListener
{
    override fun onItemListener(position: Int) {
        val data = parent.activity.collectFaceList[position]
        parent.activity.sendCustomFaceMessage(
            CustomFaceItem(
                "",
                "自定义表情",
                data.gif_pic,
                data.gif_url,
                ""
            )
        )
    }
}
