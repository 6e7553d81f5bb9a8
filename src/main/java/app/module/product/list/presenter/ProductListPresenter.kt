/*
 * Handles a product tap by starting Html5Activity with the product's url from the view's context.
 */
package app.module.product.list.presenter

import app.ui.shop.product.first.FirstProductView
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.h5.view.activity.Html5Activity

/**
 * 商品列表 (ProductListAdapter): 点一个商品, 在网页里打开它的地址
 */
class ProductListPresenter(view: FirstProductView) : BasePresenter<FirstProductView>(view) {

    fun onProductClick(id: Long, url: String) {
        view.startActivity(Html5Activity.newIntent(view.ctx, url))
    }
}
