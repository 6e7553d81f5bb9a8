/*
 * Static state shared across the process. update replaces all three values together, and the
 * getters return them as held, so getCachedData hands out the same list update received, or null
 * if update was given null.
 */
package com.torravel.foreign.base.account;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近一次账号检查的结果: 是否已注册、是否已升级, 以及服务器为这个账号缓存的测量数据
 */
public class AccountFlags {

    private static boolean registered;
    private static boolean upgraded;
    private static List<JsonObject> cachedData = new ArrayList<>();

    public static boolean isRegistered() {
        return registered;
    }

    public static boolean isUpgraded() {
        return upgraded;
    }

    public static List<JsonObject> getCachedData() {
        return cachedData;
    }

    public static void update(boolean isRegistered, boolean isUpgraded, List<JsonObject> data) {
        registered = isRegistered;
        upgraded = isUpgraded;
        cachedData = data;
    }
}
