package talnevex.core.measure.wsp.handler;

import com.dravanex.scale.model.BleUser;

/**
 * 描述: WSP协议的回调函数，附带用户信息回调
 *
 */

public interface WspUserMeasureCallback extends WspMeasureCallback {
    /**
     * 回调用户信息
     *
     * @param bleUser 用户信息
     */
    void onUserInfoReceived(BleUser bleUser);

}
