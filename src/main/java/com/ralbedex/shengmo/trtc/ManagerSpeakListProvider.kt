/*
 * Lazy holds only the lambda; each call yields a new empty list.
 */
package com.ralbedex.shengmo.trtc

private val managerSpeakListProvider: () -> ArrayList<String> by lazy { { ArrayList() } }
