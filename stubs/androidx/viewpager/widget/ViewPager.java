// Stand-in for AndroidX ViewPager: shows its adapter's pages one at a time, side by side; a horizontal swipe turns the page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Instantiates and keeps every page from setAdapter on, where AndroidX keeps only pages within the
 * offscreen limit (one on each side by default), and has no page-change listeners.
 */
public class ViewPager extends ViewGroup {

    private PagerAdapter adapter;
    private Object[] items = new Object[0];
    private int currentItem;
    private float downX;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (int i = 0; i < items.length; i++) this.adapter.destroyItem(this, i, items[i]);
        }
        removeAllViews();
        this.adapter = adapter;
        items = new Object[adapter == null ? 0 : adapter.getCount()];
        for (int i = 0; i < items.length; i++) items[i] = adapter.instantiateItem(this, i);
        currentItem = 0;
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        currentItem = Math.max(0, Math.min(item, items.length - 1));
        // Jumps to the page at once, where AndroidX's setCurrentItem(int) scrolls smoothly once
        // laid out.
        scrollTo(currentItem * getWidth(), 0);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int positionOf(View child) {
        for (int i = 0; i < items.length; i++) {
            if (adapter.isViewFromObject(child, items[i])) return i;
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(0, widthSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? heightSpec
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position < 0) continue;
            child.layout(position * width, 0, position * width + child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        scrollTo(currentItem * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > getWidth() / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > getWidth() / 3f) setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
        }
        return true;
    }
}
