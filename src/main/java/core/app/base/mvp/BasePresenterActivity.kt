package core.app.base.mvp

import android.content.Intent
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * 带 presenter 的页面: 读启动参数、建界面, 生命周期转给 presenter
 */
abstract class BasePresenterActivity<P : BasePresenter<V>, V : BasePresenter.View> : BaseActivity(), BasePresenter.View {

    abstract val presenter: P

    abstract fun parseIntent(intent: Intent)

    abstract fun initView()

    override fun onIntentReceived(intent: Intent) = parseIntent(intent)

    override fun initViews() = initView()

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = navigateAndFinish(intent)

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
