/*
 * Exercises the measured-data store against a local AppServer and the local database. One test
 * uploads a cached measurement, takes the id the server gave it, and passes that id to three
 * sources in turn. The other test saves two rows for one user and deletes one of them.
 */
package app.core.data.measure.store;

import static org.junit.Assert.assertEquals;

import appserver.AppServer;
import com.google.gson.JsonObject;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Observable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasuredDataStoreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Test
    public void cachedMeasurementsAreAssignedThenDeletedOnTheServer() {
        JsonObject answer = Observable.create(new CacheMeasurementsSource(
                "[{\"weight\":\"60.5\",\"timestamp\":\"1700000000\"}]")).blockingFirst();
        // Takes the server's id for the single uploaded measurement; a missing list or element
        // throws and fails the test.
        int id = answer.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();

        // Each source is wrapped by Observable.create, and blockingFirst returns its first emitted
        // count. The same id goes in as a string, then as a one-item list, then as a string again,
        // with expected counts 1, 1 and 0.
        assertEquals(1, (int) Observable.create(new AssignUserSource(String.valueOf(id), 42L)).blockingFirst());
        assertEquals(1, (int) Observable.create(new JoinedIdsSource(Collections.singletonList(id))).blockingFirst());
        assertEquals(0, (int) Observable.create(new IdsStringSource(String.valueOf(id))).blockingFirst());
    }

    @Test
    public void deleteRemovesOnlyTheGivenRowsOfTheUser() throws Exception {
        MeasuredDataModel first = new MeasuredDataModel();
        first.setUserId(7L);
        first.setTimestamp(1L);
        MeasuredDataModel second = new MeasuredDataModel();
        second.setUserId(7L);
        second.setTimestamp(2L);
        MeasuredDataStore.saveMeasuredDataModel(RuntimeEnvironment.getApplication(), first);
        MeasuredDataStore.saveMeasuredDataModel(RuntimeEnvironment.getApplication(), second);

        // Only first is passed, so only the row with timestamp 1 is expected to go.
        new DeleteMeasuredDataAction(Arrays.asList(first)).accept(0);

        assertEquals(1, MeasuredDataStore.getMeasuredDataList(7L).size());
        assertEquals(2L, MeasuredDataStore.getMeasuredDataList(7L).get(0).getTimestamp());
    }
}
