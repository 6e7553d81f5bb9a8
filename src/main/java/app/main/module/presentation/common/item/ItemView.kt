package app.main.module.presentation.common.item

import com.torravel.foreign.base.BasePresenter

/**
 * 列表里一项的界面
 */
interface ItemView : BasePresenter.View
