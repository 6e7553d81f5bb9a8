/*
 * Runs BleScanner scans through its own MarshmallowScanManager. It sets the inherited scanning
 * flag before each start and stop call, so the flag already reflects the request while the call
 * runs.
 */
package com.dravanex.qnble.scanner;

import android.content.Context;

/**
 * 用 LE 扫描实现的 BleScanner
 */
class BleScannerImpl extends BleScanner {
    private final MarshmallowScanManager scanManager;

    BleScannerImpl(Context context) {
        super(context);
        scanManager = new MarshmallowScanManager(context);
    }

    @Override
    void startScanInternal(BleScanCallback scanCallback, boolean isNotCheckGPSPermission) {
        scanning = true;
        scanManager.startScan(scanCallback, isNotCheckGPSPermission);
    }

    @Override
    void stopScanInternal() {
        scanning = false;
        scanManager.stopScan();
    }
}
