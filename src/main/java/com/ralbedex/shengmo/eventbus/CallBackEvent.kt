package com.ralbedex.shengmo.eventbus

/**
 * Asks a user's dynamic list to reload from its first page.
 */
class CallBackEvent
