/*
 * Abstract base for multi-image question-and-answer cards: a subclass-specific header, an image
 * strip of up to three pictures, and a footer with dislike, like, comment, category and label. The
 * constructors call the subclass's init(Context), then find the image container and footer views.
 * init runs inside this constructor, before the subclass's own field initializers. setItemData
 * stores the card and position, then runs the subclass header binding, the image binding and the
 * footer binding, in that order. All taps go through onClick to mActionHelper, which may be null,
 * in which case open, comment and dislike actions do nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import com.wellatro.news.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ZhihuCardViewActionHelper;
import com.wellatro.news.widget.WeiboPicContainer;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.CardActionHelper;
import unnamed.DensityUtils;
import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.DrawableUtils;
import unnamed.FeedbackReasonListener;

public abstract class ZhihuMultiImageBaseCardView extends YdLinearLayout implements View.OnClickListener {
    /**
     * Null until setItemData receives a WendaCard. The click listeners read it directly.
     */
    public WendaCard mWendaCard;
    public ZhihuCardViewActionHelper mActionHelper;
    public int mPosition;
    public boolean mViewInited;

    private WeiboPicContainer weiboPicContainer;
    private YdRelativeLayout contentBg;

    //Footer's items
    private View fbButton;
    public YdTextView thumbDesc;
    public TextView wendaIcon;
    public YdTextView writeComment;
    public TextView wendaCategory;
    public YdTextView thumbUp;
    public Context mActivity;
    public static final String LAUNCH_WITH_INPUTBOX = "inputbox";
    public static final String LAUNCH_NORMAL = "normal";

    public ZhihuMultiImageBaseCardView(Context context) {
        this(context, null);
    }

    public ZhihuMultiImageBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must make the layout's views available, because initImageContainer and initFooter
        // dereference findViewById results without null checks.
        init(context);
        initImageContainer();
        initFooter();
    }

    public ZhihuMultiImageBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initImageContainer();
        initFooter();
    }

    public abstract void _showItemData();

    public abstract void init(Context context);

    /**
     * One or two URLs show only the first. Three or more show the first three. For example, five
     * URLs show items 0 to 2. A null or empty list clears the container with null.
     */
    private void fillPicData() {
        if (mWendaCard != null && mWendaCard.imageUrls != null && mWendaCard.imageUrls.size() >= 1) {
            if (mWendaCard.imageUrls.size() < 3) {
                this.weiboPicContainer.setData(mWendaCard.imageUrls.subList(0, 1));
            } else {
                this.weiboPicContainer.setData(mWendaCard.imageUrls.subList(0, 3));
            }
        } else {
            this.weiboPicContainer.setData(null);
        }

    }

    /**
     * The GradientDrawable is cached in wendaIcon's tag, so each bind reuses one drawable instead
     * of allocating a new one. The stroke is 1 pixel, and an empty background color gives a
     * transparent fill.
     */
    private Drawable getCardLabelColor(String colorHex, String bgColorHex) {
        GradientDrawable SB;
        if (wendaIcon.getTag() instanceof GradientDrawable) {
            SB = (GradientDrawable) wendaIcon.getTag();
        } else {
            SB = new GradientDrawable();
            SB.setShape(GradientDrawable.RECTANGLE);
            SB.setCornerRadius(DensityUtils.dipToPx(1.0F));
            wendaIcon.setTag(SB);
        }
        int color = DrawableUtils.parseColor(colorHex, R.color.white_alpha_0);
        SB.setStroke(1, color);
        SB.setCornerRadius(9);
        if (TextUtils.isEmpty(bgColorHex)) {
            SB.setColor(Color.TRANSPARENT);
        } else {
            SB.setColor(DrawableUtils.parseColor(bgColorHex, R.color.white_alpha_0));
        }
        return SB;
    }

    private void initFooter() {
        fbButton = findViewById(R.id.facebackButton);
        thumbDesc = (YdTextView) findViewById(R.id.thumbDesc);
        wendaIcon = (TextView) findViewById(R.id.wenda_icon);
        wendaCategory = (TextView) findViewById(R.id.category);
        thumbUp = (YdTextView) findViewById(R.id.thumbUp);
        writeComment = (YdTextView) findViewById(R.id.write_comment);


        // Only these three footer views and the content background are clickable. Category, like
        // count and label are display-only.
        fbButton.setOnClickListener(this);
        thumbUp.setOnClickListener(this);
        writeComment.setOnClickListener(this);
    }

    private void initImageContainer() {
        contentBg = (YdRelativeLayout) findViewById(R.id.content_bg);
        weiboPicContainer = (WeiboPicContainer) findViewById(R.id.weibo_pic_container);
        // Any image tap opens the whole document and reports it, whichever position was tapped.
        weiboPicContainer.setOnChildClickListener(new YdPicContainerBackUp.OnChildClickListener<String, WeiboMultiPicItemView>() {
            @Override
            public void onChildViewClick(Context context, WeiboMultiPicItemView childView, int position, List<String> data) {
                if (mActionHelper != null) {
                    mActionHelper.openDoc(mWendaCard);
                    mActionHelper.reportOpenDoc(mWendaCard);
                }
            }
        });
        contentBg.setOnClickListener(this);
    }

    private void handleBadFeedBackAnim(View fbButton) {
        DislikeMenuDialog dislikeMenuDialog = new DislikeMenuDialog();

        // The dialog is anchored to the feedback button. A chosen reason is forwarded to the
        // helper only if one is set.
        dislikeMenuDialog.show(getContext(), mWendaCard, fbButton, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason reason) {
                if (mActionHelper != null) {
                    mActionHelper.dislikeItem(mWendaCard, reason);
                }
            }
        });
    }

    private void showFooterData() {
        if (fbButton != null) {
            // The feedback button is hidden for cards that forbid negative feedback.
            fbButton.setVisibility(mWendaCard.newsFeedBackFobidden ? GONE : VISIBLE);
        }

        // Shows the raw like count followed by a fixed suffix. For example, up = 12 gives "12"
        // plus the suffix.
        thumbDesc.setText(mWendaCard.up + "赞");
        CardActionHelper.setThumbUpState(thumbUp, mWendaCard.isUp, 0, R.drawable.news_flow_card_layout_thumb_up, R.drawable.news_flow_card_layout_thumb_up, R.drawable.news_flow_card_layout_thumb_up_hover, R.drawable.news_flow_card_layout_thumb_up_hover);
        if (mWendaCard.isUp) {
            // The label is appended to whatever text setThumbUpState left on the view, with one
            // label for liked and another for not liked.
            thumbUp.setText(thumbUp.getText() + "已赞");
        } else {
            thumbUp.setText(thumbUp.getText() + "赞一个");
        }

        if (TextUtils.isEmpty(mWendaCard.category)) {
            wendaCategory.setVisibility(GONE);
        } else {
            wendaCategory.setText(mWendaCard.category);
            wendaCategory.setVisibility(VISIBLE);
        }

        String card_content = null;
        // The label text comes from cardLabel when it has text. Otherwise it comes from dSource,
        // but only when source is non-empty. With neither, the label is hidden.
        if ((mWendaCard.cardLabel != null && !TextUtils.isEmpty(mWendaCard.cardLabel.text))) {
            card_content = mWendaCard.cardLabel.text;
        } else if (!TextUtils.isEmpty(mWendaCard.source)) {
            card_content = mWendaCard.dSource;
        }
        //判断 wenda_icon 内容是否显示
        if (!TextUtils.isEmpty(card_content)) {
            wendaIcon.setBackgroundDrawable(getCardLabelColor(null, null));
            wendaIcon.setTextColor(DrawableUtils.parseColor(null, R.color.white_alpha_0));
            wendaIcon.setText(card_content);
            wendaIcon.setVisibility(VISIBLE);
        } else {
            wendaIcon.setVisibility(GONE);
        }
    }

    private void showImageData() {
        Bundle extraInfo = new Bundle();
        // Records the full image count even though at most three are shown. For example, five URLs
        // store 5.
        extraInfo.putInt("totalImageCount", mWendaCard.imageUrls == null ? 0 : mWendaCard.imageUrls.size());
        weiboPicContainer.setExtraInfo(extraInfo);
        fillPicData();

        // isUp is overwritten from the local database on every bind. This runs before
        // showFooterData, which renders the like state from isUp.
        HipuDBUtil.ThumbValue likeValue = HipuDBUtil.getThumbValue(mWendaCard.id);
        mWendaCard.isUp = likeValue == HipuDBUtil.ThumbValue.THUMB_UP;
    }

    private void updateThumb(View v) {
        // The like report is sent before the toggle whenever a helper exists. The footer is
        // redrawn only when thumbUpDoc returns true.
        boolean toThumbUp = false;
        if (mActionHelper != null) {
            mActionHelper.reportThumbUpDoc(mWendaCard);
            toThumbUp = mActionHelper.thumbUpDoc(mWendaCard);
        }
        if (toThumbUp) {
            CardActionHelper.setThumbUpState(thumbUp, mWendaCard.isUp, 0, R.drawable.news_flow_card_layout_thumb_up, R.drawable.news_flow_card_layout_thumb_up, R.drawable.news_flow_card_layout_thumb_up_hover, R.drawable.news_flow_card_layout_thumb_up_hover);
            if (mWendaCard.isUp) {
                thumbUp.setText(thumbUp.getText() + "已赞");
            } else {
                thumbUp.setText(thumbUp.getText() + "赞一个");
            }
            CardActionHelper.setLikeCount(thumbDesc, mWendaCard.up);
            String text = thumbDesc.getText().toString();
            // setLikeCount may leave the text empty. In that case it is shown as "0" plus the
            // suffix, otherwise the suffix is appended.
            if (TextUtils.isEmpty(text)) {
                thumbDesc.setText("0赞");
            } else {
                thumbDesc.setText(text + "赞");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.facebackButton) {
            handleBadFeedBackAnim(fbButton);
        } else if (resId == R.id.content_bg) {
            if (mActionHelper != null) {
                mActionHelper.openDoc(mWendaCard);
                // Tapping the content body reports through the normal open event, the same report
                // used for the image tap.
                mActionHelper.reportOpenDoc(mWendaCard);
            }
        } else if (resId == R.id.thumbUp) {
            updateThumb(v);
        } else if (resId == R.id.write_comment) {
            if (mActionHelper != null) {
                mActionHelper.openDocFromComment(mWendaCard);
                mActionHelper.reportOpenDocFromComment(mWendaCard);
            }
        }
    }

    public void setItemData(Card card, int adPosition) {
        // Cards that are not WendaCard are ignored and leave the previous binding in place. The
        // order matters because showImageData sets isUp, which showFooterData then reads.
        if (card instanceof WendaCard) {
            this.mWendaCard = (WendaCard) card;
            this.mPosition = adPosition;
            _showItemData();
            showImageData();

            showFooterData();
        }
    }

    /**
     * Until a helper is set, the open, comment and dislike taps do nothing.
     */
    public void setZhihuCardViewActionHelper(ZhihuCardViewActionHelper actionHelper) {
        this.mActionHelper = actionHelper;
    }
}
