/*
 * Base for measurers that add advertisement handling to BaseScaleMeasurer; its onAdvertisement
 * does nothing unless a subclass overrides it, and its constructor only passes its arguments up.
 */
package scale.ble.device.measure;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * 基于广播的测量基类
 */
public abstract class ScanBasedMeasurer extends BaseScaleMeasurer {

    public ScanBasedMeasurer(BleScale scanDevice, BleUser user, MeasureCallback callback) {
        super(scanDevice, user, callback);
    }

    /**
     * 处理广播
     *
     * @param result           广播字节数据
     * @param manufacturerData 扫描结果
     */
    public void onAdvertisement(byte[] result, ScanResult manufacturerData){
    }
}
