package com.google.android.gms.common.api.internal;

import android.app.Activity;

import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class OooO0O0 extends com.google.android.gms.common.api.internal.ActivityLifecycleObserver {
    /**
     * Held weakly so this object does not keep the callback alive after the activity is collected.
     */
    private final WeakReference<brabelix0Omegafitmegafito_2> brabelix0Omegafitmegafito;
  
    public OooO0O0(Activity activity) {
      this(brabelix0Omegafitmegafito_2.brabelixO00oOoOo(activity));
    }

    @Override
    public final com.google.android.gms.common.api.internal.ActivityLifecycleObserver onStopCallOnce(Runnable runnable) {
      brabelix0Omegafitmegafito_2 callback = brabelix0Omegafitmegafito.get();
      // A cleared reference means the activity was collected, so a queued runnable could never
      // run. Fail fast instead.
      if (callback == null) {
        throw new IllegalStateException("The target activity has already been GC'd");
      }
      // The runnable runs once, at the activity's next stop.
      callback.brabelixOmegafitOoOO(runnable);
      return this;
    }
  
    @VisibleForTesting(otherwise = 2) 
    private OooO0O0(brabelix0Omegafitmegafito_2 callback) {
      brabelix0Omegafitmegafito = new WeakReference<>(callback);
    }
  
    /**
     * Stop callback to manage the activity stopped status.
     */
    @VisibleForTesting(otherwise = 2) 
    static class brabelix0Omegafitmegafito_2 extends LifecycleCallback {
      private List<Runnable> o00O0Oo0 = new ArrayList<>();
  
      private brabelix0Omegafitmegafito_2(LifecycleFragment lifecycleFragment) {
        super(lifecycleFragment);
        // Registering under this tag lets brabelixO00oOoOo find this instance later instead of
        // creating a second one.
        mLifecycleFragment.addCallback("LifecycleObserverOnStop", this);
      }
  
      /**
       * Get an instance of the stop callback.
       * Either gets one from the fragment, or creates a new one.
       * @param activity activity to get a stop callback instance.
       * @return a stop callback instance
       */
      private static brabelix0Omegafitmegafito_2 brabelixO00oOoOo(Activity activity) {
        // Locking on the activity keeps two threads from both finding no callback and each
        // creating one.
        synchronized (activity) {
          LifecycleFragment activityFragment = LifecycleCallback.getFragment(activity);
  
          brabelix0Omegafitmegafito_2 mCallback = activityFragment.getCallbackOrNull(
                  "LifecycleObserverOnStop", brabelix0Omegafitmegafito_2.class);
          if (mCallback == null) {
            mCallback = new brabelix0Omegafitmegafito_2(activityFragment);
          }
  
          return mCallback;
        }
      }
  
      /**
       * Add a runnable to the pending list. It will be called when the activity stops.
       */
      private final synchronized void brabelixOmegafitOoOO(Runnable runnable) {
        o00O0Oo0.add(runnable);
      }
  
      /**
       * When the activity is stopped, all pending runnables need to be executed.
       */
      @Override
      @androidx.annotation.MainThread
      public void onStop() {
        List<Runnable> pendingRunnablesCopy;
        synchronized (this) {
          // Swap in a fresh list under the lock and run the old one outside it, so a runnable can
          // queue more work without holding the lock. Work added during the run waits for the next
          // stop.
          pendingRunnablesCopy = o00O0Oo0;
          o00O0Oo0 = new ArrayList<>();
        }
        for (Runnable pendingRunnable : pendingRunnablesCopy) {
          pendingRunnable.run();
        }
      }
    }
  }
