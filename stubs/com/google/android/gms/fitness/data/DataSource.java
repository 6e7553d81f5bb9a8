// Stand-in for Play services' DataSource: who produced Fit data, and of which type.
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {
    public static final int TYPE_RAW = 0;

    private final String packageName;
    private final DataType dataType;
    private final String streamName;
    private final int type;

    private DataSource(Builder b) {
        packageName = b.packageName;
        dataType = b.dataType;
        streamName = b.streamName;
        type = b.type;
    }

    public DataType getDataType() { return dataType; }
    public String getStreamName() { return streamName; }
    public String getAppPackageName() { return packageName; }
    public int getType() { return type; }

    public static final class Builder {
        private String packageName;
        private DataType dataType;
        private String streamName = "";
        private int type = -1;

        public Builder setAppPackageName(Context context) {
            packageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public DataSource build() {
            if (dataType == null) throw new IllegalStateException("Must set data type");
            if (type < 0) throw new IllegalStateException("Must set data source type");
            return new DataSource(this);
        }
    }
}
