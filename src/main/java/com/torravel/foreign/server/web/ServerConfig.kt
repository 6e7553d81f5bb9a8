/*
 * Configures the local server to serve the report directory as static files, which is how PDFs
 * written by ServerAdapter become downloadable. reportDir is the one place that names this cache
 * subfolder, and both classes call it, so writer and server agree on the location. Each call
 * creates the folder if it is missing.
 */
package com.torravel.foreign.server.web

import android.content.Context
import com.yanzhenjie.andserver.framework.config.WebConfig
import com.yanzhenjie.andserver.framework.website.StorageWebsite
import java.io.File

/**
 * 本地服务的配置：提供报告 PDF 文件下载
 */
class ServerConfig : WebConfig {

    override fun onConfig(context: Context, delegate: WebConfig.Delegate) {
        delegate.addWebsite(StorageWebsite(reportDir(context).absolutePath))
    }

    companion object {
        // ServerAdapter 生成的 PDF 存放目录
        fun reportDir(context: Context): File = File(context.cacheDir, "report").apply { mkdirs() }
    }
}
