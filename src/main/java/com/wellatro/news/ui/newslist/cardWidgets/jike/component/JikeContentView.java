/*
 * Shows a card's summary text, a picture container and an optional location line, all inflated
 * from one layout and filled by onBindData. The summary starts at a base size of 18 scaled by
 * FontSizeManager. The view registers itself as a font-size listener, so a later size change
 * resizes and re-formats the visible text. onBindData hides the whole view for a null card and
 * otherwise fills each part in turn. The picture strategy comes from the first bound card unless
 * one was set beforehand, and clicks on the summary go to the OnTitleClickListener if one is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.component;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.customwidgets.textview.ShrinkTextView2BackUp;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.newslist.cardWidgets.jike.builder.JikeContentBuilder;
import com.wellatro.news.ui.newslist.cardWidgets.jike.builder.JikePicContainerStrategyBuilder;
import com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.image.IJikePictureContainerShowStrategy;
import com.wellatro.news.ui.newslist.data.CityInfo;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.widget.JikePicContainer;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtils;
import unnamed.EmojiTextFormatter;
import unnamed.FontSizeManager;
import unnamed.ResourceUtils;

public class JikeContentView extends YdFrameLayout implements FontSizeManager.FontSizeListener {

    // 内容文本
    private ShrinkTextView2BackUp mContentText;
    // 图片容器
    private JikePicContainer mPicContainer;
    private YdTextView mLocation;

    private OnTitleClickListener mOnTitleClickListener;
    private OnCollapseButtonClickListener onCollapseButtonClickListener;

    /**
     * Base text size in sp. The highlight size converts it straight to pixels with spToPx, while
     * the body size goes through FontSizeManager's scaling, both here and again on each font
     * change.
     */
    private static final int FONTSIZE_CONTENT = 18;

    /**
     * Chosen once per view and then reused for every later card. It is either given through
     * setPictureContainerShowStrategy or built from the first card bound while this field is still
     * null.
     */
    private IJikePictureContainerShowStrategy pictureContainerShowStrategy;

    public JikeContentView(Context context) {
        super(context);
        init(context);
    }

    public JikeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JikeContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Every constructor runs this, so the child views are looked up right after the layout is
        // inflated into this view. The registration at the end is what lets onFontSizeChange reach
        // the text.
        LayoutInflater.from(context).inflate(R.layout.card_view_jike_content_layout, this);
        mContentText = (ShrinkTextView2BackUp) findViewById(R.id.content_text);
        mContentText.setHightlightColor(ResourceUtils.getColor(R.color.daynight_call_to_action));
        mContentText.setHightLightTextSize(DensityUtils.spToPx(FONTSIZE_CONTENT));
        mContentText.setTextSize(FontSizeManager.getScaledFontSize(FONTSIZE_CONTENT));
        // Default limit only; each bind with a non-empty summary replaces it with the per-card
        // value from JikeContentBuilder.
        mContentText.setMaxLines(3);
        mContentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnTitleClickListener != null) {
                    mOnTitleClickListener.onTitleClick();
                }
            }
        });
        mPicContainer = (JikePicContainer) findViewById(R.id.pic_container);
        mLocation = (YdTextView) findViewById(R.id.yd_location);
        FontSizeManager.register(this);
    }

    @Override
    public void onFontSizeChange() {
        // A hidden summary is skipped, so only visible text is resized and re-formatted.
        if (mContentText.getVisibility() == VISIBLE) {
            mContentText.setTextSize(FontSizeManager.getScaledFontSize(FONTSIZE_CONTENT));
            // The formatter takes the text size as input, so it runs after the new size is set to
            // keep emoji sized in step with the text.
            mContentText.setText(EmojiTextFormatter.format(mContentText.getText().toString(), mContentText.getTextSize()));
        }
    }

    /**
     * bind data
     */
    public void onBindData(JikeCard card) {
        // A null card hides the whole view, including the picture container and the location, and
        // leaves the children as they were.
        if (card == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(card.summary)) {

            // Cards from the Olympic channel get a fixed text color before their text is set.
            if (TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)) {
                mContentText.addStableAttrs(2L);
                mContentText.setTextColor(getResources().getColor(R.color.olympic_text_blue));
            }

            mContentText.setMaxLines(JikeContentBuilder.Companion.getContentMaxLine(card));
            mContentText.setVisibility(VISIBLE);
            // Formatting uses the size already on the view, so the emoji follow the size set in
            // init or by the last font change.
            mContentText.setText(EmojiTextFormatter.format(card.summary, mContentText.getTextSize()));
        } else {
            mContentText.setVisibility(GONE);
        }

        setPicContainerStrategy(card);

        // With no strategy the container is hidden; otherwise the strategy decides how the
        // container shows this card.
        if (pictureContainerShowStrategy != null) {
            pictureContainerShowStrategy.showPictureContainer(mPicContainer, card);
        } else {
            mPicContainer.setVisibility(GONE);
        }

        setLocationInfo(card);
    }

    private void setLocationInfo(JikeCard card) {
        // если идет info по локации
        if (card.getCityInfo() != null) {
            CityInfo info = card.getCityInfo();
            // Java string joining writes "null" for a missing part, so a city "A" with a null name
            // shows "A null".
            mLocation.setText(info.city + " " + info.name);
            mLocation.setVisibility(VISIBLE);
        } else {
            mLocation.setVisibility(GONE);
        }
    }

    /**
     * set the pic container Strategy
     */
    private void setPicContainerStrategy(JikeCard card) {

        //if != null, the strategy has already been set
        if (pictureContainerShowStrategy != null) return;

        // Runs at most once per view, because the check above returns as soon as a strategy
        // exists.
        pictureContainerShowStrategy = JikePicContainerStrategyBuilder.Companion.getPicContainerStrategy(card);
    }

    public void setOnChildClickListener(YdPicContainerBackUp.OnChildClickListener onChildClickListener) {
        mPicContainer.setOnChildClickListener(onChildClickListener);
    }

    public void setOnCollapseButtonClickListener(OnCollapseButtonClickListener onCollapseButtonClickListener) {
        this.onCollapseButtonClickListener = onCollapseButtonClickListener;
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        mOnTitleClickListener = onTitleClickListener;
    }

    /**
     * A strategy set here before binding is kept, since onBindData only builds one while this
     * field is null. Setting one after binding replaces it for the next bind.
     */
    public void setPictureContainerShowStrategy(IJikePictureContainerShowStrategy pictureContainerShowStrategy) {
        this.pictureContainerShowStrategy = pictureContainerShowStrategy;
    }

    public interface OnCollapseButtonClickListener {
        void onCollapseButtonClick();
    }

    public interface OnTitleClickListener {
        void onTitleClick();
    }

}
