/*
 * Builds backgrounds and icons in code. It makes solid rounded backgrounds, state-dependent button
 * backgrounds, and tinted or bounded icons. Radii are given in dp and converted with
 * DensityUtil.dp2px, which rounds them to whole pixels. createBackground and all three button
 * states use createRoundRect with a 5dp radius. The pressed state takes its color from darken.
 */
package app.common.core.util.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import app.common.core.util.density.DensityUtil;

/**
 * 代码生成的背景drawable
 */
public class DrawableUtils {

    /**
     * 圆角纯色背景，圆角5dp
     */
    public static GradientDrawable createBackground(int color) {
        // Same as createRoundRect with a fixed 5dp radius.
        return createRoundRect(color, 5f);
    }

    /**
     * 按钮背景：按下时颜色加深，不可用时变灰
     */
    public static StateListDrawable createButtonBackground(int color) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so order matters: disabled is
        // checked first, then pressed. The empty set goes last and matches everything else.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, createRoundRect(Color.LTGRAY, 5f));
        drawable.addState(new int[]{android.R.attr.state_pressed}, createRoundRect(darken(color), 5f));
        drawable.addState(new int[]{}, createRoundRect(color, 5f));
        return drawable;
    }

    /**
     * Radius in dp.
     */
    public static GradientDrawable createRoundRect(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // dp2px gives whole pixels: 5dp at density 2.0 becomes 10px.
        drawable.setCornerRadius(DensityUtil.dp2px(radius));
        return drawable;
    }

    /**
     * Corner radii in dp, clockwise from top-left.
     */
    public static GradientDrawable createCornerDrawable(int color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        float tl = DensityUtil.dp2px(topLeft);
        float tr = DensityUtil.dp2px(topRight);
        float br = DensityUtil.dp2px(bottomRight);
        float bl = DensityUtil.dp2px(bottomLeft);
        // setCornerRadii takes an x and a y radius for each corner in the order top-left,
        // top-right, bottom-right, bottom-left, so each value appears twice.
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return drawable;
    }

    /**
     * 图标着色；返回的是副本，不影响同一资源的其他使用者
     */
    public static Drawable tintDrawable(Context context, int color, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId, context.getTheme()).mutate();
        drawable.setTint(color);
        return drawable;
    }

    /**
     * 带边界的图标，可直接用于setCompoundDrawables
     */
    public static Drawable getIconDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
        // The bounds follow the drawable's intrinsic size; setCompoundDrawables draws at these
        // bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    private static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Lowers the HSV value by a fifth and keeps hue, saturation and alpha: a value of 1.0
        // becomes 0.8.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
