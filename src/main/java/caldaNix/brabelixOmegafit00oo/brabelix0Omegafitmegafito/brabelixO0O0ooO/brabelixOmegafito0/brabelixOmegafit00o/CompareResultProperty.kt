/*
 * Exposes one holder's compareResultData as a mutable property reference bound to that holder, so
 * get and set act on it directly; CompareResultHolder is an import alias of MeasurePresenter.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelixOmegafit00o

import app.module.measure.home.presenter.MeasurePresenter as CompareResultHolder
import com.torravel.foreign.measure.bean.CompareResultData
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to CompareResultHolder.compareResultData
private class CompareResultProperty(receiver: CompareResultHolder) : MutablePropertyReference0Impl(
        receiver, CompareResultHolder::class.java, "compareResultData",
        "getCompareResultData()Lcom/torravel/foreign/measure/bean/CompareResultData;", 0) {
    /**
     * Reads from the receiver given at construction, so callers pass no argument.
     */
    override fun get() = (receiver as CompareResultHolder).compareResultData

    /**
     * Null is accepted; a non-null value of another type fails the cast before assignment.
     */
    override fun set(value: Any?) {
        (receiver as CompareResultHolder).compareResultData = value as CompareResultData?
    }
}
