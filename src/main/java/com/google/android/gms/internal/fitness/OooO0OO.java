/*
 * Declares a package-private final class with no members.
 */
package com.google.android.gms.internal.fitness;

final class OooO0OO {}
