/*
 * Wraps a RadioStationBanner in a card holder and ties its auto-scroll to attach and detach.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.RadioStationBannerListCard;

import unnamed.CardViewHolder;

public class RadioStationBannerViewHolder extends CardViewHolder<RadioStationBannerListCard, ActionHelperRelatedData> {
    public RadioStationBannerViewHolder(ViewGroup parent) {
        // The inflated layout's root must be a RadioStationBanner, because every method below
        // casts itemView to that type.
        super(LayoutInflater.from(parent.getContext()).inflate(2131559972, parent, false));
    }

    /**
     * Scrolling resumes whenever the holder attaches. start checks only visibility, so it does not
     * skip a single-card banner.
     */
    @Override
    public void onAttach() {
        super.onAttach();
        ((RadioStationBanner) itemView).start();
    }

    /**
     * Stops auto-scroll while the holder is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        ((RadioStationBanner) itemView).stop();
    }

    @Override
    public void onBindViewHolder(RadioStationBannerListCard data, ActionHelperRelatedData relatedData) {
        ((RadioStationBanner) itemView).setData(data.mBannerList);
        // Hides the pager when the list is null or empty. The banner view itself stays visible.
        View vPager = itemView.findViewById(2131364723);
        vPager.setVisibility(data.mBannerList != null && data.mBannerList.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
