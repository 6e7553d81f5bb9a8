/*
 * Trims only when the first locale of the context's configuration has language "zh", whatever its
 * country; getLocales needs API 24.
 */
package com.torravel.foreign.base.config;

import android.content.Context;

import java.util.Locale;

/**
 * Number display settings.
 */
public class FormatConfig {

    // 中文环境下,两位小数末尾为0时只保留一位
    public static boolean shouldTrimZero(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return "zh".equals(locale.getLanguage());
    }
}
