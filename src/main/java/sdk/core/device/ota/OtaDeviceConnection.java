/*
 * A device connection for OTA that adds only a constructor to DeviceConnection.
 */
package sdk.core.device.ota;

import android.content.Context;

public class OtaDeviceConnection extends sdk.core.device.connect.DeviceConnection {


    public OtaDeviceConnection(String macaddress, Context context) {
        super(macaddress, context);
    }
}
