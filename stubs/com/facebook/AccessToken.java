// Stand-in for the Facebook SDK's AccessToken: no one is signed in to Facebook here.
package com.facebook;

public final class AccessToken {
    private AccessToken() {
    }

    public static boolean isCurrentAccessTokenActive() {
        return false;
    }
}
