/*
 * Receives the outcome of a wrist unbind, keyed by the device mac.
 */
package app.wristband.client.wrist.setting.presenter

/**
 * 手环设置: 解绑手环的结果
 */
interface BraceletSettingPresenter {

    fun onUnBindWristSuccess(mac: String)

    fun onUnBindWristFailure(message: String?, mac: String)
}
