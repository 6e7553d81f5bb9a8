// Stand-in for Play services' BleScanCallback: told of the devices a Fit BLE scan finds.
package com.google.android.gms.fitness.request;

public abstract class BleScanCallback {
}
