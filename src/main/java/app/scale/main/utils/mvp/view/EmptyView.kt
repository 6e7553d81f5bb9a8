/*
 * Marker view contract that adds nothing beyond the base presenter view.
 */
package app.scale.main.utils.mvp.view

import com.torravel.foreign.base.BasePresenter

interface EmptyView : BasePresenter.View
