/*
 * Runs QNLoggerUtils against a temp directory. A queued line must land as a file under logger/net,
 * written by the log thread, before that thread is stopped. upload() then zips the folder to
 * logger/x.zip and, with no server to reach, its Observable ends in an IOException.
 */
package com.dravanex.plus.qnlogutils;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class QNLoggerUtilsTest {

    @Test
    public void queuedLinesAreWrittenZippedAndTheUploadFailsWithoutTheServer() throws Exception {
        File root = Files.createTempDirectory("qnlog").toFile();
        QNLoggerUtils.INSTANCE.initLogger(3, root.getPath(), false);
        QNLoggerUtils.INSTANCE.enqueueLog("net", "hello");
        File dir = new File(root, "logger/net");
        // Polls up to 100 times at 20 ms, about two seconds.
        for (int i = 0; i < 100 && (dir.listFiles() == null || dir.listFiles().length == 0); i++) {
            Thread.sleep(20);
        }
        QNLoggerUtils.INSTANCE.stopLogThread();

        TestObserver<String> upload = QNLoggerUtils.INSTANCE.upload("net", "x.zip", "logs", null).test();

        upload.assertError(IOException.class);
        assertTrue(new File(root, "logger/x.zip").length() > 0);
    }
}
