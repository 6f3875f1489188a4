package com.ralbedex.shengmo.eventbus

/** Asks the main screen to show one of its tabs (mainIndex) and, inside it, one page (childIndex). */
class MainPageTurnEvent(val mainIndex: Int, val childIndex: Int)
