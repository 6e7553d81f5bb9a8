package app.core.module.wrist.heart.presenter

/**
 * 心率数据
 */
interface IHeartDataPresenter {

    // 按周整理该用户的心率记录, 交给界面的 onHeartDataList
    fun loadHeartData(currentDevice: Long)
}
