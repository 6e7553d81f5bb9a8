/*
 * Loads the current user's stored measurement list and takes its first entry. When the list is not
 * empty, it pairs that entry with device info built from the entry's scale name and internal
 * model, adds the view's context, and passes the result to the view.
 */
package app.core.module.measure.result.presenter

import app.core.data.measure.store.MeasuredDataStore
import app.core.module.measure.result.view.LoadLastMeasuredView
import app.core.module.model.measure.MeasuredModel
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.user.model.UserStore

/**
 * Loads the latest stored measurement of the current user and passes it to the view,
 * or null when there is none.
 */
class LoadLastMeasuredPresenter(view: LoadLastMeasuredView) : BasePresenter<LoadLastMeasuredView>(view) {
    fun loadLastMeasured(){
        val store = MeasuredDataStore
        // The !! throws NullPointerException if getCurrentUser returns null, so this must run only
        // when a user is set.
        val user = UserStore.getCurrentUser()!!
        val list = store.getMeasuredDataList(user.userId)

        if (list.isNotEmpty()) {
            val weightData = list[0]
            val deviceInfo = DeviceInfoModel.create(weightData.getScaleName(), weightData.getInternalModel())
            val measuredModel = MeasuredModel(
                weightData,
                deviceInfo,
                view.ctx)
            view.showLastMeasured(measuredModel)
        } else {
            view.showLastMeasured(null)
        }
    }
}
