/*
 * Converts the server's device array into TorraVelDeviceModel objects, one per element in array
 * order, copying the known fields and setting each upload status to 2.
 */
package app.scale.client.core.measure.mapper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回的设备列表转成本地设备, 都记为已上传 (2)
 */
public class DeviceJsonParser {

    public List<TorraVelDeviceModel> parseDevices(JsonArray payload) {
        List<TorraVelDeviceModel> devices = new ArrayList<>();
        // A null payload yields an empty list rather than null.
        if (payload == null) return devices;
        for (JsonElement element : payload) {
            // Each element must be a JSON object; Gson's getAsJsonObject throws for anything else.
            JsonObject obj = element.getAsJsonObject();
            TorraVelDeviceModel device = new TorraVelDeviceModel();
            device.setMac(text(obj, "mac"));
            // Missing numeric keys become 0.
            device.setUseId(obj.has("user_id") ? obj.get("user_id").getAsLong() : 0L);
            device.setDeviceType(obj.has("device_type") ? obj.get("device_type").getAsInt() : 0);
            device.setScaleName(text(obj, "scale_name"));
            device.setDeviceName(text(obj, "device_name"));
            device.setInternalModel(text(obj, "internal_model"));
            device.setLogoUrl(text(obj, "logo_url"));
            device.setWifiName(text(obj, "wifi_name"));
            device.setUploadStatus(2);
            devices.add(device);
        }
        return devices;
    }

    private static String text(JsonObject obj, String key) {
        JsonElement value = obj.get(key);
        // Missing keys and JSON nulls give null; numbers come back as text, so 5 becomes "5".
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
