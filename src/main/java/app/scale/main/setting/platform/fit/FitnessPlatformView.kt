/*
 * Contract for a view that receives the fitness platform list to show.
 */
package app.scale.main.setting.platform.fit

import com.torravel.foreign.base.BasePresenter

interface FitnessPlatformView : BasePresenter.View {
    fun showPlatforms(list: List<FitnessPlatformItem>)
}
