/*
 * Small view helpers. They read the theme color from the application, show a value and its unit in
 * one TextView with separate sizes, and draw a drawable resource as a one-color bitmap. Each
 * method stands alone and keeps no state.
 */
package app.core.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.torravel.foreign.base.BaseApplication;

/**
 * 界面工具: 主题色, 数值加单位的文字, 着色图片
 */
public class UIUtils {

    public static int getThemeColor(Context context) {
        // The application context must be a BaseApplication, or this cast throws.
        return ((BaseApplication) context.getApplicationContext()).getThemeColor();
    }

    /**
     * 数值和单位显示在同一个 TextView 中, 单位字号较小; 字号单位为 sp
     */
    public static void setValueText(TextView textView, String value, int valueSize, int color, String unit, int unitSize) {
        String text = value + unit;
        SpannableString span = new SpannableString(text);
        // The true flag makes AbsoluteSizeSpan read the size in device-independent units, not
        // pixels.
        span.setSpan(new AbsoluteSizeSpan(valueSize, true), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With an empty unit no second span is added, since it would cover no characters.
        if (!unit.isEmpty()) {
            span.setSpan(new AbsoluteSizeSpan(unitSize, true), value.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setTextColor(color);
        textView.setText(span);
    }

    public static void setTextSizeAndColor(TextView textView, float sizeSp, int color) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
    }

    /**
     * 把图片资源画成指定颜色的位图
     */
    public static Bitmap getTintBitmap(Context context, int color, int resId) {
        // mutate keeps the color filter off other drawables loaded from the same resource.
        Drawable drawable = context.getResources().getDrawable(resId, context.getTheme()).mutate();
        // Drawables without an intrinsic size, such as plain colors, report -1; the floor of 1
        // gives createBitmap a valid size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        // SRC_IN keeps the drawable's alpha and replaces its colors, so the shape comes out in one
        // solid color.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
