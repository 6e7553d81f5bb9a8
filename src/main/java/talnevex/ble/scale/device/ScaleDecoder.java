package talnevex.ble.scale.device;

import com.dravanex.qnble.scanner.ScanResult;

/**
 * 广播秤解析器：解析扫描到的广播数据
 */
public interface ScaleDecoder {

    void decode(byte[] data, ScanResult scanResult);
}
