package com.dravanex.brabelix.andserver.processor.generator;

import android.content.Context;

import com.torravel.foreign.server.web.ServerConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixOmegafit0oOo.OooOO0o.brabelixOmegafit0O0o_2;
import caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixOmegafit0oOo.OooOO0o.brabelixOmegafit0Oo0_2;
import caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixOmegafit0oOo.OooOOo0.brabelixOmegafit0OOo_2;
import caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixOmegafitOOo.brabelix0Omegafitmegafito_2;
import caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixOmegafitOOo.brabelixOmegafit00Oo_2;

/**
 * Maps groups to a config. Only "default" is filled, and every other group falls back to it.
 */
public final class ConfigRegister implements brabelix0Omegafitmegafito_2 {

    private Map<String, brabelixOmegafit0Oo0_2> mMap = new HashMap<>();

    public ConfigRegister() {
        mMap.put("default", new ServerConfig());
    }

    @Override
    public void onRegister(Context context, String group, brabelixOmegafit00Oo_2 register) {
        brabelixOmegafit0Oo0_2 config = mMap.get(group);
        if (config == null) {
            config = mMap.get("default");
        }
        if (config != null) {
            // The config fills this builder first, and only then are its results read back.
            brabelixOmegafit0O0o_2 configBuilder = brabelixOmegafit0O0o_2.brabelixOmegafit00oO();
            config.brabelix0Omegafitmegafito(context, configBuilder);

            List<brabelixOmegafit0OOo_2> list = configBuilder.brabelixOmegafit00o();
            // A null or empty interceptor list registers no interceptors, but the final value
            // below is still passed.
            if (list != null && !list.isEmpty()) {
                for (brabelixOmegafit0OOo_2 interceptor : list) {
                    register.brabelixOmegafit00o(interceptor);
                }
            }

            // This runs after the interceptor loop, so register receives every interceptor before
            // this value.
            register.brabelix0Omegafitmegafito(configBuilder.caldaNix());
        }
    }
}
