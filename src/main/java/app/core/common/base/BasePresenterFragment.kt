/*
 * Ties a presenter's lifecycle to its fragment: onResume, onPause and onDestroy each run the
 * fragment's own handler first and then forward the same call to the presenter.
 */
package app.core.common.base

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.ui.fragment.BaseFragment

abstract class BasePresenterFragment<P : BasePresenter<V>, V : BasePresenter.View> : BaseFragment() {
    abstract val presenter: P
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }
}
