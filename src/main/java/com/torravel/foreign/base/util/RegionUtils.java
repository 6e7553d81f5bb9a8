/*
 * Static region checks: a fixed answer for the China build flag and a test of the first configured
 * locale.
 */
package com.torravel.foreign.base.util;

import android.content.Context;

import java.util.Locale;

/**
 * 地区判断: 国内版本, 中文环境
 */
public class RegionUtils {

    /** 国内版本才为 true; 本版本为海外版 */
    public static boolean isChinaVersion() {
        return false;
    }

    /** 界面语言为中文 */
    public static boolean isChineseLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // Compares the language code only, so zh-CN and zh-TW both count as Chinese.
        return "zh".equals(locale.getLanguage());
    }
}
