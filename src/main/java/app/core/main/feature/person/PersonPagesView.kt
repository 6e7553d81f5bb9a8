/*
 * A BasePresenter view type for the person pages, adding no members.
 */
package app.core.main.feature.person

import com.torravel.foreign.base.BasePresenter

interface PersonPagesView : BasePresenter.View
