/*
 * Lazy holds only the lambda; every call returns a new empty list.
 */
package com.ralbedex.shengmo.trtc

private val mUserListProvider: () -> ArrayList<String> by lazy { { ArrayList() } }
