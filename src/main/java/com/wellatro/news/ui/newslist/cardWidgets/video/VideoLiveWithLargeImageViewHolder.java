/*
 * Binds a live-video card to a large-thumbnail layout with an info strip and a bottom row that
 * shows the first document of a video collection. The constructor links the info strip to the
 * thumbnail and to this holder. showItemData fills the bottom row, then hands the card, the action
 * helper and the report name to the strip. It switches to the playing look when the video manager
 * already holds this card's URL. The strip's event-bus registration follows the holder's attach
 * and detach, each done before the superclass handler runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import com.bun.miitmdid.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.news.ui.widgets.video.VideoInfoPartViewFlow;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.VideoManager;

public class VideoLiveWithLargeImageViewHolder extends VideoLiveBaseViewHolder<VideoLiveCard> implements FeedUiController.ISupportPaddingAdjustment {
    private final VideoInfoPartViewFlow mInfoPart;
    private YdLinearLayout mBottomItem;
    private YdTextView mBottomTitle;
    private YdTextView mBottomDesc;
    private YdNetworkImageView mBottomImage;

    public VideoLiveWithLargeImageViewHolder(ViewGroup parent) {
        // The layout passed to super is the same one getLayoutResId returns, so a change to one
        // must be made to the other.
        super(parent, R.layout.video_item_2019_normal_centering_layout, VideoLiveCardViewActionHelper.createFrom());
        mInfoPart = findViewById(R.id.video_info_part);
        // The strip gets both the thumbnail and this holder, and taps on the strip are routed to
        // onClickTitle rather than the generic click path.
        mInfoPart.setVideoThumbnail(mVideoImage);
        mInfoPart.setVideoCardView(this);
        mInfoPart.setOnClickListener(view -> onClickTitle());
        mInfoPart.setEnableRecommendWemedia();
        // With stroke width and radius at zero, the large thumbnail draws with square corners and
        // no border.
        mVideoImage.withStrokeWidth(0);
        mVideoImage.withRadius(0);
        mBottomItem = this.findViewById(R.id.bottom_item);
        // The row starts visible; showItemData hides it again for any card without collection
        // documents.
        mBottomItem.setVisibility(View.VISIBLE);
        // Row taps go through this holder's onClick, so forbidClick can block them too.
        mBottomItem.setOnClickListener(this);
        mBottomTitle = this.findViewById(R.id.bottom_title);
        mBottomDesc = this.findViewById(R.id.bottom_desc);
        mBottomImage = this.findViewById(R.id.bottom_image);
    }

    @Override
    @LayoutRes
    public int getLayoutResId() {
        return R.layout.video_item_2019_normal_centering_layout;
    }

    @Override
    public void beginPlaying() {
        // Called from showItemData when this card's URL is the one the video manager holds, so a
        // rebound holder shows the playing state at once.
        mInfoPart.animateLayoutChange();
        mVideoImageMask.setVisibility(View.INVISIBLE);
    }

    public VideoInfoPartViewFlow getInfoPart() {
        return mInfoPart;
    }

    @Override
    public void onAttach() {
        if (mInfoPart != null) {
            // Registered here and unregistered in onDetach, so the strip only receives events
            // while the holder is attached.
            mInfoPart.registerEventBus();
        }
        super.onAttach();
    }

    @Override
    public void onClick(View v) {
        // A forbidden click returns before the superclass handler, so no action runs for it.
        if (forbidClick()) {
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onDetach() {
        if (mInfoPart != null) {
            mInfoPart.unregisterEventBus();
        }
        super.onDetach();
    }

    @Override
    public void showItemData() {
        mVideoPlayButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.big_video_ic_play));
        // The collection icon goes into the title only when there is a title to carry it.
        if (!TextUtils.isEmpty(mCard.title) && mCard.isVideoCollection()) {
            setVideoTitleImageSpan(R.drawable.infoflow_video_title_collection_icon);
        }
        // Only the first document is shown: with five documents, only index 0 supplies the title,
        // image and count.
        if (mCard.videoCollectionDocs != null && mCard.videoCollectionDocs.size() > 0) {
            mBottomItem.setVisibility(View.VISIBLE);
            // An empty title, image or a count of zero clears the old text or image,
            // which may still come from an earlier card bound to this holder.
            if (!TextUtils.isEmpty(mCard.videoCollectionDocs.get(0).getTitle())) {
                mBottomTitle.setText(mCard.videoCollectionDocs.get(0).getTitle());
            } else {
                mBottomTitle.setText("");
            }

            if (!TextUtils.isEmpty(mCard.videoCollectionDocs.get(0).getImage())) {
                mBottomImage.withImageSize(3).withImageUrl(mCard.videoCollectionDocs.get(0).getImage()).withDirectUrl(false).build();
            } else {
                mBottomImage.setImageUrl(null, 3, false);
            }

            if (mCard.videoCollectionDocs.get(0).getCVcDocIds() > 0) {
                // A count of 12, for example, shows "共12个视频"; zero or less falls to the branch
                // that clears the text.
                mBottomDesc.setText("共" + mCard.videoCollectionDocs.get(0).getCVcDocIds() + "个视频");
            } else {
                mBottomDesc.setText("");
            }
        } else {
            mBottomItem.setVisibility(View.GONE);
        }
        mInfoPart.bindCard(mCard);
        mInfoPart.setVideoLiveCardViewActionHelper((VideoLiveCardViewActionHelper) actionHelper);
        mInfoPart.setReportInfo(viewName);
        String url = mCard.videoUrl;
        // A match means the player already holds this card's URL.
        if (VideoManager.getInstance().isSameVideo(url, true)) {
            beginPlaying();
        }
    }

    @Override
    public void adjustCardViewPadding() {

    }
}
