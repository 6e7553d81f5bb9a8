/*
 * Saves user 33 and makes it the current user, opens the web page activity on a baby page, runs
 * BabyHtml5ActivityReload against that activity, and checks that its WebView was reloaded exactly
 * once.
 */
package com.torravel.foreign.h5.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BabyHtml5ActivityReloadTest {

    @Test
    public void reloadLoadsThePageAgain() {
        UserModel user = new UserModel();
        user.userId = 33L;
        UserStore.saveUser(user);
        // The current user is set before the activity is built, because setup() runs its creation
        // at once.
        CurUser.updateCurrentUser(user);
        Html5Activity activity = Robolectric.buildActivity(Html5Activity.class,
                Html5Activity.newIntent(RuntimeEnvironment.getApplication(), "http://localhost/baby.html", false)).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        new BabyHtml5ActivityReload(activity).invoke();
        // The shadow counts calls to reload(), so 1 means one reload and no more.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }
}
