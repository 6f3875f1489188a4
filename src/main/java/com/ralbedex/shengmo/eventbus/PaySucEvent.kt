package com.ralbedex.shengmo.eventbus

/**
 * Posted when a payment has gone through, so the screens that sold something refresh.
 */
class PaySucEvent
