// Stand-in for the Qiniu SDK's Configuration: the upload region.
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

public final class Configuration {
    public final Zone zone;

    private Configuration(Builder builder) {
        zone = builder.zone;
    }

    public static class Builder {
        private Zone zone;

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        /**
         * An unset zone stays null; Qiniu auto-detects one.
         */
        public Configuration build() {
            return new Configuration(this);
        }
    }
}
