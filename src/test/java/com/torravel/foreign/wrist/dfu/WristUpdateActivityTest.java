/*
 * Checks the wristband firmware update screen end to end against the local server. The firmware
 * URL points at the server's /firmware.zip. Pressing the update button starts the download and the
 * update, and with no band in reach the status text becomes the wrist_update_unreachable string.
 */
package com.torravel.foreign.wrist.dfu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.UserModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WristUpdateActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /** The firmware downloads, the update starts, and with no band in reach the screen says so. */
    @Test
    public void theUpdateDownloadsTheFirmwareAndSaysTheBandCantBeReached() throws Exception {
        String host = System.getProperty("brabelix.api.host");
        UserModel user = new UserModel();
        user.account = "update@example.org";
        user.email = user.account;
        // A user is registered on the local server before the screen opens.
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();

        // getCallIntent receives a plain Activity as its context, then "7", a MAC address, a
        // device name, the firmware URL and false.
        WristUpdateActivity activity = Robolectric.buildActivity(WristUpdateActivity.class,
                WristUpdateActivity.Companion.getCallIntent(Robolectric.setupActivity(android.app.Activity.class),
                        "7", "C0:11:22:33:44:55", "DfuTarg", host + "/firmware.zip", false)).setup().get();
        activity.findViewById(R.id.wrist_update_btn).performClick();
        TextView status = activity.findViewById(R.id.wrist_update_status_tv);
        String unreachable = activity.getString(R.string.wrist_update_unreachable);
        // contentEquals compares the String with the TextView's CharSequence. Polling stops once
        // they match, or after 100 rounds of 50 ms.
        for (int i = 0; i < 100 && !unreachable.contentEquals(status.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(unreachable, status.getText().toString());
    }
}
