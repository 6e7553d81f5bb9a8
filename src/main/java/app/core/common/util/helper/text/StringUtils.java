/*
 * Wraps the TextUtils emptiness checks and String.format. It also adds variants that read the
 * template, and in one case each argument, from string resources through a Context before
 * formatting.
 */
package app.core.common.util.helper.text;

import android.content.Context;
import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * 把参数填入模板中的占位符(%s、%d 等)
     */
    public static String formatString(String template, Object... args) {
        return String.format(template, args);
    }

    /**
     * Each int argument is a string resource id, read before it is filled in.
     */
    public static String formatString(Context context, int templateRes, int... argRes) {
        Object[] args = new Object[argRes.length];
        for (int i = 0; i < argRes.length; i++) {
            // Each id becomes its string, so a %d placeholder filled here throws
            // IllegalFormatConversionException.
            args[i] = context.getString(argRes[i]);
        }
        return formatString(context.getString(templateRes), args);
    }

    public static String getString(Context context, int templateRes, Object... args) {
        // Arguments are used as given, not read as resources.
        return formatString(context.getString(templateRes), args);
    }
}
