/*
 * Tracks pending results and tasks in two weak, synchronized maps, each entry flagged with a
 * Boolean, and fails them in bulk with a Status. Adding an entry also attaches a completion
 * callback that removes it again, and entries whose key is no longer reachable elsewhere drop out
 * of the weak maps.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class OooO0o {
    final Map<BasePendingResult<?>, Boolean> brabelix0Omegafitmegafito =
        Collections.synchronizedMap(new WeakHashMap<BasePendingResult<?>, Boolean>());
    final Map<com.google.android.gms.tasks.brabelixOmegafito0<?>, Boolean> brabelixOmegafit00Oo =
        Collections.synchronizedMap(new WeakHashMap<com.google.android.gms.tasks.brabelixOmegafito0<?>, Boolean>());

    /**
     * Both maps are copied under their own locks and then walked without locks, so removal
     * callbacks fired by the failures below cannot change the collections being iterated. With
     * force false only flagged entries fail: {A:true, B:false} fails A alone, while with force
     * true both fail.
     */
    private final void brabelixOmegafit00o(boolean forceFailureUnlessReady, Status reason) {
      Map<BasePendingResult<?>, Boolean> pendingResultsCopy;
      synchronized (brabelix0Omegafitmegafito) {
        pendingResultsCopy = new HashMap<>(brabelix0Omegafitmegafito);
      }
      Map<com.google.android.gms.tasks.brabelixOmegafito0<?>, Boolean> pendingTasksCopy;
      synchronized (brabelixOmegafit00Oo) {
        pendingTasksCopy = new HashMap<>(brabelixOmegafit00Oo);
      }
      for (Map.Entry<BasePendingResult<?>, Boolean> pendingResult : pendingResultsCopy.entrySet()) {
        if (!forceFailureUnlessReady && !pendingResult.getValue()) {
          continue;
        }
        pendingResult.getKey().brabelixO00o0ooo(reason);
      }
      for (Map.Entry<com.google.android.gms.tasks.brabelixOmegafito0<?>, Boolean> pendingTask : pendingTasksCopy.entrySet()) {
        if (!forceFailureUnlessReady && !pendingTask.getValue()) {
          continue;
        }
        pendingTask.getKey().brabelixOmegafit00o(new ApiException(reason));
      }
    }
  
    /**
     * The entry is put before the callback is attached, so a callback that fires at once still
     * finds it to remove; adding the same key again replaces its flag.
     */
    final void brabelixOmegafit00Oo(
        BasePendingResult<? extends com.google.android.gms.common.api.brabelixO00o0ooo> pendingResult, boolean batchResult) {
      brabelix0Omegafitmegafito.put(pendingResult, batchResult);
      pendingResult.caldaNix(new OooO(this, pendingResult));
    }

    final <TResult> void caldaNix(
        com.google.android.gms.tasks.brabelixOmegafito0<TResult> pendingTask, boolean batchResult) {
      brabelixOmegafit00Oo.put(pendingTask, batchResult);
      pendingTask.brabelix0Omegafitmegafito().brabelixOmegafit00oO(new OooOO0(this, pendingTask));
    }
  
    final boolean brabelixOmegafit00oO() {
      return !brabelix0Omegafitmegafito.isEmpty() || !brabelixOmegafit00Oo.isEmpty();
    }
  
    /**
     * Fails only entries that were added with the flag true.
     */
    public final void brabelixOmegafit00oo() {
      brabelixOmegafit00o(false, brabelixOmegafit0Oo0_2.o00O0OOo);
    }
  
    public final void brabelixOmegafit0O0o() {
      brabelixOmegafit00o(true, o00O0O0O.brabelix0Omegafitmegafito);
    }
  }
