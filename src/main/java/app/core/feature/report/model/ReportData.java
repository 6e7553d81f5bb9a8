/*
 * Builds one measurement's report by running five indicators over it in a fixed order and
 * collecting their items. After each createItem, the item's name comes from the indicator's title
 * resource, and its type and order are set here, replacing any values createItem gave.
 */
package app.core.feature.report.model;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import java.util.ArrayList;
import java.util.List;

import app.core.feature.report.items.BmrReportItem;
import app.core.feature.report.items.BodyAgeReportItem;
import app.core.feature.report.items.BodyFatMassReportItem;
import app.core.feature.report.items.BodyFatReportItem;
import app.core.feature.report.items.BodyShapeReportItem;
import app.core.feature.report.items.ReportItemBase;

/**
 * 一次测量的报告: 测量数据和各项指标(名称, 类型, 顺序由指标给出)
 */
public class ReportData {

    private final MeasuredDataModel md;
    private final List<ReportItemData> list = new ArrayList<>();

    public ReportData(MeasuredDataModel md, DeviceInfoModel deviceInfo, Context context) {
        this.md = md;
        // Array position becomes the order, from body shape at 0 to body age at 4.
        ReportItemBase[] items = {new BodyShapeReportItem(context), new BodyFatReportItem(context),
                new BodyFatMassReportItem(context), new BmrReportItem(context), new BodyAgeReportItem(context)};
        for (int i = 0; i < items.length; i++) {
            ReportItemData data = items[i].createItem(md, deviceInfo);
            data.setName(context.getString(items[i].getTitleRes()));
            data.setType(items[i].getTypeId());
            data.setOrder(i);
            list.add(data);
        }
    }

    public MeasuredDataModel getMd() { return md; }

    /**
     * Returns the list itself, so a caller's changes show in this report.
     */
    public List<ReportItemData> getList() { return list; }
}
