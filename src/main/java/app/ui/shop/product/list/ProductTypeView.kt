/*
 * View contract for the product type list, with an error state.
 */
package app.ui.shop.product.list

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.product.model.ProductTypeModel

interface ProductTypeView : BasePresenter.View {
    fun showProductTypes(list: List<ProductTypeModel>)

    fun showError()
}
