// Stand-in for Play services' ApiKey: names one API with the options a client was made with.
package com.google.android.gms.common.api.internal;

public final class ApiKey<O> {
    private ApiKey() {
    }
}
