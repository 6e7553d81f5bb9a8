/*
 * Runs WebCacheLoader.load against a local HttpServer that always sends the ETag "v1". The server
 * answers 304 when a request carries that tag and 200 with a two-byte body otherwise. Each
 * request's If-None-Match value is recorded to show which validator the loader sent. The first
 * load sends none and leaves the WebView on LOAD_NO_CACHE, and the second sends the stored tag,
 * gets 304 and uses LOAD_DEFAULT. A stopped server still ends in a network load.
 */
package caldaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitooo0.brabelixOmegafit0O0o.WebCacheLoader;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The H5 page loader asks the page's server with the stored validators and picks the WebView cache mode. */
@RunWith(RobolectricTestRunner.class)
public class WebCacheLoaderTest {

    private HttpServer server;
    /**
     * One entry per request in arrival order, null when the header was absent, so index 0 is the
     * first load.
     */
    private final List<String> ifNoneMatch = new ArrayList<>();
    private String url;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and the real port is read back below to build
        // the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String tag = ex.getRequestHeaders().getFirst("If-None-Match");
            ifNoneMatch.add(tag);
            ex.getResponseHeaders().add("Etag", "\"v1\"");
            if ("\"v1\"".equals(tag)) {
                // -1 tells HttpServer that the 304 has no body.
                ex.sendResponseHeaders(304, -1);
            } else {
                // The length 2 matches the "ok" body written next.
                ex.sendResponseHeaders(200, 2);
                ex.getResponseBody().write("ok".getBytes());
            }
            // Closing the exchange ends the response so the client is not left waiting.
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private WebView load() throws Exception {
        // A fresh WebView per call means the ETag sent on the second load was kept by the loader,
        // not by the view.
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebCacheLoader.INSTANCE.load(url, webView);
        // Waits up to 200 rounds of 20 ms for a URL to load, idling the main looper so work posted
        // there runs. The assertion after it fails if nothing was loaded.
        for (int i = 0; i < 200 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        return webView;
    }

    @Test
    public void firstLoadSkipsCacheThenUnchangedPageUsesIt() throws Exception {
        assertEquals(WebSettings.LOAD_NO_CACHE, load().getSettings().getCacheMode());
        assertNull(ifNoneMatch.get(0));
        // the stored ETag goes back, the server answers 304
        assertEquals(WebSettings.LOAD_DEFAULT, load().getSettings().getCacheMode());
        assertEquals("\"v1\"", ifNoneMatch.get(1));
    }

    @Test
    public void unreachableServerStillLoadsFromNetwork() throws Exception {
        // With the server stopped, the validator request fails, yet the page is still expected to
        // load with LOAD_NO_CACHE.
        server.stop(0);
        assertEquals(WebSettings.LOAD_NO_CACHE, load().getSettings().getCacheMode());
    }
}
