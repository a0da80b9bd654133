/*
 * A feed-style version of the video card that shows its title in a separate news_title view, hides
 * the base title and gradient, and adds a bottom panel that receives the card and the action
 * helper. The constructor sets up these widgets and registers for font size changes. showItemData
 * fills the title, its color, the bottom panel and the play icon after the base class has filled
 * the shared widgets. Item and title taps open the card and then fall through to the base onClick.
 * For linked titles, a touch listener stores the last touch point in tvX and tvY, and the click
 * listener uses it to tell a link tap from a plain tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import com.bun.miitmdid.R;
import android.content.ContentValues;
import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellatro.news.data.card.HyperLink;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.AnalyticsReporter;
import unnamed.CardLinkHandler;
import unnamed.DensityUtils;
import unnamed.DislikeReason;
import unnamed.EventTracker;
import unnamed.FontSizeManager;
import unnamed.PageEnumProvider;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

/**
 * 信息流样式的视频卡片
 */
public class VideoLiveForFlowViewHolder extends VideoLiveBaseViewHolder<VideoLiveCard> implements FontSizeManager.FontSizeListener {
    private final IBottomPanelView<VideoLiveCard> bottomPanelView;
    private final View mItem;
    private final TextView mNewsTitle;
    private final TextView mNewsTime;
    private ImageView videoPlayButton;

    /**
     * The play button's margins are zeroed when its params support margins. Screens narrower than
     * 481 start the title at 16.5, but showItemData later sets the size from FontSizeManager.
     */
    public VideoLiveForFlowViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_single_video_live, VideoLiveCardViewActionHelper.createFrom());
        bottomPanelView = findViewById(R.id.refactor_bottom);
        bottomPanelView.setExpandAreaFeedbackView(findViewById(R.id.expand_anchor));
        mNewsTitle = findViewById(R.id.news_title);
        mNewsTitle.setOnClickListener(this);
        mNewsTime = findViewById(R.id.news_time);

        mVideoTitle.setVisibility(View.GONE);
        mItem = findViewById(R.id.item);
        mItem.setOnClickListener(this);
        findViewById(R.id.news_title_background_gradient).setVisibility(View.GONE);

        videoPlayButton = findViewById(R.id.video_play_button);

        ViewGroup.LayoutParams lp = videoPlayButton.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(0, 0, 0, 0);
            videoPlayButton.setLayoutParams(lp);
        }
        if (DensityUtils.getScreenWidth() < 481) {
            mNewsTitle.setTextSize(16.5f);
        }
        // Registering as a listener lets onFontSizeChange resize the title when the global font
        // size changes.
        FontSizeManager.register(this);
    }

    @Override
    public void showItemData() {
        if (!TextUtils.isEmpty(mCard.title)) {
            // Titles with hyperlinks are built by CardLinkHandler using the theme's title color,
            // and they get touch and click listeners. The touch listener returns false, so the
            // click still fires after the coordinates are stored.
            if (mCard.getHyperLinks() != null && mCard.getHyperLinks().size() != 0) {
                int titleColor;
                if (ThemeManager.getInstance().isNightMode()) {
                    titleColor = ResourceUtils.getColor(R.color.night_color_ffffff);
                } else {
                    titleColor = ResourceUtils.getColor(R.color.day_color_ffffff);
                }
                mNewsTitle.setText(CardLinkHandler.buildTitle(mCard, titleColor, false));
                mNewsTitle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, MotionEvent event) {
                        tvX = event.getX();
                        tvY = event.getY();
                        return false;
                    }
                });
                mNewsTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last touch point is mapped to a line and a character offset. A tap
                        // more than 20px to the right of the line's end, or one that hits no link,
                        // is passed to the parent view's click. Example: on a line ending at
                        // x=300, a tap at x=330 goes to the parent.
                        Layout layout = mNewsTitle.getLayout();
                        int line = layout.getLineForVertical((int) tvY);
                        int offset = layout.getOffsetForHorizontal(line, (int) tvX);
                        if (tvX > layout.getLineRight(line) + 20) {
                            ((View) v.getParent()).callOnClick();
                        } else {
                            HyperLink hyperLink = CardLinkHandler.findLink(offset, mCard, false);
                            if (hyperLink != null) {
                                CardLinkHandler.openLink(getContext(), mCard, hyperLink, mCard.actionSrc, RefreshData.emptyData(mCard.id));
                            } else {
                                ((View) v.getParent()).callOnClick();
                            }
                        }
                    }
                });
            } else {
                mNewsTitle.setText(VideoLiveCardViewActionHelper.handleVineTitle(mCard));
            }

        } else {
            mNewsTitle.setText("");
        }
        mNewsTitle.setTextSize(FontSizeManager.getTextSize());
        // setTitleColor runs after the text is set; for cards without links it sets the formatted
        // title once more.
        setTitleColor(mNewsTitle, hasRead());
        bottomPanelView.onBindData(card, true);
        bottomPanelView.onBindActionHelper((IDislikeHelper) actionHelper, null);

        // Video collections get a different play icon from single videos.
        videoPlayButton.setImageDrawable(ContextCompat.getDrawable(getContext(), mCard.isVideoCollection() ? R.drawable.media_info_ic_video_collection : R.drawable.wellatro_feed_ic_play));
    }

    /**
     * The last touch point on the title in view coordinates. The touch listener writes it and the
     * title click listener reads it to find the tapped character.
     */
    private float tvX;
    private float tvY;

    @Override
    public void onFontSizeChange() {
        mNewsTitle.setTextSize(FontSizeManager.getTextSize());
    }

    @Override
    public void onClick(View v) {
        if (forbidClick()) {
            return;
        }
        // Item and title taps open the card. super.onClick still runs afterwards, checking
        // forbidClick again and handling the base ids.
        switch (v.getId()) {
            case R.id.item:
            case R.id.news_title:
                clickTitle(mCard, mCard == null ? 1 : mCard.getPlayPosition(), mCard != null && mCard.isFromHot);
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    @Override
    public void clickTitle(VideoLiveCard card, int subPosition, boolean isHot) {
        // The title switches to the read color right away, before the action helper opens the
        // card.
        setTitleColor(mNewsTitle, true);
        super.clickTitle(card, subPosition, isHot);
    }


    @Override
    public void deleteDoc(DislikeReason reason) {
        super.deleteDoc(reason);

        // After the base dislike, a report is sent with the page enum id (0 when the context
        // provides none), option -1 and the refresh data's channel id, and then the event is
        // tracked.
        Context context = getContext();
        int pageEnumId = 0;
        if (context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) context).getPageEnumId();
        }
        ContentValues values = new ContentValues();
        values.put("actionSrc", "newsLisView");
        values.put("option", String.valueOf(-1));
        values.put("channelId", actionHelper.getRefreshData().channel.id);
        AnalyticsReporter.reportDislike(pageEnumId, mCard, values);
        EventTracker.track(getContext(), "newsListView");
    }


    /**
     * Counts above 10000 are shown in units of 10000 with one decimal place, other positive counts
     * as they are, and 0 or less clears the text. Example: 12345 gives "1.2万评", while exactly
     * 10000 stays "10000评".
     */
    public void updateText(TextView textView, int count) {
        if (count > 0) {
            if (count > 10000) {
                float value = count / 10000.0f;
                textView.setText(String.format("%.1f万", value) + "评");
            } else {
                textView.setText(count + "评");
            }
        } else {
            textView.setText("");
        }
    }
}
