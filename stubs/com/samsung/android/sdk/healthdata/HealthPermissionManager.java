// Stand-in for Samsung Health's HealthPermissionManager: the permission keys an app asks for.
package com.samsung.android.sdk.healthdata;

public class HealthPermissionManager {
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
