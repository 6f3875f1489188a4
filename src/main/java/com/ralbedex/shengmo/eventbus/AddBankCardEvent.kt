package com.ralbedex.shengmo.eventbus

/**
 * A bank card or PayPal account was added.
 */
class AddBankCardEvent
