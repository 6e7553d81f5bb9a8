// Stand-in for Samsung Health's HealthConnectionErrorResult: why a connection failed (the stand-in's connection does not fail).
package com.samsung.android.sdk.healthdata;

public class HealthConnectionErrorResult {
    private HealthConnectionErrorResult() {
    }
}
