/*
 * View contract for DeviceInfoHolder, adding no members beyond BaseView.
 */
package app.feature.core.device.presenter

import com.torravel.foreign.base.BasePresenter

interface DeviceInfoView : BasePresenter.BaseView {

}
