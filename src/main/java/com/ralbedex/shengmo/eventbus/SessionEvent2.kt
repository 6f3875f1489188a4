package com.ralbedex.shengmo.eventbus

/**
 * A new captcha: the session it belongs to and the picture's bytes.
 */
class SessionEvent2(val sessionId: String, val picByte: ByteArray)
