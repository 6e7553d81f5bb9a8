/*
 * Shows an adapter supplied from outside in a full-size vertical list built in code with Anko, and
 * offers a lookup of child views by id that is cached per view. The adapter is lateinit and is
 * read in onCreateView, so create, or setting adapter directly, must come before the fragment's
 * view is built. Cached lookups only work while the view exists, and the cache is emptied when
 * that view is destroyed.
 */
package app.core.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.HashMap

import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView

public class RecyclerViewFragment : Fragment() {

    public companion object factory {
        public fun create(adapter: RecyclerView.Adapter<*>): RecyclerViewFragment {
            val oo = RecyclerViewFragment()
            oo.adapter = adapter
            return oo
        }
    }

    lateinit var adapter : RecyclerView.Adapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        return inflater.context.recyclerView {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because, inside the builder lambda, a bare adapter
            // refers to the RecyclerView's own property.
            adapter = this@RecyclerViewFragment.adapter
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying here stops lookups after the view is recreated from returning views of the
        // destroyed hierarchy.
        clearViewCache()
    }

    public fun clearViewCache(){
        this.viewCache?.clear()

    }

    // Views looked up by id, kept until the fragment's view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    public fun findCachedView(id: Int): View? {
        if (this.viewCache == null) {
            this.viewCache = HashMap()
        }

        var view: View? = this.viewCache!![id]

        // A stored null counts as a miss, so an id that was not found before is looked up again on
        // the next call.
        if (view == null) {
            // With no view, before onCreateView or after destruction, this returns null and stores
            // nothing.
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            this.viewCache!![id] = view
        }

        return view
    }
}
