// Stand-in for Play services' StartBleScanRequest: what to scan for over Bluetooth LE, and for how long.
package com.google.android.gms.fitness.request;

public final class StartBleScanRequest {
}
