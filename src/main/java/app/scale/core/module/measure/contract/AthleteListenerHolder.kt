/*
 * One shared, nullable AthleteListener slot; each assignment replaces the last.
 */
package app.scale.core.module.measure.contract

// 全局保存 AthleteChangeListener
object AthleteListenerHolder {
    var athleteListener: AthleteListener? = null
}
