/*
 * Checks that FitnessPlatformPresenter.initData gives the view exactly one platform, named
 * "Fitbit" and not chosen, in the default test setup. The view collects what showPlatforms
 * receives, and its other callbacks do nothing.
 */
package app.scale.main.setting.platform.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FitnessPlatformPresenterTest {

    @Test
    public void onlyFitbitOutsideLegacyBleMode() {
        List<FitnessPlatformItem> shown = new ArrayList<>();
        new FitnessPlatformPresenter(new FitnessPlatformView() {
            @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
            @Override public void startActivity(Intent intent) { }
            @Override public void startActivityAndFinish(Intent intent) { }
            // addAll means a second showPlatforms call would add to the count and fail the size
            // check.
            @Override public void showPlatforms(List<FitnessPlatformItem> list) { shown.addAll(list); }
        }).initData();
        assertEquals(1, shown.size());
        assertEquals("Fitbit", shown.get(0).getName());
        assertFalse(shown.get(0).getChoose());
    }
}
