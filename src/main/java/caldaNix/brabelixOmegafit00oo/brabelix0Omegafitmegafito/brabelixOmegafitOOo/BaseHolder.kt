/*
 * Base for item holders: inflateView stores the view built by onCreateView, initData binds an
 * item, and performClick and setExpanded route to the optional click listener and the
 * onExpandChanged hook.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo

import android.content.Context
import android.view.View

abstract class BaseHolder<T : Any> : HolderContract {

    lateinit var view: View

    lateinit var viewHolder: ViewHolder

    var onClickListener: ((T, Int) -> Unit)? = null

    open val expandable: Boolean = false

    open fun onExpandChanged(state: Boolean) {}

    /**
     * Evaluated on first access and then cached, so it must not be read before inflateView has set
     * view.
     */
    open val context: Context by lazy { view.context }

    // Creates the holder's view and keeps it for later access.
    fun inflateView(context: Context): View {
        view = onCreateView(context)
        return view
    }

    open fun setExpanded(state: Boolean) = onExpandChanged(state)

    open fun onViewRecycled() {}

    open fun onViewAttached() {}

    open fun performClick(data: T, index: Int) {
        onClickListener?.invoke(data, index)
    }

    abstract fun initData(data: T, index: Int = 0)
}
