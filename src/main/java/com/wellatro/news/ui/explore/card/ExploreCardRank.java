/*
 * A ranking card with three tabs, each showing up to five titled rows from one RankGroup. setData
 * stores the groups and binds the children and click listeners once. It then loads the first page
 * of three groups and shows the "more" entry only when there are six or more groups. loadGroup
 * pages through rankGroups three at a time, wrapping to the start, and fills currentGroups.
 * refreshTabTexts labels or hides the tabs, while refreshTabState styles the selected tab and
 * refreshes the rows. Each visible row keeps its RankItem as its tag. The static methods give
 * outside code access to the private refresh and paging steps.
 */
package com.wellatro.news.ui.explore.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.LinkedList;

import unnamed.RankItem;
import unnamed.RankGroup;
import unnamed.RankItemClickListener;
import unnamed.RankListener;
import unnamed.RankMoreClickListener;
import unnamed.RankTabClickListener;

/**
 * 排行榜View
 */
public class ExploreCardRank extends LinearLayout {
    /**
     * Must not exceed five, the length of the row id, icon and view arrays.
     */
    final int itemCount = 5; 

    public int selectedTab = 0;
    public LinkedList<RankGroup> rankGroups = null;
    LinkedList<RankItem> currentItems = null;
    public RankListener listener = null;
    
    /**
     * These id arrays line up with tabViews and tabIndicators by tab index, and the row arrays
     * line up by row index.
     */
    final int[] tabTextIds = {R.id.explore_card_rank_tab_1, R.id.explore_card_rank_tab_2, R.id.explore_card_rank_tab_3,};
    final int[] tabIndicatorIds = {R.id.explore_card_rank_indicator_1, R.id.explore_card_rank_indicator_2, R.id.explore_card_rank_indicator_3,};
    final int[] rankIconIds = {R.drawable.rank_icon_1, R.drawable.rank_icon_2, R.drawable.rank_icon_3, R.drawable.rank_icon_4, R.drawable.rank_icon_5,};
    final int[] itemViewIds = {R.id.explore_card_rank_item_1, R.id.explore_card_rank_item_2, R.id.explore_card_rank_item_3, R.id.explore_card_rank_item_4, R.id.explore_card_rank_item_5,};

    public TextView[] tabViews = new TextView[3];
    View[] tabIndicators = new View[3];

    View[] itemViews = new View[5];
    ImageView[] itemIcons = new ImageView[5];
    TextView[] itemTexts = new TextView[5];

    View moreView = null;
    public ImageView headerIcon = null;
    boolean viewsBound = false;
    public boolean detached = false;

    /**
     * Slot i holds the group shown on tab i; a null slot leaves that tab hidden and without rows.
     */
    RankGroup[] currentGroups = new RankGroup[3];
    /**
     * Page number into rankGroups: page n covers groups 3n through 3n+2.
     */
    int groupIndex = 0;

    View.OnClickListener tabClickListener = new RankTabClickListener(this);
    View.OnClickListener itemClickListener = new RankItemClickListener(this);

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExploreCardRank(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExploreCardRank(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExploreCardRank(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExploreCardRank(Context context) {
        super(context);
    }

    private void bindViews() {
        if (!viewsBound) {
            viewsBound = true;

            for (int i = 0; i < 3; i++) {
                TextView tabView = (TextView) findViewById(tabTextIds[i]);
                View indicatorView = findViewById(tabIndicatorIds[i]);

                tabViews[i] = tabView;
                tabIndicators[i] = indicatorView;

                // One listener instance serves all three tabs.
                tabViews[i].setOnClickListener(tabClickListener);
            }

            for (int i = 0; i < itemCount; i++) {
                View itemView = findViewById(itemViewIds[i]);
                itemViews[i] = itemView;
                itemViews[i].setOnClickListener(itemClickListener);
                
                ImageView iconView = (ImageView) itemView.findViewById(R.id.list_item_rank_number);
                // The rank badge depends only on row position, so it is set once here rather than
                // on each refresh.
                iconView.setImageResource(rankIconIds[i]);
                itemIcons[i] = iconView;
                
                TextView textView = (TextView) itemView.findViewById(R.id.list_item_title_tv);
                itemTexts[i] = textView;
            }
            // findViewById returns the first view with this id in the hierarchy, so only that one
            // title gets the scaled size.
            TextView t1 = (TextView) findViewById(R.id.list_item_title_tv);
            t1.setTextSize(HipuApplication.getInstance().getScaledTextSize(13));

            headerIcon = (ImageView) findViewById(R.id.explore_card_rank_header_icon);

            moreView = findViewById(R.id.explore_entry_rank);
            moreView.setOnClickListener(new RankMoreClickListener(this));

            TextView t2 = (TextView) findViewById(R.id.explore_rank_more_text);
            t2.setTextSize(HipuApplication.getInstance().getScaledTextSize(13));
        }
    }

    private void refreshTabTexts() {
        for (int i=0; i<3; i++) {
            if (tabViews[i] != null) {
                // A null entry in currentGroups hides its tab.
                tabViews[i].setText(currentGroups[i] == null ? "" : currentGroups[i].title);
                tabViews[i].setVisibility(currentGroups[i] == null ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    private void refreshTabState() {
        for (int i=0; i<3; i++) {
            if (selectedTab == i) {
                int resId = 2130837748;
                // The background is chosen by tab position, and the default label shares case 0.
                switch (i) {
                    default:
                    case 0:
                        resId = 2130837748;
                        break;
                    case 1:
                        resId = 2130837750;
                        break;
                    case 2:
                        resId = 2130837752;
                }
                tabViews[i].setBackgroundResource(resId);
                tabViews[i].setTextColor(getResources().getColor(R.color.tab_text_highlight));
                tabIndicators[i].setVisibility(View.VISIBLE);
            } else {
                int resId = 2130837747;
                switch (i) {
                    default:
                    case 0:
                        resId = 2130837747;
                        break;
                    case 1:
                        resId = 2130837749;
                        break;
                    case 2:
                        resId = 2130837751;
                }
                tabViews[i].setBackgroundResource(resId);
                tabViews[i].setTextColor(getResources().getColor(R.color.tab_text_normal));
                tabIndicators[i].setVisibility(View.INVISIBLE);
            }
        }
        // Restyling the tabs also refreshes the rows, so every tab change redraws both.
        refreshItems();
    }

    private void refreshItems() {
        // Returns with the rows untouched when there is no data or the selected tab has no group.
        if (rankGroups == null) return;
        RankGroup currentGroup = currentGroups[selectedTab];
        if (currentGroup == null) return;
        currentItems = currentGroup.items;
        for (int i=0; i<itemCount; i++) {
            // Groups with fewer than five items hide the extra rows and clear their tag.
            if (i<currentItems.size()) {
                RankItem item = currentItems.get(i);
                itemTexts[i].setText(item.title);
                itemViews[i].setTag(item);
                itemViews[i].setVisibility(View.VISIBLE);
            } else {
                itemViews[i].setTag(null);
                itemViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public static void refreshTabState(ExploreCardRank exploreCardRank) {
        exploreCardRank.refreshTabState();
    }

    public static void loadGroup(ExploreCardRank exploreCardRank, boolean forward) {
        exploreCardRank.loadGroup(forward);
    }

    private void loadGroup(boolean forward) {
        if (rankGroups == null) return;

        if (!forward) {
            // false restarts at the first page, and true moves to the next one.
            groupIndex = 0;
        } else {
            groupIndex++;
        }
        // Positions past the end of rankGroups leave their slot in currentGroups null.
        if (groupIndex * 3 >= rankGroups.size()) {
            groupIndex = 0;
        }
        int start = groupIndex * 3;
        currentGroups[0] = start < rankGroups.size() ? rankGroups.get(start) : null;
        currentGroups[1] = start + 1 < rankGroups.size() ? rankGroups.get(start + 1) : null;
        currentGroups[2] = start + 2 < rankGroups.size() ? rankGroups.get(start + 2) : null;
        // Tab 0 is reselected because it is the only slot sure to hold a group on a non-empty
        // page.
        selectedTab = 0;
        refreshTabTexts();
        refreshTabState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    public void setData(LinkedList<RankGroup> data) {
        rankGroups = data;
        bindViews();
        loadGroup(false);
        // data must be non-null, since its size is read here. Six or more groups show the more
        // entry, so five groups hide it.
        if (data.size() < 6) {
            moreView.setVisibility(View.INVISIBLE);
        } else {
            moreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the listener in the public field.
     */
    public void setParent(RankListener parent) {
        this.listener = parent;
    }
}
