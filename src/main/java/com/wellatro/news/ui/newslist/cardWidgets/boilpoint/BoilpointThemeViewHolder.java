/*
 * Binds a HotpointLargeCard into a swipeable pager of per-theme pages, with a scrollable tab strip
 * above it, and reacts to broadcasts delivered through ReceiverRegistrar. The constructor finds
 * the views, picks the icon background from ThemeManager's brightness flag, builds the fragment
 * adapter on the host activity's support FragmentManager and registers the receiver. Each bind
 * does four things: it rebuilds the page list, hands the card's title and hot-point lists to the
 * adapter, swaps in a fresh page-change listener, then resets the pager and rebuilds the tabs.
 * Page selections resize the pager, post a PageSelectedEvent on the default EventBus and submit
 * report events. First-view reports are deduplicated through a static title set shared by every
 * instance.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.media.R;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.HotpointLargeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger2;
import unnamed.PageSelectedEvent;
import unnamed.ReceiverRegistrar;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

public class BoilpointThemeViewHolder<Card extends HotpointLargeCard> extends
        BaseItemViewHolderWithExtraData<Card, NewsBaseCardViewHelper<Card>> {

    private final TabLayout tabLayout;
    private final YdBoliVIewPager viewPager;
    /**
     * Static and private, and nothing in this class clears it, so each theme title triggers the 29
     * report at most once while the class stays loaded, across all holders.
     */
    private static Set<String> sTitles = new HashSet<>();
    private BoilingVideoAdapter adapter;
    private YdImageView boilingIcon;
    /**
     * Cleared and refilled on each bind with one fragment per hot-point entry, each given the
     * pager and its page index.
     */
    private List<BoilingVideoFragment> mFragments = new ArrayList<>();
    /**
     * Kept so the next bind can remove it first; otherwise every rebind would stack one more
     * listener on the same pager and each selection would submit duplicate reports.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public TabLayout getTabLayout() {
        return tabLayout;
    }



    /**
     * Reapplies the brightness-dependent tab and icon drawables. Since it reads card's title list,
     * a card must already be bound when a broadcast arrives.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initTabLayout(card.mTitleList);
            boolean isNightMode = ThemeManager.getInstance().systemBrightness();
            boilingIcon.setBackground(ResourceUtils.getDrawable(isNightMode ? 2131231476 : 2131231474));

        }
    };

    public BoilpointThemeViewHolder(ViewGroup parent) {
        super(parent, 2131559491, new NewsBaseCardViewHelper<Card>());
        tabLayout = (TabLayout) itemView.findViewById(2131362204);
        viewPager = (YdBoliVIewPager) itemView.findViewById(2131362205);
        boilingIcon = (YdImageView) itemView.findViewById(2131362199);
        boolean isNightMode = ThemeManager.getInstance().systemBrightness();
        boilingIcon.setBackground(ResourceUtils.getDrawable(isNightMode ? 2131231476 : 2131231474));
        // The cast requires the view's context to be a FragmentActivity; the adapter's fragments
        // are managed by that activity's support FragmentManager.
        FragmentActivity activity = (FragmentActivity) getContext();
        adapter = new BoilingVideoAdapter(activity.getSupportFragmentManager());
        // Stays registered until unReceiveNightModeChangeEvent is called.
        receiveNightModeChangeEvent();
    }

    /**
     * Returns true only on a theme's first appearance; for example, selecting "A", "B", then "A"
     * again yields true, true, false.
     */
    private static boolean addTitle(String theme) {
        if (sTitles.contains(theme)) {
            return false;
        }
        sTitles.add(theme);
        return true;
    }

    /**
     * Any exception on the way, for example a null current fragment, is logged and turned into
     * null, so callers must handle a null result.
     */
    public View getCurrentVideoLayout() {
        try {
            return adapter.getCurrentFragment().getVideoLayout();
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            return null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * setupWithViewPager recreates the tabs from the pager's adapter, so this must run after
     * setAdapter; each tab i then gets an inflated custom title view. If getTabAt(i) returns null,
     * that title's view is built but not attached.
     */
    private void initTabLayout(List<String> titleList) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < titleList.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(getContext()).inflate(2131558724, tabLayout, false).findViewById(2131364135);
            TextView titleTv = (TextView) view.findViewById(R.id.text);
            boolean isNightMode = ThemeManager.getInstance().systemBrightness();
            titleTv.setBackground(ResourceUtils.getDrawable(isNightMode ? 2131231496 : 2131231494));
            titleTv.setText(titleList.get(i));
            if (tabAt != null)
                tabAt.setCustomView(view);
        }
    }

    @Override
    public void onBindViewHolder(final Card card, @Nullable ActionHelperRelatedData params) {
        super.onBindViewHolder(card, params);
        // The holder's simple class name serves as the launch source passed with the empty refresh
        // data.
        String mLaunchFrom = getClass().getSimpleName();
        // Title i is paired with hot-point entry i, so the title list must be at least as long as
        // the hot-point list.
        if (card != null && card.mTitleList != null && card.mHotPointCardList != null) {
            mFragments.clear();
            for (int i = 0; i < card.mHotPointCardList.size(); i++) {
                BoilingVideoFragment fragment = BoilingVideoFragment.newInstance(card.mTitleList.get(i), card.mHotPointCardList.get(i));
                fragment.setViewPager(viewPager);
                fragment.setPostion(i);
                mFragments.add(fragment);
            }
        }
        adapter.setData(getContext(), card.mTitleList, card.mHotPointCardList, RefreshData.emptyData(mLaunchFrom), viewPager);
        // The listener from the previous bind is removed before the new one is added.
        if (mPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The 6002 report fires on every selection and the 29 report only on a theme's
                // first showing; the bounds check keeps positions past the title list from being
                // read.
                viewPager.resetHeight(position);
                EventBus.getDefault().post(new PageSelectedEvent(position));
                if (card.mTitleList != null && position < card.mTitleList.size()) {
                    new ReportEvent.Builder(6002).setPage(6048).addExtra("theme", card.mTitleList.get(position)).submit();
                    if (addTitle(card.mTitleList.get(position))) {
                        new ReportEvent.Builder(29).setPage(6048).addExtra("theme", card.mTitleList.get(position)).submit();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);

        // Once the adapter is set, resetHeight(0) sizes the pager for the first page, whose
        // first-view report is submitted directly below.
        viewPager.setAdapter(adapter);
        viewPager.resetHeight(0);

        // Skipped if mTitleList is missing or empty.
        if (card.mTitleList != null && !card.mTitleList.isEmpty() && addTitle(card.mTitleList.get(0))) {
            new ReportEvent.Builder(29).setPage(6048).addExtra("theme", card.mTitleList.get(0)).submit();
        }
        // Tabs are rebuilt last, after setAdapter, so that setupWithViewPager sees the new pages.
        if (card.mTitleList != null) {
            initTabLayout(card.mTitleList);
        }
    }

    public void receiveNightModeChangeEvent() {
        ReceiverRegistrar.register(getContext(), mReceiver);
    }

    public void unReceiveNightModeChangeEvent() {
        ReceiverRegistrar.unregister(getContext(), mReceiver);
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setTabVisible(int visible) {
        tabLayout.setVisibility(visible);
    }

    /**
     * Returns the adapter's tab list, or null when the adapter or its list is absent.
     */
    public List<String> getTabs() {
        if (adapter != null && adapter.mTabs != null) return adapter.mTabs;
        return null;
    }

    public YdViewPager getViewPager() {
        return viewPager;
    }
}
