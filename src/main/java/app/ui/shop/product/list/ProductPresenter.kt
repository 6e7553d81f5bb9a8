/*
 * Loads the products of one product type from ProductApi and passes the resulting list to the
 * view. If the request fails, the view instead receives a one-item list built from the type's own
 * name and image.
 */
package app.ui.shop.product.list

import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.product.model.ProductModel
import com.torravel.foreign.product.model.ProductTypeModel
import com.torravel.foreign.product.model.ProductsModel
import app.client.main.feature.product.ProductApi

class ProductPresenter(view: ProductView) : BasePresenter<ProductView>(view) {

    /**
     * Copies only the name and image from the type onto a new ProductModel, so the view can show
     * the type as a product.
     */
    private fun showTypeAsProduct(typeModel: ProductTypeModel) {
        val productModels = ArrayList<com.torravel.foreign.product.model.ProductModel>()
        val productModel = com.torravel.foreign.product.model.ProductModel()
        productModel.setName(typeModel.getName())
        productModel.setImageUrl(typeModel.getImageUrl())
        productModels.add(productModel)
        view.showProducts(productModels)
    }

    fun loadProducts(typeModel: ProductTypeModel) {
        ProductApi.getProductList(typeModel.getId()).subscribe(object : BaseSubscriber<ProductsModel>() {
            override fun onNext(productsModel: ProductsModel) {
                super.onNext(productsModel)
                // The response list goes to the view as is, with no filtering or empty check here.
                view.showProducts(productsModel.getProductsAry())
            }

            // Calls super before showing the one-item list, so BaseSubscriber's own error handling
            // still runs.
            override fun onError(e: Throwable?) {
                super.onError(e)
                //加载商品失败，显示一个商品
                showTypeAsProduct(typeModel)

            }
        })
    }
}
