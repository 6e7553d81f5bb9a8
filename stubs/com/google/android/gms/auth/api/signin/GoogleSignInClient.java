// Stand-in for Play services' GoogleSignInClient.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    /** The intent of Play services' sign-in screen; no such screen is installed here. */
    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }

    /** No account is ever signed in here, so there is nothing to sign out. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
