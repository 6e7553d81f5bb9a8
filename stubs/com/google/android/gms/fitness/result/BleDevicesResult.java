// Stand-in for Play services' BleDevicesResult: the status of a call that lists claimed BLE devices.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class BleDevicesResult implements Result {
    private final Status status;

    public BleDevicesResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() { return status; }
}
