/*
 * Holds one integer count that is read-only after construction.
 */
package com.ralbedex.shengmo.eventbus

data class ReportNumEvent(val num: Int)
