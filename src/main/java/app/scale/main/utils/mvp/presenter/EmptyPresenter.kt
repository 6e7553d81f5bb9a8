/*
 * Presenter bound to EmptyView that adds nothing beyond BasePresenter.
 */
package app.scale.main.utils.mvp.presenter

import com.torravel.foreign.base.BasePresenter

class EmptyPresenter(view: app.scale.main.utils.mvp.view.EmptyView): BasePresenter<app.scale.main.utils.mvp.view.EmptyView>(
    view
) {

}
