/*
 * Interface whose encode and decode steps each take a ScaleMeasuredBean and return one.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o;

import com.dravanex.scale.model.ScaleMeasuredBean;

/**
 * 阻抗的适配类
 */
public interface ResistanceAdapter {

    ScaleMeasuredBean encode(ScaleMeasuredBean scaleMeasuredBean);

    ScaleMeasuredBean decode(ScaleMeasuredBean scaleMeasuredBean);
}
