package com.ralbedex.shengmo.eventbus

/**
 * Posted (sticky) once the IM login has succeeded; the conversation lists start from it.
 */
data class TIMLoginEvent(val isLogin: Boolean)
