/*
 * Final step of account retrieval, where the user enters a new password twice and submits it. Each
 * eye icon switches its field between masked and plain text and swaps its icon to match. The
 * submit button checks the input locally, then hands it to the RetrievePresenter. The presenter
 * holds this activity as its RetrieveView and calls onUpdateSuccess once the update succeeds,
 * which leads back to the login screen.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.edittext.EditTextWithClear
import com.torravel.foreign.user.view.activity.LoginActivity
import com.dravanex.brabelix.R

import com.dravanex.brabelix.R.id.confirmPasswordEt
import com.dravanex.brabelix.R.id.confirmPasswordImg
import com.dravanex.brabelix.R.id.passwordEt
import com.dravanex.brabelix.R.id.passwordImg
import com.dravanex.brabelix.R.id.retrieve_step4_btn
import lib.app.main.user.util.text.isPasswordValid
import app.module.feature.common.util.storage.SpHelper
import app.main.core.presentation.retrieve.RetrieveData
import app.main.core.presentation.retrieve.RetrievePresenter
import app.main.core.presentation.retrieve.RetrieveView
import app.common.core.util.drawable.DrawableUtils
import common.core.util.ui.toast.ToastMaker
import com.torravel.foreign.base.view.activity.BaseActivity as BaseTitleBarActivity

class RetrieveStepFourActivity : BaseTitleBarActivity(), View.OnClickListener, RetrieveView {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, RetrieveStepFourActivity::class.java)
        }
    }

    /**
     * Overridden as false so this page is declared as not needing a logged-in user.
     */
    override val needLogin = false

    /**
     * True while the password field shows plain text; it starts masked and is flipped after each
     * eye-icon tap.
     */
    private var isVisiblePw = false
    private var isVisibleConfirmPw = false
    /**
     * Created along with the activity and given this activity as its view, so it exists before
     * initViews or any click handler runs.
     */
    private val presenter: RetrievePresenter = RetrievePresenter(this)


    /**
     * The decoded resource is recoloured with themeColor, so the eye icons follow the current
     * theme rather than the drawable's own colour.
     */
    private fun getDrawableBitmap(resId: Int): Bitmap? {
        // 获取bitmap
        val bitmap = BitmapFactory.decodeResource(resources, resId)
        //bitmap颜色替换(参数一：色值，参数二：需要替换颜色的bitmap）返回值：替换颜色后的bitmap
        return ImageUtils.replaceColorPix(themeColor, bitmap)
    }


    /**
     * Exposes the activity as the context the presenter works with; the toasts in onClick use it
     * too.
     */
    override val ctx: Context
        get() = context

    /**
     * Sends the call to the base activity's implementation by naming that supertype explicitly.
     */
    override fun startActivity(intent: Intent) = super<BaseTitleBarActivity>.startActivity(intent)
    fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Both fields start masked with the closed-eye icon, and both visibility flags are reset to
     * false so the flags and the screen agree.
     */
    override fun initViews() {
        findViewById<EditTextWithClear>(passwordEt).setTransformationMethod(PasswordTransformationMethod.getInstance())
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_fourth))
        findViewById<Button>(retrieve_step4_btn).setOnClickListener(this)
        findViewById<ImageView>(passwordImg).setOnClickListener(this)
        findViewById<ImageView>(passwordImg).setImageBitmap(getDrawableBitmap(R.drawable.password_close))
        findViewById<EditTextWithClear>(passwordEt).setTransformationMethod(PasswordTransformationMethod.getInstance())
        isVisiblePw = false
        findViewById<ImageView>(confirmPasswordImg).setOnClickListener(this)
        findViewById<ImageView>(confirmPasswordImg).setImageBitmap(getDrawableBitmap(R.drawable.password_close))
        findViewById<EditTextWithClear>(confirmPasswordEt).setTransformationMethod(PasswordTransformationMethod.getInstance())
        isVisibleConfirmPw = false
    }

    fun getPresenter(): RetrievePresenter {
        return presenter
    }

    override fun onUpdateSuccess() {
        // Clear the stored password before going back to the login screen
        SpHelper.instance.saveValue("KEY_ACCOUNT_PSD", "", 0L, 1)
        navigateAndFinish(Intent(this, LoginActivity::class.java))
    }


    override fun initThemeColor() {
        // The submit button's background is built from themeColor, in the same way the icons are
        // recoloured.
        findViewById<Button>(retrieve_step4_btn).setBackground(DrawableUtils.createButtonBackground(themeColor))
    }


    override val resId: Int get() {
        return R.layout.retrieve_step4_activity
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.retrieve_step4_btn -> {
                val password = findViewById<EditTextWithClear>(passwordEt).text.toString()
                val confirmPassword = findViewById<EditTextWithClear>(confirmPasswordEt).text.toString()

                // Checks run in a fixed order, and the first failure shows its toast and stops:
                // empty password, empty confirmation, mismatch, then the password rule. For
                // example, "abc123" against "abc124" stops at the mismatch, so isPasswordValid is
                // never called.
                if (TextUtils.isEmpty(password)) {
                    ToastMaker.show(ctx, getString(R.string.RegisterViewController_passwordIsEmpty))
                    return
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    ToastMaker.show(ctx, getString(R.string.RegisterViewController_confirmPasswordIsEmpty))
                    return
                }
                if (password != confirmPassword) {
                    ToastMaker.show(ctx, getString(R.string.RegisterViewController_passwordIsSame))
                    return
                }
                if (!isPasswordValid(password)) {
                    ToastMaker.show(ctx, getString(R.string.register_password))
                    return
                }

                // Sends only the first field, since the checks above ensure the confirmation is
                // equal to it. It goes as a single RetrieveData entry keyed "password" with step
                // 3; the result comes back through onUpdateSuccess.
                presenter.updateDatas(3, listOf(RetrieveData("password", password)))

            }
            R.id.passwordImg -> {
                // The flag holds the state before this tap: if the text is currently plain, it is
                // masked again with the closed icon, otherwise it is shown with the open icon.
                if (isVisiblePw) {
                    findViewById<ImageView>(passwordImg).setImageBitmap(getDrawableBitmap(R.drawable.password_close))
                    findViewById<EditTextWithClear>(passwordEt).setTransformationMethod(PasswordTransformationMethod.getInstance())
                } else {
                    findViewById<ImageView>(passwordImg).setImageBitmap(getDrawableBitmap(R.drawable.password_open))
                    findViewById<EditTextWithClear>(passwordEt).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                }
                isVisiblePw = !isVisiblePw
                // After the display mode changes, the cursor is placed at the end of the text;
                // with 8 characters typed, the selection goes to position 8.
                findViewById<EditTextWithClear>(passwordEt).setSelection(findViewById<EditTextWithClear>(passwordEt).text.toString().length)
            }
            R.id.confirmPasswordImg -> {
                if (isVisibleConfirmPw) {
                    findViewById<ImageView>(confirmPasswordImg).setImageBitmap(getDrawableBitmap(R.drawable.password_close))
                    findViewById<EditTextWithClear>(confirmPasswordEt).setTransformationMethod(PasswordTransformationMethod.getInstance())
                } else {
                    findViewById<ImageView>(confirmPasswordImg).setImageBitmap(getDrawableBitmap(R.drawable.password_open))
                    findViewById<EditTextWithClear>(confirmPasswordEt).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                }
                // This toggle works in the same way as the password field's toggle, but uses its
                // own flag, so the two fields change visibility independently.
                isVisibleConfirmPw = !isVisibleConfirmPw
                findViewById<EditTextWithClear>(confirmPasswordEt).setSelection(findViewById<EditTextWithClear>(confirmPasswordEt).text.toString().length)
            }
            else -> {
                // Any other view id, or a null view, only writes a debug log entry.
                Log.d("StepSecond", "null")
            }
        }

    }
}
