package app.main.core.product.presentation

import com.torravel.foreign.product.model.ProductTypeModel

/**
 * 商城页面: 显示商品类别
 */
interface ProductView {
    fun showProductTypes(list: List<ProductTypeModel>)
}
