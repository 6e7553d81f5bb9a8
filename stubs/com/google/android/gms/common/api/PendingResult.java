// Stand-in for Play services' PendingResult: the result of a GoogleApiClient call, delivered later.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {
}
