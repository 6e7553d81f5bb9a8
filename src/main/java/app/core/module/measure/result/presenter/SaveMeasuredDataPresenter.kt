/*
 * Reads the current user's stored measurements and, when there is at least one, takes the first
 * entry's weight, timestamp, both resistances and MAC. It rebuilds raw scale data from those
 * values inside a ScaleMeasuredBean, attaches the current user, and asks the bean to generate its
 * measured values. The result goes into a new MeasuredDataModel that keeps the stored entry's data
 * and server ids before it reaches the view. An empty list makes no call to the view.
 */
package app.core.module.measure.result.presenter

import app.core.data.measure.store.MeasuredDataStore
import app.core.module.measure.result.view.SaveMeasuredDataView
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.user.model.UserStore
import com.dravanex.scale.model.BleScaleData
import com.dravanex.scale.model.ScaleMeasuredBean

import java.util.Date

/**
 * Rebuilds the latest stored measurement of the current user from its raw scale values
 * and hands the recalculated record to the view.
 */
class SaveMeasuredDataPresenter(view: SaveMeasuredDataView) : BasePresenter<SaveMeasuredDataView>(view) {

    fun saveMeasuredData() {
        val store = MeasuredDataStore
        val userStore = UserStore
        // The !! throws if getCurrentUser returns null; later lines fetch the user again and
        // assume it is still present.
        val user = userStore.getCurrentUser()!!

        val list = store.getMeasuredDataList(user.userId)
        if (list.isNotEmpty()) {
            val data = list[0]

            val model = ScaleMeasuredBean().apply {
                setScaleData(buildScaleData(data.getWeight().toDouble(), data.getTimestamp(),
                        data.getResistance50(), data.getResistance500(), false, data.getMac(), 1))
                setUser(userStore.getCurrentUser()!!.toBleUser())
                // Runs last in the block, after the scale data and user have been set on the bean.
                generateMeasuredData()
            }

            val localModel = MeasuredDataModel()
            localModel.fillWithScaleData(model.scaleData, userStore.getCurrentUser()!!)
            // Copying both ids links the recalculated record back to the stored entry it came
            // from.
            localModel.setDataId(data.getDataId())
            localModel.setServerId(data.getServerId())
            view.showMeasuredData(localModel)
        }
    }

    protected fun buildScaleData(allWeight: Double, measureMills: Long, resistance50: Int, resistance500: Int, hasMeasuredResistance: Boolean, mac: String, method: Int): BleScaleData {
        return BleScaleData().apply {
            this.setHasMeasured(hasMeasuredResistance)
            this.setWeight(allWeight)
            // measureMills is treated as epoch milliseconds by java.util.Date.
            this.setMeasureTime(Date(measureMills))
            this.setResistance50(resistance50)
            this.setResistance500(resistance500)
            this.setTrueResistance50(resistance50)
            this.setTrueResistance500(resistance500)
            this.setMac(mac)
            this.setMethod(method)
        }
    }

}
