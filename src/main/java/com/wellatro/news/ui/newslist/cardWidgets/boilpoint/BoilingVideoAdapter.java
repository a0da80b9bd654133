/*
 * Pager adapter that shows one BoilingVideoFragment per tab, pairing each tab title with the
 * HotpointCard at the same index. Data arrives through setData, which also builds one video action
 * helper that is shared by every fragment. Of the INewsAdapter methods, only the count, item and
 * title lookups read data; the rest return fixed values or do nothing. The adapter also tracks the
 * fragment that the pager marks as primary.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.HotpointCard;
import com.wellatro.news.ui.newslist.data.HotpointLargeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ImmerseVideoCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.List;

public class BoilingVideoAdapter extends FragmentStatePagerAdapter implements INewsAdapter {

    public ArrayList<String> mTabs;
    /**
     * Indexed in step with mTabs: getItem reads both lists at the same position, so they must be
     * the same length.
     */
    private ArrayList<HotpointCard> mHotPointCardList;
    private VideoLiveCardViewActionHelper<HotpointLargeCard> actionHelper;

    /**
     * Updated in setPrimaryItem to the fragment the pager currently shows.
     */
    private BoilingVideoFragment currentFragment;
    private YdBoliVIewPager viewPager;

    public BoilingVideoAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    public BoilingVideoFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Called when the pager needs a fragment for a position that has none attached; the base class
     * applies any saved state afterwards. Each fragment receives the pager, its index and the
     * shared action helper.
     */
    @Override
    public Fragment getItem(int position) {
        BoilingVideoFragment fragment = BoilingVideoFragment.newInstance(mTabs.get(position), mHotPointCardList.get(position));
        fragment.setViewPager(viewPager);
        fragment.setPostion(position);
        fragment.setVideoActionHelper(actionHelper);
        return fragment;
    }

    @Override
    public List<Card> getDatalist() {
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
        // each setData rebuilds the fragments from the new lists.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position);
    }

    @Override
    public int getNewsCount() {
        return mTabs.size();
    }

    @Override
    public Object getNewsItem(int index) {
        return mTabs.get(index);
    }

    @Override
    public INewsListV2 getNewsList() {
        return null;
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Replaces both lists and the pager reference, builds a new action helper bound to this
     * adapter, and then notifies the pager so the pages are recreated.
     */
    public void setData(Context context, ArrayList<String> tabs,ArrayList<HotpointCard> mHotPointCardList,RefreshData refreshData, YdBoliVIewPager viewPager) {
        this.mTabs = tabs;
        this.mHotPointCardList = mHotPointCardList;
        this.viewPager = viewPager;
        actionHelper = new ImmerseVideoCardViewActionHelper(this, null, context, refreshData);
        notifyDataSetChanged();
    }

    @Override
    public void newNotifyItemChanged(int position) {

    }

    @Override
    public void onInVisibleToUser() {

    }

    @Override
    public void onVisibleToUser() {

    }

    @Override
    public void removeRow(View view) {

    }

    @Override
    public void resetList(List<Card> cardList, boolean shouldRefresh) {

    }

    @Override
    public void setNewsListView(INewsListV2 newsListView) {

    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem creates only BoilingVideoFragment pages.
        currentFragment = (BoilingVideoFragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
