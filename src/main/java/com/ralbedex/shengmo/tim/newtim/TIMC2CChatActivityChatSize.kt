package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.util.getSpValue

/**
 * 聊天字号设置，默认 15
 */
val chatSize by lazy { getSpValue("chatSize", 15) }
