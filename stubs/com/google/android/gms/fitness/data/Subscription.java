// Stand-in for Play services' Subscription: an app's standing request that Fit records one data type or source.
package com.google.android.gms.fitness.data;

public final class Subscription {
}
