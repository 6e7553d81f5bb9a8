/*
 * Callback adapter. Each DataTypeResult that reaches omegafitooo0 is passed to
 * brabelixOmegafit00Oo on the result holder given at construction.
 */
package com.google.android.gms.internal.fitness;

import com.google.android.gms.fitness.result.DataTypeResult;

final class o00O00O extends o00Ooo {
    /**
     * Set once in the constructor and receives every result this callback gets.
     */
    private final com.google.android.gms.common.api.internal.brabelixOmegafit00o_2.brabelixOmegafit00Oo_2<DataTypeResult> brabelixOmegafit0oOo;

    o00O00O(com.google.android.gms.common.api.internal.brabelixOmegafit00o_2.brabelixOmegafit00Oo_2<DataTypeResult> resultHolder) {
        this.brabelixOmegafit0oOo = resultHolder;
    }

    @Override
    public final void omegafitooo0(DataTypeResult result) {
        brabelixOmegafit0oOo.brabelixOmegafit00Oo(result);
    }
}
