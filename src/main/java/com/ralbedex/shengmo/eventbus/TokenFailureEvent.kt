package com.ralbedex.shengmo.eventbus

/**
 * The session is no longer valid (an API token failure, an empty IM signature, or signing out of a
 * banned account): the app signs out.
 */
class TokenFailureEvent
