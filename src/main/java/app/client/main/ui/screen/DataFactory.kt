/*
 * Stateless function object whose every invocation constructs a new, default DataModel.
 */
package app.client.main.ui.screen

import app.client.main.model.record.DataModel

internal object DataFactory : () -> DataModel {
    override fun invoke(): DataModel {return DataModel()}
}
