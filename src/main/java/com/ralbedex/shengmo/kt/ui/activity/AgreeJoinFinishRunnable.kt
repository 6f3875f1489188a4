/*
 * Finishes the GroupDetailActivity held by the given join-approval listener when run.
 */
package com.ralbedex.shengmo.kt.ui.activity

class AgreeJoinFinishRunnable(private val listener: AgreeJoinGroupListener):Runnable {
    override fun run() {
        listener.activity.finish()
    }
}
