/*
 * Presenter tied to a DeviceInfoView, adding nothing to BasePresenter.
 */
package app.feature.core.device.presenter

import com.torravel.foreign.base.BasePresenter

class DeviceInfoHolder(view: DeviceInfoView) : BasePresenter<DeviceInfoView>(view) {

}
