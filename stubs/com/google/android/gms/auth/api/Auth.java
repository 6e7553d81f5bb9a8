// Stand-in for Play services' Auth: reads the sign-in screen's result as GoogleSignIn does.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/**
 * Any failed sign-in gets the SIGN_IN_FAILED status here, even a cancel, while Play services keeps
 * the status that the sign-in screen returned.
 */
public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) return null;
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            return task.isSuccessful()
                    ? new GoogleSignInResult(task.getResult(), new Status(CommonStatusCodes.SUCCESS, null))
                    : new GoogleSignInResult(null, GoogleSignIn.SIGN_IN_FAILED);
        }
    };

    private Auth() {
    }
}
