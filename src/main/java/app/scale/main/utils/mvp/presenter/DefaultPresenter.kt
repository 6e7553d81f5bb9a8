/*
 * Presenter bound to DefaultView that adds nothing beyond BasePresenter.
 */
package app.scale.main.utils.mvp.presenter

import com.torravel.foreign.base.BasePresenter

class DefaultPresenter(view: app.scale.main.utils.mvp.view.DefaultView): BasePresenter<app.scale.main.utils.mvp.view.DefaultView>(
    view
) {
}
