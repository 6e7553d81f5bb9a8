package app.core.common.util.thread

import rx.Scheduler
import rx.schedulers.Schedulers

/**
 * RxJava 1 的线程: 网络、数据库这类等待的工作放在 io 线程
 */
object ThreadHelper {

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
