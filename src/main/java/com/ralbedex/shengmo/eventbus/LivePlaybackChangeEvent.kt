/*
 * All three string fields default to empty, so a caller can leave any of them out.
 */
package com.ralbedex.shengmo.eventbus

data class LivePlaybackChangeEvent(val title: String = "", val cover: String = "", val price: String = "")
