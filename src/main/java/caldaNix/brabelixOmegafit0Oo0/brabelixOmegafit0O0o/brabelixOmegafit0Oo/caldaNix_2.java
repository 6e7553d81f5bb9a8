package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit0Oo;

import android.bluetooth.BluetoothAdapter;

/**
 * 本机蓝牙 MAC，格式 "AA:BB:CC:DD:EE:FF"
 */
public class caldaNix_2 {

    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    public static String brabelix0Omegafitmegafito() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String mac = adapter == null ? null : adapter.getAddress();
        // Without an adapter or a readable address the placeholder that Android itself returns is used.
        return mac == null ? DEFAULT_MAC : mac.toUpperCase();
    }
}
