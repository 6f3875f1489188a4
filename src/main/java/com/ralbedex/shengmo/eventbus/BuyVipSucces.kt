package com.ralbedex.shengmo.eventbus

/**
 * A VIP membership was bought.
 */
class BuyVipSucces
