/*
 * Supplies HandlerAdapter instances to an AndServer Register per group: the constructor stores one
 * ServerAdapter under "default", and onRegister registers the group's own adapters followed by the
 * default ones.
 */
package com.dravanex.brabelix.andserver.processor.generator;

import android.content.Context;

import com.torravel.foreign.server.web.ServerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

public final class AdapterRegister implements OnRegister {

    private Map<String, List<com.yanzhenjie.andserver.framework.handler.HandlerAdapter>> mMap = new HashMap<>();

    public AdapterRegister() {
        List<com.yanzhenjie.andserver.framework.handler.HandlerAdapter> defaultAdapter = new ArrayList<>();
        defaultAdapter.add(new ServerAdapter());
        mMap.put("default", defaultAdapter);
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        // Copying the stored list keeps the addAll below from growing the map entry on repeated
        // calls.
        List<com.yanzhenjie.andserver.framework.handler.HandlerAdapter> list = mMap.get(group);
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>(list);
        }

        List<com.yanzhenjie.andserver.framework.handler.HandlerAdapter> defaultConf = mMap.get("default");
        // Defaults are skipped for the "default" group itself, so they are not registered twice;
        // an unknown group such as "api" starts with an empty list and ends with just the
        // ServerAdapter.
        if (defaultConf != null && !defaultConf.isEmpty() && !"default".equals(group)){
            list.addAll(defaultConf);
        }

        if (!list.isEmpty()) {
            for (com.yanzhenjie.andserver.framework.handler.HandlerAdapter configuration : list) {
                register.addAdapter(configuration);
            }
        }

    }
}
