/*
 * Request handling for the local HTTP server. intercept claims only POST and OPTIONS, and
 * getHandler sends each claimed request down one of three paths. An OPTIONS preflight gets CORS
 * headers only. POST /pdf turns the "images" array into a PDF in the report directory that
 * ServerConfig serves. Any other POST is sent on to the remote server at the same path, and its
 * reply is returned as the body.
 */
package com.torravel.foreign.server.web

import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.server.CorsHeaders
import com.torravel.foreign.server.brabelixOmegafit00oo.PdfCreator
import com.torravel.foreign.server.brabelixOmegafit00oo.ServerHttpUtils
import com.yanzhenjie.andserver.framework.body.StringBody
import com.yanzhenjie.andserver.framework.handler.HandlerAdapter
import com.yanzhenjie.andserver.framework.handler.RequestHandler
import com.yanzhenjie.andserver.http.HttpMethod
import com.yanzhenjie.andserver.http.HttpRequest
import com.yanzhenjie.andserver.http.HttpResponse
import java.io.File

/**
 * 本地服务的接口：网页 POST 的 JSON 字段以表单转发到服务器同一路径，返回服务器的结果；
 * POST /pdf 把 "images" 里的图片生成 PDF 报告，返回它的下载路径，生成失败时回 500；OPTIONS 为跨域预检。
 */
class ServerAdapter : HandlerAdapter {

    /**
     * GET requests, such as downloads of the generated PDF, are not claimed here.
     */
    override fun intercept(request: HttpRequest): Boolean =
        request.method == HttpMethod.POST || request.method == HttpMethod.OPTIONS

    override fun getHandler(request: HttpRequest): RequestHandler = RequestHandler { req, response ->
        when {
            req.method == HttpMethod.OPTIONS -> CorsHeaders.applyHeaders(response)
            req.path == "/pdf" -> createPdf(req, response)
            else -> forward(req, response)
        }
    }

    private fun forward(request: HttpRequest, response: HttpResponse) {
        val json = ServerHttpUtils.parseBody(request)
        val params = HashMap<String, String>()
        // Each top-level key becomes one form field, and optString turns numbers, booleans and
        // nested objects into strings. A body that yields null produces an empty form.
        json?.keys()?.forEach { params[it] = json.optString(it) }
        // The remote path is the local one without its leading slash, so "/user/info" is fetched
        // as "user/info".
        val result = ServerHttpUtils.fetch(request.path.removePrefix("/"), params)
        ServerHttpUtils.applyCors(response, HttpMethod.POST, HttpMethod.OPTIONS)
        response.setBody(StringBody(result))
    }

    private fun createPdf(request: HttpRequest, response: HttpResponse) {
        // The !! makes a null parse result throw here instead of producing a response.
        val images = ServerHttpUtils.parseBody(request)!!.getJSONArray("images")
        val list = ArrayList<String>()
        for (i in 0 until images.length()) {
            list.add(images.getString(i))
        }
        // The file name comes from the current time in milliseconds, so two requests in the same
        // millisecond get the same name.
        val name = "report_" + System.currentTimeMillis() + ".pdf"
        val created = PdfCreator.createPdf(list, File(ServerConfig.reportDir(BaseApplication.appContext), name).path)
        ServerHttpUtils.applyCors(response, HttpMethod.POST, HttpMethod.OPTIONS)
        // The returned "/report_<millis>.pdf" is relative to the directory that ServerConfig
        // publishes, so the page can fetch it directly.
        if (created) response.setBody(StringBody("/$name")) else response.setStatus(500)
    }
}
