/*
 * Presenter bound to SimpleView that adds nothing beyond BasePresenter.
 */
package app.scale.main.utils.mvp.presenter

import com.torravel.foreign.base.BasePresenter

class SimplePresenter(view: app.scale.main.utils.mvp.view.SimpleView): BasePresenter<app.scale.main.utils.mvp.view.SimpleView>(
    view
) {

}
