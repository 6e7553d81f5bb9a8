/*
 * Reads the saved heart-rate detection choice and hands it to the view to select.
 */
package wristband.sdk.core.feature.heartrate.presenter.impl

import app.module.feature.common.util.storage.SpHelper
import wristband.sdk.core.feature.heartrate.view.HeartRateView

class HeartRatePresenter(val view: HeartRateView) {

    // 显示上次保存的心率检测方式
    fun initData() {
        // If the key was never saved, the view gets 0.
        view.onSelect(SpHelper.getInstance().sp.getInt("key_heart_rate_detection", 0))
    }
}
