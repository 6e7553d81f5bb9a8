/*
 * Fetches the product type list from ProductApi on each loadProductTypes call and sends it to the
 * view. On failure the view only gets showError, with no substitute data.
 */
package app.ui.shop.product.list

import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.product.model.ProductTypesModel
import app.client.main.feature.product.ProductApi

class ProductTypePresenter(view: ProductTypeView) : BasePresenter<ProductTypeView>(view) {

    fun loadProductTypes() {
        ProductApi.getProductTypeList().subscribe(object : BaseSubscriber<ProductTypesModel>() {
            override fun onNext(typesModel: ProductTypesModel) {
                super.onNext(typesModel)
                view.showProductTypes(typesModel.getProductTypesAry())
            }

            // Unlike ProductPresenter, no list reaches the view here, only the error signal.
            override fun onError(e: Throwable?) {
                super.onError(e)
                view.showError()
            }
        })
    }

}
