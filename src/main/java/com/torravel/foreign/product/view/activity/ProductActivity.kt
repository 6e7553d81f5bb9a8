/*
 * Shows the products of one category. newIntent packs the category as a Serializable extra, and
 * initData reads it back, sets it as the title and asks the presenter to load. The presenter
 * answers through showProducts, which rebuilds a column of plain text rows. ctx and the
 * startActivity override provide what ProductView asks of its host.
 */
package com.torravel.foreign.product.view.activity

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.shop.product.list.ProductPresenter
import app.ui.shop.product.list.ProductView
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.product.model.ProductModel
import com.torravel.foreign.product.model.ProductTypeModel

/**
 * 某类型的商品列表
 */
class ProductActivity : BaseActivity(), ProductView {

    companion object {
        private const val EXTRA_PRODUCT_TYPE = "product_type"

        fun newIntent(context: Context?, model: ProductTypeModel): Intent =
                Intent(context, ProductActivity::class.java).putExtra(EXTRA_PRODUCT_TYPE, model)
    }

    override val ctx: Context get() = this

    /**
     * Routes the view interface's startActivity to BaseActivity's.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override val resId: Int = R.layout.activity_menu_form

    /**
     * Built on first use in initData, once the activity exists.
     */
    private val presenter by lazy { ProductPresenter(this) }

    override fun initData() {
        // The non-null cast throws if the activity is started without the extra that newIntent
        // adds.
        val type = intent.getSerializableExtra(EXTRA_PRODUCT_TYPE) as ProductTypeModel
        titleBar?.setTitle(type.name)
        presenter.loadProducts(type)
    }

    override fun showProducts(list: List<ProductModel>) {
        val content = findViewById<LinearLayout>(R.id.menuFormContent)
        // Clearing first makes a repeated call replace the rows rather than append to them.
        content.removeAllViews()
        for (product in list) {
            content.addView(TextView(this).apply {
                text = product.name
                // Padding is in raw pixels, not dp, so the row height varies with screen density.
                setPadding(0, 24, 0, 24)
            })
        }
    }
}
