// Stand-in for Play services' SensorRequest: which sensor data to listen to.
package com.google.android.gms.fitness.request;

public final class SensorRequest {
}
