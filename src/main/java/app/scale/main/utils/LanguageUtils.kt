package app.scale.main.utils

import app.scale.main.common.utils.language.LanguageConfig
import app.module.feature.common.util.storage.SpHelper

object LanguageUtils {
    @JvmStatic
    val language :String
          get() = SpHelper.getString("sp_key_language", "")

    /**
     * True for either the configured Arabic type code or plain "ar".
     */
    @JvmStatic
    val isArabic :Boolean
        get() = language == LanguageConfig.LanguageType.ARABIC_TRAD_TYPE.code||language == "ar";

}
