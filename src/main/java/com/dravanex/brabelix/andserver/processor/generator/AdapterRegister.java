package com.dravanex.brabelix.andserver.processor.generator;

import android.content.Context;

import com.torravel.foreign.server.web.ServerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixOmegafitOOo.brabelix0Omegafitmegafito_2;
import caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixOmegafitOOo.brabelixOmegafit00Oo_2;

/**
 * Supplies adapter lists per group. Only "default" is filled, with a single ServerAdapter.
 */
public final class AdapterRegister implements brabelix0Omegafitmegafito_2 {

    private Map<String, List<caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixOmegafit0oOo.OooOOO.brabelix0Omegafitmegafito_2>> mMap = new HashMap<>();

    public AdapterRegister() {
        List<caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixOmegafit0oOo.OooOOO.brabelix0Omegafitmegafito_2> defaultAdapter = new ArrayList<>();
        defaultAdapter.add(new ServerAdapter());
        mMap.put("default", defaultAdapter);
    }

    @Override
    public void onRegister(Context context, String group, brabelixOmegafit00Oo_2 register) {
        // An unknown group starts from an empty list, so it ends up with only the default
        // adapters.
        List<caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixOmegafit0oOo.OooOOO.brabelix0Omegafitmegafito_2> list = mMap.get(group);
        if (list == null) {
            list = new ArrayList<>();
        }

        // Default adapters are appended after the group's own entries, so they reach register
        // last.
        List<caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixOmegafit0oOo.OooOOO.brabelix0Omegafitmegafito_2> defaultConf = mMap.get("default");
        if (defaultConf != null && !defaultConf.isEmpty()){
            list.addAll(defaultConf);
        }

        // Entries go to register one at a time, in list order.
        if (!list.isEmpty()) {
            for (caldaNix.brabelixOmegafit0OoO.brabelix0Omegafitmegafito.brabelixOmegafit0oOo.OooOOO.brabelix0Omegafitmegafito_2 configuration : list) {
                register.brabelixOmegafit00o(configuration);
            }
        }

    }
}
