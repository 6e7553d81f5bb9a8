/*
 * VA decoder callback that inherits onStateChanged and the defaulted hooks from DecoderCallback,
 * and adds writes, user results and measurements.
 */
package talnevex.core.scale.decoder.va.impl;

import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.util.List;
import java.util.UUID;

import sdk.core.scale.decoder.DecoderCallback;

/**
 * VA 解析结果与待发送的指令
 */
public interface VADecoderCallback extends DecoderCallback {

    /** uuid 为 null 时写到默认的写特征值 */
    void writeData(UUID uuid, byte[] data);

    void onUserRegistered(UserRegisterResult result);

    void onUserVisited(UserVisitResult result);

    void onUserDefinedDeleted(String userId, UserDefinedDeleteResult result);

    /**
     * Same signatures as in ScaleDataCallback, but this interface does not extend it, so an
     * implementation is not a ScaleDataCallback unless it declares so.
     */
    void onWeightResult(double allWeight, double leftWeight);

    void onMeasured(ScaleMeasuredBean bean);

    void onMeasuredList(List<ScaleMeasuredBean> beans);
}
