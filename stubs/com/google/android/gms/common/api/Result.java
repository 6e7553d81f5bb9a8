// Stand-in for Play services' Result: what an API call ends with; it carries the call's status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
