package com.dravanex.qnble.scanner;

/**
 * BleScanner 的扫描回调
 */
public interface BleScanCallback extends ScanListener {
}
