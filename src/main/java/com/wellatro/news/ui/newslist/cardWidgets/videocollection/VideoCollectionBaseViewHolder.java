/*
 * Provides the shared part of a video collection card in the feed: it finds the header and divider
 * views and creates the HorizontalScrollAdapter for the card's horizontal list. On bind it drops
 * cards whose size is invalid, keeps the card, and hands both the card and the adapter to the
 * action helper. It then calls the subclass's _showItemData to draw. Exposure reporting goes
 * through CardExposureReporter with the bound card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.videocollection;

import com.bytedance.sdk.openadsdk.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.VideoCollectionCard;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import java.util.List;

import unnamed.CardExposureReporter;
import unnamed.HorizontalScrollAdapter;
import unnamed.ThemeManager;

public abstract class VideoCollectionBaseViewHolder extends BaseItemViewHolderWithExtraData<VideoCollectionCard, VideoCollectionActionHelper> implements View.OnClickListener {
    public static final int COUNT_VIDEO_COMMONCARD = 6;
    public ThemeSepcialHeaderView header;
    public HorizontalScrollAdapter adapter;
    /**
     * Read once when the holder is constructed, so a theme change afterwards does not update it.
     */
    public boolean mbNightMode = ThemeManager.getInstance().isNightMode();
    public View middleDivider;
    public VideoCollectionCard mCardData;

    public VideoCollectionBaseViewHolder(ViewGroup parent, int resId, VideoCollectionActionHelper helper) {
        super(parent, resId, helper);
        initWidgets();
    }

    private boolean checkSizeInValid(VideoCollectionCard childList){
        return childList.checkSizeInValid();
    }

    /**
     * Runs inside the constructor, so the adapter already exists when a subclass constructor body
     * attaches it to its RecyclerView.
     */
    private void initWidgets(){
        header = (ThemeSepcialHeaderView)findViewById(R.id.title_header);
        middleDivider = findViewById(R.id.middle_card_divider);
        header.setOnClickListener(this);
        adapter = new HorizontalScrollAdapter(getContext());
    }

    public void showItemData() {
        _showItemData();
    }

    public abstract void _showItemData();

    /**
     * Dereferences mCardData, so it must only be called after a successful bind.
     */
    public void storageCardExposeOnlineInfo(RecyclerView.LayoutManager lm) {
        CardExposureReporter.getInstance().reportExposureInfo(relatedData.refreshData, lm, getLayoutPosition(), mCardData, mCardData.contentList);
    }

    public void storageCardExposeOnlineInfo(List<Card> contentData){
        CardExposureReporter.getInstance().reportExposureInfo(relatedData.refreshData, getLayoutPosition(), mCardData, contentData);
    }

    /**
     * super runs even for an invalid card. After such an early return, mCardData and the helper
     * keep whatever an earlier bind set.
     */
    @Override
    public void onBindViewHolder(VideoCollectionCard childList, ActionHelperRelatedData data) {
        super.onBindViewHolder(childList, data);
        if(checkSizeInValid(childList)){
            return;
        }
        mCardData = childList;
        actionHelper.setThemeSpecialTopicCard(childList);
        actionHelper.setThemeSpecialHorizontalScrollAdapter(adapter);
        showItemData();
    }

    /**
     * Left empty here; VideoCollectionViewHolder overrides it to handle header clicks.
     */
    @Override
    public void onClick(View view) {
    }
}
