/*
 * Lets a presenter hand its view a first-product model to display.
 */
package app.ui.shop.product.first

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.product.model.FirstProductModel

interface FirstProductView : BasePresenter.BaseView {
    fun showFirstProduct(bean: FirstProductModel)
}
