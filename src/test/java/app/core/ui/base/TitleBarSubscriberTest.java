/*
 * Runs a subscriber tied to a title bar through start and then error. It checks that the bar's
 * progress spinner shows while running, hides on error, and that the error's message is toasted.
 */
package app.core.ui.base;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.titlebar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TitleBarSubscriberTest {

    /**
     * Returns the bar's first ProgressBar child and fails the test if there is none.
     */
    private static View loadingView(TitleBar bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ProgressBar) return bar.getChildAt(i);
        }
        throw new AssertionError("no loading view");
    }

    @Test
    public void showsLoadingWhileRunningAndToastsAServerError() {
        TitleBar bar = new TitleBar(RuntimeEnvironment.getApplication());
        TitleBarSubscriber<String> subscriber = new TitleBarSubscriber<String>(bar) { };

        subscriber.onStart();
        assertEquals(View.VISIBLE, loadingView(bar).getVisibility());

        // The exception carries code 1 and a message, and the toast shows that message.
        subscriber.onError(new BizErrorException(1, "account frozen"));
        assertEquals(View.GONE, loadingView(bar).getVisibility());
        assertEquals("account frozen", ShadowToast.getTextOfLatestToast());
    }
}
