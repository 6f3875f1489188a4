/*
 * Factory that returns a new, empty string list on each call.
 */
package com.ralbedex.shengmo.trtc

private val linkUserListProvider: () -> ArrayList<String> = { ArrayList() }
