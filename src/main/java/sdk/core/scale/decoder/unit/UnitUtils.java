/*
 * Static lookup tables that convert scale unit codes between broadcast, Bluetooth and app
 * numbering, with an optional flag choosing an ST mapping. Each method starts from a default and
 * overrides it in a switch, so unknown inputs fall back to 1, except in bleUnitToCode, which
 * returns -1.
 */
package sdk.core.scale.decoder.unit;

public class UnitUtils {

    private UnitUtils() {
    }

    /**
     * 蓝牙单位转换为App单位
     *
     * @param bleUnit     蓝牙单位
     * @param isSupportSt 是否支持ST单位
     * @return App单位
     */
    public static int bleToAppUnit(int bleUnit, boolean... isSupportSt) {
        // Unknown Bluetooth units map to app unit 1; unit 8 maps to 2 unless the flag is true,
        // then to 0.
        int appUnit = 1;
        switch (bleUnit) {
            case 2:
                appUnit = 2;
                break;
            case 4:
                appUnit = 3;
                break;
            case 8:
                appUnit = 2;
                // An omitted flag counts as false.
                boolean b = isSupportSt.length > 0 && isSupportSt[0];
                if (b) {
                    appUnit = 0;
                }
                break;
            default:
                break;
        }
        return appUnit;
    }

    /**
     * 广播单位转换为蓝牙单位
     *
     * @param broadcastUnit 广播单位
     * @param isSupportSt   是否支持ST单位
     * @return 蓝牙单位
     */
    public static int broadcastToBleUnit(int broadcastUnit, boolean... isSupportSt) {
        // Example: broadcastToBleUnit(0, true) gives 8, and bleToAppUnit(8, true) then gives 0;
        // without the flag the chain is 0 to 2 to 2.
        int bleUnit = 1;
        switch (broadcastUnit) {
            case 0:
                bleUnit = 2;
                boolean b = isSupportSt.length > 0 && isSupportSt[0];
                if (b) {
                    bleUnit = 8;
                }
                break;
            case 1:
                bleUnit = 1;
                break;
            case 2:
                bleUnit = 2;
                break;
            case 3:
                bleUnit = 4;
                break;
            default:
                break;
        }
        return bleUnit;
    }

    /**
     * App单位转换为广播单位
     *
     * @param appUnit App Unit
     * @return 广播Unit
     */
    public static int appToBroadcastUnit(int appUnit) {
        // Unknown app units fall back to broadcast unit 1.
        int broadcastUnit = 1;
        switch (appUnit) {
            case 1:
                broadcastUnit = 1;
                break;
            case 2:
                broadcastUnit = 2;
                break;
            case 3:
                broadcastUnit = 8;
                break;
            case 4:
                broadcastUnit = 16;
                break;
            case 5:
                broadcastUnit = 4;
                break;
            default:
                break;
        }
        return broadcastUnit;
    }

    /**
     * 获取单位码
     * @param bleUnit 蓝牙单位
     * @return 单位码，未知单位返回-1
     */
    public static int bleUnitToCode(int bleUnit) {
        // Reverses appToBroadcastUnit for its five cases: appToBroadcastUnit(3) is 8, and
        // bleUnitToCode(8) is 3.
        int unitCode=-1;
        switch (bleUnit) {
            case 1:
                unitCode=1;
                break;

            case 2:
                unitCode=2;
                break;

            case 8:
                unitCode=3;
                break;

            case 16:
                unitCode=4;
                break;

            case 4:
                unitCode=5;
                break;
        }

        return unitCode;
    }

}
