/*
 * Wraps the main looper as an RxJava Scheduler, so every task is posted to the main thread's
 * Handler.
 */
package com.core.base.data.concurrent.thread

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * 主线程调度器
 */
class UIThread {
    private val handler = Handler(Looper.getMainLooper())
    val scheduler: Scheduler = Schedulers.from { runnable -> handler.post(runnable) }
}
