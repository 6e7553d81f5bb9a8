// Stand-in for Play services' GoogleSignIn: the sign-in screen's result names the Google account (its "id" and
// "email"), which is then the last one signed in until GoogleSignInClient.signOut; a result without one carries
// the failed sign-in's "status" (12501 when the user backed out).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final Status SIGN_IN_FAILED = new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED, "The sign-in result holds no account");

    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            int status = data == null ? GoogleSignInStatusCodes.SIGN_IN_FAILED : data.getIntExtra("status", GoogleSignInStatusCodes.SIGN_IN_FAILED);
            return Tasks.forException(new ApiException(status == GoogleSignInStatusCodes.SIGN_IN_FAILED ? SIGN_IN_FAILED
                    : new Status(status, "The sign-in was not completed")));
        }
        lastSignedIn = new GoogleSignInAccount(id, data.getStringExtra("email"));
        return Tasks.forResult(lastSignedIn);
    }

    static void signOut() {
        lastSignedIn = null;
    }

    /** An account with no identity that stands for the Fit extension; it holds no permissions. */
    public static GoogleSignInAccount getAccountForExtension(Context context, FitnessOptions options) {
        return new GoogleSignInAccount(null, null);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
        return false;
    }

    /** Opens the sign-in screen for the permissions; its result comes back under requestCode. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, FitnessOptions options) {
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), requestCode);
    }
}
