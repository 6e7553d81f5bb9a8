package app.common.core.util.density;

import android.content.res.Resources;

/**
 * dp与px转换
 */
public class DensityUtil {

    /**
     * Uses the system display metrics, so no context is needed; rounds to the nearest pixel.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
