/*
 * Checks TabPadding.setTabPadding on a two-tab TabLayout shown in an activity. After the main
 * looper runs, each tab view in the strip should have the padding as both side margins, its
 * negation as bottom padding, and a positive fixed width.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitooo0.brabelixOmegafit0O0o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each tab is narrowed to its text and spaced by the padding on both sides. */
@RunWith(RobolectricTestRunner.class)
public class TabPaddingTest {

    @Test
    public void tabsTakeTextWidthAndPaddingMargins() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabLayout tabs = new TabLayout(activity);
        tabs.addTab(tabs.newTab().setText("Day"));
        tabs.addTab(tabs.newTab().setText("Month"));
        // The layout is attached before the call, and the idle below runs any work posted to the
        // main looper.
        activity.setContentView(tabs);

        TabPadding.INSTANCE.setTabPadding(tabs, 20);
        shadowOf(Looper.getMainLooper()).idle();

        // The first child of a TabLayout is the strip that holds the tab views, and the cast
        // depends on that.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
            assertEquals(20, lp.leftMargin);
            assertEquals(20, lp.rightMargin);
            // -20 is the negation of the 20 passed in.
            assertEquals(-20, tab.getPaddingBottom());
            // A positive width is a fixed pixel width, not MATCH_PARENT (-1) or WRAP_CONTENT (-2).
            assertTrue(lp.width > 0);
        }
    }
}
