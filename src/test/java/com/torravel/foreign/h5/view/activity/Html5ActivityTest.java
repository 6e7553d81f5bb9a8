package com.torravel.foreign.h5.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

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

        shadow.getWebViewClient().onPageFinished(webView, "report.html");
        assertTrue(shadow.getLastEvaluatedJavascript().contains("JsBridge.getUserInfo="));

        shadow.getWebChromeClient().onJsPrompt(webView, "report.html",
                "{\"method\":\"getUserInfo\",\"params\":{\"user_id\":\"4301\"},\"id\":7}", "", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("JsBridge.back(7,0,[{\"user_id\":4301,\"gender\":\"male\"}])", shadow.getLastEvaluatedJavascript());
    }
}
