package brabelix.app.core.wrist.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import brabelix.app.core.data.entity.DeviceBean;
import com.dravanex.wrist.model.WristInfo;
import com.torravel.foreign.wrist.bean.WristDevice;

import org.junit.Test;

public class DeviceConverterTest {

    @Test
    public void bandInfoBecomesTheUsersDeviceAndBackForTheScreens() {
        WristInfo info = new WristInfo();
        info.setBatteryInfo(80);
        info.setFirmwareVersion("1.2");
        info.setCompanyCode("QN");
        DeviceBean bean = DeviceConverter.INSTANCE.toDeviceBean(7L, info);
        assertEquals(7L, bean.getUserId());
        bean.setTimestamp(1234L);

        WristDevice device = DeviceConverter.INSTANCE.toWristDevice(bean);
        assertEquals(80, device.getBatteryInfo());
        assertEquals("1.2", device.getFirmwareVersion());
        assertEquals("QN", device.getCompanyCode());
        assertEquals(1234L, device.getTimestamp());
        // no stored device: an empty one
        assertNull(DeviceConverter.INSTANCE.toWristDevice(null).getFirmwareVersion());
    }
}
