/*
 * Observable Boolean value that uses BaseObservableData unchanged and adds nothing.
 */
package app.fitness.client.feature.sync

import com.torravel.foreign.base.BaseObservableData

class PermissionState : BaseObservableData<Boolean>()
