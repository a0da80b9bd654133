/*
 * Shows a profile user's joke card as a header, an optional emoji-formatted summary, one preview
 * picture and an interaction panel. Taps on the picture or the summary text open the detail view
 * through the inherited action helper. Share, comment and thumb-up taps pass review checks, and
 * thumb-up also a blacklist check, before the helper acts. Every handler reads the inherited card
 * field, so each depends on a prior bind. The header binder follows the holder's attach and detach
 * calls.
 */
package com.wellatro.news.profile.viewholder.joke;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bun.miitmdid.R;
import com.wellatro.news.ui.widgets.textview.ExpandableTextView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.DynamicRatioSingleImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureSize;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;

import java.util.Map;

import unnamed.BlackListChecker;
import unnamed.CardActionHelper2;
import unnamed.EmojiTextFormatter;
import unnamed.ProfileHeaderBinder;
import unnamed.ToastUtil;

public class ProfileJokeViewHolder extends BaseItemViewHolderWithExtraData<ProfileJokeCard, CardActionHelper2<ProfileJokeCard>>
        implements View.OnClickListener,
        CardUserInteractionPanel.OnShareClickListener, CardUserInteractionPanel.OnCommentClickListener,
        CardUserInteractionPanel.OnThumbUpClickListener {

    public final View picturesContainer;
    public final DynamicRatioSingleImageView singleImageView;
    public final TextView pictureCountView;
    public final ExpandableTextView summaryView;
    public final CardUserInteractionPanel interactionPanel;
    public final ProfileHeaderBinder headerPresenter;

    /**
     * Unlike the summary, the picture gets its click listener once here, and onClick tells it
     * apart by id.
     */
    public ProfileJokeViewHolder(@NonNull
                                         ViewGroup parent) {
        super(parent, 2131559918, CardActionHelper2.create());
        headerPresenter = new ProfileHeaderBinder(itemView.findViewById(2131364921), (CardActionHelper2)actionHelper);
        picturesContainer = itemView.findViewById(2131364880);
        singleImageView = itemView.findViewById(R.id.image);
        singleImageView.setOnClickListener(this);
        pictureCountView = itemView.findViewById(2131364797);
        summaryView = itemView.findViewById(2131362831);

        interactionPanel = findViewById(2131366274);
        interactionPanel.setOnShareClickListener(this);
        interactionPanel.setOnCommentClickListener(this);
        interactionPanel.setOnThumbUpClickListener(this);
    }

    @Override
    public void onBindViewHolder(ProfileJokeCard card, @Nullable ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(card, actionHelperRelatedData);
        headerPresenter.bind(this.card);
        // An empty or null summary hides the view and clears its click listener, so a recycled
        // holder keeps no stale handler. Otherwise the listener reports true for content clicks,
        // which open the detail view, and false for collapse-button clicks.
        if (TextUtils.isEmpty(this.card.summary)) {
            summaryView.setVisibility(View.GONE);
            summaryView.setOnTextContentClickListener(null);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(EmojiTextFormatter.format(this.card.summary, summaryView.getTextSize()));
            summaryView.setOnTextContentClickListener(new ExpandableTextView.OnTextContentClickListener() {
                @Override
                public boolean contentClick() {
                    actionHelper.openDetail(ProfileJokeViewHolder.this.card, false);
                    return true;
                }

                @Override
                public boolean collapseButtonClick(boolean isExpand) {
                    return false;
                }
            });
        }

        bindPictures(this.card);
        interactionPanel.onBindData(this.card, actionHelperRelatedData);
    }

    /**
     * Only the entry the map's iterator yields first is drawn. A count view appears when there are
     * two or more entries. An empty map hides the container and leaves the count view as it was.
     */
    public final void bindPictures(JokeCard card) {
        if (card.pictureArrayMap.isEmpty()) {
            picturesContainer.setVisibility(View.GONE);
        } else {
            picturesContainer.setVisibility(View.VISIBLE);
            if (card.pictureArrayMap.size() > 1) {
                pictureCountView.setVisibility(View.VISIBLE);
            } else {
                pictureCountView.setVisibility(View.GONE);
            }
            Map.Entry<String, PictureSize> imageInfo = card.pictureArrayMap.entrySet().iterator().next();
            String url = imageInfo.getKey();
            PictureSize pictureSize = imageInfo.getValue();
            int width = pictureSize.width;
            int height = pictureSize.height;

            // Width is capped at 570, height at 855
            float widthScale = 1.0f;
            if (width > 570) {
                widthScale = 570.0f / width;
                width = 570;
            }
            int scaledHeight = (int) Math.min(height * widthScale, 855.0f);
            singleImageView.setImageUrl(width, scaledHeight, this.card.cType, url);
        }
    }

    @Override
    public boolean interceptBeforeShareClick() {
        if (checkReviewPassed()) {
            actionHelper.share(card);
            return false;
        }
        return true;
    }

    @Override
    public void afterShareClick() {

    }

    /**
     * The review check runs first and short-circuits, so the blacklist is consulted only for
     * reviewed profiles. A blacklisted author gets no toast, only a true return.
     */
    @Override
    public boolean interceptBeforeThumbUp() {
        if(checkReviewPassed() && !isInBlackList()) {
            actionHelper.thumbUp(card);
            return false;
        }
        return true;
    }

    @Override
    public void afterThumbUpClick() {

    }

    @Override
    public boolean interceptBeforeCommentClick() {
        if (checkReviewPassed()) {
            actionHelper.comment(card);
            return false;
        }
        return true;
    }

    public final boolean isInBlackList(){
        return BlackListChecker.isInBlackList(card.profileInfo.utk);
    }

    /**
     * A failed review takes precedence over a not-yet-passed one, and each shows its own toast.
     * Only a passed review lets the share, comment or thumb-up go ahead.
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

    @Override
    public void afterCommentClick() {

    }


    @Override
    public void onAttach() {
        if (headerPresenter != null) {
            headerPresenter.onAttach();
        }
    }

    @Override
    public void onClick(View v) {
        // R.id.image is the id the picture view was looked up by, so only picture taps reach
        // openDetail here.
        if (v.getId() == R.id.image) {
            actionHelper.openDetail(card, false);
        }
    }

    @Override
    public void onDetach() {
        if (headerPresenter != null) {
            headerPresenter.onDetach();
        }
    }


}
