// Stand-in for Play services' DataSourcesRequest: which Fit data sources to find.
package com.google.android.gms.fitness.request;

public final class DataSourcesRequest {
}
