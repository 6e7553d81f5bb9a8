// Stand-in for AndroidX RecyclerView: creates, binds and lays out every item of its adapter in a line or grid.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a bound view for each adapter item up front and sizes itself to hold them all, without
 * scrolling, unlike AndroidX, which binds only the items on screen and scrolls. rebind() runs on
 * setAdapter and on each notifyDataSetChanged. onMeasure and onLayout both go through arrange(),
 * which reads the direction, reversal and spans from the layout manager rather than letting it
 * place the views.
 */
public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    /**
     * Holders are kept per view type with no limit, unlike AndroidX's RecycledViewPool, which
     * keeps five per type by default.
     */
    private final SparseArray<List<ViewHolder>> pool = new SparseArray<>();
    private final State state = new State();
    private final Rect offsets = new Rect();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeTouchListener;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.hosts.remove(this);
        recycleAll();
        pool.clear();
        this.adapter = adapter;
        if (adapter != null) adapter.hosts.add(this);
        rebind();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) layoutManager.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** The item view under a point in this view's coordinates, or null. */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() + child.getTranslationX() && x <= child.getRight() + child.getTranslationX()
                    && y >= child.getTop() + child.getTranslationY() && y <= child.getBottom() + child.getTranslationY()) {
                return child;
            }
        }
        return null;
    }

    /** Item touch listeners see each gesture first; the one that takes it gets the rest of it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) activeTouchListener = null;
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                activeTouchListener = listener;
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (activeTouchListener != null) {
            activeTouchListener.onTouchEvent(this, e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) activeTouchListener = null;
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener listener : touchListeners) listener.onRequestDisallowInterceptTouchEvent(disallow);
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    /** Adapter position of an item view; every item has a view, so it is the child index. */
    /** The holder bound at this adapter position, or null. */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (ViewHolder holder : holders) {
            if (holder.position == position) return holder;
        }
        return null;
    }

    /** Adapter position of the first (or last) laid-out item that shows inside this view, or -1. */
    int findVisibleItemPosition(boolean first) {
        int found = NO_POSITION;
        for (ViewHolder holder : holders) {
            View v = holder.itemView;
            if (v.getParent() != this || v.getVisibility() == GONE) continue;
            if (v.getRight() > 0 && v.getLeft() < getWidth() && v.getBottom() > 0 && v.getTop() < getHeight()) {
                if (first) return holder.position;
                found = holder.position;
            }
        }
        return found;
    }

    /**
     * Gives the child's index among this view's children, where AndroidX reads the position from
     * the view's ViewHolder and gives NO_POSITION for a view that is not an item.
     */
    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    private void recycleAll() {
        for (ViewHolder holder : holders) {
            if (adapter != null) adapter.onViewRecycled(holder);
            List<ViewHolder> list = pool.get(holder.itemViewType);
            if (list == null) pool.put(holder.itemViewType, list = new ArrayList<>());
            list.add(holder);
        }
        holders.clear();
        removeAllViews();
    }

    /** Re-creates the item list from the adapter, re-using holders of the same view type. */
    @SuppressWarnings("unchecked")
    void rebind() {
        recycleAll();
        int count = adapter == null ? 0 : adapter.getItemCount();
        state.itemCount = count;
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            List<ViewHolder> list = pool.get(type);
            ViewHolder holder = list == null || list.isEmpty() ? null : list.remove(list.size() - 1);
            if (holder == null) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.itemViewType = type;
            }
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp == null || !checkLayoutParams(lp)) lp = lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp);
            addViewInLayout(holder.itemView, -1, lp, true);
        }
        requestLayout();
        invalidate();
    }

    private boolean vertical() {
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == VERTICAL;
    }

    private boolean reversed() {
        return layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).reverseLayout;
    }

    private int spanCount() {
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    private int spanSize(int position) {
        if (!(layoutManager instanceof GridLayoutManager)) return 1;
        GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
        // A span size above spanCount is cut down to it, where AndroidX's GridLayoutManager throws
        // IllegalArgumentException.
        return lookup == null ? 1 : Math.min(lookup.getSpanSize(position), spanCount());
    }

    private void itemOffsets(View child) {
        offsets.set(0, 0, 0, 0);
        Rect r = new Rect();
        for (ItemDecoration d : decorations) {
            r.set(0, 0, 0, 0);
            d.getItemOffsets(r, child, this, state);
            offsets.left += r.left;
            offsets.top += r.top;
            offsets.right += r.right;
            offsets.bottom += r.bottom;
        }
    }

    /**
     * Measures (and with layout=true places) the items: in rows of spanCount cells going down for a
     * vertical manager, or side by side for a horizontal one. Returns the content size along the
     * scrolling direction.
     */
    private int arrange(int widthSpec, int heightSpec, boolean layout) {
        int count = getChildCount();
        boolean vertical = vertical();
        int spans = spanCount();
        int avail = vertical ? MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight()
                : MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();
        int crossMode = MeasureSpec.getMode(vertical ? widthSpec : heightSpec);
        int along = vertical ? getPaddingTop() : getPaddingLeft();
        int usedSpans = 0;
        int line = 0;
        int[] rowStart = new int[count];
        for (int i = 0; i < count; i++) {
            int index = reversed() ? count - 1 - i : i;
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) continue;
            int span = spanSize(index);
            if (usedSpans + span > spans) {
                along += line;
                line = 0;
                usedSpans = 0;
            }
            itemOffsets(child);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Spans are avail / spans wide, rounded down: with 100 px and 3 spans each span is 33
            // px and 1 px goes unused, where AndroidX spreads such leftover pixels over the spans.
            int cell = spans == 1 ? avail : avail / spans * span;
            int cross = (vertical ? getPaddingLeft() : getPaddingTop()) + (spans == 1 ? 0 : avail / spans * usedSpans);
            if (!layout) {
                int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), crossMode);
                int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                if (vertical) {
                    child.measure(getChildMeasureSpec(cellSpec, offsets.left + offsets.right + lp.leftMargin + lp.rightMargin, lp.width),
                            getChildMeasureSpec(free, 0, lp.height == LayoutParams.MATCH_PARENT ? LayoutParams.WRAP_CONTENT : lp.height));
                } else {
                    child.measure(getChildMeasureSpec(free, 0, lp.width == LayoutParams.MATCH_PARENT ? LayoutParams.WRAP_CONTENT : lp.width),
                            getChildMeasureSpec(cellSpec, offsets.top + offsets.bottom + lp.topMargin + lp.bottomMargin, lp.height));
                }
            } else if (vertical) {
                int l = cross + offsets.left + lp.leftMargin;
                int t = along + offsets.top + lp.topMargin;
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            } else {
                int l = along + offsets.left + lp.leftMargin;
                int t = cross + offsets.top + lp.topMargin;
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            }
            int size = vertical ? child.getMeasuredHeight() + offsets.top + offsets.bottom + lp.topMargin + lp.bottomMargin
                    : child.getMeasuredWidth() + offsets.left + offsets.right + lp.leftMargin + lp.rightMargin;
            line = Math.max(line, size);
            usedSpans += span;
        }
        return along + line + (vertical ? getPaddingBottom() : getPaddingRight());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int content = arrange(widthSpec, heightSpec, false);
        int crossContent = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            crossContent = Math.max(crossContent, vertical() ? c.getMeasuredWidth() : c.getMeasuredHeight());
        }
        if (vertical()) {
            setMeasuredDimension(resolveSize(crossContent + getPaddingLeft() + getPaddingRight(), widthSpec), resolveSize(content, heightSpec));
        } else {
            setMeasuredDimension(resolveSize(content, widthSpec), resolveSize(crossContent + getPaddingTop() + getPaddingBottom(), heightSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY), true);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : decorations) d.onDraw(c, this, state);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : decorations) d.onDrawOver(c, this, state);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return vertical() ? new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** Gives the item views; each change notice re-binds all items. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> hosts = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {
        }

        public final void notifyDataSetChanged() {
            // Re-binds every item on each host at once, where AndroidX only marks the data changed
            // and re-binds on the next layout pass.
            for (RecyclerView host : new ArrayList<>(hosts)) host.rebind();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    /** Places the items; LinearLayoutManager and GridLayoutManager give the direction and spans. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }
}
