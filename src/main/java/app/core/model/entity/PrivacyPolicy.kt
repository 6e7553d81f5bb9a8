/*
 * Holds a privacy-policy answer's status code, message, and optional text and url.
 */
package app.core.model.entity

/**
 * 隐私政策接口的返回: data 为空表示服务器没有内容
 */
class PrivacyPolicy {
    var status_code: Int = 0
    var status_message: String? = null
    var data: Content? = null

    class Content {
        var content: String? = null
        var url: String? = null
    }
}
