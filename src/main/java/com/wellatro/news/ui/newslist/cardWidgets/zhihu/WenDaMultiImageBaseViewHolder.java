/*
 * Base for WendaCard holders that show up to three images, a tag, a category and a footer with
 * thumb-up, comment and dislike buttons. The constructor calls the subclass init and then finds
 * and wires the image container and footer views. onBindViewHolder stores the card and runs the
 * subclass _showItemData, then the image setup, then the footer setup, in that order. Every click
 * goes through one onClick that dispatches on view id to ZhihuCardViewActionHelper. The thumb
 * state is read from HipuDBUtil on each bind and written back into the card before the footer
 * reads it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import com.wellatro.news.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ZhihuCardViewActionHelper;
import com.wellatro.news.widget.WeiboPicContainer;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.CardActionHelper;
import unnamed.DislikeMenuDialogBuilder;
import unnamed.DislikeReason;
import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.FeedbackReasonListener;

public abstract class WenDaMultiImageBaseViewHolder extends
        BaseItemViewHolderWithExtraData<WendaCard, ZhihuCardViewActionHelper> implements View
        .OnClickListener {


    public static final String LAUNCH_NORMAL = "normal";
    public static final String LAUNCH_WITH_INPUTBOX = "inputbox";

    /**
     * Set at the start of each bind; every show step and click handler reads it.
     */
    public WendaCard mWendaCard;
    public int mPosition;
    public YdTextView thumbDesc;
    public YdTextView thumbUp;
    public YdTextView writeComment;
    private WeiboPicContainer weiboPicContainer;
    private View fbButton;
    public TextView wendaIcon;
    public TextView wendaCategory;
    private YdRelativeLayout contentBg;

    public WenDaMultiImageBaseViewHolder(ViewGroup parent, int layoutId,
                                         ZhihuCardViewActionHelper helper) {
        super(parent, layoutId, helper);
        // The abstract init runs inside the superclass constructor, before the subclass's own
        // field initializers have run.
        init();
        initImageContainer();
        initFooter();
    }

    /**
     * Called from onBindViewHolder after mWendaCard is set and before the image and footer setup.
     */
    public abstract void _showItemData();

    public abstract void init();

    /**
     * With no URLs the container gets null; with one or two it gets only the first URL; with three
     * or more it gets the first three. For example, two URLs show one image and five URLs show
     * three.
     */
    private void fillPicData() {
        if (mWendaCard != null && mWendaCard.imageUrls != null && mWendaCard.imageUrls.size() >= 1) {
            if (mWendaCard.imageUrls.size() < 3) {
                weiboPicContainer.setData(mWendaCard.imageUrls.subList(0, 1));
            } else {
                weiboPicContainer.setData(mWendaCard.imageUrls.subList(0, 3));
            }
        } else {
            weiboPicContainer.setData(null);
        }

    }


    private void initImageContainer() {
        contentBg = findViewById(R.id.wenda_multi_image_content_bg);
        weiboPicContainer = findViewById(R.id.wendapic);
        weiboPicContainer.setOnChildClickListener(
                new YdPicContainerBackUp.OnChildClickListener<String, WeiboMultiPicItemView>() {
                    @Override
                    public void onChildViewClick(Context context, WeiboMultiPicItemView childView, int position,
                                                 List<String> data) {
                        // A tap on any image opens the whole document; the position and data are
                        // ignored.
                        actionHelper.openDoc(mWendaCard);
                        actionHelper.reportOpenDoc(mWendaCard);
                    }

                });
        contentBg.setOnClickListener(this);
    }

    private void showImageData() {
        Bundle extras = new Bundle();
        // Carries the full URL count, 0 when the list is null, even though at most three are
        // passed on.
        extras.putInt("totalImageCount", mWendaCard.imageUrls == null ? 0 : mWendaCard.imageUrls.size());
        weiboPicContainer.setExtraInfo(extras);
        fillPicData();

        // The stored value for this card id replaces isUp; any value other than THUMB_UP becomes
        // false. This must run before showFooterData, which reads isUp.
        HipuDBUtil.ThumbValue value = HipuDBUtil.getThumbValue(mWendaCard.id);
        mWendaCard.isUp = (value == HipuDBUtil.ThumbValue.THUMB_UP);
    }

    private void initFooter() {
        fbButton = findViewById(R.id.bad_feedback_ext);
        thumbDesc = findViewById(R.id.thumb_up_num);
        wendaIcon = findViewById(R.id.wenda_icon);
        wendaCategory = findViewById(R.id.wenda_category);
        thumbUp = findViewById(R.id.thumb_up_btn);
        writeComment = findViewById(R.id.wirte_comment);

        fbButton.setOnClickListener(this);
        thumbUp.setOnClickListener(this);
        writeComment.setOnClickListener(this);
    }

    private void showFooterData() {
        if (null != fbButton) {
            fbButton.setVisibility(mWendaCard.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }
        // Shows the card's up count followed by a fixed suffix.
        thumbDesc.setText(mWendaCard.up + "赞");
        CardActionHelper.setThumbUpState(thumbUp, mWendaCard.isUp, 0,
                R.drawable.ic_action_thumb_up_part,
                R.drawable
                        .ic_action_thumb_up_part
                , R.drawable.ic_action_thumb_up,
                R.drawable.ic_action_thumb_up);
        // Appends to whatever text setThumbUpState left on the button, so this depends on that
        // call running first.
        if (mWendaCard.isUp) {
            thumbUp.setText(thumbUp.getText() + "已赞");
        } else {
            thumbUp.setText(thumbUp.getText() + "赞一个");
        }
        if (TextUtils.isEmpty(mWendaCard.category)) {
            wendaCategory.setVisibility(View.GONE);
        } else {
            wendaCategory.setText(mWendaCard.category);
            wendaCategory.setVisibility(View.VISIBLE);
        }

        // The card label text comes first. Otherwise, when source is non-empty, the value shown is
        // dSource.
        String tag = null;
        if (mWendaCard.cardLabel != null && !TextUtils.isEmpty(mWendaCard.cardLabel.text)) {
            tag = mWendaCard.cardLabel.text;
        } else if (!TextUtils.isEmpty(mWendaCard.source)) {
            tag = mWendaCard.dSource;
        }
        if (!TextUtils.isEmpty(tag)) {
            // With both colors null, getCardLabelColor gives a transparent fill with a border from
            // the resource color.
            wendaIcon.setBackgroundDrawable(
                    getCardLabelColor(null, null));
            wendaIcon.setTextColor(
                    DrawableUtils.resolveColor(null,
                            R.color.night_042_dayc3));

            wendaIcon.setText(tag);
            wendaIcon.setVisibility(View.VISIBLE);
        } else {
            wendaIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Reports first. The button and count are refreshed only when thumbUpDoc returns true;
     * otherwise the view stays as it is.
     */
    private void updateThumb(View thumbView) {
        actionHelper.reportThumbUpDoc(mWendaCard);
        if (actionHelper.thumbUpDoc(mWendaCard)) {

            CardActionHelper.setThumbUpState(thumbUp, mWendaCard.isUp, 0,
                    R.drawable.ic_action_thumb_up_part,
                    R.drawable
                            .ic_action_thumb_up_part
                    , R.drawable.ic_action_thumb_up,
                    R.drawable.ic_action_thumb_up);
            if (mWendaCard.isUp) {
                thumbUp.setText(thumbUp.getText() + "已赞");
            } else {
                thumbUp.setText(thumbUp.getText() + "赞一个");
            }
            CardActionHelper.setThumbDescCount(thumbDesc, mWendaCard.up);
            String thumbDescStr = thumbDesc.getText().toString();
            // If setThumbDescCount leaves the text empty, zero is shown with the same suffix.
            if (TextUtils.isEmpty(thumbDescStr)) {
                thumbDesc.setText("0赞");
            } else {
                thumbDesc.setText(thumbDescStr + "赞");
            }
        }
    }

    /**
     * Reuses one GradientDrawable kept in wendaIcon's tag, so rebinds do not allocate a new one.
     * On each call the stroke and fill are reset and the corner radius is set to 9 px, replacing
     * the 1 dp set when it was created.
     */
    private Drawable getCardLabelColor(String borderColor, String textColor) {
        GradientDrawable drawable;
        if (wendaIcon.getTag() instanceof GradientDrawable) {
            drawable = (GradientDrawable) wendaIcon.getTag();
        } else {
            int mRadius = DensityUtils.dpToPx(1.0f);
            drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(mRadius);
            wendaIcon.setTag(drawable);
        }

        drawable.setStroke(1,
                DrawableUtils.resolveColor(borderColor, R.color.night_042_dayc3));
        drawable.setCornerRadius(9f);
        // An empty textColor gives a transparent fill; otherwise the color is resolved with the
        // resource color as its second argument.
        if (TextUtils.isEmpty(textColor)) {
            drawable.setColor(Color.TRANSPARENT);
        } else {
            drawable.setColor(DrawableUtils.resolveColor(textColor,
                    R.color.night_042_dayc3));
        }
        return drawable;
    }

    /**
     * Opens the dislike menu anchored at the given view, and passes the reason the user picks to
     * dislikeItem.
     */
    private void handleBadFeedBackAnim(View v) {
        DislikeMenuDialogBuilder dlgBuilder = new DislikeMenuDialogBuilder(
        );
        dlgBuilder.show(getContext(), mWendaCard, v, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason reason) {
                actionHelper.dislikeItem(mWendaCard, reason);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks on views with ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.wirte_comment:
                //打开文章页
                actionHelper.openDocFromComment(mWendaCard);
                actionHelper.reportOpenDocFromComment(mWendaCard);
                break;
            case R.id.bad_feedback_ext:
                handleBadFeedBackAnim(fbButton);
                break;
            case R.id.thumb_up_btn:
                updateThumb(v);
                break;
            case R.id.wenda_multi_image_content_bg:
                actionHelper.openDoc(mWendaCard);
                actionHelper.reportOpenDoc(mWendaCard);
                break;
        }
    }

    @Override
    public void onBindViewHolder(WendaCard card, ActionHelperRelatedData relatedData) {
        // The card is stored before _showItemData, showImageData and showFooterData, because each
        // of them reads mWendaCard.
        super.onBindViewHolder(card, relatedData);
        mWendaCard = card;
        _showItemData();
        showImageData();
        showFooterData();
    }

}
