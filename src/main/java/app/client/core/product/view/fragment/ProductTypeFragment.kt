/*
 * Shows a list of product types in a fragment. initView inflates the layout, binds the views, adds
 * a divider, then calls initData, which wires the adapter, shows a progress dialog and asks a
 * presenter to load the types. The presenter answers through showProductTypes or showError, and
 * each closes the dialog; destroying the view closes it as well. Tapping an item either opens its
 * link in whatever app handles it or starts ProductActivity for that model.
 */
package app.client.core.product.view.fragment

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.base.BaseFragment
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.product.model.ProductTypeModel
import com.torravel.foreign.product.view.activity.ProductActivity
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.brabelix.R

import app.common.core.util.density.DensityUtil
import app.module.main.widget.recycler.helper.decoration.DividerDecoration as LinearDivider
import app.client.core.product.adapter.ProductTypeAdapter
import app.ui.shop.product.list.ProductTypePresenter
import app.ui.shop.product.list.ProductTypeView

import org.jetbrains.anko.dip

class ProductTypeFragment : BaseFragment<ProductTypePresenter, ProductTypeView>(), ProductTypeView {

    lateinit var recyclerView: RecyclerView

    lateinit var productSource: TextView
    lateinit var mTitleBar: TitleBar

    // A new presenter is built on every access.
    override val presenter: ProductTypePresenter
        get() = ProductTypePresenter(this)

    /**
     * Built from the fragment's context on first use, which happens when initData attaches it to
     * the list.
     */
    val adapter by lazy {
        ProductTypeAdapter(context)
    }
    val manager by lazy {
        LinearLayoutManager(context)
    }

    private val mDialogog: ProgressDialog? by lazy {
        ProgressDialog(context)
    }

    private fun initData() {
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : ProductTypeAdapter.OnItemClickListener {
            override fun onItemClick(data: ProductTypeModel) {
                openProductType(data)
            }
        })
// 设置 product_source 文本
        productSource.text = "More from " + getString(R.string.app_name)
// 显示进度条并请求数据
        mDialogog?.show()
        // The getter builds a fresh presenter here, so the load runs on an instance this fragment
        // keeps no reference to.
        presenter.loadProductTypes()
    }

    private fun openProductType(model: ProductTypeModel) {
        // A non-empty jumpLink wins and is parsed into an ACTION_VIEW intent; an empty one falls
        // back to ProductActivity with the whole model.
        if (model.jumpLink.isNotEmpty()) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(model.jumpLink)
            // context!! throws if the fragment is no longer attached when the tap arrives.
            context!!.startActivity(intent)
        } else {
            context!!.startActivity(ProductActivity.newIntent(context, model))
        }
    }


    override fun showProductTypes(list: List<ProductTypeModel>) {
        mDialogog?.dismiss()
        // Replaces the adapter's data with the loaded list once the dialog is gone.
        adapter.setData(list as ArrayList<ProductTypeModel>?)
    }

    override fun showError() {
        mDialogog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDialogog?.dismiss()
    }

    override fun initView(context: Context, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.product_fragment, null)
        recyclerView = view.findViewById(R.id.product_type_rv)
        productSource = view.findViewById(R.id.productSource)
        // Adds 3dp spacing between rows, drawn in the divider colour and inset 20dp from both
        // sides.
        recyclerView.addItemDecoration(
            LinearDivider.Builder()
                .setSpace(requireActivity().dip(3))
                .setColor(resources.getColor(R.color.list_divider_color))
                .setMarginLeft(DensityUtil.dp2px(20f).toFloat())
                .setMarginRight(DensityUtil.dp2px(20f).toFloat())
                .build()
        )
        mTitleBar = view.findViewById<TitleBar>(R.id.titleBar)
        setupTitleBar()

        // Runs last because it touches the lateinit recyclerView and productSource, which must
        // already be bound above.
        initData()


        return view
    }

    /**
     * Takes the title bar from the host activity, which must be a BaseActivity or the cast throws.
     */
    override val titleBar: TitleBar?
        get() = (activity as BaseActivity).titleBar

    // The title bar needs no setup on this screen.
    private fun setupTitleBar() {
    }


}
