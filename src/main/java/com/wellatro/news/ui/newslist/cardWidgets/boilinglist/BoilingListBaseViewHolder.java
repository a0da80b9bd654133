/*
 * Base holder for boiling-list cards. It sets up the shared title header, the divider and one
 * horizontal adapter per holder. On bind it skips cards whose card.checkSizeInValid() is true,
 * stores the card, and gives both card and adapter to the action helper before the subclass draws
 * the content through _showItemData.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilinglist;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.BoilingListCard;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import unnamed.ThemeManager;
import unnamed.ThemeSpecialHorizontalScrollAdapter;

/**
 * 沸点列表卡片基类
 */

public abstract class BoilingListBaseViewHolder extends BaseItemViewHolderWithExtraData<BoilingListCard, BoilingListActionHelper> implements View.OnClickListener {
    /**
     * 每个卡最大视频数
     */
    public static final int COUNT_VIDEO_COMMONCARD = 6;
    /**
     * This is set only by a bind that passes the size check; subclasses read it when drawing.
     */
    public BoilingListCard mCardData;

    public ThemeSepcialHeaderView header;
    public View middleDivider;
    public boolean mbNightMode;
    public ThemeSpecialHorizontalScrollAdapter adapter;

    public BoilingListBaseViewHolder(ViewGroup parent, int layoutId, BoilingListActionHelper boilingListActionHelper) {
        super(parent, layoutId, boilingListActionHelper);

        // Night mode is read once when the holder is built, not on each bind.
        mbNightMode = ThemeManager.getInstance().isNightMode();

        initWidgets();
    }

    private boolean checkSizeInValid(BoilingListCard themeSpecialTopicCard) {
        return themeSpecialTopicCard.checkSizeInValid();
    }

    private void initWidgets() {
        header = (ThemeSepcialHeaderView) findViewById(R.id.title_header);
        middleDivider = findViewById(R.id.middle_divider);

        header.setOnClickListener(this);

        // The adapter is created once per holder and reused across binds; bind gives the same
        // instance to the action helper.
        adapter = new ThemeSpecialHorizontalScrollAdapter(getContext());
    }

    public void showItemData() {
        _showItemData();
    }

    @Override
    public void onClick(View v) {

    }

    public abstract void _showItemData();

    @Override
    public void onBindViewHolder(BoilingListCard themeSpecialTopicCard, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(themeSpecialTopicCard, actionHelperRelatedData);

        // A card that fails the size check returns here, so mCardData and the action helper keep
        // the values from the previous bind.
        if (checkSizeInValid(themeSpecialTopicCard)) {
            return;
        }

        mCardData = themeSpecialTopicCard;

        // The card and adapter must reach the action helper before the content is drawn, so taps
        // on the new items resolve against this card.
        actionHelper.setBoilingListCard(mCardData);
        actionHelper.setThemeSpecialHorizontalScrollAdapter(adapter);

        showItemData();
    }

}
