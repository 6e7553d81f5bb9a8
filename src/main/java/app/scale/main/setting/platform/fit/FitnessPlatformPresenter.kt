/*
 * Builds the fitness platform list for the view when initData runs: the fit_bit entry always comes
 * first, the google_fit entry is added only while FeatureFlags.isBleLegacyMode() is true, and
 * every entry starts unselected.
 */
package app.scale.main.setting.platform.fit

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.config.FeatureFlags
import com.dravanex.brabelix.R

class FitnessPlatformPresenter(view: FitnessPlatformView) : BasePresenter<FitnessPlatformView>(view) {

    override fun initData() {
        val datas = ArrayList<FitnessPlatformItem>()
        var name = view.ctx.resources.getString(R.string.fit_bit)
        var item = createItem(name, false)
        datas.add(item)
        if (FeatureFlags.isBleLegacyMode()) {
            name = view.ctx.resources.getString(R.string.google_fit)
            item = createItem(name, false)
            datas.add(item)
        }
        view.showPlatforms(datas)

    }

    /**
     * Both entries pass choose as false, so none is marked chosen initially.
     */
    fun createItem(name: String, choose: Boolean): FitnessPlatformItem {
       return FitnessPlatformItem(name, choose)
    }

}
