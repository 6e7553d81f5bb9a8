/*
 * Presenter bound to an ItemView that adds nothing to BasePresenter.
 */
package app.main.module.presentation.system.presenter

import app.main.module.presentation.common.item.ItemView
import com.torravel.foreign.base.BasePresenter

class ItemHolder(view: ItemView) : BasePresenter<ItemView>(view)
