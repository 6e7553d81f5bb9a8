/*
 * Lets a data source drive an adapter: reads go to the adapter's items list, and setData either
 * replaces that list's contents or passes the new items to the adapter's insertItems.
 */
package app.core.ui.adapter

import caldaNix.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito.DataView as DataSource
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseAdapter as BaseDataAdapter

class AdapterDataSource<T : Any>(val amazingAdapter: BaseDataAdapter<T, *>) : DataSource<List<out T>> {
    override fun isEmpty(): Boolean = amazingAdapter.items().isEmpty()
    override fun getData(): ArrayList<T> = amazingAdapter.items()

    override fun setData(data: List<out T>, isRefresh: Boolean) {

        // A refresh clears and refills the list from items(), then sends both notifications;
        // otherwise the data goes to insertItems with -1 and the adapter's empty payload.
        if (isRefresh) {
            amazingAdapter.items().clear()
            amazingAdapter.items().addAll(data)
            amazingAdapter.notifyDataChanged()
            amazingAdapter.notifyLayoutChanged()
        } else {
            amazingAdapter.insertItems(data, -1, amazingAdapter.emptyPayload())
        }
    }

}
