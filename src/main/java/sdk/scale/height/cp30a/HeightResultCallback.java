/*
 * Extends the height callback with onHeightResult, through which a decoder delivers the finished
 * ScaleHeightBean.
 */
package sdk.scale.height.cp30a;

import com.dravanex.heightscale.model.ScaleHeightBean;

public interface HeightResultCallback extends HeightCallback {

    /**
     * 回调测量结果
     *
     * @param scaleHeightBean
     */
    void onHeightResult(ScaleHeightBean scaleHeightBean);
}
