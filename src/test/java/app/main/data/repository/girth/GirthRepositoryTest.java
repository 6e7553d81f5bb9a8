/*
 * Checks local storage of girth records and their upload to a test server that is started once per
 * class. A second save at the same timestamp replaces the first, and the ascending query starts
 * from the oldest record. The query by type 3 starts from the newest record and returns nothing
 * for type 0, because no record has that part measured.
 */
package app.main.data.repository.girth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.main.data.common.entity.GirthMeasuredData;
import appserver.AppServer;
import com.torravel.foreign.girth.model.OnUploadGirthModel;
import com.torravel.foreign.girth.model.OnUploadGirthResultModel;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GirthRepositoryTest {

    private final GirthRepository repo = GirthRepository.INSTANCE;

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Builds a record for user 9 with only the waist value set.
     */
    private static GirthMeasuredData girth(long at, float waist) {
        GirthMeasuredData g = new GirthMeasuredData();
        g.setUserId(9L);
        g.setTimeStamp(at);
        g.setWaistValue(waist);
        return g;
    }

    @Test
    public void sameTimeReplacesTheRecordAndByTypeSkipsUnmeasuredParts() {
        repo.saveGirthMeasuredData(girth(10L, 80f));
        repo.saveGirthMeasuredData(girth(10L, 78f));
        repo.saveGirthMeasuredData(girth(20L, 77f));

        // Two records remain: time 10 holding 78 and time 20 holding 77.
        assertEquals(2, repo.girthsDesc(9L).size());
        assertEquals(77f, repo.girthsByType(9L, 3).get(0).getWaistValue(), 0f);
        assertEquals(78f, repo.girthsAsc(9L).get(0).getWaistValue(), 0f);
        assertTrue(repo.girthsByType(9L, 0).isEmpty());
    }

    @Test
    public void uploadedGirthsGetServerIds() throws Exception {
        OnUploadGirthModel sent = new OnUploadGirthModel();
        sent.setUser_id(9L);
        sent.setWaist_value(78f);
        AtomicReference<OnUploadGirthResultModel> answer = new AtomicReference<>();
        // The answer arrives on the main thread, so the loop below idles the looper up to 100
        // times at 50 ms until the reference is set.
        repo.uploadGirths(Collections.singletonList(sent)).subscribe(answer::set);
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Sending one girth gives back one server id.
        assertEquals(1, answer.get().getIds().size());
    }
}
