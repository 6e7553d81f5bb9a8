/*
 * Builds the list of feedback topics for the view and sends a tapped topic to the matching screen.
 * Each item pairs a localized label with a numeric type, and type 5 is the scale connection topic,
 * which goes to the Bluetooth detection screen. The secondary constructor sets the login flag that
 * initData reads, so logged-in screens must be built with it.
 */
package app.main.module.presentation.system.presenter

import com.torravel.foreign.user.model.UserStore
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.system.view.activity.BleDetectionDescActivity
import com.torravel.foreign.system.view.activity.FeedBackActivity
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity
import com.dravanex.brabelix.R

import java.util.ArrayList

class FeedBackPresenter(view: FeedBackView) : BasePresenter<FeedBackView>(view) {

    private var isLogin = false

    constructor(view: FeedBackView, loggedIn: Boolean) : this(view) {
        isLogin = loggedIn
    }

    override fun initData() {
        val data = ArrayList<FeedBackItem>()
        data.add(createItem(view.ctx.resources.getString(R.string.feedBack_cannotReceiveEmailCode), 4))

        // The scale item appears when the user is logged in, when the scale feature flag is on, or
        // when the stored account is not the default one.
        if(isLogin || FeatureFlags.isScaleFeatureEnabled() || !UserStore.isDefaultAccount()){
            data.add(createItem(view.ctx.resources.getString(R.string.scale_connect_problem), 5))
        }

        data.add(createItem(view.ctx.resources.getString(R.string.feedBack_use), 2))
        data.add(createItem(view.ctx.resources.getString(R.string.feedBack_advice), 3))
        data.add(createItem(view.ctx.resources.getString(R.string.feedBack_other), 0))
        view.setItems(data)
    }

    /**
     * Routing uses its own loggedIn argument, which defaults to false, instead of the isLogin
     * field, so callers must pass it.
     */
    fun onItemClick(type: Int, loggedIn: Boolean = false) {
        if (loggedIn) {
            if (type == 5) {
                view.ctx.startActivity(BleDetectionDescActivity.newIntent(view.ctx))
            }else {
                view.ctx.startActivity(FeedBackActivity.newIntent(view.ctx, type))
            }
        } else {
            if(type == 5 && FeatureFlags.isScaleFeatureEnabled()){
                view.ctx.startActivity(BleDetectionDescActivity.newIntent(view.ctx))
            }else {
                view.ctx.startActivity(FeedBackNoLoginActivity.newIntent(view.ctx, type))
            }
        }
    }

    fun createItem(name: String, type: Int): FeedBackItem {
        return FeedBackItem(name, type)
    }
}
