package app.scale.core.module.base

/**
 * Log tags
 */
object TagHelper {
    /** The simple name of the class that asks, e.g. "FitbitManager". */
    fun getTag(): String = Throwable().stackTrace[1].className.substringAfterLast('.').substringBefore('$')
}
