/*
 * Small-image card with a featured-reviews area under its panel. Both constructors read two
 * bottom-padding sizes from dimension resources. showItemData runs the base bind, sets the reviews
 * container's margins and the panel's bottom padding according to whether the panel sits in its
 * inner container, and then builds a QualityReviewsView over that container.
 * newsShowFeedBackForbidden and updateComplexListCardPadding change state and call
 * super.showItemData directly, which skips the reviews setup. A click on a "list" card opens the
 * push list page.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushNewsListPageActivity;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;

import unnamed.DensityUtils;
import unnamed.ResourceUtils;

/**
 * 新闻小图卡片，带优质评论
 */
public class NewsSmallImageViewHolder extends NewsBaseSmallImageViewHolder<News, CommonNewsCardViewHelper<News>> {

    /**
     * Bottom padding applied to the panel when it is outside the inner container, read once per
     * holder.
     */
    private final int outerPanelPaddingBottom;

    /**
     * Bottom padding applied to the panel when it is inside the inner container.
     */
    private final int innerPanelPaddingBottom;

    public NewsSmallImageViewHolder(View itemView, CommonNewsCardViewHelper<News> actionHelper) {
        super(itemView, actionHelper);
        // Both constructors read the same two dimension resources, so a change to one pair must be
        // made in both.
        innerPanelPaddingBottom = ResourceUtils.getDimensionPixelSize(2131165792);
        outerPanelPaddingBottom = ResourceUtils.getDimensionPixelSize(2131165791);
    }

    public NewsSmallImageViewHolder(ViewGroup parent) {
        super(parent, 2131558950, new CommonNewsCardViewHelper());
        innerPanelPaddingBottom = ResourceUtils.getDimensionPixelSize(2131165792);
        outerPanelPaddingBottom = ResourceUtils.getDimensionPixelSize(2131165791);
    }

    //设置是否关闭正文不喜欢功能
    public void newsShowFeedBackForbidden(boolean isNotShow) {
        // Calls super.showItemData rather than this class's override, so margins, panel padding
        // and featured reviews are not set again.
        card.newsFeedBackFobidden = isNotShow;
        super.showItemData();
    }


    public void showFeaturedReviews() {
        // Builds a new QualityReviewsView over the same container on every call. The cast throws
        // ClassCastException if actionHelper is not a NewsBaseCardViewHelper.
        new QualityReviewsView(getContext(), card, (FrameLayout) findViewById(2131363311),
                (NewsBaseCardViewHelper) actionHelper);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        // The cast requires the reviews container to sit in a LinearLayout. The params are edited
        // in place and passed back through setLayoutParams below.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(2131363311).getLayoutParams();
        // Inner case uses a top margin of -13dp with the inner padding, and the outer case uses
        // -10dp with the outer padding. The left, right and bottom margins are 15, 15 and 13dp in
        // both cases.
        if (singleImageWithDynamicBottomPanelView.isInInnerBottomPanelContainer()) {
            layoutParams.setMargins(DensityUtils.dp2px(15), DensityUtils.dp2px(-13), DensityUtils.dp2px(15),DensityUtils.dp2px(13));
            singleImageWithDynamicBottomPanelView.setPadding(singleImageWithDynamicBottomPanelView.getPaddingLeft(), singleImageWithDynamicBottomPanelView.getPaddingTop()
                    , singleImageWithDynamicBottomPanelView.getPaddingRight(), innerPanelPaddingBottom);
        } else {
            layoutParams.setMargins(DensityUtils.dp2px(15), DensityUtils.dp2px(-10), DensityUtils.dp2px(15),DensityUtils.dp2px(13));
            singleImageWithDynamicBottomPanelView.setPadding(singleImageWithDynamicBottomPanelView.getPaddingLeft(), singleImageWithDynamicBottomPanelView.getPaddingTop()
                    , singleImageWithDynamicBottomPanelView.getPaddingRight(), outerPanelPaddingBottom);
        }

        // Same id as above, so this is the view whose params were just edited; setting them again
        // makes the new margins take effect.
        View qualityReviews = findViewById(2131363311);
        qualityReviews.setLayoutParams(layoutParams);
        // Reviews are built last, after the container margins are in place.
        showFeaturedReviews();
    }


    @Override
    public void clickDoc() {
        // list类型的卡片点击后直接跳转到推送列表页
        if (card.cTypeIs("list") && itemView != null && itemView.getContext() != null) {
            PushNewsListData pushNewsListData = new PushNewsListData(card.id, "", null);
            Intent intent = new Intent(itemView.getContext(), PushNewsListPageActivity.class);
            intent.putExtra("push_news_list_data", pushNewsListData);
            itemView.getContext().startActivity(intent);
        } else {
            super.clickDoc();
        }
    }

    //去掉右侧padding
    public void updateComplexListCardPadding() {
        // Sets only the right padding to zero and keeps the other three sides. Like
        // newsShowFeedBackForbidden, it uses super.showItemData, so featured reviews and margins
        // are not refreshed.
        singleImageWithDynamicBottomPanelView.setPadding(singleImageWithDynamicBottomPanelView.getPaddingLeft(), singleImageWithDynamicBottomPanelView.getPaddingTop()
                , 0, singleImageWithDynamicBottomPanelView.getPaddingBottom());
        super.showItemData();
    }
}
