// Stand-in for Samsung Health's HealthPermissionManager: the permission keys an app asks for; each is granted,
// as when the user allows them in Samsung Health's permission screen.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Every requested key comes back granted at once and the store and activity go unused, whereas
 * Samsung Health shows its permission screen and reports what the user chose.
 */
public class HealthPermissionManager {
    public HealthPermissionManager(HealthDataStore store) {
    }

    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        Map<PermissionKey, Boolean> map = new HashMap<>();
        for (PermissionKey key : keys) map.put(key, true);
        return new HealthResultHolder<>(new PermissionResult(map));
    }

    public static class PermissionResult {
        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(Map<PermissionKey, Boolean> resultMap) {
            this.resultMap = resultMap;
        }

        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }

    public enum PermissionType { READ, WRITE }

    public static class PermissionKey {
        private final String dataType;
        private final PermissionType permissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        public String getDataType() { return dataType; }
        public PermissionType getPermissionType() { return permissionType; }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PermissionKey)) return false;
            PermissionKey k = (PermissionKey) o;
            return dataType.equals(k.dataType) && permissionType == k.permissionType;
        }

        @Override
        public int hashCode() {
            return dataType.hashCode() * 31 + permissionType.hashCode();
        }
    }
}
