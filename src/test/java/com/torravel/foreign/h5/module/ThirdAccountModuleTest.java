package com.torravel.foreign.h5.module;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo0.ThirdLoginManager;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ThirdAccountModuleTest {

    private final List<String> events = new ArrayList<>();

    private void listen() {
        ThirdLoginManager.INSTANCE.setListener(new ThirdLoginManager.Listener() {
            @Override public void onLogin(@NotNull String openId, @NotNull String email) { events.add("login " + openId + " " + email); }
            @Override public void onError(String msg) { events.add("error " + msg); }
            @Override public void onLogout() { events.add("logout"); }
        });
        Context ctx = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { events.add("finish"); }
        }, new IntentFilter("broadcast_h5_finish"));
    }

    @Test
    public void googleLoginReachesListenerAndClosesPage() {
        listen();
        List<Object> answers = new ArrayList<>();
        Map<String, String> params = Map.of("third_party", "google", "third_openid", "g-42", "email", "ann@example.org");
        new ThirdAccountModule(RuntimeEnvironment.getApplication()).webThirdLogin(params::get, args -> answers.add(args[0]), args -> { });
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("login g-42 ann@example.org", "finish"), events);
        assertEquals("{}", answers.get(0).toString());
    }

    @Test
    public void pageErrorIsPassedOnNotLoggedIn() {
        listen();
        new ThirdAccountModule(RuntimeEnvironment.getApplication()).webThirdLogin(Map.of("err", "cancelled")::get, args -> { }, args -> { });
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("error cancelled", "finish"), events);
    }
}
