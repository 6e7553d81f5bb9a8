package app.main.core.product.presentation

/**
 * 商城页面的 presenter
 */
class ProductPresenter(val view: ProductView)
