/*
 * Pairs an action name with optional, mutable data; the no-argument constructor leaves both unset.
 */
package app.core.common.base

open class ActionData<T>(
        val action: String,
        var data: T? = null
) {
    constructor() : this("", null)
}
