// Stand-in for Play services' BleDevice: a Bluetooth LE device that Google Fit knows.
package com.google.android.gms.fitness.data;

public final class BleDevice {
}
