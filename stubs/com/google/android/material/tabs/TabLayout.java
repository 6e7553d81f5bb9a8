// Stand-in for Material's TabLayout: a scrolling strip of text tabs, one of them selected.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends HorizontalScrollView {

    private final LinearLayout slidingTabIndicator;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        slidingTabIndicator = new LinearLayout(context);
        addView(slidingTabIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        tab.view.setOnClickListener(v -> selectTab(tab));
        slidingTabIndicator.addView(tab.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (slidingTabIndicator.getChildCount() == 1) selectTab(tab);
    }

    /**
     * Only toggles each tab view's selected state; Material's TabLayout also moves the indicator,
     * scrolls to the tab and calls its selection listeners.
     */
    public void selectTab(Tab tab) {
        for (int i = 0; i < slidingTabIndicator.getChildCount(); i++) {
            slidingTabIndicator.getChildAt(i).setSelected(slidingTabIndicator.getChildAt(i) == tab.view);
        }
    }

    public static class Tab {
        final TabView view;

        Tab(TabLayout parent) {
            view = new TabView(parent.getContext());
        }

        public Tab setText(CharSequence text) {
            view.mTextView.setText(text);
            return this;
        }
    }

    /** One tab's view: its text in mTextView. */
    public static final class TabView extends LinearLayout {
        private final TextView mTextView;

        TabView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, 0, pad, 0);
            mTextView = new TextView(context);
            addView(mTextView);
        }
    }
}
