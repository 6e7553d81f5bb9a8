/*
 * A two-state toggle drawn by hand as a pill-shaped track with a white round thumb. A tap goes
 * from onTouchEvent to performClick, which flips the state through setChecked and then tells the
 * listener. setChecked only stores the state and redraws, so a state set in code does not reach
 * the listener. onMeasure asks for 50x30 dp unless the parent sets the size, and onDraw builds the
 * whole shape from the current width, height and state.
 */
package com.torravel.foreign.other.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关按钮：打开时轨道为主题色，关闭时为灰色
 */
public class SwitchButton extends View {

    public interface OnChangeListener {
        /** 用户点击切换后回调 */
        void onCheckedChanged(boolean checked);

        /** 同上，带上本控件的id，一个监听器管多个开关时用 */
        void onItemCheckedChanged(int position, boolean checked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Track colour while checked; the unchecked track uses a fixed light grey in onDraw.
     */
    private int themeColor = Color.parseColor("#4CD964");
    private boolean checked;
    private boolean touchDisable;
    private OnChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * 代码里设置状态不会回调监听器
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setThemeColor(int color) {
        themeColor = color;
        invalidate();
    }

    /**
     * 为true时点击不切换状态
     */
    public void setTouchDisable(boolean disable) {
        touchDisable = disable;
    }

    public void setChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here also drops ACTION_DOWN, so a disabled or touch-locked switch gets
        // no later events of the gesture.
        if (!isEnabled() || touchDisable) {
            return false;
        }
        // Every event is consumed so that ACTION_UP arrives, and the toggle happens on release
        // even if the finger has left the view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // super runs first so that any OnClickListener and the accessibility click event still
        // fire. The toggle then follows, so accessibility-driven clicks also flip the state and
        // notify the listener.
        super.performClick();
        setChecked(!checked);
        if (listener != null) {
            listener.onCheckedChanged(checked);
            // The view's id is passed as the position argument, so one listener can tell several
            // switches apart.
            listener.onItemCheckedChanged(getId(), checked);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps an exact parent size, caps the default under an upper limit, and
        // otherwise uses it. At density 2 the default is 100x60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height makes the track ends semicircles.
        float radius = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(checked ? themeColor : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? w - radius : radius;
        // The thumb sits at either end of the track and is 2 dp smaller than the track's
        // half-height, which leaves a rim. With w=100 and h=60 at density 2, the thumb is centred
        // at x=70 when checked or x=30 when not, with radius 26.
        canvas.drawCircle(cx, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
