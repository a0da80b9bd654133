/*
 * View-holder form of the live-video card, filling the same video-zone views from a bound
 * VideoLiveCard subtype. The constructor creates the holder with its own new
 * ZhiboCardViewActionHelper, then looks up the title, image, play button, duration and title
 * background and routes their clicks to this holder. onBindViewHolder runs the superclass bind,
 * stores the card, copies the hot flag from the refresh data and fixes a relative tag icon. It
 * then fills the shared views before calling the subclass showItemData(). Deletion goes through
 * the action helper held by the base holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import com.wellatro.news.R;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ZhiboCardViewActionHelper;

import unnamed.AccountManager2;
import unnamed.DislikeReason;
import unnamed.DurationFormatter;
import unnamed.FontSizeManager;
import unnamed.SkinManager2;
import unnamed.ThemeManager;

/**
 * 直播视频卡片基类
 */
public abstract class ZhiboVideoBaseCardViewHolder<Card extends VideoLiveCard>
      extends BaseItemViewHolderWithExtraData<Card, ZhiboCardViewActionHelper<Card>>
      implements View.OnClickListener {
    // data info
    public Card mCard;
    public String mChannelId;
    public boolean mbNightMode;

    public View middleDivider;
    public TextView mVideoTitle;
    public YdNetworkImageView mVideoImage;
    public ImageView mVideoPlayButton;
    public TextView mVideoDuration;
    public View mTitleBackground;

    /**
     * The views must already exist under layoutId once super returns, since all but middleDivider
     * are dereferenced right away.
     */
    public ZhiboVideoBaseCardViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId, new ZhiboCardViewActionHelper<Card>());
        initWidgetsForVideoZone();
    }

    public abstract void showItemData();

    /**
     * Shared views are filled first so a subclass's showItemData() can overwrite them.
     */
    public void _showItemData() {
        showItemDataForVideoZone();
        showItemData();
    }

    private void initWidgetsForVideoZone() {
        middleDivider = findViewById(R.id.middleDivider);
        mVideoTitle = (TextView) findViewById(R.id.video_title);
        mVideoTitle.setOnClickListener(this);
        mVideoImage = (YdNetworkImageView) findViewById(R.id.news_image);
        mVideoImage.setOnClickListener(this);
        mVideoPlayButton = (ImageView) findViewById(R.id.video_play_button);
        mVideoDuration = (TextView) findViewById(R.id.video_duration);
        mVideoPlayButton.setOnClickListener(this);
        mTitleBackground = findViewById(R.id.video_title_background);
        // At the first layout pass, sets the title background to 35% of the image height, for
        // example 400 px gives 140 px. The listener then removes itself, using the API 16 name
        // where available and the older one otherwise.
        mTitleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = mTitleBackground.getLayoutParams();
                layoutParams.height = (int) (mVideoImage.getHeight() * 0.35);
                mTitleBackground.setLayoutParams(layoutParams);

                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)) {
                    mTitleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mTitleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Picks the second-title colour for read items and the first-title colour for unread ones, in
     * the night or day variant of the current theme; a null view is skipped.
     */
    public void setTitleColor(TextView tv, boolean hasRead) {
        if (tv == null) {
            return;
        }

        if (hasRead) {
            if (getNightMode()) {
                tv.setTextColor(getResources().getColor(R.color.custom_normal_list_second_title__night));
            } else {
                tv.setTextColor(getResources().getColor(R.color.custom_normal_list_second_title));
            }
        } else {
            if (getNightMode()) {
                tv.setTextColor(getResources().getColor(R.color.custom_normal_list_first_title__night));
            } else {
                tv.setTextColor(getResources().getColor(R.color.custom_normal_list_first_title));
            }
        }


    }

    public boolean getNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    private void showItemDataForVideoZone() {
        if (!TextUtils.isEmpty(mCard.image)) {
            mVideoImage.setVisibility(View.VISIBLE);
            mVideoImage.setCustomizedImageSize(960, 540);
            mVideoImage.setImageUrl(mCard.image, 5, false);
        }
        mVideoTitle.setTextSize(FontSizeManager.getFontSize());
        // An empty title leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(mCard.title)) {
            mVideoTitle.setText(getHighlightString(mCard.title));
        }

        // Hidden first, then shown only when DurationFormatter returns non-empty text.
        mVideoDuration.setVisibility(View.GONE);
        String duration = DurationFormatter.format(mCard.videoDuration);
        if (!TextUtils.isEmpty(duration)) {
            mVideoDuration.setText(duration);
            mVideoDuration.setVisibility(View.VISIBLE);
        } else {
            mVideoDuration.setVisibility(View.GONE);
        }
    }

    /**
     * The superclass bind runs before the card is stored. extraData and its refreshData must be
     * non-null, because the hot flag is read from them. The card is modified in place: isFromHot
     * is overwritten, and a tag_icon not starting with "http" is prefixed with the static host.
     */
    @Override
    public void onBindViewHolder(Card card, ActionHelperRelatedData extraData) {
        super.onBindViewHolder(card, extraData);
        this.mCard = card;
        this.mCard.isFromHot = extraData.refreshData.isFromHot;
        mChannelId = this.mCard.source_channel;
        if (!TextUtils.isEmpty(mCard.tag_icon) && !mCard.tag_icon.startsWith("http")) {
            mCard.tag_icon = "http://s.newsapp.example/c/" + mCard.tag_icon;
        }
        _showItemData();
    }

    /**
     * Read state is keyed by the stickied doc id for sticky cards and by the card id otherwise.
     */
    public boolean hasRead() {
        String docid = mCard.isSticky() ? mCard.getStickiedDocId() : mCard.id;
        return AccountManager2.getInstance().isRead(docid);
    }

   

    @Override
    public void onClick(View v) {

    }

    /**
     * Hands the bound card and the reason to the action helper's dislikeItem;
     * ZhiboVideoLargeImageCardViewHolder adds reporting after this call.
     */
    public void deleteDoc(DislikeReason reason) {
        actionHelper.dislikeItem(mCard, reason);
    }

    /**
     * The type parameter named Card hides the Card class inside this type, so the return type is
     * written out in full.
     */
    public com.wellatro.news.data.card.Card getCard() {
        return mCard;
    }

    /**
     * Each pair of markers, together with the text between them, gets one highlight span, and the
     * markers are kept in the text. For marker, "x", marker, the span covers 0 to 3; an unpaired
     * last marker gets no span.
     */
    public CharSequence getHighlightString(String title) {
// support of changing title color by inserting char 0x200B
        if (TextUtils.isEmpty(title)) {
            return title;
        } else {
            int idx = title.indexOf(0x200B);
            if (idx < 0) {
                return title;
            } else {
                SpannableStringBuilder sbr = new SpannableStringBuilder(title);
                int last_idx = 0;
                int len = title.length();
                int highLightColor = SkinManager2.getInstance().getHighlightColor();
                while (last_idx < len) {
                    idx = title.indexOf(0x200B, last_idx);
                    if (idx == -1) {
                        break;
                    }
                    int start_idx = idx;
                    last_idx = idx + 1;
                    idx = title.indexOf(0x200B, last_idx);
                    if (idx == -1) {
                        break;
                    }
                    sbr.setSpan(new ForegroundColorSpan(highLightColor), start_idx, idx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    last_idx = idx + 1;
                }

                return sbr;
            }
        }
    }
}
