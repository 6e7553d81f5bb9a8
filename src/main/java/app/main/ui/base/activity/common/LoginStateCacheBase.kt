/*
 * Backs needLogin with a private flag that this class never changes from false; LoginStateBase
 * overrides needLogin with a writable one.
 */
package app.main.ui.base.activity.common

import com.torravel.foreign.base.view.activity.BaseActivity

abstract class LoginStateCacheBase : BaseActivity() {
    private var needLogin2 = false
    override val needLogin: Boolean get() {
        return needLogin2
    }
}
