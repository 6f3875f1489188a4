package com.ralbedex.shengmo.eventbus

/**
 * An account code that the API answered (HttpHelper.CODE_ACCOUNT_BANNED, CODE_ACCOUNT_LOCKED,
 * CODE_ACCOUNT_LIMITED) with the server's message; the account screens show it.
 */
data class AccountStateEvent(val code: Int, val msg: String)
