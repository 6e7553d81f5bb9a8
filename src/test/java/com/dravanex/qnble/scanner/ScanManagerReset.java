package com.dravanex.qnble.scanner;

import java.lang.reflect.Field;

/**
 * For tests: BleScanManager is a process-wide singleton that keeps the Bluetooth adapter, scans
 * and listeners of the test that made it. A test class whose code makes it drops it after each
 * test, so the next test gets one with its own adapter.
 */
public final class ScanManagerReset {

    private ScanManagerReset() {
    }

    public static void drop() throws ReflectiveOperationException {
        Field instance = BleScanManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
