/*
 * Holds the LoadType enum, whose only value is REFRESH.
 */
package app.module.measure.home.view.fragment

/**
 * 测量页消息的加载方式
 */
class MessageLoader {

    enum class LoadType {
        REFRESH
    }
}
