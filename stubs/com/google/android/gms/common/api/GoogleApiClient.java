// Stand-in for Play services' GoogleApiClient: the connection to Play services that API calls run on.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
