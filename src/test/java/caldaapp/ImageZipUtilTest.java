/*
 * Checks that ImageZipUtil.compress always hands a path to its callback. A small file comes back
 * as its own absolute path, and a missing file comes back as the path that was passed in.
 */
package caldaapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo0.ImageZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Avatar compression before upload: the caller always gets a path back. */
@RunWith(RobolectricTestRunner.class)
public class ImageZipUtilTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Turns the callback into a return value. It waits up to 200 rounds of 10 ms, idling the main
     * looper each round, and returns null if nothing arrived, so a callback that never fires fails
     * the assertion.
     */
    private String compress(String path) throws Exception {
        AtomicReference<String> got = new AtomicReference<>();
        // The Kotlin function type expects a Unit result, hence Unit.INSTANCE.
        ImageZipUtil.INSTANCE.compress(ctx, path, p -> { got.set(p); return kotlin.Unit.INSTANCE; });
        for (int i = 0; i < 200 && got.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got.get();
    }

    @Test
    public void smallImageComesBackAsItsFile() throws Exception {
        File img = new File(ctx.getCacheDir(), "avatar.jpg");
        try (FileOutputStream os = new FileOutputStream(img)) {
            os.write(new byte[1024]);
        }
        // getPath goes in, but the absolute path is expected back.
        assertEquals(img.getAbsolutePath(), compress(img.getPath()));
    }

    @Test
    public void failedCompressionGivesBackOriginalPath() throws Exception {
        String missing = new File(ctx.getCacheDir(), "gone.jpg").getPath();
        assertEquals(missing, compress(missing));
    }
}
