/*
 * Places a single-image news card's bottom panel either in the inner container beside the image or
 * in the outer container below it, depending on whether the laid-out title fits next to the image.
 * onBindData gets a panel view from the factory given to setBottomPanelFactory (which must be
 * called before the first bind) and attaches it to the current container. calBottomPanelPos then
 * measures the title through TextLayoutHelper, rewires ConstraintLayout params, and moves the
 * panel through switchBottomPanelPosition. isInInnerBottomPanelContainer records where the panel
 * sits. A draw listener on the title reruns the placement when the title's text size changes,
 * using the last bound card.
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

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelFactory;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;

import unnamed.DensityUtils;
import unnamed.TextLayoutHelper;

/** 单图的动态底部面板 视图和相关事件
 */
public class SingleImageDynamicPositionBottomPanelHelper<GenericCard extends Card, DislikeHelper extends IDislikeHelper<GenericCard>, OpenDocHelper extends IOpenDocHelper<GenericCard>> {

    public TextView newsTitle;

    /**
     * The constructor shows the inner container and hides the outer one. switchBottomPanelPosition
     * swaps which one is visible.
     */
    private final ViewGroup outerBottomPanelContainer;
    private final ViewGroup innerBottomPanelContainer;

    /**
     * Each feedback view is shown and hidden with its container and handed to the panel as its
     * expand-area feedback view.
     */
    private final View outerExpandFeedbackView;
    private final View innerExpandFeedbackView;

    private final Context context;

    private IBottomPanelFactory<GenericCard> bottomPanelFactory;
    private IBottomPanelView<GenericCard> bottomPanelView;

    /**
     * Starts true to match the initial visibility. switchBottomPanelPosition reads it to skip a
     * move when the panel is already in place, so it is updated only after each switch.
     */
    private boolean isInInnerBottomPanelContainer;

    // 图片的长度和宽度
    private ImageView imageView;
    /**
     * Taken from the image's layout params rather than a measured size, so it holds whatever value
     * the layout declares.
     */
    private int imageWidth;
    private int imageHeight;
    private int titleWidth;

    // dp转换后的横向padding之和
    private final int cardViewPaddingHorizontal;
    // 当前屏幕的width
    private final int screenWidth;
    // PaddingEnd
    private final int titlePaddingRight;
    // 底部面板的高度
    private final int innerBottomPanelHeight;

    /**
     * The last bound card, read by the draw listener. It stays null until the first bind, so
     * redraws before that do nothing.
     */
    private Card card;

    public SingleImageDynamicPositionBottomPanelHelper(@NonNull View itemView) {
        context = itemView.getContext();

        imageView = itemView.findViewById(R.id.newsImage);

        newsTitle = itemView.findViewById(R.id.titleView);
        outerBottomPanelContainer = itemView.findViewById(2131364707);
        innerBottomPanelContainer = itemView.findViewById(2131363833);
        innerExpandFeedbackView = itemView.findViewById(2131363240);
        outerExpandFeedbackView = itemView.findViewById(2131363241);

        isInInnerBottomPanelContainer = true;

        outerBottomPanelContainer.setVisibility(View.GONE);
        outerExpandFeedbackView.setVisibility(View.GONE);

        innerBottomPanelContainer.setVisibility(View.VISIBLE);

           // internal parameter calculate
        cardViewPaddingHorizontal = (int) itemView.getResources()
                .getDimension(2131165786) * 2;
        // Using the smaller screen side gives the portrait width even in landscape.
        screenWidth = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        titlePaddingRight = newsTitle.getPaddingRight();
        innerBottomPanelHeight = innerBottomPanelContainer.getLayoutParams().height;

        // Registration is deferred with post. The attach-state listener then adds the draw
        // listener on each reattach and removes it on detach.
        newsTitle.post(new Runnable() {
            @Override
            public void run() {
                final ViewTreeObserver.OnDrawListener drawListener = new ViewTreeObserver.OnDrawListener() {
                    // The last text size seen; 0 means none has been recorded yet.
                    private float titleSize;

                    @Override
                    public void onDraw() {
                        if (!newsTitle.isShown()) {
                            return;
                        }
                        float newTitleSize =  newsTitle.getTextSize();
                        // The first visible draw only records the size. Later draws recalculate
                        // only on a change: 16px to 18px reruns calBottomPanelPos, while 16px to
                        // 16px returns here.
                        if (titleSize == 0) {
                            titleSize =  newTitleSize;
                        }
                        if (Float.compare(titleSize, newTitleSize) == 0) {
                            return;
                        }
                        titleSize =  newTitleSize;
                        if (card != null) {
                            calBottomPanelPos(card);
                        }
                    }
                };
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
     * 计算一下bottom panel的位置
     * @param card
     */
    private void calBottomPanelPos(Card card) {
        // With no picture the panel always goes outer, under the title, and the flag is set to
        // outer.
        if (ViewHolderImageUtil.isPictureGone(card)) {
            switchBottomPanelPosition(false);
            isInInnerBottomPanelContainer = false;
            changeOuterContainerConstraintTopToBottomForNoPic();
        } else {
            calculateTitleWidth();  // 计算图片的高宽
            TextLayoutHelper.setTextWidth(newsTitle, titleWidth);  // 设置text的宽度，然后会进行text的排版，计算出字的行数，行高之类

            // Inner placement needs the text height plus 10dp to fit within the image height, and
            // fewer than 3 lines. Example at density 3: a text height of 120 plus 30 is 150, which
            // is at most 180, so a 2-line title goes inner; a 3-line title goes outer regardless.
            if (TextLayoutHelper.textHeight + DensityUtils.toPx(10) <= imageHeight && TextLayoutHelper.lineCount < 3) {
                changeInnerConstraint();    // 用内嵌的情况重新经行constraint view的约束
                switchBottomPanelPosition(true);    // 定位面板的位置
                // Constraints are changed first, then the panel is moved, and the flag is set
                // last, because switchBottomPanelPosition decides from the old flag whether to
                // move.
                isInInnerBottomPanelContainer = true;
            } else {
                changeOuterContainerConstraintTopToBottom();
                switchBottomPanelPosition(false);
                isInInnerBottomPanelContainer = false;
            }
        }
    }

    private void calculateTitleWidth() {
        imageWidth = imageView.getLayoutParams().width;
        imageHeight = imageView.getLayoutParams().height;

        // Example: 1080 - 60 - 330 - 30 gives a title width of 660px.
        titleWidth = screenWidth - cardViewPaddingHorizontal - imageWidth - titlePaddingRight;
    }

    /**
     * 当底部面板内嵌的时候后
     */
     private void changeInnerConstraint() {
        ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) newsTitle.getLayoutParams();
        ConstraintLayout.LayoutParams clParams2 = (ConstraintLayout.LayoutParams) innerBottomPanelContainer.getLayoutParams();

        if (getTitleRealHeight() + innerBottomPanelHeight > imageHeight) {  // 如果放不下,把底部面板的位置紧接着放到页面的title 的最下方
            // Ties the title's bottom and the panel's top to the same view. -1 is
            // ConstraintLayout's UNSET and clears both links.
            clParams.bottomToTop = 2131365428;
            clParams2.topToBottom = 2131365428;
        } else {    // 如果放得下 那底部面板一般会距离 还是页面的底部
            clParams.bottomToTop = -1;
            clParams2.topToBottom = -1;
        }
    }
    /**
     * 底部面板的情况两种情况、朝上放会和朝下放。改变其整体的布局，使其距离上/下面有一个固定的距离
     */
    private void changeOuterContainerConstraintTopToBottom() {
        ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) outerBottomPanelContainer.getLayoutParams();
        // A title no taller than the image picks the first anchor. A taller title picks the anchor
        // also used when there is no picture.
        if (getTitleRealHeight() <= imageHeight) {
            clParams.topToBottom = 2131364553;
        } else {
            clParams.topToBottom = 2131364567;
        }
        outerBottomPanelContainer.setLayoutParams(clParams);
    }

    /**
     * 当该情况下本身已经没有图了，就直接放在标题下面。这时候只有一个情况,放到标题的下面
     */
    private void changeOuterContainerConstraintTopToBottomForNoPic() {
        ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) outerBottomPanelContainer.getLayoutParams();
        clParams.topToBottom = 2131364567;
        outerBottomPanelContainer.setLayoutParams(clParams);
    }

    /**
     * Only false changes anything here. With true, the params set by changeInnerConstraint are
     * reapplied as they are.
     */
    private void changeTitleConstraintBottomToTop(boolean toImage) {
        ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) newsTitle.getLayoutParams();
        if (!toImage) {
            clParams.bottomToTop = -1;
        }
        newsTitle.setLayoutParams(clParams);
    }

    /**
     * Average line height times the line count, capped at maxLines. Example: a text height of 150
     * over 3 lines gives 50 per line; with maxLines 2 the result is 100. Zero lines gives 0, and
     * the integer division truncates.
     */
    private int getTitleRealHeight() {
        int maxLineCount = newsTitle.getMaxLines();
        int realLineCount = TextLayoutHelper.lineCount;
        int oneLineHeight = realLineCount != 0 ?
                (TextLayoutHelper.textHeight) / (realLineCount) : 0;
        int realTitleHeight = (realLineCount < maxLineCount ?
                realLineCount :
                maxLineCount) * oneLineHeight;
        return realTitleHeight;
    }

    /**
     * Does nothing when the panel is already on the requested side. Removing the view from the
     * target before addView makes sure it has no parent, since adding a view that already has one
     * throws.
     */
    private void switchBottomPanelPosition(boolean toImage) {
        if (toImage) {
            if (!isInInnerBottomPanelContainer) {
                outerBottomPanelContainer.removeView(bottomPanelView.getView());
                outerBottomPanelContainer.setVisibility(View.GONE);
                outerExpandFeedbackView.setVisibility(View.GONE);

                innerBottomPanelContainer.removeView(bottomPanelView.getView());
                innerBottomPanelContainer.addView(bottomPanelView.getView());
                innerBottomPanelContainer.setVisibility(View.VISIBLE);
                innerExpandFeedbackView.setVisibility(View.VISIBLE);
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
     * Null until the first onBindData.
     */
    public IBottomPanelView<GenericCard> getBottomPanelView() {
        return bottomPanelView;
    }

    public boolean isInInnerBottomPanelContainer() {
        return isInInnerBottomPanelContainer;
    }

    public void onBindData(GenericCard card, DislikeHelper dislikeHelper, OpenDocHelper openDocHelper) {
        // A new panel is attached only when the factory returns a different instance; the same
        // instance stays where it is.
        final IBottomPanelView<GenericCard> newBottomPanelView = bottomPanelFactory.createBottomPanel(context, card);

        if (bottomPanelView != newBottomPanelView) {
            if (isInInnerBottomPanelContainer) {
                innerBottomPanelContainer.removeAllViews();
                innerBottomPanelContainer.addView(newBottomPanelView.getView(),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                newBottomPanelView.setExpandAreaFeedbackView(innerExpandFeedbackView);
            } else {
                outerBottomPanelContainer.removeAllViews();
                outerBottomPanelContainer.addView(newBottomPanelView.getView(),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                newBottomPanelView.setExpandAreaFeedbackView(outerExpandFeedbackView);
            }
            bottomPanelView = newBottomPanelView;
        }

        // This may move the panel that was just attached to the other container.
        calBottomPanelPos(card);    //计算面板位置

        changeTitleConstraintBottomToTop(isInInnerBottomPanelContainer);
        // The second argument is true when the panel sits in the outer container.
        bottomPanelView.onBindData(card, !isInInnerBottomPanelContainer);
        bottomPanelView.onBindActionHelper(dislikeHelper, openDocHelper);

        // Stored last so the draw listener only sees a card whose panel is already bound.
        this.card = card;
    }

    /**
     * 设置bottom panel factory, 把外面的逻辑处理藏到factory里
     * @param bottomPanelFactory
     */
    public void setBottomPanelFactory(IBottomPanelFactory<GenericCard> bottomPanelFactory) {
        this.bottomPanelFactory = bottomPanelFactory;
    }

    public void showFeedbackHint() {
        // Needs a prior onBindData, since bottomPanelView is null until then.
        bottomPanelView.showFeedbackHint();
    }
}
