/*
 * Entry point that starts one measurement session for a scale and user, given an Android Context.
 */
package sdk.core.scale.api;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * 秤连接入口：以秤和用户开始一次测量会话
 */
public interface ScaleConnectionApi {

    void startSession(Context context, BleScale scale, BleUser user);
}
