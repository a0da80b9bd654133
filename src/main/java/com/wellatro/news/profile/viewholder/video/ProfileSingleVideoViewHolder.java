/*
 * Binds a profile video card as a full-width item: an author header, a title, a cover with a
 * duration, an optional theme label and a shared interaction panel for share, comment and
 * thumb-up. The cover is sized on each bind from the card's picture dimensions, with landscape
 * pictures filling the content width and portrait ones taking half of it. Clicks on the title,
 * cover and theme label come back to this holder's onClick. The interaction panel calls the
 * intercept methods, each of which first checks the card's review status and shows a toast instead
 * of acting when review has not passed. The header binder is attached and detached along with the
 * holder.
 */
package com.wellatro.news.profile.viewholder.video;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.viewholder.common.ProfileItemHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardActionHelper2;
import unnamed.DensityUtils;
import unnamed.DurationFormatter;
import unnamed.ProfileHeaderBinder;
import unnamed.ResourceUtils;
import unnamed.ToastUtil;

public class ProfileSingleVideoViewHolder extends BaseItemViewHolderWithExtraData<ProfileVideoLiveCard, CardActionHelper2<ProfileVideoLiveCard>>
        implements View.OnClickListener, CardUserInteractionPanel.OnShareClickListener, CardUserInteractionPanel.OnCommentClickListener, CardUserInteractionPanel.OnThumbUpClickListener {

    public final ProfileHeaderBinder headerPresenter;
    public final YdNetworkImageView coverView;
    public final TextView durationView;
    public final YdTextView titleView;
    public final YdTextView themeVineView;
    /**
     * Computed once per holder from the screen width minus two dimension resources. A landscape
     * cover fills this width, and a portrait cover takes half of it.
     */
    public final int contentWidth = DensityUtils.getScreenWidth() -
            ResourceUtils.getResources().getDimensionPixelSize(2131165785)
            - ResourceUtils.getResources().getDimensionPixelSize(2131165787);

    public final CardUserInteractionPanel interactionPanel;

    public ProfileSingleVideoViewHolder(@NonNull ViewGroup parent) {
        super(parent, 2131559922, CardActionHelper2.createHelper());
        //头部 语句头像
        ProfileItemHeaderView headerView = itemView.findViewById(R.id.componentHeader);
        headerPresenter = new ProfileHeaderBinder(headerView, actionHelper);
        coverView = itemView.findViewById(R.id.img_cover);
        coverView.setOnClickListener(this);

        titleView = itemView.findViewById(R.id.doc_name);
        titleView.setOnClickListener(this);

        themeVineView = itemView.findViewById(R.id.tv_theme_vine_label);
        themeVineView.setVisibility(View.GONE);
        themeVineView.setOnClickListener(this);

        durationView = itemView.findViewById(R.id.tv_duration);

        // The holder registers itself for all three interaction callbacks, so the panel's share,
        // comment and thumb-up clicks arrive at the intercept methods below.
        interactionPanel = (CardUserInteractionPanel) findViewById(R.id.comp_user_interaction);
        interactionPanel.setOnShareClickListener(this);
        interactionPanel.setOnCommentClickListener(this);
        interactionPanel.setOnThumbUpClickListener(this);
    }

    /**
     * Returns true in every case, and opens the detail with the comment flag set only when the
     * review check passes.
     */
    @Override
    public boolean interceptBeforeCommentClick() {
        if (checkReviewPassed()) actionHelper.openDetail(card, true);
        return true;
    }

    /**
     * Returns false only after sharing a card whose review passed. Otherwise it returns true,
     * after checkReviewPassed has shown its toast.
     */
    @Override
    public boolean interceptBeforeShareClick() {
        if (checkReviewPassed()) {
            actionHelper.share(card);
            return false;
        }
        return true;
    }

    /**
     * Follows the same pattern as sharing: false after the thumb-up call, true when the review
     * check fails.
     */
    @Override
    public boolean interceptBeforeThumbUp() {
        if (checkReviewPassed()) {
            actionHelper.thumbUp(card);
            return false;
        }
        return true;
    }

    @Override
    public void afterCommentClick() {

    }

    @Override
    public void afterShareClick() {

    }

    @Override
    public void afterThumbUpClick() {

    }

    /**
     * Failure is checked first, so a failed card gets the failure toast even if it is also not
     * marked as passed. A card that is neither failed nor passed gets the second toast, and only a
     * passed card returns true.
     */
    public final boolean checkReviewPassed() {
        ProfileInfo profileInfo = card.getProfileInfo();
        if (profileInfo.isReviewFailed()) {
            ToastUtil.showToast(2131822236, false);
            return false;

        } else if (!profileInfo.isPassReview()) {
            ToastUtil.showToast(2131822238, false);
            return false;
        }
        return true;
    }

    public final void bindThemeVine(VideoLiveCard card) {
        // A null card returns without touching visibility, so the label keeps whatever state it
        // already had.
        if (card == null) {
            return;
        }
        // A missing theme info or an empty name hides the label, which the constructor also hides
        // before any bind.
        if (card.getSingleThemeVineInfo() == null || TextUtils.isEmpty(card.getSingleThemeVineInfo().name)) {
            themeVineView.setVisibility(View.GONE);
            return;
        }
        themeVineView.setVisibility(View.VISIBLE);
        themeVineView.setText(card.getSingleThemeVineInfo().name);
    }

    @Override
    public void onBindViewHolder(ProfileVideoLiveCard videoCard, @Nullable ActionHelperRelatedData data) {
        super.onBindViewHolder(videoCard, data);

        headerPresenter.bind(card);

        String duration = DurationFormatter.formatDuration(card.videoDuration);
        if (TextUtils.isEmpty(duration)) {
            durationView.setVisibility(View.GONE);
        } else {
            durationView.setText(duration);
            durationView.setVisibility(View.VISIBLE);
        }
        titleView.setText(card.title);

        int picWidth, picHeight;
        // Equal width and height count as landscape. For example, with a contentWidth of 1000, a
        // 1920 by 1080 picture gets width 1000 and height 1000 * 1080 / 1920 = 562. A 720 by 1280
        // picture gets width 500 and height 500 * 1280 / 720 = 888.
        if (card.picWidth >= card.picHeight) {
            picWidth = contentWidth;
        } else {
            picWidth = contentWidth / 2;
        }
        // Without a positive width and height no ratio can be computed. The cover then loads
        // through the builder with a direct URL, and its layout size is left as it was.
        if (card.picHeight > 0 && card.picWidth > 0) {
            picHeight = picWidth * card.picHeight / card.picWidth;
            ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
            layoutParams.height = picHeight;
            layoutParams.width = picWidth;
            coverView.setLayoutParams(layoutParams);
            coverView.setCustomizedImageSize(picWidth, picHeight);
            coverView.setImageUrl(this.card.mCoverPicture, 5, false);
        } else {
            coverView.withImageUrl_2(videoCard.mCoverPicture)
                    .withDirectUrl(true)
                    .build();
        }

        bindThemeVine(this.card);
        interactionPanel.onBindData(this.card, data);
    }

    @Override
    public void onAttach() {
        // Forwards the holder's lifecycle to the header binder, guarding against a null binder.
        if (headerPresenter != null) headerPresenter.attach();
    }

    @Override
    public void onDetach() {
        if (headerPresenter != null) headerPresenter.detach();
    }

    @Override
    public void onClick(View v) {
        // The title, cover, duration and video icon ids open the detail without the comment flag.
        // The comment id opens it with the flag, and any other id does nothing. Only the cover,
        // title and theme label register this listener in the constructor.
        switch (v.getId()) {
            case R.id.doc_name:
            case R.id.img_cover:
            case R.id.tv_duration:
            case R.id.video_icon_layout:
                actionHelper.openDetail(card, false);
                break;
            case R.id.tv_theme_vine_label:
                actionHelper.openThemeVine(card);
                break;
            case R.id.txt_img_comment:
                actionHelper.openDetail(card, true);
                break;
            default:
        }
    }
}
