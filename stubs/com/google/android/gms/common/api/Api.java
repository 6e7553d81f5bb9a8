// Stand-in for Play services' Api: one Play services API; its clients are what calls run on.
package com.google.android.gms.common.api;

public final class Api<O> {
    private Api() {
    }

    /** A client that calls of this API run on. */
    public interface AnyClient {
    }
}
