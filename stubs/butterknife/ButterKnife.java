// Stand-in for ButterKnife: binds annotated view fields; the code declares none, so there is nothing to bind.
package butterknife;

import android.app.Activity;
import android.view.View;

public final class ButterKnife {

    private ButterKnife() {
    }

    public static void bind(Activity target) {
    }

    public static void bind(Object target, View source) {
    }
}
