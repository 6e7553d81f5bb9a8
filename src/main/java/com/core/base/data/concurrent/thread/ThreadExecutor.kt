package com.core.base.data.concurrent.thread

import java.util.concurrent.Executor

/**
 * 后台任务执行器
 */
interface ThreadExecutor : Executor
