/*
 * Applies a WebConfig to an AndServer Register per group: the group's own config, or the "default"
 * ServerConfig when none is mapped, fills a fresh delegate whose websites become adapters and
 * whose multipart setting is passed on.
 */
package com.dravanex.brabelix.andserver.processor.generator;

import android.content.Context;

import com.torravel.foreign.server.web.ServerConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

public final class ConfigRegister implements OnRegister {

    private Map<String, WebConfig> mMap = new HashMap<>();

    public ConfigRegister() {
        mMap.put("default", new ServerConfig());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        WebConfig config = mMap.get(group);
        if (config == null) {
            config = mMap.get("default");
        }
        if (config != null) {
            // A new delegate on each call keeps websites gathered for one group from leaking into
            // another.
            WebConfig.Delegate configBuilder = WebConfig.Delegate.newDelegate();
            config.onConfig(context, configBuilder);

            List<Website> list = configBuilder.getWebsites();
            if (list != null && !list.isEmpty()) {
                // Each Website is registered through addAdapter, the same call AdapterRegister
                // uses for its handler adapters.
                for (Website interceptor : list) {
                    register.addAdapter(interceptor);
                }
            }

            register.setMultipart(configBuilder.getMultipart());
        }
    }
}
