// Stand-in for Play services' DataTypeCreateRequest: a custom Fit data type to create.
package com.google.android.gms.fitness.request;

public final class DataTypeCreateRequest {
}
