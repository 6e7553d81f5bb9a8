// Stand-in for Play services' GoalsReadRequest: which Fit goals to read.
package com.google.android.gms.fitness.request;

public final class GoalsReadRequest {
}
