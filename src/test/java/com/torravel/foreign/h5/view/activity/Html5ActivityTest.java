/*
 * Exercises Html5Activity's JavaScript bridge and its local report server. In the first test the
 * bridge script is injected when loading finishes, and a prompt naming getUserInfo with id 7 is
 * answered by evaluating JsBridge.back with that id. In the second test, opening the report list
 * page starts an HTTP server on the port stored in SpHelper. A POST to /pdf with image paths
 * returns a path to a generated PDF on the same server, and destroying the activity stops the
 * server.
 */
package com.torravel.foreign.h5.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import app.base.core.common.model.constant.UserGuideKeys;
import app.module.feature.common.util.storage.SpHelper;
import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {

    @Test
    public void aPageCallsTheUserModuleThroughTheBridge() {
        UserModel user = new UserModel();
        user.userId = 4301L;
        user.gender = 1;
        UserStore.saveUser(user);
        Html5Activity activity = Robolectric.buildActivity(Html5Activity.class,
                Html5Activity.newIntent(RuntimeEnvironment.getApplication(), "report.html", false)).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);

        // Finishing the page is what triggers injection of the bridge functions, including
        // JsBridge.getUserInfo.
        shadow.getWebViewClient().onPageFinished(webView, "report.html");
        assertTrue(shadow.getLastEvaluatedJavascript().contains("JsBridge.getUserInfo="));

        // The id 7 is echoed as the first argument of JsBridge.back, and the stored gender 1 comes
        // back as "male".
        shadow.getWebChromeClient().onJsPrompt(webView, "report.html",
                "{\"method\":\"getUserInfo\",\"params\":{\"user_id\":\"4301\"},\"id\":7}", "", null);
        // The reply is posted to the main looper, so it only shows up as the last evaluated script
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("JsBridge.back(7,0,[{\"user_id\":4301,\"gender\":\"male\"}])", shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void aReportPagesPdfRequestIsAnsweredByTheLocalServerWhileThePageIsOpen() throws Exception {
        UserModel user = new UserModel();
        user.userId = 4302L;
        UserStore.saveUser(user);
        ActivityController<Html5Activity> page = Robolectric.buildActivity(Html5Activity.class,
                Html5Activity.newIntent(RuntimeEnvironment.getApplication(), "health_report_list.html?user_id=4302", false)).setup();
        // The server's port is read from the same preference key the activity writes, with 0 as
        // the default.
        String local = "http://127.0.0.1:" + SpHelper.INSTANCE.getInt(UserGuideKeys.LOCAL_SERVER_PORT_KEY, 0, 0L);
        // A plain 40 × 60 PNG on disk serves as the single image for the PDF.
        File png = File.createTempFile("report", ".png");
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", png);

        HttpURLConnection post = (HttpURLConnection) new URL(local + "/pdf").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"images\":[\"" + png.getPath() + "\"]}").getBytes(StandardCharsets.UTF_8));
        }
        // The response body is a server path, not a full URL. It is appended to the same base
        // address to fetch the file.
        String pdfPath = new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        byte[] pdf = new URL(local + pdfPath).openStream().readAllBytes();
        // Every PDF file starts with the bytes "%PDF".
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));

        // the server stops with the page
        page.pause().stop().destroy();
        // After pause, stop and destroy, the same URL can no longer be opened.
        assertThrows(IOException.class, () -> new URL(local + pdfPath).openStream());
    }
}
