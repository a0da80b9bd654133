/*
 * Live-video list card built as a LinearLayout: the constructors prepare the shared video-zone
 * widgets, and setItemData binds a VideoLiveCard into them. Construction runs the subclass init(),
 * then looks up the shared title, image, play button, duration and divider views and routes their
 * clicks to this view, then calls the subclass initWidgets(). Binding stores the item, card,
 * position and source and rewrites a relative tag icon into a full URL. It then fills the shared
 * views and only afterwards calls the subclass showItemData(), so subclass output lands on top of
 * the shared setup.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import com.wellatro.news.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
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
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ZhiboCardViewActionHelper;

import unnamed.AccountManager2;
import unnamed.DurationFormatter;
import unnamed.FontSizeManager;
import unnamed.SkinManager2;
import unnamed.ThemeManager;

public abstract class ZhiboVideoBaseCardView extends LinearLayout implements View.OnClickListener {
    /**
     * Set in _init before init() runs, so subclass init code can already use it.
     */
    public Context mContext;
    public String mChannelId;
    public ListViewItemData mItemData;
    public VideoLiveCard mCard;
    public int mPosition;

    public View middleDivider;
    public TextView mVideoTitle;
    public YdNetworkImageView mVideoImage;
    public ImageView mVideoPlayButton;
    public TextView mVideoDuration;
    public View mTitleBackground;

    public boolean mbFirst;

    public boolean mbViewInited;

    public boolean mbNightMode;

    /**
     * Defaults to 1 until setItemData overwrites it with the caller's source type.
     */
    public int mSourceType = 1;

    public ZhiboCardViewActionHelper mHelper;

    public ZhiboVideoBaseCardView(Context context) {
        super(context);
        _init(context);
    }

    public ZhiboVideoBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _init(context);

    }

    public ZhiboVideoBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _init(context);

    }

    @TargetApi(21)
    public ZhiboVideoBaseCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        _init(context);
    }

    /**
     * Runs from every constructor, during the superclass constructor chain, so a subclass's init()
     * and initWidgets() execute before that subclass's own field initializers and must not rely on
     * them. The video-zone views must be findable once init() returns, because
     * initWidgetsForVideoZone runs next and dereferences them.
     */
    private void _init(Context context) {
        mContext = context;
        init();
        _initWidgets();
    }

    public abstract void init();

    public void _initWidgets() {
        initWidgetsForVideoZone();
        initWidgets();
    }

    public abstract void initWidgets();


    /**
     * Shared binding goes first so a subclass's showItemData() can overwrite any of it.
     */
    public void _showItemData() {
        showItemDataForVideoZone();
        showItemData();
    }

    public abstract void showItemData();

    /**
     * Every lookup except middleDivider is dereferenced at once, so the layout must contain the
     * title, image, play button and title background or a NullPointerException follows.
     */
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
        // Sizes the title background once, at the first layout pass, to 35% of the image height
        // truncated to int; for example, 540 px gives 189 px. The listener then removes itself,
        // using the API 16 method name where available and the older one below it, so later
        // layouts leave the height alone.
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
     * Read titles get the second-title colour and unread titles the first-title colour, each in a
     * night or day variant chosen from the theme at call time; a null view is ignored.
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

    /**
     * Requires setItemData to have set mCard and mItemData. An empty image leaves that view as it
     * was, so a recycled view keeps the previous card's picture; an empty title clears the title.
     */
    private void showItemDataForVideoZone() {
        // Only a non-empty image URL is loaded, requested at a size of 960 by 540.
        if (!TextUtils.isEmpty(mCard.image)) {
            mVideoImage.setVisibility(View.VISIBLE);
            mVideoImage.setCustomizedImageSize(960, 540);
            mVideoImage.setImageUrl(mCard.image, 5, false);
        }
        mVideoTitle.setTextSize(FontSizeManager.getFontSize());
        if (!TextUtils.isEmpty(mCard.title)) {
            mVideoTitle.setText(getHighlightString(mCard.title));
        } else {
            mVideoTitle.setText("");
        }

        // Duration starts hidden and is shown only when DurationFormatter gives non-empty text, so
        // an old value never lingers.
        mVideoDuration.setVisibility(GONE);
        String duration = DurationFormatter.format(mCard.videoDuration);
        if (!TextUtils.isEmpty(duration)) {
            mVideoDuration.setText(duration);
            mVideoDuration.setVisibility(View.VISIBLE);
        } else {
            mVideoDuration.setVisibility(View.GONE);
        }
        // The divider is optional in the layout; when present it is hidden under the last item and
        // shown otherwise.
        if (middleDivider != null) {
            if (mItemData.isLast) {
                middleDivider.setVisibility(View.GONE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The item's card must be a VideoLiveCard, or the cast throws ClassCastException. The card
     * object itself is changed: isFromHot is overwritten, and a non-empty tag_icon not starting
     * with "http" gets the static host prefix. An absolute icon is left as is, so binding the same
     * card again does not prefix it twice.
     */
    public void setItemData(@NonNull ListViewItemData itemData, int position, boolean first, int sourceType, boolean fromHot) {
        mPosition = position;
        mbFirst = first;
        mItemData = itemData;
        mCard = (VideoLiveCard) mItemData.card;
        mCard.isFromHot = fromHot;
        mChannelId = mCard.source_channel;
        mSourceType = sourceType;

        if (!TextUtils.isEmpty(mCard.tag_icon) && !mCard.tag_icon.startsWith("http")) {
            mCard.tag_icon = "http://s.newsapp.example/c/" + mCard.tag_icon;
        }

        _showItemData();
    }


    /**
     * Sticky cards are looked up by their stickied doc id, other cards by their own id; a card
     * must already be bound.
     */
    public boolean hasRead() {
        String docid = mCard.isSticky() ? mCard.getStickiedDocId() : mCard.id;
        return AccountManager2.getInstance().isRead(docid);
    }

    /**
     * Clicks on the title, image and play button arrive here and are ignored; subclasses override
     * this to react.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Markers pair up: each pair and the text between them get one highlight-colour span, and the
     * markers stay in the text. For "a", marker, "bc", marker, "d", the markers sit at 1 and 4, so
     * the span covers 1 to 5. An unpaired last marker stays uncoloured, and a title with no marker
     * is returned unchanged as a String.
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

    public Card getCard() {
        return mCard;
    }

    /**
     * Stored for subclasses; this class does not use it.
     */
    public void setZhiboActionHelper(ZhiboCardViewActionHelper actionHelper) {
        this.mHelper = actionHelper;
    }
}
