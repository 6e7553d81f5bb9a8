/*
 * Checks how the measurement bridge module answers page requests, using measurements stored
 * straight into the local database for user 4201. Each module call gets a parameter lookup, a
 * success callback and a failure callback. The success callback's first argument is collected in
 * the answers list, and the failure callback is ignored. The first test covers the choice of
 * latest, oldest-valid and exact-timestamp measurements. The second covers the indicator flags
 * reported for one scale model.
 */
package com.torravel.foreign.h5.module;

import static org.junit.Assert.assertEquals;

import app.core.data.measure.store.MeasuredDataStore;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasureModuleTest {

    /**
     * Holds every success answer of the current test. detail reads only the last entry, and
     * getScaleInfo's test reads entry 0, which works because JUnit builds a new instance for each
     * test.
     */
    private final List<Object> answers = new ArrayList<>();
    private final MeasureModule module = new MeasureModule(RuntimeEnvironment.getApplication());

    /**
     * Every saved row belongs to user 4201. A resistance of 0 is what the test treats as a
     * weight-only measurement, and only_valid is expected to skip it.
     */
    private static void save(long timestamp, float weight, int resistance) {
        MeasuredDataModel m = new MeasuredDataModel();
        m.setUserId(4201L);
        m.setTimestamp(timestamp);
        m.setWeight(weight);
        m.setResistance50(resistance);
        MeasuredDataStore.getDao().insert(m);
    }

    /**
     * Turns the last answer into text and parses it again, so the answer can be either a
     * JSONObject or a JSON string. An empty answer parses to an object of length 0.
     */
    private JSONObject detail(String timestamp, String onlyValid, String order) throws Exception {
        Map<String, String> params = Map.of("user_id", "4201", "timestamp", timestamp, "only_valid", onlyValid, "order", order);
        // The module reads its parameters through Map.get, so any key it asks for outside the four
        // given here comes back null.
        module.getMeasureDetail(params::get, args -> answers.add(args[0]), args -> { });
        return new JSONObject(answers.get(answers.size() - 1).toString());
    }

    @Test
    public void thePageGetsTheUsersMeasurementWithTheOwnersName() throws Exception {
        UserModel user = new UserModel();
        user.userId = 4201L;
        user.nickName = "Ann";
        UserStore.saveUser(user);
        save(100L, 72f, 0);
        save(200L, 71f, 500);
        save(300L, 70f, 510);

        // Timestamp "0" with order "0" is expected to pick the newest row, at 300, and to add the
        // owner's nickname and the user id as a string.
        JSONObject latest = detail("0", "0", "0");
        assertEquals(300L, latest.getLong("timestamp"));
        assertEquals("Ann", latest.getString("name"));
        assertEquals("4201", latest.getString("user_id"));
        assertEquals(70.0, latest.getDouble("weight"), 0.001);
        // order 1: the oldest; only_valid skips weight-only measurements
        assertEquals(200L, detail("0", "1", "1").getLong("timestamp"));
        // A non-zero timestamp selects that exact row: 100 has weight 72.
        assertEquals(72.0, detail("100", "0", "0").getDouble("weight"), 0.001);
        // no such measurement: an empty answer
        assertEquals(0, detail("999", "0", "0").length());
    }

    @Test
    public void thePageGetsWhichIndicatorsTheScaleMeasures() throws Exception {
        // This answer is cast directly to JSONObject rather than parsed from text. A flag of 1
        // means the scale measures that indicator.
        module.getScaleInfo(Map.of("scale_name", "QN-Scale", "internal_model", "0001")::get, args -> answers.add(args[0]), args -> { });
        JSONObject info = (JSONObject) answers.get(0);
        assertEquals(1, info.getInt("weight"));
        assertEquals(1, info.getInt("bodyfat"));
        assertEquals(1, info.getInt("fat_free_weight"));
    }
}
