// Stand-in for MPAndroidChart's LineChart: joins each data set's entries with lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // No highlight indicator is drawn for the selected entry, while MPAndroidChart's line
        // renderer draws highlight lines through it.
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (!set.isVisible()) continue;
            mPaint.setStrokeWidth(set.getLineWidth());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mPaint.setColor(set.getColor(i));
                if (i + 1 < set.getEntryCount()) {
                    Entry n = set.getEntryForIndex(i + 1);
                    mPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawLine(pixelX(e.getX()), pixelY(e.getY()), pixelX(n.getX()), pixelY(n.getY()), mPaint);
                }
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), set.getCircleRadius(), mPaint);
                }
            }
        }
    }
}
