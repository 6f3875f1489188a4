/*
 * Each invoke creates a new executor whose single worker thread runs submitted tasks one at a
 * time, in submission order.
 */
package com.ralbedex.shengmo.kt.ui.activity

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object HomePageExecutorServiceFactory : () -> ExecutorService {

    override fun invoke(): ExecutorService = Executors.newSingleThreadExecutor()

}
