/*
 * ViewPager adapter for the history pages. It keeps parallel lists of page types and page views
 * that share indices. updatePages syncs the pages with a new list of types and builds a
 * NaviProfileChuileiHistoryHorizontalCard for each added type. When the pager picks a new primary
 * page, that card refreshes its items through onAttach. getItemPosition maps views back to their
 * current index, so the pager can move or drop pages after a change.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.viewholder.chuilei;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class NaviProfileChuileiHistoryPagerAdapter extends PagerAdapter {
    public List<View> pageViews;
    public List<PageData> pageData;
    /**
     * insertPage builds new cards with this context, so it must be set before any insert.
     */
    public Context context;
    public NaviProfileChuileiHistoryHorizontalCard currentCard;

    public enum PageData {
        XIMA_AUDIO("音频", 0),
        MIGU_TV("电视台", 1),
        MIGU_MOVIE("影视剧", 2);

        /**
         * Cached because values() returns a new array on each call.
         */
        public static final PageData[] values = values();
        public final String title;
        public final int typeId;

        PageData(String title, int typeId) {
            this.title = title;
            this.typeId = typeId;
        }
    }

    /**
     * Removes the type and its view at the same index, keeping the two lists aligned.
     */
    private void delete(int position) {
        pageData.remove(position);
        pageViews.remove(position);
        notifyDataSetChanged();
    }

    public final void insertPage(int position, PageData data) {
        pageData.add(position, data);
        NaviProfileChuileiHistoryHorizontalCard card = new NaviProfileChuileiHistoryHorizontalCard(context);
        card.setType(data);
        pageViews.add(position, card);
        notifyDataSetChanged();
    }

    public NaviProfileChuileiHistoryHorizontalCard getCurrentCard() {
        return currentCard;
    }

    public void updatePages(List<PageData> pages) {
        // remove list中不在新数据中的
        for (int i = pageData.size() - 1; i > -1; i--) {
            // The loop walks from the end so that removing an entry does not shift the indices
            // still to be checked.
            if (!pages.contains(pageData.get(i))) delete(i);
        }

        // add list中不在原数据中的
        for (int i = 0, size = pages.size(); i < size; i++) {
            // Missing types are inserted at their index in pages: with [A, C] and pages [A, B, C],
            // B goes in at index 1, giving [A, B, C].
            if (!pageData.contains(pages.get(i))) insertPage(i, pages.get(i));
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pageViews.get(position);
        // A view can have only one parent, so it is detached from any earlier container before
        // being added here.
        if (view.getParent() != null) ((ViewManager) view.getParent()).removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }

    @Override
    public int getCount() {
        return pageData.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pageData.get(position).title;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this repeatedly, but onAttach runs only when the primary card actually
        // changes.
        if (object instanceof NaviProfileChuileiHistoryHorizontalCard)
            if (object != currentCard) {      // 变化
                currentCard = (NaviProfileChuileiHistoryHorizontalCard) object;
                currentCard.onAttach();
            }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof View) {
            int index = pageViews.indexOf(object);
            // Views that are no longer in pageViews report POSITION_NONE, so the pager removes
            // them after notifyDataSetChanged.
            if (index >= 0)
                return index;
            else return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
