// Stand-in for Samsung Health's HealthDataResolver: only the read-result type is named by the code.
package com.samsung.android.sdk.healthdata;

public class HealthDataResolver {
    public static class ReadResult {
    }
}
