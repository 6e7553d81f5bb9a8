/*
 * Subscribes to a one-value Observable wrapped by prepareThread and records whether the callable
 * and the subscriber each ran on the main looper's thread.
 */
package app.core.common.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class ObservableExtTest {

    /** The work runs off the main thread; its result comes back on the main thread. */
    @Test
    public void workRunsInTheBackgroundAndAnswersOnTheMainThread() throws Exception {
        Thread main = Looper.getMainLooper().getThread();
        List<Boolean> workOnMain = new ArrayList<>();
        List<Boolean> resultOnMain = new ArrayList<>();
        // fromCallable runs this only on subscription, so the check sees the thread that
        // prepareThread chose.
        Observable<Integer> work = Observable.fromCallable(() -> {
            workOnMain.add(Thread.currentThread() == main);
            return 5;
        });

        ObservableExtKt.prepareThread(work).subscribe(v -> resultOnMain.add(Thread.currentThread() == main));
        // Idling the main looper lets the result posted to it be delivered, for at most 100 rounds
        // of 20 ms.
        for (int i = 0; i < 100 && resultOnMain.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Single-element lists also show that the work and the delivery each happened exactly
        // once.
        assertEquals(Arrays.asList(false), workOnMain);
        assertEquals(Arrays.asList(true), resultOnMain);
    }
}
