/*
 * Binds a WeightPredictionHolder's weightPredictionTv as a mutable property reference, so get and
 * set read and write that field on the given holder.
 */
package app.client.main.ui.weight.prediction

import android.widget.TextView

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class WeightPredictionTvDirectRef(holder: WeightPredictionHolder):MutablePropertyReference0Impl(holder, WeightPredictionHolder::class.java, "weightPredictionTv", "getWeightPredictionTv()Landroid/widget/TextView;", 0) {

    override fun get(): Any? {
        return (this.receiver as WeightPredictionHolder).weightPredictionTv
    }

    /**
     * A null or non-TextView value fails the cast and throws.
     */
    override fun set(value: Any?) {
        (this.receiver as WeightPredictionHolder).weightPredictionTv = value as TextView
    }
}
