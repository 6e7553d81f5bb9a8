// Stand-in for the Facebook SDK's AccessToken: the token that the login screen returned for a Facebook user.
// With no Facebook server here, the token also carries that user's id and e-mail, which a Graph /me request answers.
package com.facebook;

public final class AccessToken {
    private static AccessToken current;

    private final String token;
    final String userId;
    final String email;

    public AccessToken(String token, String userId, String email) {
        this.token = token;
        this.userId = userId;
        this.email = email;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public static boolean isCurrentAccessTokenActive() {
        return current != null;
    }
}
