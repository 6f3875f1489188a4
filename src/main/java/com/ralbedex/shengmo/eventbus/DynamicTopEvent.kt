package com.ralbedex.shengmo.eventbus

/**
 * A dynamic was put on top; a user's dynamic list reloads.
 */
class DynamicTopEvent
