/*
 * Builds the top bar of the bookshelf screen in code and keeps it in step with the current main
 * tab. The constructors call initViews, which adds three text tabs chained left to right, a
 * FrameLayout at the right edge holding the stacked category and add-menu icons, a search icon to
 * its left, a play-trends indicator and a one-pixel bottom divider, then binds click listeners.
 * Each listener object is given this layout and reaches its views through the public static
 * accessors and callReportTabClick. refreshState reads MainTabManager to mark the selected tab and
 * to choose which action icons show and where the play indicator sits.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.PlayTrendsView;

import java.util.Map;

import unnamed.AudioEntryUtil;

public class TopTabLayout extends RelativeLayout {

    public TextView bookshelfTab;
    public TextView bookCityTab;
    public TextView mineTab;

    public ImageView searchView;
    public ImageView categoryView;
    public ImageView menuView;
    public PlayTrendsView playTrendsView;
    public TopTabLayout(Context context) {
        this(context, null);
    }

    public TopTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    // Accessors used by the tab views and click listeners
    public static TextView getBookshelfTab(TopTabLayout layout) {
        return layout.bookshelfTab;
    }

    public static TextView getBookCityTab(TopTabLayout layout) {
        return layout.bookCityTab;
    }

    public static TextView getMineTab(TopTabLayout layout) {
        return layout.mineTab;
    }

    public static ImageView getSearchView(TopTabLayout layout) {
        return layout.searchView;
    }

    public static ImageView getCategoryView(TopTabLayout layout) {
        return layout.categoryView;
    }

    public static ImageView getMenuView(TopTabLayout layout) {
        return layout.menuView;
    }

    public static void callReportTabClick(TopTabLayout layout, int index) {
        layout.reportTabClick(index);
    }

    private void initViews(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.top_bar_height)));

        // The argument is only a position index; createTab uses it to give the first tab wider
        // left padding.
        bookshelfTab = createTab(0);
        bookshelfTab.setText("书架");
        bookCityTab = createTab(1);
        bookCityTab.setText("书城");
        mineTab = createTab(2);
        mineTab.setText("我的");

        // Ids must be assigned before the layout params below are built, since the RIGHT_OF rules
        // read them through getId.
        bookshelfTab.setId(R.id.id_top_tab_bookshelf);
        bookCityTab.setId(R.id.id_top_tab_booklibrary);
        mineTab.setId(R.id.id_top_tab_mine);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // In RelativeLayout rules, -1 is the value of RelativeLayout.TRUE, so this is the same as
        // passing TRUE.
        layoutParams.addRule(CENTER_VERTICAL, -1);
        addView(bookshelfTab, layoutParams);

        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams1.addRule(CENTER_VERTICAL, -1);
        // Chains the tabs, so their visual order depends on these RIGHT_OF rules rather than on
        // addView order.
        layoutParams1.addRule(RIGHT_OF, bookshelfTab.getId());
        addView(bookCityTab, layoutParams1);

        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams2.addRule(CENTER_VERTICAL, -1);
        layoutParams2.addRule(RIGHT_OF, bookCityTab.getId());
        addView(mineTab, layoutParams2);

        // Category and menu icons share this frame and overlap at the same centered spot;
        // refreshState shows only one of them for each tab.
        FrameLayout menuLayout = new FrameLayout(context);
        menuLayout.setId(R.id.id_top_menu_layout);
        // All action icons share this 24dp width; the same value sizes the frame, the icons,
        // search and the play indicator.
        int actionWidth = Util.dipToPixel(context, 24);
        LayoutParams rightParams = new LayoutParams(actionWidth, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rightParams.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        rightParams.leftMargin = Util.dipToPixel(context, 15);
        rightParams.rightMargin = Util.dipToPixel(context, 20);
        addView(menuLayout, rightParams);

        categoryView = new TopTabCategoryView(this, context);
        categoryView.setId(R.id.id_top_category);
        categoryView.setImageBitmap(VolleyLoader.getInstance().get(context, R.drawable.icon_category));
        FrameLayout.LayoutParams lLayoutParams = new FrameLayout.LayoutParams(actionWidth, LayoutParams.MATCH_PARENT);
        lLayoutParams.gravity = Gravity.CENTER;
        menuLayout.addView(categoryView, lLayoutParams);

        menuView = new TopTabMenuView(this, context);
        menuView.setId(R.id.id_top_menu);
        menuView.setImageBitmap(VolleyLoader.getInstance().get(context, R.drawable.title_bar_icon_add));
        // The add icon is tinted with the text color; search is tinted black through its
        // drawable's filter instead.
        menuView.setColorFilter(getResources().getColor(R.color.item_h1_text_color));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(actionWidth, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        menuLayout.addView(menuView, lp);

        searchView = new TopTabSearchView(this, context);
        searchView.setId(R.id.id_top_search);
        Drawable drawable = APP.getResources().getDrawable(R.drawable.title_bar_icon_search);
        drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        searchView.setImageDrawable(drawable);
        LayoutParams llp = new LayoutParams(actionWidth, LayoutParams.MATCH_PARENT);
        llp.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        // Keeps search just left of the menu frame whichever of its two icons is visible.
        llp.addRule(LEFT_OF, menuLayout.getId());
        addView(searchView, llp);

        playTrendsView = new PlayTrendsView(getContext());
        playTrendsView.setDefaultPadding();
        playTrendsView.setApplyTheme(false);
        playTrendsView.setAnimColor(APP.getResources().getColor(R.color.bookshelf_icon_selector));
        // Clears only the left padding and keeps the other sides from setDefaultPadding.
        playTrendsView.setPadding(0, playTrendsView.getPaddingTop(), playTrendsView.getPaddingRight(), playTrendsView.getPaddingBottom());
        AudioEntryUtil.bindPlayTrendsView(playTrendsView);
        LayoutParams layoutParams3 = new LayoutParams(actionWidth, LayoutParams.MATCH_PARENT);
        // This 99dp right margin places the indicator left of the search and menu icons;
        // refreshState switches it between 99dp and 20dp by tab.
        layoutParams3.rightMargin = Util.dipToPixel(context, 99);
        layoutParams3.addRule(CENTER_VERTICAL, -1);
        layoutParams3.addRule(ALIGN_PARENT_RIGHT, -1);
        addView(playTrendsView, layoutParams3);

        View bottomDivider = new View(context);
        // Divider color is the heading text color at 10% alpha.
        bottomDivider.setBackgroundColor(Util.getAlphaColor(0.1f, getResources().getColor(R.color.item_h1_text_color)));
        LayoutParams bottomLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        bottomLayoutParams.addRule(ALIGN_PARENT_BOTTOM, -1);
        addView(bottomDivider, bottomLayoutParams);

        bindClickListeners();
    }

    /**
     * Every tab gets 15dp right padding; tab 0 gets 20dp on the left and the others 15dp, so the
     * first tab sits further from the screen edge.
     */
    private TextView createTab(int id) {
        TextView textView = new TopTabTextView(this, getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setGravity(Gravity.CENTER);
        // Fake bold draws heavier strokes without needing a bold typeface.
        textView.getPaint().setFakeBoldText(true);
        textView.setPadding(id == 0 ? Util.dipToPixel(getContext(), 20) : Util.dipToPixel(getContext(), 15), 0, Util.dipToPixel(getContext(), 15), 0);
        return textView;
    }

    private void bindClickListeners() {
        bookshelfTab.setOnClickListener(new TopTabBookshelfClickListener(this));
        bookCityTab.setOnClickListener(new TopTabBookCityClickListener(this));
        mineTab.setOnClickListener(new TopTabMineClickListener(this));
        searchView.setOnClickListener(new TopTabSearchClickListener(this));
        categoryView.setOnClickListener(new TopTabCategoryClickListener(this));
        menuView.setOnClickListener(new TopTabMenuClickListener(this));
    }

    /**
     * Sends a tab-switch click event; index 0, 1 and 2 select the shelf, store and me label
     * resources whose text is sent as cli_res_name, and the raw index is sent as cli_res_id.
     */
    private void reportTabClick(int index) {
        int logType = 0;
        switch (index) {
            case 0:
                logType = R.string.tab_bookshelf;
                break;

            case 1:
                logType = R.string.tab_bookstore;
                break;

            case 2:
                logType = R.string.tab_me;
                break;
        }

        Map<String, String> map = new ArrayMap<>();
        map.put("page_type", "tab_bar");
        map.put("cli_res_type", "fn_tab");
        map.put("cli_res_id", String.valueOf(index));
        map.put("cli_res_name", getResources().getString(logType));
        map.put("act_type", "switch");
        BEvent.clickEvent(map, false, null);
    }

    /**
     * The three selected flags come straight from MainTabManager, so the tab highlight follows its
     * state rather than click order.
     */
    public void refreshState() {
        bookshelfTab.setSelected(MainTabManager.instance.isBookshelfTab());
        bookCityTab.setSelected(MainTabManager.instance.isBookStoreTab());
        mineTab.setSelected(MainTabManager.instance.isMineTab());

        // The params object is edited in place, so the margin chosen below changes the indicator's
        // existing layout params.
        LayoutParams layoutParams = (LayoutParams) playTrendsView.getLayoutParams();
        // On the mine tab all action icons are hidden and the indicator moves in to 20dp, the same
        // right margin as the menu frame.
        if (MainTabManager.instance.isMineTab()) {
            Util.hideView(categoryView, searchView, menuView);
            layoutParams.rightMargin = Util.dipToPixel(getContext(), 20);
        } else if (MainTabManager.instance.isBookshelfTab()) {
            Util.showViews(searchView);
            Util.showViews(menuView);
            Util.hideView(categoryView);
            layoutParams.rightMargin = Util.dipToPixel(getContext(), 99);
        } else if (MainTabManager.instance.isBookStoreTab()) {
            Util.showViews(categoryView);
            Util.showViews(searchView);
            Util.hideView(menuView);
            layoutParams.rightMargin = Util.dipToPixel(getContext(), 99);
        }
    }

    /**
     * Callback pair for left and right actions, stored in the public listener field by
     * setTabActionListener.
     */
    public interface TabActionListener{
        void onLeftClick(View view);
        void onRightClick(View view);
    }

    public TabActionListener listener;
    public void setTabActionListener(TabActionListener listener) {
        this.listener = listener;
    }

}
