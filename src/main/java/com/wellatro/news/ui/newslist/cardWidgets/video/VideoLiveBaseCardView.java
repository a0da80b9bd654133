/*
 * Abstract LinearLayout base for video-live cards that owns a shared video zone (title, image,
 * play button, info line, title background) and hands the rest to subclass hooks. Every
 * constructor calls _init, which stores the context, runs the subclass init and then wires the
 * video zone before the subclass initWidgets. setItemData stores the position, item and card and
 * then calls _showItemData, which fills the video zone before the subclass showItemData. Clicks on
 * the image, title or play button either start inline playback through mActionHelper or are passed
 * on as a title click. autoPlay, hasRead and needPlayInline read mCard without a null check, so
 * setItemData must run first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import com.bun.miitmdid.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager2;
import unnamed.PreferenceUtils;
import unnamed.DensityUtils;
import unnamed.DurationFormatter;
import unnamed.FontSizeManager;
import unnamed.InsetDrawableSpan;
import unnamed.NetworkUtil;
import unnamed.PlayInlineEvent;
import unnamed.PluginManager;
import unnamed.ResourceUtils;
import unnamed.SilentPlayPlugin;
import unnamed.SkinManager2;
import unnamed.TextFormatter;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.VideoDataFactory;

/**
 * Use as a framework for video-live card
 *
 */
public abstract class VideoLiveBaseCardView<Card extends BaseVideoLiveCard> extends LinearLayout implements View.OnClickListener, IVideoCardView<Card> {

    public int cardLogId = 49;
    public boolean mbNightMode;
    public boolean mbFirst;
    /**
     * Null until setItemData casts the item's c field into it.
     */
    public Card mCard;
    public Context mContext;
    public int mPosition;
    public ListViewItemData mItemData;
    public VideoLiveCardViewActionHelper mActionHelper;
    public String mChannelId;
    public boolean mbViewInited;
    /**
     * Overwritten by setItemData with the caller's source type.
     */
    public int mSourceType = 1;
    public View middleDivider;
    //videoZone below
    public TextView mVideoTitle;
    public YdNetworkImageView mVideoImage;
    public ImageView mVideoPlayButton;
    public TextView mVideoInfo;
    public View mTitleBackground;
    public IVideoData mPlayData = VideoDataFactory.create();

    public String viewName = "videolive";

    public VideoLiveBaseCardView(Context context) {
        super(context);
        _init(context);
    }

    public VideoLiveBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _init(context);
    }

    public VideoLiveBaseCardView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _init(context);
    }

    @TargetApi(21)
    public VideoLiveBaseCardView(Context context, AttributeSet attrs,
                                 int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        _init(context);
    }

    /**
     * init runs before the widget lookups, so whatever it prepares is in place for findViewById.
     * All of these abstract hooks run inside the superclass constructor, before any subclass field
     * initializers.
     */
    private void _init(Context context) {
        mContext = context;
        init();
        _initWidgets();
    }

    abstract public void init();

    abstract public void initWidgets();

    abstract public void showItemData();

    private void initWidgetsForVideoZone() {
        middleDivider = findViewById(R.id.middle_divider);
        mVideoTitle = (TextView) findViewById(R.id.video_title);
        // Title, image and play button share this as their listener; onClick tells them apart by
        // view id.
        mVideoTitle.setOnClickListener(this);
        mVideoImage = (YdNetworkImageView) findViewById(R.id.video_image);
        mVideoImage.setOnClickListener(this);
        mVideoPlayButton = (ImageView) findViewById(R.id.video_play_button);
        mVideoInfo = (TextView) findViewById(R.id.video_info);

        mVideoPlayButton.setOnClickListener(this);
        mTitleBackground = findViewById(R.id.v_title_background);
        // Waits for the first layout so the image has a real height, then sets the title
        // background to 35% of it; e.g. a 540px image gives a 189px background.
        mTitleBackground.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewGroup.LayoutParams params = mTitleBackground
                                .getLayoutParams();
                        params.height = (int) (mVideoImage.getHeight() * 0.35);
                        mTitleBackground.setLayoutParams(params);
                        // The listener removes itself after one pass, so later size changes do not
                        // resize the background; API 16 introduced removeOnGlobalLayoutListener,
                        // and older levels use the deprecated name.
                        if (Build.VERSION.SDK_INT >= 16) {
                            mTitleBackground.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            mTitleBackground.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                    }
                });

    }

    private void showItemDataForVideoZone() {
        // When there is no image URL, the visibility is left as the layout set it and the picture
        // is cleared.
        if (!TextUtils.isEmpty(mCard.image)) {
            mVideoImage.setVisibility(VISIBLE);
            mVideoImage.setCustomizedImageSize(960, 540);
            mVideoImage.setImageUrl(mCard.image, 5, false);
        } else {
            mVideoImage.setImageUrl(null, 5, false);
        }

        // Reapplied on every bind, so a change to the global font size shows up when the view is
        // rebound.
        mVideoTitle.setTextSize(FontSizeManager.getTextSize());
        if (!TextUtils.isEmpty(mCard.title)) {
            if (mCard.isRecommended) {
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.icon_recommend);
                // The icon is inset by 9dp on its right and bounded at 43x19dp, so the span
                // carries its own gap before the title text.
                Drawable newDrawable = new InsetDrawable(drawable, 0, 0, DensityUtils.dpToPx(9f), 0);
                newDrawable.setBounds(0, 0, DensityUtils.dpToPx(43.0F), DensityUtils.dpToPx(19.0F));
                InsetDrawableSpan span = new InsetDrawableSpan(newDrawable);

                // The leading space is a placeholder that the span over index 0..1 replaces with
                // the icon; this branch does not go through getHighlightString, so highlight
                // markers are not coloured here.
                SpannableString str = new SpannableString(" " + TextFormatter.format(VideoLiveCardViewActionHelper.handleVineTitle(mCard)));
                str.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mVideoTitle.setText(str);
            } else {
                mVideoTitle.setText(getHighlightString(VideoLiveCardViewActionHelper.handleVineTitle(mCard)));
            }
        } else {
            mVideoTitle.setText("");
        }

        // Play times and duration
        String playTimesString = DurationFormatter.formatCount(mCard.playTimes, 'W');
        String durationString = DurationFormatter.formatDuration(mCard.videoDuration);
        boolean hasIcon = true;
        // Traced cases: counts P and duration D give "P | D" with the icon; only D gives D without
        // the icon; neither gives null and hides the view; only P matches no branch and keeps P
        // with the icon, because hasIcon starts true.
        if (!TextUtils.isEmpty(playTimesString) && !TextUtils.isEmpty(durationString)) {
            playTimesString = playTimesString + " | " + durationString;
            hasIcon = true;
        } else if(TextUtils.isEmpty(playTimesString) ) {
            if (!TextUtils.isEmpty(durationString)) {
                playTimesString = durationString;
                hasIcon = false;
            }else{
                playTimesString = null;
                hasIcon = false;
            }
        }
        mVideoInfo.setText(playTimesString);
        mVideoInfo.setVisibility(TextUtils.isEmpty(playTimesString) ? View.GONE : View.VISIBLE);
        mVideoInfo.setCompoundDrawablesWithIntrinsicBounds(hasIcon ? R.drawable.ic_play_times : 0, 0, 0, 0);
        mVideoInfo.setCompoundDrawablePadding(hasIcon ? DensityUtils.dpToPx(4.0F) : 0);
        // The divider may not exist in every layout; when it does, the item's e flag hides it.
        if (middleDivider != null) {
            if (mItemData.e) {
                middleDivider.setVisibility(View.GONE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * No-op hook that playVideo calls before delegating to the action helper; subclasses can
     * override it.
     */
    public void beginPlaying() {
    }

    public void _initWidgets() {
        initWidgetsForVideoZone();
        initWidgets();
    }

    public void _showItemData() {
        showItemDataForVideoZone();
        showItemData();
    }

    public void autoPlay() {
        // Compares the reported network type to "wifi" ignoring case.
        boolean isWifi = "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType());

        // Sticky cards are checked by their stickied doc id, the same rule hasRead uses.
        String targetId = mCard.isSticky() ? mCard.getStickiedDocId() : mCard.id;
        boolean isRead = AccountManager2.getInstance().isRead(targetId);

        // Plays only when the card is unread, no ad is playing, the network is wifi and silent
        // play is allowed; && short-circuits, so the preference and plugin lookups run only when
        // the first three hold.
        if (!isRead && !VideoManager.getInstance().isAdOrAdPlaying() && isWifi && adjustIfSilentPlay()) {
            this.playVideo(true);
        }
    }

    /**
     * Does nothing without an action helper; only actionType is forwarded, and the helper receives
     * false as its last argument.
     */
    public void clickTitle(int actionType, boolean isFromHotList) {
        if (null != mActionHelper) {
            mActionHelper.clickTitle(mCard, this, actionType, false);
        }
    }

    @Override
    public Card getCard() {
        return mCard;
    }

    public CharSequence getHighlightString(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        if (s.indexOf(0x200B) < 0) {
            return s;
        }

        SpannableStringBuilder highlighted = new SpannableStringBuilder(s);
        final int highlightColor = SkinManager2.getSkin().getHighlightColor();
        final int len = s.length();
        int lastId = 0;
        while (lastId < len) {
            final int start = s.indexOf(0x200B, lastId);
            if (start == -1) {
                break;
            }
            final int end = s.indexOf(0x200B, start + 1);
            if (end == -1) {
                break;
            }
            // Moves past the closing marker, so the next pair is searched only after this one.
            lastId = end + 1;
            highlighted.setSpan(new ForegroundColorSpan(highlightColor), start, lastId, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return highlighted;
    }

    public boolean getNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    @Override
    public ImageView getPlayButton() {
        return mVideoPlayButton;
    }

    @Override
    public ImageView getVideoImageView() {
        return mVideoImage;
    }

    public boolean hasRead() {
        String targetId = mCard.isSticky() ? mCard.getStickiedDocId() : mCard.id;
        return AccountManager2.getInstance().isRead(targetId);
    }

    /**
     * Inline play applies when the card's play position is 0 or its displayType is 26.
     */
    public boolean needPlayInline() {
        return mCard.getPlayPosition() == 0 || mCard.displayType == 26;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_image:
                // An image click acts only when the card has a video URL, whereas the play button
                // always goes to doCLick.
                if (mCard != null && mCard.videoUrl != null) {
                    this.doCLick();
                }
                break;

            case R.id.video_title:
                this.onClickTitle();
                break;
            case R.id.video_play_button:
                this.doCLick();
                break;
        }
    }

    @Override
    public void onClickTitle() {
        // Without a card, the title click uses action type 1 and is not marked as coming from the
        // hot list.
        int actionType = mCard == null ? 1 : mCard.getPlayPosition();
        boolean isFromHotList = mCard != null && mCard.isFromHot;
        clickTitle(actionType, isFromHotList);
    }

    public void playVideo(boolean autoPlay) {
        beginPlaying();

        if (null != mActionHelper) {
            mActionHelper.playVideo(mCard, this, mPosition, autoPlay, false);
        }
    }

    public void setItemData(@NonNull ListViewItemData itemData, int position, boolean isFirst, final int sourceType, boolean isFromHotList) {
        mPosition = position;
        mbFirst = isFirst;
        mItemData = itemData;
        // Unchecked cast of the item's payload; isFromHot is written onto the card object itself.
        mCard = (Card) itemData.c;
        mCard.isFromHot = isFromHotList;
        mChannelId = mCard.source_channel;

        mSourceType = sourceType;

        // A tag icon that does not start with "http" gets a fixed CDN prefix; "https" URLs also
        // start with "http" and stay unchanged.
        if (!TextUtils.isEmpty(mCard.tag_icon)) {
            if (!mCard.tag_icon.startsWith("http")) {
                mCard.tag_icon = "http://s.cdn.example/c/" + mCard.tag_icon;
            }
        }

        // Rendering runs last, after every field it reads has been set.
        _showItemData();
    }

    /**
     * Picks one of four title colours from the read state and night mode; a null view is ignored.
     */
    public void setTitleColor(TextView tv, boolean selected) {
        if (tv == null) {
            return;
        }

        if (selected) {
            if (getNightMode()) {
                tv.setTextColor(getResources().getColor(R.color.text_title_nightmode_read));
            } else {
                tv.setTextColor(getResources().getColor(R.color.text_title_read));
            }
        } else {
            if (getNightMode()) {
                tv.setTextColor(getResources().getColor(R.color.text_title_nightmode));
            } else {
                tv.setTextColor(getResources().getColor(R.color.text_title));
            }
        }
    }

    public void setVideoCardViewActionHelper(VideoLiveCardViewActionHelper helper) {
        mActionHelper = helper;
    }

    private void doCLick() {
        // With no network the user only sees a toast; neither playback nor a title click happens.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(getResources().getString(R.string.noNetwork), false);
            return;
        }
        // Cards marked mPlayInContent always take the title-click path. Other cards play inline
        // only when needPlayInline holds and the player is not already on this URL; then a
        // PlayInlineEvent is posted on the default EventBus. Otherwise they fall back to a title
        // click.
        if (mCard != null && mCard.mPlayInContent) {
            clickTitle(mCard.getPlayPosition(), mCard.isFromHot);
        } else if (mCard != null) {
            if (needPlayInline() && !VideoManager.getInstance().isSameVideo(mCard.videoUrl, false)) {
                playVideo(false);
                EventBus.getDefault().post(new PlayInlineEvent());
            } else {
                clickTitle(mCard.getPlayPosition(), mCard.isFromHot);
            }
        }
    }

    private boolean adjustIfSilentPlay() {
        // An unset preference reads as -1, so only an explicit 0 blocks silent play; any other
        // value leaves the decision to the plugin's enabled state.
        int silentPlay = PreferenceUtils.getInt("homepage_video_silent_play", -1);
        if (silentPlay == 0) {
            return false;
        }

        return PluginManager.getInstance().getPlugin(SilentPlayPlugin.class).isEnabled();
    }
}
