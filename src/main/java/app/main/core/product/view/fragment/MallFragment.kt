/*
 * Shows a web-based mall page inside this fragment's container, adding an H5Fragment once when the
 * view is built and then showing or hiding it as this fragment's visibility changes. initView
 * inflates the layout, finds the title bar and container, then calls showMallHome, which builds
 * the page URL and commits an add transaction through the activity's fragment manager. curFragment
 * is the shared state: onVisible and onInvisible need initView to have set it first.
 */
package app.main.core.product.view.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import app.module.feature.common.util.storage.SpHelper as PrefsHelper
import app.ui.shop.product.list.ProductTypePresenter as ProductPresenter
import app.ui.shop.product.list.ProductTypeView as ProductView
import app.main.core.web.view.fragment.H5Fragment

import com.torravel.foreign.base.BaseFragment
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.h5.bean.H5TabItem
import com.torravel.foreign.product.model.ProductTypeModel
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.UserManager
import com.dravanex.brabelix.R

import com.gyf.immersionbar.ImmersionBar

class MallFragment : BaseFragment<ProductPresenter, ProductView>(), ProductView {

    /**
     * Assigned only in showMallHome; reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var curFragment: Fragment
    lateinit var contentFl: FrameLayout
    lateinit var mTitleBar: TitleBar

    override val presenter: ProductPresenter
        get() = ProductPresenter(this)

    /**
     * The cast throws if the host activity is not a BaseActivity.
     */
    override val titleBar: TitleBar?
        get() = (activity as BaseActivity).titleBar

    override fun showProductTypes(list: List<ProductTypeModel>) {
    }

    override fun initView(context: Context, inflater: LayoutInflater): View {
        val contentView: View = inflater.inflate(R.layout.new_product_fragment, null)
        mTitleBar = contentView.findViewById(R.id.titleBar)
        contentFl = contentView.findViewById(R.id.fragmentContainer)
        setupViews()
        // Runs after the views are found, so curFragment is set before any visibility callback
        // reads it.
        showMallHome()

        return contentView
    }

    private fun showMallHome() {
        val transaction = activity!!.supportFragmentManager.beginTransaction()
        val fragment: Fragment
        val items: H5TabItem?
        items = H5TabItem()
        // When the count is 4, the value stored under key_show_brand_mall for the current user's
        // id is appended, e.g. a stored value X gives MallHome.html?brand=X; the !! throws if
        // there is no current user.
        if (FeatureFlags.getMaxDeviceCount() == 4) {
            // the mall page is opened with the brand saved for the current user
            val brand  = PrefsHelper.getString("key_show_brand_mall", "", UserManager.getCurrentUser()!!.userId)
            items.url = "MallHome.html"+"?brand="+brand
        }else{
            items.url = "MallHome.html"
        }

        items.title = "商城"
        fragment = H5Fragment.newInstance(items)
        curFragment = fragment
        transaction.add(R.id.fragmentContainer, fragment)
        transaction.commit()
    }

    private fun setupViews() {
    }

    override fun onVisible(){
        super.onVisible()
        // A show is committed only when the page is hidden, so repeated visible calls leave the
        // fragment manager alone.
        if (curFragment.isHidden()) {
            val transaction = activity!!.supportFragmentManager.beginTransaction()
            transaction.show(curFragment)
            transaction.commit()
        }
        // Reapplies the white status bar with dark icons each time this fragment becomes visible.
        ImmersionBar.with(this).reset()
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()
    }


    override fun onInvisible(){
        super.onInvisible()
        val transaction =activity!!.supportFragmentManager.beginTransaction()
        // Hide is committed only while the page is shown.
        if (!curFragment.isHidden()) {
            transaction.hide(curFragment)
            transaction.commit()
        }
    }

    override fun refresh(){}

}
