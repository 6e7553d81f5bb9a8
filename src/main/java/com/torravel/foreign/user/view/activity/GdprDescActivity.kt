/*
 * Shows a consent statement that the user must tick before continuing. The checkbox row flips the
 * shared haveRead flag, and the confirm button reads that flag. If the flag is unset, a
 * dismissible message dialog appears. If it is set, the stored user from UserRepository decides
 * the next screen: registration when none exists, otherwise the main screen started in a cleared
 * task after the session state is rebuilt.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.user.model.UserManager as UserSession
import lib.shared.common.startup.helper.StartupHelper
import com.torravel.foreign.user.model.UserModel as User
import app.fitness.core.repository.user.UserRepository
import com.torravel.foreign.user.model.UserManager as SessionStore
import com.torravel.foreign.user.model.CurUser as StateHolder
import app.common.core.util.drawable.DrawableUtils
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.torravel.foreign.base.view.activity.BaseActivity

class GdprDescActivity : BaseActivity() {

    override val needLogin = false

    /**
     * Starts false on every new instance, so the confirm button stays blocked until the row is
     * tapped an odd number of times.
     */
    private var haveRead = false

    private val mUserRepository by lazy {
        UserRepository()
    }

    override val resId: Int
        get() = com.dravanex.brabelix.R.layout.activity_gdpr_desc

    override fun initViews() {
        val readIv = findViewById<ImageView>(com.dravanex.brabelix.R.id.readIv)

        findViewById<LinearLayout>(com.dravanex.brabelix.R.id.check_layout).setOnClickListener {
            // When checked, the icon is tinted with the theme color; when unchecked, it shows the
            // untinted drawable.
            haveRead = !haveRead
            if (haveRead) {
                readIv.setImageDrawable(DrawableUtils.tintDrawable(this,
                    getThemeColor(), com.dravanex.brabelix.R.drawable.new_check))
            }
            else
                readIv.setImageDrawable(resources.getDrawable(com.dravanex.brabelix.R.drawable.new_uncheck))
        }

        val confirmBtn = findViewById<Button>(com.dravanex.brabelix.R.id.confirmBtn)
        confirmBtn.setBackground(DrawableUtils.createBackground(getThemeColor()))
        confirmBtn.setOnClickListener {
            if (haveRead) {
                // Read before launchMainScreen calls reset, so the same object is saved back
                // afterwards.
                val user = mUserRepository.currentUser
                if (user == null) {
                    // no user stored yet: go to registration
                    goToRegister()
                }
                else {
                    launchMainScreen(user)
                }
            }
            else {
                // Nothing navigates on this path, and the dialog only repeats the request to read
                // the statement.
                val dialog = MessageDialog.Builder().setContext(this)
                    .setCancelable(true)
                    .setContent(getString(com.dravanex.brabelix.R.string.please_read_the_above_statement))
                    .setButtonTexts(getString(com.dravanex.brabelix.R.string.sure)).build()
                dialog.show()
            }
        }
    }

    private fun launchMainScreen(tourist: User) {
        // UserSession and SessionStore are both aliases of UserManager, so these calls and the
        // repository calls run in sequence on shared state.
        UserSession.loadCurrentUser()
        SessionStore.setSession("")
        mUserRepository.reset()
        mUserRepository.saveUser(tourist)
        StateHolder.updateCurrentUser(null)
        StartupHelper.prepare(this)

        val mainIntent = MainActivity.getCallIntent(this, true)
        // start main screen as a fresh task
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(mainIntent)
    }

    private fun goToRegister() {
        // Does the same CurUser and startup preparation as launchMainScreen, but starts
        // registration without task flags.
        StateHolder.updateCurrentUser(null)
        StartupHelper.prepare(this)
        startActivity(RegisterActivity.createIntent(this, false, 1))
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, GdprDescActivity::class.java)
        }
    }

}
