/*
 * Converts between the broadcast frame's unit code and the app's unit in both directions,
 * delegating the broadcast-to-app path to the core UnitUtils.
 */
package sdk.core.ble.scale.unit;

/**
 * 广播秤的单位换算：广播帧里两位的单位码与 App / 配置单位之间的转换，表见 sdk.core.scale.decoder.unit.UnitUtils
 */
public class UnitUtils {

    private UnitUtils() {
    }

    /** 广播单位码转换为 App 单位 */
    public static int getBroadcastUnit(int broadcastUnit, boolean isSupportSt) {
        // Two steps, broadcast code to Bluetooth unit and then to app unit, both honouring
        // isSupportSt.
        int bleUnit = sdk.core.scale.decoder.unit.UnitUtils.broadcastToBleUnit(broadcastUnit, isSupportSt);
        return sdk.core.scale.decoder.unit.UnitUtils.bleToAppUnit(bleUnit, isSupportSt);
    }

    /** 配置的蓝牙单位（1/2/4/8）转换为广播单位码，broadcastToBleUnit 的反向；st 不支持时按 lb */
    public static int getConfigUnit(int configUnit, boolean isSupportSt) {
        // Example: 4 gives 3, 8 gives 0 with st support, and 1 or any unknown value gives 1.
        switch (configUnit) {
            case 2:
                return 2;
            case 4:
                return 3;
            case 8:
                return isSupportSt ? 0 : 2;
            default:
                return 1;
        }
    }
}
