package com.ralbedex.shengmo.tim.newtim

import android.view.View
import com.ralbedex.shengmo.kt.adapter.CustomFaceCollectMenuAdapter
import com.ralbedex.shengmo.kt.bean.CollectFaceData

class CollectFaceClickListener(
    private val parent: InitCollectFaceListener
): CustomFaceCollectMenuAdapter.OnFaceClickListener
{
    override fun doFaceClick(position: Int, view: View) 
    {
        // Same cast as the item listener. The tapped view goes to showFacePop together with the
        // item.
        val data = parent.activity.collectFaceList[position] as CollectFaceData
        parent.activity.showFacePop(data, view)
    }
}
