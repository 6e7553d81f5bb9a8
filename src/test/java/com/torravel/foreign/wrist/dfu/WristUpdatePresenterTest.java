/*
 * Checks that WristUpdatePresenter reports a failed update to its view when the band cannot be
 * reached, and reports nothing once its listener is unregistered. The anonymous view records every
 * callback as a string in calls. Its startActivity methods do nothing.
 */
package com.torravel.foreign.wrist.dfu;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WristUpdatePresenterTest {

    private final List<String> calls = new ArrayList<>();

    private final WristUpdateView view = new WristUpdateView() {
        @NotNull @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public void showUpdating() { calls.add("updating"); }
        @Override public void setProgress(int percent) { calls.add("progress " + percent); }
        @Override public void dismissProgress() { calls.add("dismiss"); }
        @Override public void onUpdateFailed() { calls.add("failed"); }
        @Override public void startActivity(@NotNull Intent intent) { }
        @Override public void startActivityAndFinish(@NotNull Intent intent) { }
    };

    @Test
    public void unreachableWristbandReportsFailure() {
        WristUpdatePresenter presenter = new WristUpdatePresenter(view);
        // onStart runs before startUpdate. The second half shows that callbacks stop arriving
        // after unregisterListener.
        presenter.onStart();
        presenter.startUpdate("AA:BB:CC:DD:EE:FF", "wrist", "/sdcard/wrist.zip");
        ShadowLooper.idleMainLooper();
        // The list holds only "failed": no updating, progress or dismiss callbacks ran before it.
        assertEquals(List.of("failed"), calls);

        presenter.unregisterListener();
        presenter.startUpdate("AA:BB:CC:DD:EE:FF", "wrist", "/sdcard/wrist.zip");
        ShadowLooper.idleMainLooper();
        // The count stays at one, so the second attempt produced no callback at all.
        assertEquals(1, calls.size());
    }
}
