/*
 * Builds a small form in code for the current user's nickname and height. Save copies valid input
 * onto that user object and sends it through UserViewModel.editUser. Only on a reply does it store
 * the user with UserStore, make it the current user and close. On failure the screen stays open
 * and shows a network message.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.dravanex.brabelix.R
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.model.UserStore
import fitness.app.core.user.viewmodel.UserViewModel

/**
 * 修改当前用户的昵称和身高: 服务器保存后才存到手机上
 */
class UserEditActivity : BaseActivity() {

    companion object {
        const val EXTRA_TYPE = "user_edit_type"

        fun newIntent(context: Context, type: Int) = Intent(context, UserEditActivity::class.java).putExtra(EXTRA_TYPE, type)
    }

    override val resId: Int = R.layout.activity_menu_form

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.user_modify_user_info))
        // With no current user, the form stays empty and only the title is set.
        val user = UserStore.getCurrentUser() ?: return
        val content = findViewById<LinearLayout>(R.id.menuFormContent)
        val nameEt = EditText(this)
        nameEt.id = R.id.menuNicknameEt
        nameEt.setHint(R.string.menu_nickname_hint)
        nameEt.setText(user.nickName)
        content.addView(nameEt)
        val heightEt = EditText(this)
        heightEt.id = R.id.menuHeightEt
        heightEt.setHint(R.string.menu_height_hint)
        heightEt.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // A height of 0 or less leaves the field empty so the hint shows, while 170.0 shows as
        // "170.0".
        if (user.height > 0f) heightEt.setText(user.height.toString())
        content.addView(heightEt)
        val saveBtn = Button(this)
        saveBtn.id = R.id.menuSaveBtn
        saveBtn.setText(R.string.save)
        saveBtn.setOnClickListener {
            // 昵称为空时保留原昵称, 身高不是正数时保留原身高
            nameEt.text.toString().trim().takeIf { it.isNotEmpty() }?.let { user.nickName = it }
            // Input that does not parse, such as "abc" or "", also keeps the old height.
            heightEt.text.toString().toFloatOrNull()?.takeIf { it > 0f }?.let { user.height = it }
            // 先交给服务器, 它答复后再存到手机上并关闭
            showLoading()
            // onNext stores the edited local user, not the server's reply t.
            UserViewModel().editUser(user).subscribe(object : BaseSubscriber<UserModel>() {
                override fun onNext(t: UserModel?) {
                    hideLoading()
                    UserStore.saveUser(user)
                    CurUser.updateCurrentUser(user)
                    finish()
                }

                override fun onError(e: Throwable?) {
                    // Loading is hidden in both outcomes.
                    super.onError(e)
                    hideLoading()
                    showMessage(getString(R.string.network_bad))
                }
            })
        }
        content.addView(saveBtn)
    }
}
