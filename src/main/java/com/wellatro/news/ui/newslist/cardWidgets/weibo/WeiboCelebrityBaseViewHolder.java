/*
 * Base list view holder for a celebrity post card. It binds the author header, the like and
 * comment counts and the feedback button, and leaves the post body to subclasses through
 * _showItemData. onBindViewHolder stores the card, binds the Lottie helper for the like button,
 * fills the header and counters, and then calls the subclass hook, so subclasses can read
 * mWeiboCelebrityCard there. Taps on the header, the feedback button and the comment prompt go
 * through onClick to the shared action helper, which opens the source channel, shows a dislike
 * menu or opens the document.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import com.wellatro.news.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.WeiboCelebrityCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;
import unnamed.FocusCardSwitch;
import unnamed.ThumbUpLottieHelper;

/**
 * Show celebrity post's header info. For weibo info, delegate to subclass to implement.
 *
 */
public abstract class WeiboCelebrityBaseViewHolder extends BaseItemViewHolderWithExtraData<WeiboCelebrityCard, WeiboCelebrityCardViewActionHelper> implements View.OnClickListener {

    /**
     * The values accepted by launchToNewsActivity; each one matches one case of its switch.
     */
    public static final String LAUNCH_WITH_INPUTBOX = "iputbox";
    public static final String LAUNCH_NORMAL = "normal";

    /**
     * These field initializers run after super(...) returns and before the constructor body runs.
     */
    public YdRelativeLayout headerPanel = findViewById(R.id.header_panel);
    public YdRoundedImageView celebrityProfile = findViewById(R.id.yd_rounded_imageview_celebrity_icon);
    public YdNetworkImageView profileVIcon = findViewById(R.id.yd_rounded_imageview_celebrity_v_icon);
    public YdTextView celebrityName = findViewById(R.id.yd_textview_celebrity_name);
    /**
     * Not looked up here, so it stays null unless a subclass assigns it.
     */
    public YdTextView celebrityInfo;


    private final View fbButton = findViewById(R.id.fb_layout);

    /**
     * Assigned in the constructor body, and it must be set before the ThumbUpLottieHelper is built
     * from it.
     */
    @NonNull
    private final TextWithLeftLottieImageView thumbUpButton;


    public YdTextView thumbDesc = findViewById(R.id.textview_thumbup_desc);
    public YdTextView commentDesc = findViewById(R.id.textview_comment_des);
    public YdTextView writeComment = findViewById(R.id.comment_text);
    public WeiboCelebrityCard mWeiboCelebrityCard;
    /**
     * Wraps the animation view and text view of thumbUpButton and is rebound with each card.
     */
    private final ThumbUpLottieHelper thumbUpCardWithLottie;

    public WeiboCelebrityBaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId, WeiboCelebrityCardViewActionHelper.createFrom());
        // All three listeners point at this holder, so a subclass that overrides onClick must call
        // super to keep these actions.
        headerPanel.setOnClickListener(this);
        fbButton.setOnClickListener(this);
        writeComment.setOnClickListener(this);
        thumbUpButton = findViewById(R.id.tv_thumbup);
        thumbUpCardWithLottie = new ThumbUpLottieHelper(thumbUpButton, thumbUpButton.getLottieAnimationView(), thumbUpButton.getTextView());
    }


    // handle bad feedback icon click
    private void handleBadFeedBackAnim(View view) {
        // A new dialog is built for each tap, and the chosen reason is passed with the current
        // card to the action helper's dislikeItem.
        DislikeMenuDialog dialog = new DislikeMenuDialog();
        dialog.show(getContext(), mWeiboCelebrityCard, view, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason dislikeReason) {
                actionHelper.dislikeItem(mWeiboCelebrityCard, dislikeReason);
            }
        });
    }

    /**
     * One small head view and three button in the bottom of weibo.
     */
    private void showHeaderAndBottomData() {
        // Each count is shown as the number followed by a fixed one-character suffix.
        thumbDesc.setText(mWeiboCelebrityCard.up + "赞");
        commentDesc.setText(mWeiboCelebrityCard.commentCount + "评");
        // The avatar is center-cropped into a circle.
        celebrityProfile.withRoundAsCircle_2(true);
        celebrityProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        celebrityProfile.setImageUrl(mWeiboCelebrityCard.profile_url, 4, true, true);
        // Expects weMediaChannel to be non-null; the badge icon is chosen from its wemediaVPlus
        // value.
        profileVIcon.setImageResource(FocusCardSwitch.getVPlusIconResId(mWeiboCelebrityCard.weMediaChannel.wemediaVPlus));
        celebrityName.setText(mWeiboCelebrityCard.name);
    }


    /**
     * Subclass should override this method and implement it to render weibo info
     */
    abstract public void _showItemData();


    /**
     * Each launch type pairs one open call with its matching report call. Any other string falls
     * through the switch and does nothing, and a null string throws.
     */
    public void launchToNewsActivity(String launchType) {
        switch (launchType) {
            case LAUNCH_WITH_INPUTBOX:
                actionHelper.openDoc(mWeiboCelebrityCard);
                actionHelper.reportOpenDoc(mWeiboCelebrityCard);
                break;
            case LAUNCH_NORMAL:
                actionHelper.openDocFromComment(mWeiboCelebrityCard);
                actionHelper.reportOpenDocFromComment(mWeiboCelebrityCard);
                break;
        }
    }

    public void launchToWemediaChannel() {
        // Opens the source of the card through the action helper.
        actionHelper.launchSource(mWeiboCelebrityCard, null);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored; subclasses add their own cases after calling super.
        switch (v.getId()) {
            case R.id.header_panel:
                launchToWemediaChannel();
                break;
            case R.id.fb_layout:
                handleBadFeedBackAnim(fbButton);
                break;
            case R.id.comment_text:
                launchToNewsActivity(LAUNCH_WITH_INPUTBOX);
                break;
        }
    }


    @Override
    public void onBindViewHolder(WeiboCelebrityCard card, ActionHelperRelatedData helperRelatedData) {
        super.onBindViewHolder(card, helperRelatedData);
        // Stored before any render step because the helper binding, showHeaderAndBottomData and
        // _showItemData all read it.
        mWeiboCelebrityCard = card;
        // The channel id and source type come from the refresh data, and the lifecycle owner comes
        // from the adapter's presenter. The cast throws ClassCastException if the adapter is not
        // an INewsAdapter.
        thumbUpCardWithLottie.bindData(card, helperRelatedData.refreshData.channel.id, helperRelatedData.refreshData.sourceType,
                ((INewsAdapter) helperRelatedData.adapter).getPresenter().getLifecycleOwner());
        showHeaderAndBottomData();
        // The subclass body is rendered after the header, when the card is already stored.
        _showItemData();
        // The button is hidden when the card forbids feedback and set back to visible otherwise,
        // because holders are reused.
        if (fbButton != null)
            fbButton.setVisibility(mWeiboCelebrityCard.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
    }

}
