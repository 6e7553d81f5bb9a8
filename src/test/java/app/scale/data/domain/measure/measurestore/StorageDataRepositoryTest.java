/*
 * Checks StorageDataRepository's save, replace and clear, and StorageConverter's conversion in
 * both directions between StorageBean and StorageData. record builds a bean and converts it, so
 * every saved row has passed through toMeasureRecord; the second test converts back with
 * toStorageBean from a mostly empty StorageData.
 */
package app.scale.data.domain.measure.measurestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torravel.foreign.measure.bean.StorageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.scale.data.domain.measure.StorageData;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0Oo0.StorageConverter;

@RunWith(RobolectricTestRunner.class)
public class StorageDataRepositoryTest {

    /**
     * The fixed trunk resistance 21.5 and category 2 let the round trip be checked for fields
     * other than weight.
     */
    private static StorageData record(String mac, double weight, long timestamp) {
        StorageBean bean = new StorageBean();
        bean.setMac(mac);
        bean.setWeight(weight);
        bean.setTimestamp(timestamp);
        bean.setResistance20Trunk(21.5);
        bean.setCategory(2);
        return StorageConverter.INSTANCE.toMeasureRecord(bean);
    }

    @Test
    public void storedWeighingsAreKeptReplacedByKeyAndCleared() {
        StorageData first = record("C4:00:00:00:00:01", 61.2, 1_700_000_000_000L);
        StorageDataRepository.INSTANCE.save(Arrays.asList(first, record("C4:00:00:00:00:02", 70.4, 1_700_000_100_000L)));
        assertEquals(2, StorageDataRepository.INSTANCE.getAll().size());

        // the same row saved again replaces it
        first.setWeight(61.0);
        // Saving first again replaces its row and the count stays 2, so setWeight does not change
        // the row's key.
        StorageDataRepository.INSTANCE.save(Arrays.asList(first));
        List<StorageData> all = StorageDataRepository.INSTANCE.getAll();
        assertEquals(2, all.size());
        // The test does not rely on the order getAll returns, and finds the row by its mac suffix
        // instead.
        StorageData back = all.get(0).getMac().endsWith("01") ? all.get(0) : all.get(1);
        assertEquals(61.0, back.getWeight(), 0.0);
        assertEquals(21.5, back.getResistance20Trunk(), 0.0);
        assertEquals(2, back.getCategory());

        StorageDataRepository.INSTANCE.deleteAll();
        assertTrue(StorageDataRepository.INSTANCE.getAll().isEmpty());
    }

    @Test
    public void missingFlagsAndResistancesBecomeZeroInTheBean() {
        // Only the 100 left-leg resistance is set; the unset pregnant flag and left-arm resistance
        // must come out as 0 in the bean.
        StorageData data = new StorageData();
        data.setResistance100LeftLeg(480.0);
        StorageBean bean = StorageConverter.INSTANCE.toStorageBean(data);
        assertEquals(0, bean.getPregnant_flag());
        assertEquals(0.0, bean.getResistance20LeftArm(), 0.0);
        assertEquals(480.0, bean.getResistance100LeftLeg(), 0.0);
    }
}
