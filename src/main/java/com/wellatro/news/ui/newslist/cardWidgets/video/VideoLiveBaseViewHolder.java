/*
 * Binds a video card into a feed item view and routes taps on it either to inline playback or to
 * opening the item. The constructor looks up the shared widgets and installs a layout listener
 * that sizes the title gradient. onBindViewHolder stores the card in mCard, optionally prefetches
 * it and fixes up its tag icon. It then calls _showItemData, which fills the shared widgets before
 * the subclass's showItemData runs. Taps go through onClick, which ignores them during full-screen
 * playback; doCLick then chooses between playVideo and clickTitle, and both hand off to the action
 * helper. Most methods read mCard, so they assume a bind has already happened.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import com.bun.miitmdid.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderTextViewUtil;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;
import com.wellatro.video.VideoManager;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager2;
import unnamed.DensityUtils;
import unnamed.DislikeReason;
import unnamed.DrawableSpan;
import unnamed.DurationFormatter;
import unnamed.FragmentVisibilityHelper;
import unnamed.ImageUrlUtil;
import unnamed.PreferenceUtils;
import unnamed.NetworkUtil;
import unnamed.PageEnumProvider;
import unnamed.PlayInlineEvent;
import unnamed.PluginManager;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.SilentPlayPlugin;
import unnamed.TextFormatter;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

/**
 * 视频卡片的基础 ViewHolder
 */
public abstract class VideoLiveBaseViewHolder<Card extends BaseVideoLiveCard> extends
        BaseItemViewHolderWithExtraData<Card, VideoLiveCardViewActionHelper<Card>> implements
        View.OnClickListener, IVideoCardView<Card> {
    /**
     * The card from the latest onBindViewHolder; it is null until the first bind.
     */
    public Card mCard;
    public boolean mbNightMode;
    public View mTitleBackground;
    public View middleDivider;
    private YdView mCountDividerView;
    private TextView mPlayCount;
    private YdImageView mEyeImage;
    public int cardLogId = 49;
    public String viewName = "videolive";
    public YdNetworkImageView mVideoImage;

    public ImageView mVideoPlayButton;
    public TextView mVideoInfo;
    public TextView mVideoTitle;
    public YdNetworkImageView mVideoImageMask;

    /**
     * The superclass inflates layoutId before the lookups run, so that layout must contain each id
     * read in initWidgetsForVideoZone. Listeners are attached to those views without null checks;
     * middleDivider is the only view checked for null later.
     */
    public VideoLiveBaseViewHolder(ViewGroup parent, @LayoutRes int layoutId, VideoLiveCardViewActionHelper actionHelper) {
        super(parent, layoutId, actionHelper);
        initWidgetsForVideoZone();
    }


    /**
     * Silent play counts as allowed unless the stored preference is exactly 0, so the default of
     * -1 for an unset value means on. The silent-play plugin must also be enabled.
     */
    private boolean adjustIfSilentPlay() {
        int k = PreferenceUtils.getInt("homepage_video_silent_play", -1);
        return k != 0 && PluginManager.getInstance().getPlugin(SilentPlayPlugin.class).isEnabled();
    }

    @Override
    public Card getCard() {
        return mCard;
    }

    @Override
    public ImageView getPlayButton() {
        return mVideoPlayButton;
    }

    @Override
    public ImageView getVideoImageView() {
        return mVideoImage;
    }

    /**
     * While the player is full screen, onClick returns at once, so taps on the card underneath do
     * nothing.
     */
    public boolean forbidClick() {
        return VideoManager.getInstance().isFullScreen();
    }

    /**
     * Subclass hook for its own widgets. It is called by _showItemData after the shared widgets
     * are filled, with mCard already set.
     */
    public abstract void showItemData();


    public boolean getNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }


    /**
     * Forced inline playback starts only when all of these hold: the item is unread (sticky cards
     * are looked up by their stickied doc id), no ad is playing, the network type is wifi, and
     * silent play is allowed. Otherwise the method does nothing.
     */
    public void autoPlay() {
        boolean isWifi = "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType());
        if (!AccountManager2.getInstance().hasRead(mCard.isSticky() ? mCard.getStickiedDocId() : mCard.id)) {
            if (!VideoManager.getInstance().isAdOrAdPlaying() && isWifi && adjustIfSilentPlay()) {
                playVideo(true, false);
            }
        }
    }

    /**
     * beginPlaying runs first as a subclass hook and is empty here; the action helper then plays
     * mCard at the current adapter position.
     */
    public void playVideo(boolean forcePlay, boolean isPlayerNodeShow) {
        beginPlaying();
        actionHelper.playVideo(mCard, this, getAdapterPosition(), forcePlay, isPlayerNodeShow);
    }

    /**
     * The popup flag is cleared before the action helper opens mCard. The helper receives mCard
     * and subPosition, with false as its last argument.
     */
    public void clickTitle(Card card, int subPosition, boolean isHot) {
        actionHelper.setPopWindowShow(false);
        actionHelper.clickTitle(mCard, this, subPosition, false);
    }

    public void deleteDoc(DislikeReason reason) {
        actionHelper.dislikeItem(mCard, reason);

    }

    private void initWidgetsForVideoZone() {
        middleDivider = findViewById(R.id.card_middle_divider);
        mVideoTitle = findViewById(R.id.video_title);
        mVideoTitle.setOnClickListener(this);
        mVideoImage = findViewById(R.id.video_image);
        mVideoImage.setOnClickListener(this);
        mVideoImageMask = findViewById(R.id.video_image_mask);

        mVideoPlayButton = findViewById(R.id.video_play_button);
        mVideoInfo = findViewById(R.id.video_info);
        mPlayCount = findViewById(R.id.video_playcount);
        mEyeImage = findViewById(R.id.eye_image);
        mCountDividerView = findViewById(R.id.count_divider_view);
        mVideoPlayButton.setOnClickListener(this);

        mTitleBackground = findViewById(R.id.news_title_background_gradient);
        // This runs on every layout pass of the tree, not once. The gradient is made 100dp taller
        // than the title text, or shrunk to 1dp when there is no title. Example: a 60px title at
        // density 2 gives 60 + 200 = 260px.
        mTitleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams LayoutParams = mTitleBackground.getLayoutParams();
                int oldHeight = LayoutParams.height;
                if (!TextUtils.isEmpty(mVideoTitle.getText())) {
                    LayoutParams.height = mVideoTitle.getHeight() + DensityUtils.dp2px(100.0f);
                } else {
                    LayoutParams.height = DensityUtils.dp2px(1.0f);
                }
                // The listener stays registered so a rebound holder is resized for its new title.
                // Layout params are set only when the height changes, so its own setLayoutParams
                // call does not trigger it again on every layout.
                if (LayoutParams.height != oldHeight) {
                    mTitleBackground.setLayoutParams(LayoutParams);
                }
            }
        });

    }

    /**
     * The order matters: the shared widgets are filled first, so the subclass can override
     * anything showItemDataForVideoZone set.
     */
    public void _showItemData() {
        showItemDataForVideoZone();
        showItemData();
    }

    public void beginPlaying() {

    }

    private void showItemDataForVideoZone() {
        mVideoImage.setVisibility(View.VISIBLE);
        mVideoImage.setCustomizedImageSize(960, 540);
        mVideoImage.setImageUrl(ImageUrlUtil.normalizeUrl(mCard.image), 5, false);
        if (!TextUtils.isEmpty(mCard.title)) {
            // Recommended cards get an icon span in front of the title; other cards get only the
            // formatted title.
            if (mCard.isRecommended) {
                setVideoTitleImageSpan(R.drawable.image_video_titile_icon);
            } else {
                mVideoTitle.setText(TextFormatter.format(VideoLiveCardViewActionHelper.handleVineTitle(mCard)));
            }
        } else {
            mVideoTitle.setText("");
        }
        String formatCount = ViewHolderTextViewUtil.formatCount(mCard.playTimes);
        String duration = DurationFormatter.formatDuration(mCard.videoDuration);
        // For display type 21, the play count goes in its own view with the eye icon and divider,
        // all hidden when the count is 0, and mVideoInfo shows only the duration.
        if (mCard.displayType == 21) {
            if (mCard.playTimes == 0) {
                mEyeImage.setVisibility(View.GONE);
                mCountDividerView.setVisibility(View.GONE);
                mPlayCount.setVisibility(View.GONE);
            } else {
                mEyeImage.setVisibility(View.VISIBLE);
                mCountDividerView.setVisibility(View.VISIBLE);
                mPlayCount.setVisibility(View.VISIBLE);
            }
            mPlayCount.setText(formatCount);
            mVideoInfo.setText(duration);
            mVideoInfo.setVisibility(View.VISIBLE);
        } else {
            boolean addIconForVideo = false;
            mEyeImage.setVisibility(View.GONE);
            mCountDividerView.setVisibility(View.GONE);
            mPlayCount.setVisibility(View.GONE);
            SpannableString text = null;
            // Count and duration are joined by five spaces, and the span replaces the character at
            // formatCount.length() + 2, the middle space, with a 1x6dp mark. Example: a count of
            // "12" puts the span on index 4, inside spaces 2 to 6.
            if (!TextUtils.isEmpty(formatCount) && !TextUtils.isEmpty(duration)) {
                text = new SpannableString(formatCount + "     " + duration);
                Drawable imageDrawable = getResources().getDrawable(R.drawable.wellatro_pic_video_mark);
                imageDrawable.setBounds(0, 0, DensityUtils.dp2px(1), DensityUtils.dp2px(6));
                text.setSpan(new DrawableSpan(imageDrawable), formatCount.length() + 2,
                        formatCount.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                addIconForVideo = true;
            } else if (!TextUtils.isEmpty(formatCount)) {
                text = new SpannableString(formatCount);
                addIconForVideo = true;
            } else if (!TextUtils.isEmpty(duration)) {
                text = new SpannableString(duration);
            }
            mVideoInfo.setText(text);
            mVideoInfo.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            // The leading play icon and its 4dp padding are set only when a count is shown.
            // Otherwise both are reset to none, which clears anything left over from a previous
            // bind.
            mVideoInfo.setCompoundDrawablesWithIntrinsicBounds(addIconForVideo ? R.drawable.wellatro_feed_ic_play : 0, 0, 0, 0);
            mVideoInfo.setCompoundDrawablePadding(addIconForVideo ? DensityUtils.dp2px(4) : 0);
        }

        // The divider is optional in the layout; it is hidden for adapter position 0 and shown for
        // every other position.
        if (middleDivider != null) {
            if (getAdapterPosition() == 0) {
                middleDivider.setVisibility(View.GONE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Card当前是否应该播放inline
     */
    public boolean needPlayInline() {
        // True when the play position is 0 or the display type is 26. doCLick uses it to choose
        // inline play, and onBindViewHolder uses it to decide on prefetching.
        return mCard.getPlayPosition() == 0 || mCard.displayType == 26;
    }

    @Override
    public void onClick(View v) {
        if (forbidClick()) {
            return;
        }
        switch (v.getId()) {
            // A tap on the feedback area opens the item like a title tap and also sends report
            // event 801. The page enum id in that report falls back to 0 when the context does not
            // provide one.
            case R.id.back_feedback_container:
                onClickTitle();
                Context context = getContext();
                int pageEnumId = 0;
                if (context instanceof PageEnumProvider) {
                    pageEnumId = ((PageEnumProvider) context).getPageEnumId();
                }
                new ReportEvent.Builder(801)
                        .cardId(6517).docId(mCard.id)
                        .pageEnumId(pageEnumId)
                        .pageId(mCard.pageId)
                        .send();
                break;
            case R.id.video_title:
                onClickTitle();
                break;
            case R.id.video_play_button:
                doCLick();
                break;
            case R.id.video_image:
                // The cover reacts only when the card has a video URL; the play button skips this
                // check.
                if (mCard == null || mCard.videoUrl == null) {
                    return;
                }
                doCLick();
                break;
        }
    }

    /**
     * When offline, a tap only shows a toast. Cards flagged to play in content always open the
     * item. Otherwise, a card eligible for inline play whose video is not the current one starts
     * playing and posts a PlayInlineEvent, while a card whose video is already current opens the
     * item.
     */
    private void doCLick() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getResources().getString(R.string.network_error), false);
            return;
        }
        if (mCard != null && mCard.mPlayInContent) {
            clickTitle(mCard, mCard.getPlayPosition(), mCard.isFromHot);
        } else if (mCard != null) {
            if (needPlayInline() && !VideoManager.getInstance().isCurrentVideo(mCard.videoUrl)) {
                playVideo(false, false);
                EventBus.getDefault().post(new PlayInlineEvent());
            } else {
                clickTitle(mCard, mCard.getPlayPosition(), mCard.isFromHot);
            }
        }
    }

    @Override
    public void onClickTitle() {
        // The cover is loaded again with the same size and URL handling as on bind before the item
        // is opened.
        if (!TextUtils.isEmpty(mCard.image)) {
            mVideoImage.setVisibility(View.VISIBLE);
            mVideoImage.setCustomizedImageSize(960, 540);
            mVideoImage.setImageUrl(ImageUrlUtil.normalizeUrl(mCard.image), 5, false);
        }
        clickTitle(mCard, mCard == null ? 1 : mCard.getPlayPosition(), mCard != null && mCard.isFromHot);
    }

    /**
     * Cards whose channelFromId equals Group.FROMID_OLYMPIC get one fixed color. Other cards get a
     * read or unread color, each with a day and a night variant. The title text is rewritten only
     * when the card has no hyperlinks, so a linked title built elsewhere is kept.
     */
    public void setTitleColor(TextView title, boolean hasRead) {
        if (title == null) {
            return;
        }
        if (TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)) {
            if (title instanceof YdTextView) {
                ((YdTextView) title).addStableAttrs(2L);
            }
            title.setTextColor(getResources().getColor(R.color.day_ff384b));
        } else {
            if (hasRead) {
                if (getNightMode()) {
                    title.setTextColor(getResources().getColor(R.color.night_color_666666));
                } else {
                    title.setTextColor(getResources().getColor(R.color.day_color_666666));
                }
            } else {
                if (getNightMode()) {
                    title.setTextColor(getResources().getColor(R.color.night_color_1e2328));
                } else {
                    title.setTextColor(getResources().getColor(R.color.day_color_1e2328));
                }
            }
        }

        if (mCard.getHyperLinks() == null || mCard.getHyperLinks().size() == 0) {
            if (!TextUtils.isEmpty(mCard.title)) {
                title.setText(TextFormatter.format(VideoLiveCardViewActionHelper.handleVineTitle(mCard)));
            }
        }
    }

    /**
     * Sticky cards are looked up by their stickied doc id, the same way autoPlay does.
     */
    public boolean hasRead() {
        return AccountManager2.getInstance().hasRead(mCard.isSticky() ? mCard.getStickiedDocId() : mCard.id);
    }

    /**
     * The leading space is the placeholder character the span replaces. The icon is drawn at
     * 36x17dp, and the inset adds 4dp to its right before the title text.
     */
    public void setVideoTitleImageSpan(int drawableresId) {
        Drawable imageTemp = ResourceUtils.getDrawable(drawableresId);
        InsetDrawable insetDs = new InsetDrawable(imageTemp, 0, 0, DensityUtils.dp2px(4), 0);
        insetDs.setBounds(0, 0, DensityUtils.dp2px(36), DensityUtils.dp2px(17));
        DrawableSpan span = new DrawableSpan(insetDs);
        SpannableString text = new SpannableString(" " + TextFormatter.format(VideoLiveCardViewActionHelper.handleVineTitle(mCard)));
        text.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mVideoTitle.setText(text);
    }

    @Override
    public void onBindViewHolder(Card data, ActionHelperRelatedData extra) {
        super.onBindViewHolder(data, extra);
        mCard = data;
        // Prefetching is limited to cards eligible for inline play at adapter positions 0 to 2.
        if (needPlayInline() && getAdapterPosition() < 3) {
            FragmentVisibilityHelper.prefetch(data);
        }

        if (mCard.displayType == 21) {
            mVideoImageMask.setVisibility(View.VISIBLE);
        } else {
            mVideoImageMask.setVisibility(View.GONE);
        }
        // 标签图标不是http开头时补全地址
        if (!TextUtils.isEmpty(mCard.tag_icon)) {
            // A tag icon path that does not start with "http" gets a host prefix. This changes the
            // card object itself, so later binds of the same card see the full URL and skip this
            // step.
            if (!mCard.tag_icon.startsWith("http")) {
                mCard.tag_icon = "http://s.cdn.example/c/" + mCard.tag_icon;
            }
        }
        _showItemData();
    }
}
