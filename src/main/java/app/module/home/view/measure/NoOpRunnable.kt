/*
 * A Runnable whose run does nothing, for callers that need one.
 */
package app.module.home.view.measure

/**
 * 空实现的 Runnable
 */
class NoOpRunnable : Runnable {
    override fun run() {
    }
}
