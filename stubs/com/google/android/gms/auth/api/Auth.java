// Stand-in for Play services' Auth: no sign-in screen exists here, so every result reads as failed.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) return null;
            return new GoogleSignInResult(null, GoogleSignIn.SIGN_IN_FAILED);
        }
    };

    private Auth() {
    }
}
