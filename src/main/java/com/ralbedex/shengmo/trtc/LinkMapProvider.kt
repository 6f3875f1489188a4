/*
 * Factory that returns a new, empty string-to-string HashMap on each call.
 */
package com.ralbedex.shengmo.trtc

import java.util.HashMap

private val linkMapProvider: () -> HashMap<String, String> = { HashMap() }
