package com.ralbedex.shengmo.eventbus

/**
 * A conversation was cleared; its chat screen closes.
 */
class FinishConversationEvent
