// Stand-in for the Facebook SDK's LoginManager: a login opens Facebook's login screen for a result, and the
// result that comes back (through the CallbackManager) names the Facebook user, or none.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    /** The SDK's request code for its login screen. */
    private static final int LOGIN_REQUEST_CODE = 0xface;

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                return LoginManager.this.onActivityResult(resultCode, data, callback);
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent().setClassName(activity, "com.facebook.FacebookActivity")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /** The login screen returns the user's id, e-mail and access token; cancelled, it returns nothing. */
    private boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return true;
        }
        String id = data == null ? null : data.getStringExtra("id");
        String token = data == null ? null : data.getStringExtra("access_token");
        if (id == null || token == null) {
            callback.onError(new FacebookException("The login result holds no Facebook user"));
            return true;
        }
        AccessToken accessToken = new AccessToken(token, id, data.getStringExtra("email"));
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
        return true;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
