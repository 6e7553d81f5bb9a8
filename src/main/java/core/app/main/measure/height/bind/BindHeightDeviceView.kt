package core.app.main.measure.height.bind

import com.torravel.foreign.base.BasePresenter

/**
 * 绑定身高仪的页面
 */
interface BindHeightDeviceView : BasePresenter.View {
    /** 蓝牙可用, 开始扫描 */
    fun startBleScan()

    /** 找到并绑定了身高仪 */
    fun startScanResultActivity()

    /** 没找到身高仪, 结果页可重新搜索 */
    fun startRescanResultActivity()
}
