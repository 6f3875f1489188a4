package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.bean.CollectFaceData

/**
 * 新建list
 */
val collectFaceList by lazy { ArrayList<CollectFaceData>() }
