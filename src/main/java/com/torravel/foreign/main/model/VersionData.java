/*
 * Reads version and updated_stamp from a response's data object and keeps "0" for any field that
 * is missing or JSON null.
 */
package com.torravel.foreign.main.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 服务器返回的版本信息 (data.version, data.updated_stamp), 没有时为 "0"
 */
public class VersionData {

    private String version = "0";
    private String updatedStamp = "0";

    public static VersionData from(JsonObject response) {
        VersionData data = new VersionData();
        // A null response, or a data value that is not an object, leaves both fields at "0"; a
        // number such as 12345 is read as the string "12345".
        JsonElement body = response == null ? null : response.get("data");
        if (body != null && body.isJsonObject()) {
            JsonObject obj = body.getAsJsonObject();
            if (obj.has("version") && !obj.get("version").isJsonNull()) data.version = obj.get("version").getAsString();
            if (obj.has("updated_stamp") && !obj.get("updated_stamp").isJsonNull()) data.updatedStamp = obj.get("updated_stamp").getAsString();
        }
        return data;
    }

    public String getVersion() {
        return version;
    }

    public String getUpdatedStamp() {
        return updatedStamp;
    }
}
