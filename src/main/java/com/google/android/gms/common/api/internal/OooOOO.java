/*
 * Stands in for a client object whose every overridden operation throws
 * UnsupportedOperationException carrying the message given to the constructor. No method reads its
 * arguments or changes state before throwing, so callers learn the operation is unsupported only
 * from the exception.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

public class OooOOO extends com.google.android.gms.common.api.brabelixO00oOoOo_2 {
    private final String brabelixOmegafit00oO;

    /**
     * The message is stored as given; a null message yields exceptions with a null message.
     */
    public OooOOO(String message) {
        this.brabelixOmegafit00oO = message;
    }

    /**
     * Throws before looking at the argument, so a null argument still gives
     * UnsupportedOperationException, not NullPointerException.
     */
    @Override
    public void OooO0O0(@androidx.annotation.OooOOOO androidx.fragment.app.caldaNix_2 lifecycleActivity) {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    @Override
    public void OooO0OO(@androidx.annotation.OooOOOO com.google.android.gms.common.api.brabelixO00oOoOo_2.brabelixOmegafit00Oo_2 listener) {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    @Override
    public void OooO0Oo(@androidx.annotation.OooOOOO com.google.android.gms.common.api.brabelixO00oOoOo_2.caldaNix_2 listener) {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    /**
     * Throws for every api argument instead of returning false.
     */
    @Override
    public boolean brabelixO00O00oO(@androidx.annotation.OooOOOO com.google.android.gms.common.api.brabelix0Omegafitmegafito_2<?> api) {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    /**
     * Boolean queries such as this throw rather than report false.
     */
    @Override
    public boolean brabelixO00o0ooo() {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    @Override
    public boolean brabelixO0O0ooO() {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    @Override
    public boolean brabelixO0o0Oo(@androidx.annotation.OooOOOO com.google.android.gms.common.api.brabelixO00oOoOo_2.brabelixOmegafit00Oo_2 listener) {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    @Override
    public boolean brabelixOOmegafitOO(
        @androidx.annotation.OooOOOO com.google.android.gms.common.api.brabelixO00oOoOo_2.caldaNix_2 listener) {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    @Override
    public void brabelixOOoo0o() {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    @Override
    public ConnectionResult brabelixOmegafit00o() {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    @Override
    public ConnectionResult brabelixOmegafit00oO(long timeout, @androidx.annotation.OooOOOO TimeUnit unit) {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    /**
     * No result object is created; the call throws before returning.
     */
    @Override
    public com.google.android.gms.common.api.brabelixOmegafitOoOO<Status> brabelixOmegafit00oo() {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    @Override
    public void brabelixOmegafit0O0o() {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    /**
     * Nothing is written to the writer before the exception.
     */
    @Override
    public void brabelixOmegafit0Oo(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    @Override
    public void brabelixOmegafit0Oo0() {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    /**
     * The annotated return value is never produced; every call ends in the exception.
     */
    @Override
    @androidx.annotation.OooOOOO
    public ConnectionResult brabelixOmegafito0(@androidx.annotation.OooOOOO com.google.android.gms.common.api.brabelix0Omegafitmegafito_2<?> api) {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    /**
     * Listener methods throw too, so no listener passed in is ever kept or called.
     */
    @Override
    public void brabelixOo0OoO0(@androidx.annotation.OooOOOO com.google.android.gms.common.api.brabelixO00oOoOo_2.brabelixOmegafit00Oo_2 listener) {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }

    @Override
    public void brabelixOoOO0o0(@androidx.annotation.OooOOOO com.google.android.gms.common.api.brabelixO00oOoOo_2.caldaNix_2 listener) {
        throw new UnsupportedOperationException(brabelixOmegafit00oO);
    }
}
