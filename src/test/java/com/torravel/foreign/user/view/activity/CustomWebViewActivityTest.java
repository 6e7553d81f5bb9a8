/*
 * Opens the in-app web screen under Robolectric with a URL and title built by its FACTORY, then
 * checks that the WebView loaded exactly that URL.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;
import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomWebViewActivityTest {

    @Test
    public void loadsTheGivenPage() {
        // Saves user 8 and makes it current before the screen is built.
        UserModel user = new UserModel();
        user.userId = 8L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        Context ctx = RuntimeEnvironment.getApplication();

        CustomWebViewActivity activity = Robolectric.buildActivity(CustomWebViewActivity.class,
                CustomWebViewActivity.FACTORY.createIntent(ctx, "https://example.org/faq", "FAQ")).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // The shadow records the last URL handed to the WebView; the title argument is not checked
        // here.
        assertEquals("https://example.org/faq", shadowOf(web).getLastLoadedUrl());
    }
}
