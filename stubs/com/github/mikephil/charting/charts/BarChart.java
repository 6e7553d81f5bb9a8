// Stand-in for MPAndroidChart's BarChart: draws each entry as a bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Bars need half a bar width of room at both ends of the x axis. */
    @Override
    protected void calcMinMax() {
        // The x range is always widened by half a bar here; MPAndroidChart's BarChart does this
        // only after setFitBars(true).
        float half = mData.getBarWidth() / 2f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        float yMin = Math.min(0f, mData.getYMin());
        mAxisLeft.calculate(yMin, mData.getYMax());
        mAxisRight.calculate(yMin, mData.getYMax());
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            if (!set.isVisible()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mPaint.setColor(set.getColor(i));
                float top = pixelY(Math.max(e.getY(), 0f));
                float bottom = pixelY(Math.min(e.getY(), 0f));
                canvas.drawRect(pixelX(e.getX() - half), top, pixelX(e.getX() + half), bottom, mPaint);
                if (mHighlight != null && mHighlight.getDataSetIndex() == s && mHighlight.getX() == e.getX()) {
                    mPaint.setColor(set.getHighLightColor());
                    // The alpha is fixed at 120 here, while MPAndroidChart's bar renderer uses the
                    // data set's highlight alpha.
                    mPaint.setAlpha(120);
                    canvas.drawRect(pixelX(e.getX() - half), top, pixelX(e.getX() + half), bottom, mPaint);
                    mPaint.setAlpha(255);
                }
            }
        }
    }
}
