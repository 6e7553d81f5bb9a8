/*
 * Checks, under Robolectric, how MessageStyleAction restyles the message bar of the
 * EleventhMeasureFragment that MainActivity hosts. Class setup points the app's API host at a
 * local AppServer. The test then stores a signed-in user, builds the activity and drains the main
 * looper so its fragments attach. Finally it invokes the action twice on the page it found.
 */
package com.app.foreign.measure.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.module.measure.home.view.fragment.EleventhMeasureFragment;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageStyleActionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The host is set only when absent, so a host already chosen on the command line or by an
        // earlier test class in the same JVM is kept.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Test
    public void newMessageStyleShowsTheNoticeOnTheMeasurePagesBar() {
        UserModel user = new UserModel();
        user.userId = 31L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EleventhMeasureFragment page = null;
        // The last matching fragment wins; if none is attached, page stays null and the test
        // cannot reach its assertions.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EleventhMeasureFragment) page = (EleventhMeasureFragment) f;
        }

        // messages are on in this build, so style 1 restyles the bar as a new-message notice
        new MessageStyleAction(page).invoke(1);
        TextView text = page.messageTextView();
        assertEquals(activity.getString(R.string.new_message_notice), text.getText().toString());
        // 0xffffffff is opaque white as an ARGB colour int.
        assertEquals(0xffffffff, text.getCurrentTextColor());

        // any other style leaves the bar as it was
        new MessageStyleAction(page).invoke(5);
        assertEquals(activity.getString(R.string.new_message_notice), text.getText().toString());
    }
}
