package app.wristband.client.wrist.setting.view

import com.torravel.foreign.base.BasePresenter

/**
 * 手环设置界面
 */
interface BraceletSettingView : BasePresenter.View {

    /** 设置列表: 头部, 各设置项, 最后是解除绑定 */
    fun showItems(list: ArrayList<Any>)

    fun setConnectState(checkState: Boolean)

    /** 手环遥控拍照: 打开相机 */
    fun takePicture()

    fun onWristUnbound()
}
