/*
 * Large-image live-video card that hides the shared video title and shows the card title in its
 * own news_title view above a bottom panel. Each bind fills that title, sets the panel's top
 * margin, colours the title by read state and passes the card and action helper to the panel. A
 * click on the image, either title or the play button marks the title read, opens the document and
 * reports the open. Deleting a document adds analytics reporting on top of the base dislike.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import com.wellatro.news.R;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.ZhiboBottomPanel;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;

import unnamed.DislikeReason;
import unnamed.DensityUtils;
import unnamed.AnalyticsReporter;
import unnamed.EventTracker;
import unnamed.FontSizeManager;
import unnamed.PageEnumProvider;

public class ZhiboVideoLargeImageCardViewHolder extends ZhiboVideoBaseCardViewHolder<NewsLiveCard> {
    private final TextView mNewsTitle;
    private final IBottomPanelView<NewsLiveCard> bottomPanelView;

    public ZhiboVideoLargeImageCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.zhibo_video_largeimage_card_view);
        // The bottom_panel view must implement IBottomPanelView, or the cast throws.
        bottomPanelView = (IBottomPanelView<NewsLiveCard>) findViewById(R.id.bottom_panel);
        mNewsTitle = (TextView) findViewById(R.id.news_title);
        mNewsTitle.setOnClickListener(this);
        mVideoTitle.setVisibility(View.GONE);

        // Screens narrower than 481 px get a smaller 16.5 title size.
        if (DensityUtils.getScreenWidth() < 481) {
            mNewsTitle.setTextSize(16.5f);
        }
    }

    @Override
    public void showItemData() {
        if (!TextUtils.isEmpty(mCard.title)) {
            mNewsTitle.setText(mCard.title);
        } else {
            mNewsTitle.setText("");
        }
        adjustLayout();
        setTitleColor(mNewsTitle, hasRead());

        mNewsTitle.setTextSize(FontSizeManager.getFontSize());

        bottomPanelView.onBindData(mCard, true);
        bottomPanelView.onBindActionHelper(actionHelper, actionHelper);
    }

    /**
     * Only a ZhiboBottomPanel gets the 5 dp top margin; its layout params are cast to
     * LinearLayout's, so its parent must be a LinearLayout.
     */
    private void adjustLayout() {
        if (bottomPanelView instanceof ZhiboBottomPanel) {
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ((ZhiboBottomPanel) bottomPanelView).getLayoutParams();
            lp2.topMargin = DensityUtils.dip2px(5f);
            ((ZhiboBottomPanel) bottomPanelView).setLayoutParams(lp2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_image:
            case R.id.news_title:
            case R.id.video_play_button:
            case R.id.video_title:
                // The title is recoloured as read at once, before the open is handled, so it
                // doesn't wait for a rebind.
                setTitleColor(mNewsTitle, true);
                actionHelper.openDoc(mCard);
                actionHelper.reportOpenDoc(mCard);
                break;
            default:
                break;
        }
    }


    @Override
    public void deleteDoc(DislikeReason reason) {
        super.deleteDoc(reason);
        // The page id stays 0 when the hosting context is not a PageEnumProvider.
        int pageEnumId = 0;
        Context context = getContext();
        if (context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) context).getPageEnumId();
        }

        // The action source, option "-1" and the card's channel go to the analytics report along
        // with the card.
        ContentValues extraParams = new ContentValues();
        extraParams.put("actionSrc", "newsLisView");
        extraParams.put("option", "-1");
        extraParams.put("channelId", mChannelId);
        AnalyticsReporter
              .reportAction(pageEnumId, mCard, extraParams);

        EventTracker.track(getContext(), "newsListView");
    }
}
