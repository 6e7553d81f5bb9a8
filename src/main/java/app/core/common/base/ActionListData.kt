/*
 * Action data whose payload is a list that may contain null entries, built only through the
 * no-argument constructor.
 */
package app.core.common.base

class ActionListData<T> : ActionData<List<T?>>()
