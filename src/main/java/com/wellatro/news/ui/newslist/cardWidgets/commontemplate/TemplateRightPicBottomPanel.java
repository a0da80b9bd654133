/*
 * Fills the bottom info row of right-picture cards: a type label with or without a background, up
 * to two tags, and a dislike button. onBindViewHolder takes the TemplateBottom from a Template2,
 * Template3 or Template3XBaseInfo card and ignores every other card type. setType then picks which
 * view the tag container and feedback button align to. adjustLayout runs only when that anchor
 * differs from the one cached in lastBaselineId. Tags are then filled either plainly or with tag2
 * dropped when it does not fit. Taps on the feedback mask open a dislike dialog, and other clicks
 * open the card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import androidx.media.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.news.ui.newslist.data.Template3XBaseInfo;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.Template2;
import com.wellatro.news.ui.newslist.data.template.Template3;
import com.wellatro.news.ui.newslist.data.template.TemplateBottom;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateHelper;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtils;
import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.DrawableUtils;
import unnamed.FeedbackReasonListener;
import unnamed.ThemeManager;

public class TemplateRightPicBottomPanel<T extends BaseTemplate> implements View.OnClickListener {

    /**
     * Supplies the context and handles opening, disliking and reporting for the bound card.
     */
    private final TemplateHelper<T> templateHelper;
    private TemplateBottom data;
    private final YdTextView typeWithBg;
    private final YdTextView typeWithoutBg;
    private final YdTextView tag1;
    private final YdTextView tag2;
    private final View tagContainer;
    private final YdImageView feedback;
    private final View vFeedbackMask;
    /**
     * True for Template2 and Template3 cards, false for Template3XBaseInfo. It chooses between the
     * two tag-filling methods.
     */
    private boolean tag2GoneWhenEllipsised;
    private boolean enableFeedback;
    /**
     * Anchor id applied on the previous bind. It starts as NO_ID, which setType never returns (it
     * returns PARENT_ID or a view id), so the first bind with data always applies the layout.
     */
    private int lastBaselineId = View.NO_ID;
    private Context context;

    /**
     * Looks up every child view once. setFeedback and adjustLayout check feedback and
     * vFeedbackMask for null.
     */
    public TemplateRightPicBottomPanel(TemplateHelper templateHelper, ViewGroup container) {
        this.templateHelper = templateHelper;
        typeWithBg = container.findViewById(R.id.tag_template_info_type);
        typeWithoutBg = container.findViewById(R.id.tag_template_info_type_without_bg);
        tag1 = container.findViewById(R.id.tag1);
        tag2 = container.findViewById(R.id.tag2);
        tagContainer = container.findViewById(R.id.news_info_tag_container);
        feedback = container.findViewById(R.id.info_next_button);
        vFeedbackMask = container.findViewById(R.id.v_feedback_mask);
    }

    /**
     * Card from the last accepted bind, used later by the click and dislike handlers.
     */
    private T card;

    public void onBindViewHolder(T card) {
        // Any other card type returns here and leaves the views as the previous bind set them.
        if (!(card instanceof Template2 || card instanceof Template3 || card instanceof Template3XBaseInfo)) {
            return;
        }

        this.card = card;

        // Feedback is shown unless the card forbids it.
        this.enableFeedback = !card.newsFeedBackFobidden;
        if (card instanceof Template2) {
            this.data = ((Template2)card).bottom;
            this.tag2GoneWhenEllipsised = true;
        } else if (card instanceof Template3) {
            this.data = ((Template3)card).bottom;
            this.tag2GoneWhenEllipsised = true;
        } else if (card instanceof Template3XBaseInfo) {
            this.data = ((Template3XBaseInfo)card).bottom;
            this.tag2GoneWhenEllipsised = false;
        }

        // Without bottom data the card is still stored, but none of the views are touched.
        if (data == null) {
            return;
        }

        int targetBaselineId = setType();
        // Layout params are rewritten only when the anchor changes, so consecutive binds with the
        // same label kind skip the relayout.
        if (lastBaselineId != targetBaselineId) {
            lastBaselineId = targetBaselineId;
            adjustLayout(targetBaselineId);
        }

        setTags();
        setFeedback();
    }

    private void setTags() {
        if (tag2GoneWhenEllipsised) {
            setTagAndHideViewWhenEllipsised();
        } else {
            setTagNormal();
        }
    }

    private void adjustLayout(int targetBaselineId) {
        // The tag container's top and bottom are both constrained to the anchor, which centres it
        // vertically on that view. The feedback button gets the same treatment below.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tagContainer.getLayoutParams();
        lp.topToTop = targetBaselineId;
        lp.bottomToBottom = targetBaselineId;
        // With no type label the container is pinned to the parent's left edge with no margin.
        // Otherwise it sits to the right of the label with a 9dp gap.
        if (targetBaselineId == ConstraintLayout.LayoutParams.PARENT_ID) {
            // 中间垂直居中
            lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            lp.leftMargin = 0;
        } else {
            lp.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            lp.leftToRight = targetBaselineId;
            lp.leftMargin = DensityUtils.dpToPx(9);
        }
        tagContainer.setLayoutParams(lp);
        if (feedback != null) {
            ConstraintLayout.LayoutParams lpp = (ConstraintLayout.LayoutParams) feedback.getLayoutParams();
            lpp.topToTop = targetBaselineId;
            lpp.bottomToBottom = targetBaselineId;
            feedback.setLayoutParams(lpp);
        }
    }

    private int setType() {
        // PARENT_ID stays the anchor when the label text is empty.
        int targetBaselineId = ConstraintLayout.LayoutParams.PARENT_ID;
        if (TextUtils.isEmpty(data.leftIconText)) {
            typeWithoutBg.setVisibility(View.GONE);
            typeWithBg.setVisibility(View.GONE);
        } else if (data.leftIconHasBg) {
            targetBaselineId = R.id.tag_template_info_type;
            typeWithoutBg.setVisibility(View.GONE);
            typeWithBg.setVisibility(View.VISIBLE);
            // The label text colour falls back to white_a90 when the card's colour string cannot
            // be parsed.
            typeWithBg.setBackgroundDrawable(getTypeBackgroundDrawable());
            typeWithBg.setText(data.leftIconText);
            typeWithBg.setTextColor(DrawableUtils.parseColor(data.leftIconTextColor, R.color.white_a90));
        } else {
            targetBaselineId = R.id.tag_template_info_type_without_bg;
            typeWithoutBg.setVisibility(View.VISIBLE);
            typeWithBg.setVisibility(View.GONE);
            typeWithoutBg.setText(data.leftIconText);
            typeWithoutBg.setTextColor(DrawableUtils.parseColor(data.leftIconTextColor, R.color.white_a90));
        }
        return targetBaselineId;
    }

    private Drawable getTypeBackgroundDrawable() {
        GradientDrawable drawable;
        // The drawable is cached in the view's tag, so later binds recolour the same instance. The
        // corner radius is set only when the drawable is first created.
        if (typeWithBg.getTag() instanceof GradientDrawable) {
            drawable = (GradientDrawable) typeWithBg.getTag();
        } else {
            drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(templateHelper.getContext().getResources().getDimensionPixelSize(R.dimen.common_rect_round_4));
            typeWithBg.setTag(drawable);
        }
        // An empty background colour gives a transparent fill; otherwise the colour is parsed with
        // warm_orange_18p as fallback.
        if (TextUtils.isEmpty(data.leftIconBg)) {
            drawable.setColor(Color.TRANSPARENT);
        } else {
            drawable.setColor(DrawableUtils.parseColor(data.leftIconBg, R.color.warm_orange_18p));
        }
        return drawable;
    }

    /**
     * tag2 is shown only if tag1 shows without ellipsis on its first line and tag2 then fits too.
     * Both checks need a measured Layout, so they wait for a global layout pass.
     */
    private void setTagAndHideViewWhenEllipsised() {
        if (!TextUtils.isEmpty(data.text1)) {
            tag1.setVisibility(View.VISIBLE);

            tag1.setText(data.text1);
            tag1.setTextColor(DrawableUtils.parseColor(data.text1Color, getDefaultTagColor()));
            tag1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so each bind checks only
                    // once. From Jelly Bean the newer removal method is used, and the older name
                    // below that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tag1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        tag1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    // A null layout or an ellipsised tag1 hides tag2. Only a fully visible tag1
                    // lets tag2 be tried.
                    if (tag1.getLayout() != null && tag1.getLayout().getEllipsisCount(0) == 0) {
                        if (!TextUtils.isEmpty(data.text2)) {
                            tag2.setVisibility(View.VISIBLE);

                            tag2.setText(data.text2);
                            tag2.setTextColor(DrawableUtils.parseColor(data.text2Color, getDefaultTagColor()));
                            // tag2 is measured after being made visible and hidden again if its
                            // first line got ellipsised.
                            tag2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        tag2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    } else {
                                        tag2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }
                                    if (tag2.getLayout() != null && tag2.getLayout().getEllipsisCount(0) > 0) {
                                        tag2.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } else {
                            tag2.setVisibility(View.GONE);
                        }
                    } else {
                        tag2.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            tag1.setVisibility(View.GONE);
            tag2.setVisibility(View.GONE);
        }
    }

    /**
     * Each tag is shown independently whenever its text is not empty.
     */
    private void setTagNormal() {
        if (!TextUtils.isEmpty(data.text1)) {
            tag1.setVisibility(View.VISIBLE);

            tag1.setText(data.text1);
            tag1.setTextColor(DrawableUtils.parseColor(data.text1Color, getDefaultTagColor()));
        } else {
            tag1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.text2)) {
            tag2.setVisibility(View.VISIBLE);

            tag2.setText(data.text2);
            tag2.setTextColor(DrawableUtils.parseColor(data.text2Color, getDefaultTagColor()));
        } else {
            tag2.setVisibility(View.GONE);
        }
    }

    private String getText(String text, int maxLength) {
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > maxLength) {
                return text.substring(0, maxLength) + "...";
            }
        }
        return text;
    }

    @ColorRes
    private int getDefaultTagColor() {
        // The default tag colour follows the theme at the time of the bind.
        return ThemeManager.instance().isNightMode()
                ? R.color.white_a40
                : R.color.black_a40;
    }

    /**
     * The mask gets this listener only while feedback is enabled, and it is cleared otherwise so
     * taps on it do nothing.
     */
    private void setFeedback() {
        if (feedback == null) {
            return;
        }
        if (enableFeedback) {
            feedback.setVisibility(View.VISIBLE);
            if (vFeedbackMask != null) {
                vFeedbackMask.setOnClickListener(this);
            }
        } else {
            feedback.setVisibility(View.GONE);
            if (vFeedbackMask != null) {
                vFeedbackMask.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The feedback mask opens the dislike menu; any other view using this listener opens the
        // card.
        if (v.getId() == R.id.v_feedback_mask) {
            DislikeMenuDialog menu = new DislikeMenuDialog();
            // The menu is anchored at the feedback icon. Choosing a reason records the dislike
            // first and then reports it.
            menu.show(templateHelper.getContext(), card, feedback, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason reason) {
                    if (templateHelper != null) {
                        templateHelper.dislikeDoc(card, reason);
                        templateHelper.reportDislikeDoc(card);
                    }
                }
            });
        } else {
            templateHelper.openDoc(card);
            templateHelper.reportOpenDoc(card);
        }
    }
}
