/*
 * Tab strip for a BaikeMYCard. onBindData rebuilds one equally weighted view per usable tab, tags
 * each view with its BaikeTab, and selects the card's showTab or a fallback. tabSelected notifies
 * the listener, then restyles every view by comparing tags: the chosen tab gets the main color and
 * underline, and the rest get gray with a hidden line. A click reports an event and then selects
 * that tab. onLayout hides any tab whose running total width reaches the container's width.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.BaikeMYCard;
import com.wellatro.news.ui.newslist.data.BaikeMYCard.BaikeTab;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;

import unnamed.PageEnumProvider;
import unnamed.ReportEvent;

public class BaikeMYTabContainerView extends YdLinearLayout {

    private BaikeMYCard card;

    private TabSelectedListener tabSelectedListener;

    /**
     * Holds only the views built for the current card, in display order; onBindData clears it
     * along with the child views.
     */
    private ArrayList<View> tabViews = new ArrayList<>();


    public BaikeMYTabContainerView(Context context) {
        super(context);
    }

    public BaikeMYTabContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaikeMYTabContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaikeMYTabContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The page id stays 0 unless the hosting context implements PageEnumProvider.
     */
    private void reportTabClick() {
        int pageEnumId = 0;
        if (getContext() instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) getContext()).getPageEnumId();
        }
        new ReportEvent.Builder(2502).page(pageEnumId).cardType(138).channelFromId(((Card) card).channelFromId).groupFromId(card.groupFromId).clickTarget("SUBTAB").submit();
    }

    private void tabSelected(BaikeTab item) {
        if (item == null) {
            return;
        }
        // The listener is called before the views are restyled, even when the tab was already
        // selected. A null item returns before either step.
        if (tabSelectedListener != null) {
            tabSelectedListener.selectedTab(item);
        }
        // Each tab view carries its tab as tag, so views are matched by tab and not by index.
        for (int i = 0; i < tabViews.size(); i++) {
            // Tags are compared by reference, so only the same BaikeTab object from card.tabs
            // matches.
            if (tabViews.get(i).getTag() == item) {
                ((YdTextView) tabViews.get(i).findViewById(R.id.baike_tab_item_textview)).setTextColorAttr(R.attr.mainScheme);
                tabViews.get(i).findViewById(R.id.baike_tab_item_line_view).setVisibility(VISIBLE);
            } else {
                ((YdTextView) tabViews.get(i).findViewById(R.id.baike_tab_item_textview)).setTextColorAttr(R.attr.gray6);
                tabViews.get(i).findViewById(R.id.baike_tab_item_line_view).setVisibility(INVISIBLE);
            }
        }
    }

    public void onBindData(BaikeMYCard card, final TabSelectedListener tabSelectedListener) {
        this.card = card;
        this.tabSelectedListener = tabSelectedListener;
        // Old views are removed first, so a card without tabs shows none.
        tabViews.clear();
        removeAllViews();
        // card must not be null, because card.tabs is read without a check.
        if (card.tabs == null) {
            return;
        }
        for (int i = 0; i < card.tabs.size(); i++) {
            final BaikeTab item = card.tabs.get(i);

            // Null tabs get no view, and neither do video tabs when hasVideoTab is false. position
            // keeps the index in card.tabs, not the view index: tabs [text, video, text] without a
            // video tab give views whose positions are 0 and 2.
            if (item == null || (TextUtils.equals(item.type, "video") && card.hasVideoTab == false)) {
                continue;
            }
            item.position = i;

            View tabItemView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_baike_tab_item, this, false);
            ((TextView) tabItemView.findViewById(R.id.baike_tab_item_textview)).setText(item.name);
            tabItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportTabClick();
                    tabSelected(item);
                }
            });
            tabViews.add(tabItemView);
            MarginLayoutParams params = new LayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            LayoutParams weightParams = new LayoutParams(params);
            // Each wrap-content tab gets weight 1, so the leftover width is shared equally among
            // the tabs.
            weightParams.weight = 1;
            weightParams.gravity = Gravity.CENTER_HORIZONTAL;
            tabItemView.setLayoutParams(weightParams);
            tabItemView.setTag(item);
            // Views are appended in order, since skipped tabs have no view.
            addView(tabItemView);
        }
        // A showTab out of range falls back to the first tab, and a skipped tab falls back to the
        // first shown tab.
        int curIndex = card.showTab >= 0 && card.showTab < card.tabs.size() ? card.showTab : 0;
        BaikeTab curTab = card.tabs.get(curIndex);
        // Example: with three tabs and showTab 5, curIndex is 0. If tab 0 is a hidden video tab,
        // the loop finds no view for it and the first shown view's tab is selected instead.
        boolean shown = false;
        for (View tabView : tabViews) {
            if (tabView.getTag() == curTab) {
                shown = true;
            }
        }
        if (!shown) {
            // When no tab got a view, curTab is null and tabSelected returns without calling the
            // listener.
            curTab = tabViews.isEmpty() ? null : (BaikeTab) tabViews.get(0).getTag();
        }
        tabSelected(curTab);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        int childRight = 0;
        // 超出容器宽度的标签不显示
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == INVISIBLE) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            childRight += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            if (childRight >= getWidth()) {
                child.setVisibility(INVISIBLE);
            }
        }
    }


    /**
     * Called with the tab chosen during onBindData and again with each clicked tab.
     */
    public interface TabSelectedListener {
        void selectedTab(BaikeTab item);
    }
}
