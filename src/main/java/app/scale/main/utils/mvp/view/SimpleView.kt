/*
 * Marker view contract with no methods of its own beyond the base view.
 */
package app.scale.main.utils.mvp.view

import com.torravel.foreign.base.BasePresenter

interface SimpleView : BasePresenter.View
