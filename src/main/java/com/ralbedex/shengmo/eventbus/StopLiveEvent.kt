package com.ralbedex.shengmo.eventbus

/**
 * Asks a running live room (or its floating window) to stop.
 */
class StopLiveEvent
