/*
 * Keeps at most one InsightChannelFragment per InsightPageData in an EnumMap and swaps them into
 * R.id.container through the given FragmentManager, tagging each with its page id. The first
 * switch looks for a fragment already held by the manager under that tag and reuses it; if there
 * is none, it drops the cache and adds a new child. Later switches hide the current child, then
 * show, add or replace the requested one. Each switch commits and runs pending transactions
 * straight away, so currentFragment matches the manager when switchToFragment returns.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight;

import com.wellatro.news.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightPageData;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.presenter.InsightChannelFragment;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class InsightManagerFragmentController {
    private final FragmentManager fragmentManager;
    private final ChannelData channelData;
    /**
     * An EnumMap keeps at most one fragment per page, and its values iterate in enum declaration
     * order.
     */
    private final Map<InsightPageData, InsightChannelFragment> fragmentHashMap = new EnumMap<>(InsightPageData.class);
    /**
     * Stays true until the first switchToFragment call, which takes the tag-lookup path.
     */
    private boolean isFirstInit = true;
    private InsightChannelFragment currentFragment;

    public InsightManagerFragmentController(FragmentManager fragmentManager, @NonNull ChannelData channelData) {
        this.fragmentManager = fragmentManager;
        this.channelData = channelData;
    }

    /**
     * 删除所有fragment缓存
     * @param fragmentTransaction
     */
    private void clearFragments(FragmentTransaction fragmentTransaction) {
        // Only fragments that are still added are removed in the transaction. The map is cleared
        // regardless, so createFragment will build fresh instances.
        for (Fragment fragment : fragmentHashMap.values()) {
            if (fragment.isAdded()) {
                fragmentTransaction.remove(fragment);
            }
        }
        fragmentHashMap.clear();
    }

    private InsightChannelFragment createFragment(InsightPageData pageData) {
        // Builds lazily and caches the result. A page whose id matches neither known page gets
        // nothing cached, so null is returned.
        if (!fragmentHashMap.containsKey(pageData)) {

            // Pages are matched by their id strings, not by enum identity.
            if (InsightPageData.MY_INSIGHT.id.equals(pageData.id)) {
                InsightChannelFragment fragment = InsightChannelFragment
                        .newInstance(getChannelData(channelData, 10019, "insight_pin"));

                fragmentHashMap.put(pageData, fragment);

            } else if (InsightPageData.RECOMMEND_INSIGHT.id.equals(pageData.id)) {
                InsightChannelFragment fragment = InsightChannelFragment.newInstance(getChannelData(channelData, 10018, "insight_reco"));
                fragmentHashMap.put(pageData, fragment);
            }

        }
        return fragmentHashMap.get(pageData);
    }

    /**
     * Builds a ChannelData from the given one through its builder, changing only sourceType and
     * sourceFrom. The "my insight" page gets 10019 with "insight_pin", and the recommended page
     * gets 10018 with "insight_reco".
     */
    private ChannelData getChannelData(ChannelData channelData, int sourceType, String sourceFrom) {
        return ChannelData.newBuilder(channelData)
                .sourceType(sourceType)
                .sourceFrom(sourceFrom)
                .build();
    }

    /**
     * Null until the first switchToFragment call.
     */
    public InsightChannelFragment getCurrentFragment() {
        return currentFragment;
    }

    @Nullable
    public Fragment getFragment(InsightPageData pageData) {
        return fragmentHashMap.get(pageData);
    }

    /**
     * EnumMap.values() is a live view, not a copy, so it reflects later additions and clears.
     */
    public Collection<InsightChannelFragment> getFragments() {
        return fragmentHashMap.values();
    }

    public void switchToFragment(InsightPageData pageData) {
        InsightChannelFragment readBookFragment=null;
        String pageDataId = pageData.id;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isFirstInit) {
            // A fragment with this tag can already exist in the manager, for example one the
            // system restored after the host was recreated.
            readBookFragment = (InsightChannelFragment) fragmentManager.findFragmentByTag(pageDataId);
            if (readBookFragment == null) {
                // Stale cache entries are removed before the new child is added under the page's
                // tag.
                clearFragments(fragmentTransaction);
                readBookFragment = createFragment(pageData);
                fragmentTransaction.add(R.id.container, readBookFragment, pageDataId);
            } else {
                // The found fragment is reused and put into the map, so later switches and
                // visibility calls see it.
                fragmentTransaction.replace(R.id.container, readBookFragment, pageDataId);
                fragmentTransaction.show(readBookFragment);
                fragmentHashMap.put(pageData, readBookFragment);
            }
            isFirstInit = false;
        } else {
            // Gets the cached fragment for this page, or creates one, and compares it with
            // whatever the manager holds under the tag.
            readBookFragment = createFragment(pageData);
            InsightChannelFragment readFragment = (InsightChannelFragment) fragmentManager.findFragmentByTag(pageDataId);
            // The current child is hidden unless it is the fragment already tagged for this page.
            if (readFragment != currentFragment && currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            // Nothing holds the tag yet: a new child is added, while one that is already added is
            // placed with replace.
            if (readFragment == null) {
                if (!readBookFragment.isAdded()) {
                    fragmentTransaction.add(R.id.container, readBookFragment, pageDataId);
                } else {
                    fragmentTransaction.replace(R.id.container, readBookFragment, pageDataId);
                }
            } else if (readFragment != readBookFragment) {
                // A different instance holds the tag, so it is removed and the cached fragment
                // takes its place.
                fragmentTransaction.remove(readFragment);
                fragmentTransaction.add(R.id.container, readBookFragment, pageDataId);
            } else {
                // The tagged fragment is the cached one, so it only needs to be shown.
                readBookFragment = readFragment;
                fragmentTransaction.show(readFragment);
            }
        }
        currentFragment = readBookFragment;
        // commitAllowingStateLoss does not throw when the manager's state has already been saved,
        // so a switch still goes through late in the lifecycle.
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();// 有些时候commit之后，结果并没有立即反应出来，需要马上反应出commit的结果，可以显式调用executePendingTransactions
    }
}
