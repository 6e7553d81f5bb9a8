/*
 * Exercises the BLE log uploader end to end against a local AppServer. The test registers a user,
 * enables the debug flag and logs one line, then waits for the log thread to write it to the "ble"
 * day file. It then uploads, waits for the failure log, and checks that the zip left in the logger
 * folder holds the line.
 */
package com.torravel.foreign.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.main.core.user.usecase.RegisterCase;
import app.module.feature.common.util.storage.SpHelper;
import appserver.AppServer;
import com.torravel.foreign.user.model.UserModel;
import sdk.ble.common.utils.LogUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class BleLogUploaderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The host property is set only when absent, so one server started by any test class
        // serves all of them in the JVM.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), draining the main looper each time; on
     * timeout it returns quietly and the following assertions fail.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean failureReported() {
        // Searches Robolectric's captured logs for the uploader's failure message.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("上传蓝牙调试失败"));
    }

    @Test
    public void theBleLogIsZippedForUploadAndTheFailedUploadIsReported() throws Exception {
        UserModel user = new UserModel();
        user.account = "blelog@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        // Turns on the BLE debug flag before anything is logged, so the line below reaches the log
        // files.
        SpHelper.INSTANCE.putBoolean("key_ble_debug_enable", true, 0L, 0);
        File logger = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logger");
        LogUtils.d("scale connected");
        // the log thread has written the line to the "ble" day file
        waitUntil(() -> {
            File[] days = new File(logger, "ble").listFiles();
            // The first day file having any length means the line has been flushed.
            return days != null && days.length > 0 && days[0].length() > 0;
        });

        BleLogUploader.INSTANCE.uploadLog();
        waitUntil(BleLogUploaderTest::failureReported);

        assertTrue(failureReported());
        // the zip that went to the Qiniu stand-in holds the "ble" log lines
        File[] zips = logger.listFiles((dir, name) -> name.endsWith(".zip"));
        // Only the first zip and its first entry are read.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zips[0]))) {
            zip.getNextEntry();
            assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("scale connected"));
        }
    }
}
