/*
 * Recycler-holder form of the follow card. The base class inflates the shared follow layout with a
 * fresh RecommendWeMediaExtraData as its action helper, the holder attaches itself to that helper
 * as its view, and follow-button taps go to the helper. Binding runs the base class first and then
 * keeps the card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.bun.miitmdid.R;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.CardViewReportUtils;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaFollowCard;

import java.util.List;

import unnamed.RecommendPresenter;
import unnamed.RecommendView;
import unnamed.RecommendWeMediaExtraData;

public class WeMediaFollowViewHolder extends BaseItemViewHolderWithExtraData<WeMediaFollowCard, RecommendWeMediaExtraData<WeMediaFollowCard>> implements RecommendView , CardViewReportUtils.IReportCoverImage, View.OnClickListener{

    private WeMediaFollowCard mCard;


    public WeMediaFollowViewHolder(ViewGroup parent) {
        super(parent, R.layout.v_newslist_item_wemedia_follow, new RecommendWeMediaExtraData<WeMediaFollowCard>());
        // Attaching comes before the button is wired, so the helper already has its view when the
        // first tap can arrive.
        actionHelper.attachView(this);
        initWidgets();
    }

    private void initWidgets(){
        findViewById(R.id.bookButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View view){
        if (view.getId() == R.id.bookButton){
            actionHelper.onFollowClick();
        }
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public List<String> getDisplayesImages() {
        return null;
    }

    @Override
    public void updateThumbUI() {

    }

    @Override
    public void onBindViewHolder(WeMediaFollowCard data, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(data, relatedData);
        mCard = data;

    }

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        // Replaces the helper created in the constructor; a presenter that is not a
        // RecommendWeMediaExtraData makes this cast throw ClassCastException.
        actionHelper = (RecommendWeMediaExtraData) presenter;
    }

}
