/*
 * First-start language step, open without login. It shows one radio button per name in
 * first_language_names, with the first one checked by default. Next saves the choice and the
 * current version, then moves on to the unit step.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import app.module.feature.common.util.storage.SpHelper
import app.shared.core.base.db.version.VersionStore
import app.shared.core.base.system.info.AppInfo
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * 首次启动: 选择语言, 然后选择单位
 */
class FirstLanguageChooseActivity : BaseActivity() {

    override val needLogin = false

    override val resId = R.layout.activity_first_language_choose

    override fun initViews() {
        val names = resources.getStringArray(R.array.first_language_names)
        val group = findViewById<RadioGroup>(R.id.languageGroup)
        // Ids are index + 1, and Next subtracts 1 to get the index back.
        names.forEachIndexed { index, name ->
            group.addView(RadioButton(this).apply { id = index + 1; text = name })
        }
        group.check(1)
        findViewById<Button>(R.id.nextBtn).setOnClickListener {
            val index = group.checkedRadioButtonId - 1
            SpHelper.put("sp_key_locale", index, 0L, 1)
            // first_language_codes must match first_language_names in order and be at least as
            // long, because the checked index picks the code.
            SpHelper.put("sp_key_language", resources.getStringArray(R.array.first_language_codes)[index], 0L, 1)
            // 记下当前版本号, 下次启动不再是首次启动
            VersionStore().saveVersion(AppInfo.versionName)
            SpHelper.put("key_version_code", AppInfo.versionName, 0L, 1)
            navigateAndFinish(FirstUnitChooseActivity.getCallIntent(this))
        }
    }

    companion object {
        @JvmStatic
        fun getCallIntent(context: Context): Intent = Intent(context, FirstLanguageChooseActivity::class.java)
    }
}
