// Stand-in for Play services' KeepForSdk: marks code that Play services' own libraries call.
package com.google.android.gms.common.annotation;

public @interface KeepForSdk {
}
