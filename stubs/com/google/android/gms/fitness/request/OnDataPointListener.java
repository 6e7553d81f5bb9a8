// Stand-in for Play services' OnDataPointListener: receives live sensor data points.
package com.google.android.gms.fitness.request;

public interface OnDataPointListener {
}
