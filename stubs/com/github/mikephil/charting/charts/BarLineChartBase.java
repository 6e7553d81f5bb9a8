// Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis and two y axes, drawn on its canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * This is only stored and read back, since no entry values are drawn in this stub;
     * MPAndroidChart draws value texts while fewer entries than this are visible.
     */
    protected int mMaxVisibleCount = 100;
    protected float mVisibleXRangeMin = 0f;
    protected float mVisibleXRangeMax = Float.MAX_VALUE;
    /** Left end of the shown x range. */
    protected float mViewLeftX = Float.NaN;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    /** Entries' values are drawn only while fewer than this many are shown. */
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
    public int getMaxVisibleCount() { return mMaxVisibleCount; }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMin = minXRange;
        mVisibleXRangeMax = maxXRange;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMax = maxXRange;
        invalidate();
    }

    /** Scrolls so that the given x value is the left end of the shown range. */
    public void moveViewToX(float xValue) {
        mViewLeftX = xValue;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            calcMinMax();
        }
        invalidate();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        float yMin = Math.min(0f, mData.getYMin());
        mAxisLeft.calculate(yMin, mData.getYMax());
        mAxisRight.calculate(yMin, mData.getYMax());
    }

    /** Lowest x value shown. */
    protected float lowestVisibleX() {
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum();
        float range = Math.max(Math.min(max - min, mVisibleXRangeMax), mVisibleXRangeMin);
        float left = Float.isNaN(mViewLeftX) ? min : mViewLeftX;
        return Math.max(min, Math.min(left, max - range));
    }

    protected float visibleXRange() {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return Math.max(Math.min(range, mVisibleXRangeMax), mVisibleXRangeMin);
    }

    protected float pixelX(float x) {
        float w = mViewPortHandler.contentWidth();
        return mViewPortHandler.contentLeft() + (x - lowestVisibleX()) / visibleXRange() * w;
    }

    protected float pixelY(float y) {
        float min = mAxisLeft.getAxisMinimum();
        float max = mAxisLeft.getAxisMaximum();
        float h = mViewPortHandler.contentHeight();
        return mViewPortHandler.contentBottom() - (y - min) / (max - min) * h;
    }

    protected float valueX(float px) {
        return lowestVisibleX() + (px - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * visibleXRange();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) return;
        float textSize = mXAxis.getTextSize() * getResources().getDisplayMetrics().density;
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), textSize * 3, textSize, textSize, textSize * 2);
        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        mPaint.setStyle(Paint.Style.STROKE);
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            mPaint.setColor(l.getLineColor());
            mPaint.setStrokeWidth(l.getLineWidth());
            mPaint.setPathEffect(l.getDashPathEffect());
            float y = pixelY(l.getLimit());
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mPaint);
        }
        mPaint.setPathEffect(null);
        canvas.restore();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(textSize);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The step is used even while granularity is disabled; MPAndroidChart spaces labels
            // from the label count and uses granularity only as a lower bound when it is enabled.
            float step = Math.max(1f, mXAxis.getGranularity());
            float start = (float) Math.ceil(lowestVisibleX());
            for (float x = start; x <= lowestVisibleX() + visibleXRange(); x += step) {
                canvas.drawText(mXAxis.getFormattedLabel(x), pixelX(x), getHeight() - textSize / 2, mPaint);
            }
        }
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            if (l.getLabel() == null || l.getLabel().isEmpty()) continue;
            mPaint.setColor(l.getTextColor());
            mPaint.setTextSize(l.getTextSize() * getResources().getDisplayMetrics().density);
            LimitLine.LimitLabelPosition pos = l.getLabelPosition();
            boolean left = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
            boolean top = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_TOP;
            mPaint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float x = left ? mViewPortHandler.contentLeft() + l.getXOffset() : mViewPortHandler.contentRight() - l.getXOffset();
            float y = pixelY(l.getLimit()) + (top ? -l.getYOffset() : l.getYOffset() + mPaint.getTextSize());
            canvas.drawText(l.getLabel(), x, y, mPaint);
        }
        mPaint.setTextSize(textSize);
        // Left-axis labels appear only at the limit lines' values, and the right axis, grid lines
        // and axis lines are never drawn; MPAndroidChart spreads about getLabelCount() labels over
        // each enabled axis and draws those lines.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (LimitLine l : mAxisLeft.getLimitLines()) {
                canvas.drawText(mAxisLeft.getFormattedLabel(l.getLimit()),
                        mViewPortHandler.contentLeft() - 4f, pixelY(l.getLimit()), mPaint);
            }
        }
    }

    /** Draws the entries inside the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    /** A tap selects the entry nearest to it in the first data set. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && mHighLightPerTapEnabled) {
            // The tap always targets data set 0 and ignores its y, and there is no dragging or
            // zooming; MPAndroidChart's tap highlighter searches every data set for the closest
            // entry and also handles drag and pinch gestures.
            highlightValue(new Highlight(valueX(event.getX()), Float.NaN, 0), true);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
