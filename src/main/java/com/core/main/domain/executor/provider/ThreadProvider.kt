/*
 * Singleton holding one UI thread object and one job executor, shared by all callers.
 */
package com.core.main.domain.executor.provider

import com.core.base.data.concurrent.thread.JobExecutor
import com.core.base.data.concurrent.thread.ThreadExecutor
import com.core.base.data.concurrent.thread.UIThread

import io.reactivex.schedulers.Schedulers

object ThreadProvider {

  val uiThread: UIThread = UIThread()
  val jobExecutor: ThreadExecutor = JobExecutor()
  /**
   * RxJava scheduler backed by jobExecutor.
   */
  val ioThread = Schedulers.from(jobExecutor)

}
