/*
 * Builds one tab for each page of a ViewPager's adapter inside a horizontally scrolling row, and
 * keeps the row and the pager in step. setViewPager removes the old tabs and the old listener,
 * then makes each tab through the TabProvider when one is set, or as a TextView showing the page
 * title. It then hooks a page listener. As the pager scrolls, the listener passes the page and
 * fraction to TabStrip, which moves its indicator between the current and the next tab, and
 * scrolls the row so the current tab stays centred. setCustomTabView must be called before
 * setViewPager, because tabs are only made there.
 */
package com.wellatro.news.profile.ui.widget.smarttablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a ViewPager: one tab a page, a tap selects the page, and an indicator under
 * the tabs follows the paging. Tabs are TextViews with the page titles unless a TabProvider makes
 * them.
 */
public class SmartTabLayout extends HorizontalScrollView {

    /** Makes the view of one tab. */
    public interface TabProvider {
        View createTabView(ViewGroup container, int position, PagerAdapter adapter);
    }

    /** A TabProvider under its other name. */
    public interface TabViewCreator extends TabProvider {
    }

    /** Colours of the indicator and the divider under each tab. */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    /**
     * The only child of this scroll view; the tabs are its children, indexed by page position.
     */
    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private TabProvider tabProvider;
    private ColorStateList defaultTabTextColor;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width when the tabs together are narrower than the view.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCustomTabView(TabProvider provider) {
        tabProvider = provider;
    }

    /**
     * Takes effect at the next draw, hence the invalidate; without a colorizer the indicator is
     * drawn black.
     */
    public void setCustomTabColorizer(TabColorizer colorizer) {
        tabStrip.colorizer = colorizer;
        tabStrip.invalidate();
    }

    /**
     * Stored for tabs that createDefaultTab makes later, and applied at once to existing TextView
     * tabs. A null value is stored but leaves existing tabs unchanged.
     */
    public void setDefaultTabTextColor(ColorStateList colors) {
        defaultTabTextColor = colors;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            if (tab instanceof TextView && colors != null) {
                ((TextView) tab).setTextColor(colors);
            }
        }
    }

    public TabStrip getTabStrip() {
        return tabStrip;
    }

    /** The view of tab position, or null when there is none. */
    public View getTabAt(int position) {
        return position >= 0 && position < tabStrip.getChildCount() ? tabStrip.getChildAt(position) : null;
    }

    /**
     * Detaches the listener from the previous pager first, so the old pager no longer moves this
     * row. A null pager, or one without an adapter, leaves the row with no tabs.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = null;
        viewPager = pager;
        tabStrip.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A provider may add the tab to the container itself; the parent check below keeps it
            // from being added a second time, which addView would reject.
            View tab = tabProvider != null ? tabProvider.createTabView(tabStrip, i, adapter) : createDefaultTab(adapter, i);
            // A final copy captured for each tab, so each click selects that tab's own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            if (tab.getParent() == null) {
                tabStrip.addView(tab);
            }
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.onPageScrolled(position, positionOffset);
                View tab = getTabAt(position);
                if (tab != null) {
                    // Centres the tab in the row. For example, a row 400 px wide and a tab 100 px
                    // wide at left 500 scrolls to 500 − (400 − 100)/2 = 350.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    tabStrip.getChildAt(i).setSelected(i == position);
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        // No scroll event arrives for the page already shown, so the indicator and the selection
        // are set here directly.
        int current = pager.getCurrentItem();
        tabStrip.onPageScrolled(current, 0f);
        View selected = getTabAt(current);
        if (selected != null) {
            selected.setSelected(true);
        }
    }

    private View createDefaultTab(PagerAdapter adapter, int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(adapter.getPageTitle(position));
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = dp(12);
        tab.setPadding(padding, 0, padding, 0);
        if (defaultTabTextColor != null) {
            tab.setTextColor(defaultTabTextColor);
        }
        tab.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return tab;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 12 dp at density 2.5 gives 30.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Holds the tabs and draws the indicator under the page shown. */
    public class TabStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int indicatorThickness = dp(2);
        private TabColorizer colorizer;
        private int position;
        private float offset;
        // 0 means as wide as the tab.
        private int indicatorWidth;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // LinearLayout skips onDraw by default; this turns drawing on so the indicator
            // appears.
            setWillNotDraw(false);
        }

        /** Width of the indicator in pixels; it stays centred under the tab. */
        public void setIndicatorWidth(int width) {
            indicatorWidth = width;
            invalidate();
        }

        /**
         * offset is the fraction, from 0 up to 1, of the way from position toward the next page.
         */
        void onPageScrolled(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(position);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            // Moves both edges toward the next tab. With offset 0.25, left 0 and the next tab's
            // left 200, the left edge lands at 50.
            if (next != null && offset > 0f) {
                left += offset * (next.getLeft() - left);
                right += offset * (next.getRight() - right);
            }
            // A fixed width is centred on the moved span: a span from 100 to 300 with width 40
            // gives 180 to 220.
            if (indicatorWidth > 0) {
                float center = (left + right) / 2;
                left = center - indicatorWidth / 2f;
                right = center + indicatorWidth / 2f;
            }
            paint.setColor(colorizer != null ? colorizer.getIndicatorColor(position) : Color.BLACK);
            // A band indicatorThickness pixels high along the strip's bottom edge.
            canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), paint);
        }
    }
}
