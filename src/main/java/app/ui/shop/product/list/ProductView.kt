/*
 * View contract that receives the product list to show.
 */
package app.ui.shop.product.list

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.product.model.ProductModel

interface ProductView : BasePresenter.View {
    fun showProducts(list: List<ProductModel>)
}
