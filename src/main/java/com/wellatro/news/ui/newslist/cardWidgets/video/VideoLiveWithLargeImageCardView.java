/*
 * Renders a video-live card with a large thumbnail whose video info lives in a
 * VideoInfoPartViewFlow. init lets FeedUiController inflate the layout, and initWidgets then finds
 * the info part and hands it the thumbnail. showItemData passes the card, action helper, this view
 * and the report name into the info part. A tag click opens a keyword channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.hipu.wellatro.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.widgets.video.VideoInfoPartViewFlow;
import com.wellatro.video.VideoManager;

import unnamed.AnalyticsReporter;
import unnamed.PageEnumProvider;

public class VideoLiveWithLargeImageCardView extends VideoLiveBaseCardView
        implements FeedUiController.ISupportPaddingAdjustment {
    private final Context mContext;
    private VideoInfoPartViewFlow mInfoPart;

    /**
     * Clicks on views that are not TextViews are ignored. The channel name is always the tag's
     * visible text. The keyword passed on is the view's tag string, replaced by the text when the
     * tag is keyword; for example, a tag reading Football launches the Football channel.
     */
    private final OnClickListener mTagClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                Channel channel = new Channel();
                channel.name = tv.getText().toString();
                Context context = getContext();
                String tag = (String) view.getTag();
                if ("keyword".equals(tag)) {
                    tag = tv.getText().toString();
                }
                // The channel opens from any Activity context. The click is reported only from a
                // HipuBaseAppCompatActivity, whose page id is read through PageEnumProvider.
                if (context instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (activity instanceof HipuBaseAppCompatActivity) {
                        AnalyticsReporter.reportTagClick(tag, ((PageEnumProvider) activity).getPageEnumId(), 49);
                    }
                    ChannelRouter.launchKeywordChannel(activity, tag, channel, mCard.cType, "", "tag");
                }
            }
        }
    };

    public VideoLiveWithLargeImageCardView(Context context) {
        super(context);
        mContext = context;
    }

    public VideoLiveWithLargeImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public VideoLiveWithLargeImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public VideoLiveWithLargeImageCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    @Override
    public void adjustCardViewPadding() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_live_with_large_photo_card;
    }

    @Override
    public void beginPlaying() {
        mInfoPart.animateLayoutChange();
    }

    public VideoInfoPartViewFlow getInfoPart() {
        return mInfoPart;
    }

    /**
     * GONE removes the spacer above the thumbnail so it takes no space; showTopMargin restores it.
     */
    public void hideTopMargin() {
        findViewById(R.id.spaceAboveImageView).setVisibility(View.GONE);
    }

    @Override
    public void init() {
        FeedUiController.getInstance().inflateLayout(this);
    }

    @Override
    public void initWidgets() {
        // This runs after inflation, and the info part must be found here before showItemData or
        // beginPlaying use it.
        mInfoPart = (VideoInfoPartViewFlow) findViewById(R.id.videoInfo);
        mInfoPart.setVideoThumbnail(mVideoImage);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void showItemData() {
        mInfoPart.bindCard(mCard);
        mInfoPart.setVideoLiveCardViewActionHelper(mActionHelper);
        mInfoPart.setVideoCardView(this);
        mInfoPart.setReportInfo(viewName);

        String videoID = mCard.videoUrl;
        // When the video manager already holds this card's video URL, beginPlaying runs the layout
        // animation at once on bind.
        if (VideoManager.getInstance().isSameVideo(videoID, true)) {
            beginPlaying();
        }
        // Zero stroke and zero radius give the thumbnail plain square corners on each bind.
        mVideoImage.withStrokeWidth_2(0);
        mVideoImage.withRadius_2(0);
    }

    public void showTopMargin() {
        findViewById(R.id.spaceAboveImageView).setVisibility(View.VISIBLE);
    }
}
