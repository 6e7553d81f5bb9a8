/*
 * Runs commands on a shared pool. Because the queue is unbounded, the pool never grows beyond its
 * 3 core threads, and further work waits in the queue.
 */
package com.core.base.data.concurrent.thread

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 后台线程池: 3 到 5 个线程, 空闲 10 秒回收
 */
class JobExecutor : ThreadExecutor {

    private val count = AtomicInteger(0)

    /**
     * Threads are named android_0, android_1 and so on, in creation order.
     */
    private val pool = ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS, LinkedBlockingQueue()) { runnable ->
        Thread(runnable, "android_" + count.getAndIncrement())
    }

    override fun execute(command: Runnable) {
        pool.execute(command)
    }
}
