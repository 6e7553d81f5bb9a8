// Stand-in for Samsung Health's HealthDataResolver: Samsung Health takes an insert; its result counts
// the records it was given.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class HealthDataResolver {
    public HealthDataResolver(HealthDataStore store, Handler handler) {
    }

    /**
     * Writes nothing; the holder only counts the records, while Samsung Health stores them and
     * reports via the handler.
     */
    public HealthResultHolder<HealthResultHolder.BaseResult> insert(InsertRequest request) {
        return new HealthResultHolder<>(new HealthResultHolder.BaseResult(request.data.size()));
    }

    public static class ReadResult {
    }

    public static class InsertRequest {
        private final String dataType;
        private final List<HealthData> data = new ArrayList<>();

        InsertRequest(String dataType) {
            this.dataType = dataType;
        }

        public void addHealthData(HealthData healthData) {
            data.add(healthData);
        }

        public static class Builder {
            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public InsertRequest build() {
                return new InsertRequest(dataType);
            }
        }
    }
}
