/*
 * Decides whether the bottom panel of an image news card sits inside the image column beside the
 * title or outside it below, and moves the single panel view between two containers to match.
 * onBindData creates or reuses the panel from the factory. calBottomPanelPos then measures the
 * title with TitleLayoutUtil against the width left beside the image, picks a side and rewrites
 * the ConstraintLayout params. isInInnerBottomPanelContainer records where the panel currently
 * lives and is read by every step, so the view is only moved when the side changes. A draw
 * listener on the title repeats the placement for the last bound card whenever the title's text
 * size changes.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelFactory;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.xiaomi.R;

import unnamed.DensityUtils;
import unnamed.TitleLayoutUtil;

/**
 * 单图、视频的资讯卡动态位置关系处理
 */
public class SingleImageDynamicPositionBottomPanelHelperNew<GenericCard extends Card, DislikeHelper extends IDislikeHelper<GenericCard>, OpenDocHelper extends IOpenDocHelper<GenericCard>> {
    private final Context context;
    private IBottomPanelFactory<GenericCard> bottomPanelFactory;
    private IBottomPanelView<GenericCard> bottomPanelView;
    private int titleWidth;
    private ImageView imageView;
    private TextView labelTextView;
    private final ViewGroup outerBottomPanelContainer;
    private final ViewGroup innerBottomPanelContainer;
    private final View innerExpandFeedbackView;
    private final View outerExpandFeedbackView;
    private boolean isInInnerBottomPanelContainer;
    private int imageWidth;
    public TextView newsTitle;
    private int imageHeight;
    private final int cardViewPaddingHorizontal;
    private final int screenWidth;
    private final int titlePaddingRight;
    private Card card;
    /**
     * Line count at which the title forces the panel outside; the constructor sets it to 2 when
     * the label is visible and 3 otherwise.
     */
    private int LIMIT_LINE_COUNT = 3;

    /**
     * Label height plus a 5dp margin, or 0 when the label was not visible at construction; it is
     * added to the title height in both fit checks.
     */
    private final int labelViewHeightAndMargin;
    private final int innerBottomPanelHeight;

    public SingleImageDynamicPositionBottomPanelHelperNew(@NonNull View itemView) {
        this.context = itemView.getContext();
        imageView = itemView.findViewById(R.id.iv);
        newsTitle = itemView.findViewById(R.id.news_title);
        outerBottomPanelContainer = itemView.findViewById(R.id.v_bottom_panel_container);
        innerBottomPanelContainer = itemView.findViewById(R.id.v_inner_bottom_panel_container);
        innerExpandFeedbackView = itemView.findViewById(R.id.v_inner_bottom_panel_icon_place);
        outerExpandFeedbackView = itemView.findViewById(R.id.v_bottom_panel_icon_place);
        labelTextView = itemView.findViewById(R.id.label_tv);

        // Starts on the inner side, matching the visibilities set below, so the first onBindData
        // adds the panel to the inner container.
        isInInnerBottomPanelContainer = true;

        outerBottomPanelContainer.setVisibility(View.GONE);
        outerExpandFeedbackView.setVisibility(View.GONE);

        innerBottomPanelContainer.setVisibility(View.VISIBLE);

        // Margin on both sides of the card, hence the doubling.
        cardViewPaddingHorizontal = ((int) itemView.getResources().getDimension(R.dimen.card_margin_horizontal)) * 2;
        // Taking the smaller of the two screen sides gives the portrait width even when the screen
        // is in landscape.
        screenWidth = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        titlePaddingRight = newsTitle.getPaddingRight();

        // The label's visibility is read only here, so a later change to it does not update the
        // limit or the extra height.
        if (labelTextView.getVisibility() == View.VISIBLE) {
            labelViewHeightAndMargin = labelTextView.getLayoutParams().height + DensityUtils.dp2px(5);
            LIMIT_LINE_COUNT = 2;
        } else {
            labelViewHeightAndMargin = 0;
            LIMIT_LINE_COUNT = 3;
        }

        innerBottomPanelHeight = innerBottomPanelContainer.getLayoutParams().height;

        newsTitle.post(new Runnable() {
            @Override
            public void run() {
                final ViewTreeObserver.OnDrawListener drawListener = new ViewTreeObserver.OnDrawListener() {
                    private float titleSize;

                    @Override
                    public void onDraw() {
                        //当前的控件没有显示的话就直接返回不做处理
                        if (!newsTitle.isShown()) {
                            return;
                        }

                        float realTextSize = newsTitle.getTextSize();
                        // 0 means no baseline yet, so the first visible draw only records the
                        // current size.
                        if (titleSize == 0) {
                            titleSize = realTextSize;
                        }
                        // Exact float comparison, so only a real size change (for example 16sp
                        // becoming 18sp after a font scale change) triggers re-placement.
                        if (Float.compare(titleSize, realTextSize) == 0) {
                            //如果字号没有变 不需要主动init layout
                            return;
                        }

                        titleSize = realTextSize;
                        //如果字号变化了，主动调用init layout
                        if (null != card) {
                            // card stays null until the first onBindData, so draws before binding
                            // only track the size.
                            calBottomPanelPos(card);
                        }
                    }
                };
                // The same listener is re-added on attach and removed on detach, which keeps it
                // tied to the observer of the current window and stops a detached view's observer
                // from holding this helper.
                newsTitle.getViewTreeObserver().addOnDrawListener(drawListener);
                newsTitle.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        newsTitle.getViewTreeObserver().addOnDrawListener(drawListener);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        newsTitle.getViewTreeObserver().removeOnDrawListener(drawListener);
                    }
                });
            }
        });
    }

    /**
     * 判断底部的panel需要放到图片内还是图片外
     * @param card 资讯卡片
     */
    private void calBottomPanelPos(Card card) {
        // With no picture the panel always goes outside, under the title.
        // isInInnerBottomPanelContainer is set to false on this path.
        if (ViewHolderImageUtil.isPictureGone(card)) {
            switchBottomPanelPosition(false);
            isInInnerBottomPanelContainer = false;
            changeOuterContainerConstraintTopToBottomForNoPic();
        } else {
            // The image layout params can differ from one bind to the next, so titleWidth and
            // imageHeight are refreshed before measuring.
            calculateTitleWidth();
            // measure fills TitleLayoutUtil's static textHeight and lineCount, which the check
            // below and getTitleRealHeight read, so it must run first.
            TitleLayoutUtil.measure(newsTitle, titleWidth);

            //判断是否显示在图片内部
            if (DensityUtils.dp2px(10) + TitleLayoutUtil.textHeight + labelViewHeightAndMargin > imageHeight ||
                    TitleLayoutUtil.lineCount >= LIMIT_LINE_COUNT) {
                //显示在图片外面
                changeOuterContainerConstraintTopToBottom();
                //根据情况放置底部bottom panel
                switchBottomPanelPosition(false);
                // The panel goes outside when 10dp plus the title height plus the label height
                // exceeds the image height, or when the title reaches LIMIT_LINE_COUNT lines. For
                // example, with a label (limit 2), a two-line title is placed outside even though
                // it fits the height.
                isInInnerBottomPanelContainer = false;
            } else {
                //显示在图片里面
                changeInnerConstraint();
                //根据情况放置底部bottom panel
                switchBottomPanelPosition(true);
                isInInnerBottomPanelContainer = true;
            }
        }
    }

    /**
     * 根据图片尺寸计算标题可用的宽度
     */
    private void calculateTitleWidth() {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        imageWidth = params.width;
        imageHeight = params.height;
        // Example: a short side of 1080, margins of 72, an image width of 300 and a right padding
        // of 20 give 1080 - 72 - 300 - 20 = 688 px.
        titleWidth = screenWidth - cardViewPaddingHorizontal - imageWidth - titlePaddingRight;
    }

    /**
     * 如果显示在图片内部，则需要动态判断标题的位置
     * 1、标题位于图片中间
     * 2、标题位于图片底部，高度不足时放置bottom panel,则需要bottom panel 贴于图片底部
     */
    private void changeInnerConstraint() {
        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) newsTitle.getLayoutParams();
        ConstraintLayout.LayoutParams bottomLayoutParams = (ConstraintLayout.LayoutParams) innerBottomPanelContainer.getLayoutParams();
        // The title area (capped by maxLines), the inner panel and the label are compared with the
        // image height. If they do not fit, both the title bottom and the panel top get the same
        // constraint target; otherwise both constraints are cleared.
        if (getTitleRealHeight() + innerBottomPanelHeight + labelViewHeightAndMargin > imageHeight) {
            titleLayoutParams.bottomToTop = 2131365428;
            bottomLayoutParams.topToBottom = 2131365428;
        } else {
            titleLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            bottomLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        }
    }

    /**
     * 如果显示在图片外面的话，需要判断bottom panel 应该放在标题下面、还是应该放在图片底部（与图片相邻）
     */
    private void changeOuterContainerConstraintTopToBottom() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) outerBottomPanelContainer.getLayoutParams();
        // If the title area fits within the image height, the panel top is constrained to the
        // fixed id; otherwise it is placed below the title.
        if (getTitleRealHeight() <= imageHeight) {
            layoutParams.topToBottom = 2131364553;
        } else {
            layoutParams.topToBottom = R.id.news_title;
        }
        // Reassigning the params applies the edited constraint to the layout.
        outerBottomPanelContainer.setLayoutParams(layoutParams);
    }


    /**
     * 没图的情况Bottom panel放在Title下面
     */
    private void changeOuterContainerConstraintTopToBottomForNoPic() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) outerBottomPanelContainer.getLayoutParams();
        layoutParams.topToBottom = R.id.news_title;
        outerBottomPanelContainer.setLayoutParams(layoutParams);
    }

    /**
     * 如果显示在图片外面，则取消标题底部与Bottom panel 顶部的对齐约束
     * @param isInnerContainer <true>在图片内
     */
    private void changeTitleConstraintBottomToTop(boolean isInnerContainer) {
        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) newsTitle.getLayoutParams();
        // Only the outer case clears the constraint; the inner case keeps what
        // changeInnerConstraint set. setLayoutParams runs either way so that the edits apply.
        if (!isInnerContainer) {
            titleLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        }
        newsTitle.setLayoutParams(titleLayoutParams);
    }

    /**
     * 根据截断后title的行数，与标题最大行数作比较，
     * 若行数 > maxLines 则标题区域的高度为 maxLines * 标题的行高
     * 若行数 < maxLines，则标题区域的高度为实际高度
     * @return <标题区域的高度>
     */
    private int getTitleRealHeight() {
        int maxLineCount = newsTitle.getMaxLines();
        int realLineCount = TitleLayoutUtil.lineCount;

        int perLineHeight = 0;
        if (realLineCount != 0) {
            // Example: textHeight 150 over 3 lines gives 50 per line, and with maxLines 2 the
            // method returns 100. Zero lines returns 0.
            perLineHeight = TitleLayoutUtil.textHeight / realLineCount;
        }

        return perLineHeight * (realLineCount < maxLineCount ? realLineCount : maxLineCount);
    }

    /**
     * 切换bottom panel position
     * @param toInner 要切换到內部或外部
     */
    private void switchBottomPanelPosition(boolean toInner) {
        if (toInner) {
            // Acts only when the side changes, so a repeated call for the same side leaves the
            // views untouched.
            if (!isInInnerBottomPanelContainer) {
                outerBottomPanelContainer.removeView(bottomPanelView.getView());
                outerBottomPanelContainer.setVisibility(View.GONE);
                outerExpandFeedbackView.setVisibility(View.GONE);

                // Removing the view from the target first avoids the exception addView throws for
                // a child that still has a parent.
                innerBottomPanelContainer.removeView(bottomPanelView.getView());
                innerBottomPanelContainer.addView(bottomPanelView.getView());
                innerBottomPanelContainer.setVisibility(View.VISIBLE);
                innerExpandFeedbackView.setVisibility(View.VISIBLE);
                // The expand-area feedback view follows the panel, so the icon place shown matches
                // the container that is visible.
                bottomPanelView.setExpandAreaFeedbackView(innerExpandFeedbackView);
            }
        } else {
            if (isInInnerBottomPanelContainer) {
                innerBottomPanelContainer.removeView(bottomPanelView.getView());
                innerBottomPanelContainer.setVisibility(View.GONE);
                innerExpandFeedbackView.setVisibility(View.GONE);

                outerBottomPanelContainer.removeView(bottomPanelView.getView());
                outerBottomPanelContainer.addView(bottomPanelView.getView());
                outerBottomPanelContainer.setVisibility(View.VISIBLE);
                outerExpandFeedbackView.setVisibility(View.VISIBLE);
                bottomPanelView.setExpandAreaFeedbackView(outerExpandFeedbackView);
            }
        }
    }

    /**
     * Returns null until the first onBindData.
     */
    public IBottomPanelView<GenericCard> getBottomPanelView() {
        return bottomPanelView;
    }

    /**
     * 绑定卡片数据，并根据标题的长度决定底部panel放在图片内还是图片外
     * @param card           card
     * @param dislikeHelper  dislikeHelper
     * @param openDocHelper  openDocHelper
     */
    public void onBindData(GenericCard card, DislikeHelper dislikeHelper, OpenDocHelper openDocHelper) {
        // setBottomPanelFactory must be called first, since the factory is used here without a
        // check.
        IBottomPanelView<GenericCard> bottomPanel = bottomPanelFactory.createBottomPanel(context, card);
        // The identity check keeps a reused panel where it is. A new panel replaces the contents
        // of the container named by the current flag, and calBottomPanelPos may then move it.
        if (bottomPanelView != bottomPanel) {
            if (isInInnerBottomPanelContainer) {
                innerBottomPanelContainer.removeAllViews();
                innerBottomPanelContainer.addView(bottomPanel.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                bottomPanel.setExpandAreaFeedbackView(innerExpandFeedbackView);
            } else {
                outerBottomPanelContainer.removeAllViews();
                outerBottomPanelContainer.addView(bottomPanel.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                bottomPanel.setExpandAreaFeedbackView(outerExpandFeedbackView);
            }

            bottomPanelView = bottomPanel;
        }

        //计算位置
        calBottomPanelPos(card);

        //根据显示到内部/外部, 切换title的位置
        changeTitleConstraintBottomToTop(isInInnerBottomPanelContainer);

        // The second argument is true when the panel ended up outside the image.
        bottomPanelView.onBindData(card, !isInInnerBottomPanelContainer);
        bottomPanelView.onBindActionHelper(dislikeHelper, openDocHelper);

        // Stored last so that the draw listener re-places the panel using the most recently bound
        // card.
        this.card = card;
    }

    public void setBottomPanelFactory(@NonNull IBottomPanelFactory<GenericCard> bottomPanelFactory) {
        this.bottomPanelFactory = bottomPanelFactory;
    }

    public void showFeedbackHint() {
        // Requires a prior onBindData; until then bottomPanelView is null.
        bottomPanelView.showFeedbackHint();
    }
}
