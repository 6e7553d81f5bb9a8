package app.module.wrist.ui.mvp.bracelet.presenter

/**
 * 手环首页列表的操作: 打开步数详情, 点了某一行(按行名区分: 心率/睡眠/手环)
 */
interface BraceletPresenter {

    fun showStepDetail()

    fun onItemClick(name: String, isConnect: Boolean)
}
