package com.ralbedex.shengmo.eventbus

/**
 * Posted (sticky) when the user has started a call, so every conversation list shows it.
 */
class StartCallEvent
