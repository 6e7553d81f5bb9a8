/*
 * Reads the in-app language code stored under sp_key_language and applies it to contexts.
 * attachBaseContext copies the current configuration, sets a locale built from the stored code and
 * returns a new configuration context. An empty stored code leaves the context unchanged, so the
 * system language stays in effect. getLocale reports the applied locale, and getSystemLocale reads
 * the system configuration.
 */
package app.scale.main.utils

import app.module.feature.common.util.storage.SpHelper
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

object LanguageUtils {
    @JvmStatic
    val language :String
          get() = SpHelper.getString("sp_key_language", "")

    @JvmStatic
    val isArabic :Boolean
        get() = language == LanguageType.ARABIC_TRAD_TYPE.code||language == "ar";

    /**
     * 应用当前使用的语言
     */
    @JvmStatic
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]

    /**
     * 系统设置的语言，不受应用内切换影响
     */
    @JvmStatic
    fun getSystemLocale(context: Context): Locale = Resources.getSystem().configuration.locales[0]

    /**
     * 存储的语言码转成网页地址里用的形式，如 "zh_TW" -> "zh-tw"
     */
    @JvmStatic
    fun initLanguageUrl(language: String): String = language.replace('_', '-').lowercase(Locale.ROOT)

    /**
     * 界面使用应用内选择的语言；没选过时沿用系统语言
     */
    @JvmStatic
    fun attachBaseContext(context: Context?): Context? {
        if (context == null || language.isEmpty()) return context
        val config = Configuration(context.resources.configuration)
        // Underscores become hyphens because an underscore is not a valid language tag separator,
        // so "zh_TW" is passed as "zh-TW".
        config.setLocale(Locale.forLanguageTag(language.replace('_', '-')))
        return context.createConfigurationContext(config)
    }

    enum class LanguageType(@JvmField val code: String, @JvmField val locale: Locale) {
        ARABIC_TRAD_TYPE("ar", Locale("ar")),
        JAPAN_TRAD_TYPE("ja", Locale.JAPAN)
    }
}
