/*
 * An EditText that shows a light gray circle at its right edge while it holds text, and clears the
 * text when a touch ends on that circle. A TextWatcher calls updateClearIcon after every change,
 * and onTouchEvent checks the touch position against the circle's width.
 */
package com.torravel.foreign.other.widget.edittext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有内容时右侧显示清除图标，点击清空
 */
public class EditTextWithClear extends EditText {

    private final Drawable clearDrawable;

    public EditTextWithClear(Context context) {
        this(context, null);
    }

    public EditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp in pixels: at density 2.0 that is 32.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.LTGRAY);
        // Bounds are set here because setCompoundDrawables draws drawables at the bounds they
        // already have.
        circle.setBounds(0, 0, size, size);
        clearDrawable = circle;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Covers any text already set from attrs by the super constructor.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = length() > 0 ? clearDrawable : null;
        // Keeps the left, top and bottom drawables and changes only the right one.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起的位置落在清除图标上时清空内容
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Example: with width 400, right padding 20 and a 32 px icon, touches at x 348 or more
            // clear the text. Clearing fires the watcher, which hides the icon, and the event is
            // consumed.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
