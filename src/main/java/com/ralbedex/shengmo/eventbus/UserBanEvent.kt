/*
 * Carries one uid string, so events with equal uids are equal.
 */
package com.ralbedex.shengmo.eventbus

data class UserBanEvent(val uid: String)
