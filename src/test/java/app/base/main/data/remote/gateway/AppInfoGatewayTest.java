/*
 * Sends the app-info gateway's revision request to a local AppServer and checks that the answer's
 * data object holds a list.
 */
package app.base.main.data.remote.gateway;

import static org.junit.Assert.assertTrue;

import appserver.AppServer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoGatewayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the first test class in the JVM to get here starts a server; later classes find the
        // property already set.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Test
    public void revisionComesFromTheAppServer() {
        // blockingFirst waits for the first emitted revision, so the assertion runs only after the
        // request has answered.
        JsonObject revision = new AppInfoGateway().getRevision(1).blockingFirst();

        assertTrue(revision.getAsJsonObject("data").has("list"));
    }
}
