/*
 * Starts the app's embedded web server on a free port for each test and calls it over HTTP from
 * the JVM, with a local API server behind it. Page POSTs to note endpoints must be forwarded so
 * that a created note appears in the list, with CORS headers on replies and an answer to the
 * preflight. A POST of image paths must return a PDF path that the same server then serves. Each
 * test shuts its server down afterwards.
 */
package com.torravel.foreign.server.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerAdapterTest {

    /**
     * A per-test server, started before each test and shut down after it.
     */
    private Server server;

    @BeforeClass
    public static void startAppServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Before
    public void startLocalServer() throws Exception {
        // Port 0 asks for any free port, and getPort later supplies the one the requests use.
        server = AndServer.webServer(RuntimeEnvironment.getApplication()).port(0).build();
        server.startup();
    }

    @After
    public void stop() {
        server.shutdown();
    }

    /**
     * Opens a connection to the local server. A non-null body turns on output and writes it as
     * UTF-8 JSON, which sends the request. With no body, nothing is sent until the caller reads
     * the response or its code.
     */
    private HttpURLConnection call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    /**
     * Reads the whole body as UTF-8. getInputStream throws on error statuses, so this suits only
     * successful calls.
     */
    private static String text(HttpURLConnection c) throws Exception {
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void pagePostsAreForwardedToTheAppServerWithCors() throws Exception {
        // The create reply is read only so the request completes before the list call.
        text(call("POST", "/notes/create_note.json", "{\"title\":\"web note\"}"));
        HttpURLConnection list = call("POST", "/notes/list_notes.json", "{}");

        assertTrue(text(list).contains("web note"));
        assertEquals("*", list.getHeaderField("Access-Control-Allow-Origin"));
        // Allow must list exactly POST and OPTIONS for this path.
        assertEquals("POST,OPTIONS", list.getHeaderField("Allow"));
        HttpURLConnection preflight = call("OPTIONS", "/notes/list_notes.json", null);
        assertEquals(200, preflight.getResponseCode());
        // The preflight must answer 200 with a max age of 86400 seconds, one day.
        assertEquals("86400", preflight.getHeaderField("Access-Control-Max-Age"));
    }

    @Test
    public void reportImagesBecomeAPdfTheServerServes() throws Exception {
        File png = File.createTempFile("page", ".png");
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", png);

        // The reply body is a path on the same server, used as it is for the GET below.
        String path = text(call("POST", "/pdf", "{\"images\":[\"" + png.getPath() + "\"]}"));
        byte[] pdf = call("GET", path, null).getInputStream().readAllBytes();

        // Only the first five bytes are decoded, to check for the %PDF header.
        assertTrue(new String(pdf, 0, 5, StandardCharsets.US_ASCII).startsWith("%PDF"));
        // an image that can't be read gives no report path
        assertEquals(500, call("POST", "/pdf", "{\"images\":[\"" + png.getPath() + ".gone\"]}").getResponseCode());
    }
}
