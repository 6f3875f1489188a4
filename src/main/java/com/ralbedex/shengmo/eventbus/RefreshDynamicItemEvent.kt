package com.ralbedex.shengmo.eventbus

/**
 * 仅刷新动态列表中的某一项
 */
class RefreshDynamicItemEvent
