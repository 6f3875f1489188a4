package com.ralbedex.shengmo.eventbus

/**
 * The account is limited (muted); msg says so.
 */
data class AccountLimitEvent(val msg: String)
