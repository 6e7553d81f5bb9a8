/*
 * A contract for building a View from a given Context.
 */
package app.client.common.view

import android.content.Context
import android.view.View

interface ViewCreator {
    fun createView(context: Context): View
}
