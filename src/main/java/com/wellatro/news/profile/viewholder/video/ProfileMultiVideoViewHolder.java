/*
 * Binds one video card into a fixed-size grid cell on a profile page, showing a cover image, a
 * play count and a review status tag. The constructor sizes the cover and the cell once: a third
 * of the screen's shorter side wide and 191 dp high. It also makes the cover clickable. On each
 * bind the holder stores the profile id from the bind data, picks the review tag, decides whether
 * the play count shows, and loads the cover at the same size. A cover click opens a profile,
 * choosing the id by the card's profile type.
 */
package com.wellatro.news.profile.viewholder.video;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.news.ui.profile.data.WemediaProfileInfo;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardActionHelper2;
import unnamed.DensityUtils;
import unnamed.DurationFormatter;
import unnamed.FeedItem;
import unnamed.ResourceUtils;
import unnamed.StringUtil;
import unnamed.ThemeManager;

public class ProfileMultiVideoViewHolder extends BaseItemViewHolderWithExtraData<VideoLiveCard, CardActionHelper2<VideoLiveCard>>
        implements View.OnClickListener {

    public final YdNetworkImageView coverView;
    public final YdTextView playTimesView;
    public final YdTextView reviewTagView;
    /**
     * Set on every bind from the bind data. onClick uses it as the profile to open when the card's
     * profile info is not a wemedia one.
     */
    public String profileId;

    public ProfileMultiVideoViewHolder(@NonNull ViewGroup parent) {
        super(parent, 2131559920, CardActionHelper2.createHelper());
        playTimesView = itemView.findViewById(R.id.tv_video_play_times);
        coverView = itemView.findViewById(R.id.img_cover);
        reviewTagView = itemView.findViewById(R.id.tv_under_review);
        ViewGroup.LayoutParams lp = coverView.getLayoutParams();
        lp.width = computeItemWidth();
        coverView.setLayoutParams(lp);
        coverView.setOnClickListener(this);
        ViewGroup.LayoutParams itemLp = new ViewGroup.LayoutParams(
                lp.width, DensityUtils.dp2px(191.0F)
        );
        itemView.setLayoutParams(itemLp);
    }

    /**
     * Uses the shorter screen side so the width stays the same in either orientation. For example,
     * a 1080 by 2340 screen gives (1080 - 6) / 3 = 358 px, and integer division drops any
     * remainder.
     */
    public final int computeItemWidth() {
        // screen minWidth
        int minWidth = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        return (minWidth - 6) / 3;
    }

    /**
     * Cards that failed review or are still under review never show a count. For any other card
     * the view is shown only if the formatted count is non-empty, and the text is set even when
     * the view is hidden.
     */
    public final void updatePlayTimes() {
        if (card.isReviewFailed()) {
            playTimesView.setVisibility(View.GONE);
            return;
        }
        if (card.isUnderReview()) {
            playTimesView.setVisibility(View.GONE);
            return;
        }
        String playTimes = DurationFormatter.formatCount(card.playTimes, '万');
        boolean available = !StringUtil.isEmpty(playTimes);
        playTimesView.setVisibility(available ? View.VISIBLE : View.GONE);
        playTimesView.setText(playTimes);
    }

    public final void showReviewFailedTag() {
        reviewTagView.setBackgroundResource(2131232879);
        reviewTagView.setTextColor(ResourceUtils.getColor(2131100821));
        reviewTagView.setText("审核未通过");
        reviewTagView.setVisibility(View.VISIBLE);
    }

    public final void hideReviewTag() {
        reviewTagView.setVisibility(View.GONE);
    }

    public final void showUnderReviewTag() {
        // The background and text colour are chosen from the theme as it stands when this is
        // called, not when the holder was built.
        boolean nightMode = ThemeManager.getInstance().isNightMode();
        @DrawableRes int bgRes = nightMode ? 2131232881 : 2131232880;
        @ColorRes int contentRes = nightMode ? 2131100829 : 2131100828;
        reviewTagView.setBackgroundResource(bgRes);
        reviewTagView.setTextColor(ResourceUtils.getColor(contentRes));
        reviewTagView.setText("审核中");
        reviewTagView.setVisibility(View.VISIBLE);
    }

    /**
     * A failed review takes precedence over under review. A card in neither state has its tag
     * hidden, which also clears a tag left from an earlier card when the holder is reused.
     */
    public final void setReviewTag() {
        if (card.isReviewFailed()) {
            showReviewFailedTag();
        } else if (card.isUnderReview()) {
            showUnderReviewTag();
        } else {
            hideReviewTag();
        }
    }

    @Override
    public void onClick(View v) {
        // Cards that are not feed items ignore the click. For a wemedia profile the id comes from
        // its wemedia info, and any other profile uses the id saved in onBindViewHolder.
        if (card instanceof FeedItem) {
            ProfileInfo profileInfo = ((FeedItem) card).getProfileInfo();
            if (profileInfo.isWemedia()) {
                actionHelper.openProfile(card, ((WemediaProfileInfo) profileInfo).mWemediaInfo.fromId);
            } else {
                actionHelper.openProfile(card, profileId);
            }
        }
    }

    @Override
    public void onBindViewHolder(VideoLiveCard bottomData, @Nullable ActionHelperRelatedData data) {
        super.onBindViewHolder(bottomData, data);

        profileId = data.refreshData.profileId;

        setReviewTag();
        updatePlayTimes();

        // Requests the image at the width the constructor gave the cover and the same 191 dp
        // height, so the loaded size matches the cell.
        coverView.setCustomizedImageSize(computeItemWidth(), DensityUtils.dp2px(191.0F));
        coverView.setImageUrl(card.mCoverPicture, 5, false);
    }
}
