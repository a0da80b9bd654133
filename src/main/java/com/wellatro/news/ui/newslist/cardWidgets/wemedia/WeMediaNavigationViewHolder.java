/*
 * Shows the same two-entry navigation card as WeMediaNavigationCardView, but as a feed view holder
 * built on the same layout. The constructor sets this holder as actionHelper's view and then
 * attaches click listeners to both entries, which call openBookMore or openMyWeMedia on
 * actionHelper. Each bind forwards the card to actionHelper after the base bind has run.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.bun.miitmdid.R;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.WeMediaNavigationCard;

import unnamed.RecommendPresenter;
import unnamed.RecommendView;
import unnamed.RecommendWeMediaExtraData;

public class WeMediaNavigationViewHolder extends BaseItemViewHolderWithExtraData<WeMediaNavigationCard, RecommendWeMediaExtraData<WeMediaNavigationCard>> implements RecommendView, View.OnClickListener {
    private View mMineBookedWeMedia;
    private View mBookMoreWeMedia;

    public WeMediaNavigationViewHolder(ViewGroup parent) {
        super(parent, 2131560289, new RecommendWeMediaExtraData<WeMediaNavigationCard>());
        // The helper must know this holder before the entries can be tapped, since both taps go
        // through it.
        actionHelper.setView(this);
        initWidgets();
    }

    private void initWidgets() {
        mBookMoreWeMedia = findViewById(R.id.ly_book_more_wemedia);
        mMineBookedWeMedia = findViewById(R.id.ly_mine_booked_wemedia);
        mMineBookedWeMedia.setOnClickListener(this);
        mBookMoreWeMedia.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_book_more_wemedia:
                actionHelper.openBookMore();
                break;
            case R.id.ly_mine_booked_wemedia:
                actionHelper.openMyWeMedia();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateThumbUI() {

    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        // The presenter must be a RecommendWeMediaExtraData; it replaces the helper that was
        // created in the constructor.
        actionHelper = (RecommendWeMediaExtraData) presenter;
    }

    @Override
    public void onBindViewHolder(WeMediaNavigationCard data, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(data, actionHelperRelatedData);
        // Runs after the base bind so the helper sees the card that was just stored.
        actionHelper.bindCard(data);
    }
}
