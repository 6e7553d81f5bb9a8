/*
 * Checks that BabyMeasureMapper turns a weighing into upload data whose text record time and
 * numeric timestamp agree, and that converting that data to an upload bean carries the user id,
 * weight, zero height and record time across.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0Oo0;

import static org.junit.Assert.assertEquals;

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oO.BabyMeasureUploadData;
import com.torravel.foreign.measure.bean.UploadBabyMeasureDataBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;

public class BabyMeasureMapperTest {

    @Test
    public void aWeighingBecomesAnUploadWhoseTimesAgree() throws Exception {
        BabyMeasureUploadData data = BabyMeasureMapper.INSTANCE.createUploadModel(5L, 4.3f, 0L);
        // getTime gives milliseconds, hence the division by 1000, so the timestamp is expected in
        // seconds.
        long parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(data.getRecordTimestamp()).getTime();
        assertEquals(data.getTimestamp(), parsed / 1000);

        UploadBabyMeasureDataBean bean = BabyMeasureMapper.INSTANCE.toUploadBean(data);
        assertEquals(5L, bean.getUser_id());
        assertEquals(4.3f, bean.getWeight(), 0f);
        assertEquals(0f, bean.getHeight(), 0f);
        assertEquals(data.getRecordTimestamp(), bean.getRecord_timestamp());
    }
}
