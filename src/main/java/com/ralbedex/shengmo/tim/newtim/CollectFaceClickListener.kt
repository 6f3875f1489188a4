package com.ralbedex.shengmo.tim.newtim

import android.view.View
import com.ralbedex.shengmo.kt.adapter.CustomFaceCollectMenuAdapter

class CollectFaceClickListener(
    private val parent: InitCollectFaceListener
): CustomFaceCollectMenuAdapter.OnFaceClickListener
{
    override fun doFaceClick(position: Int, view: View) 
    {
        // The tapped view goes to showFacePop together with the item.
        val data = parent.activity.collectFaceList[position]
        parent.activity.showFacePop(data, view)
    }
}
