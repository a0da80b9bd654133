/*
 * Renders a NovelPromotionCard with the small-image base holder and the same layout as
 * NovelCardTuiJianYuViewHolder. It lacks that holder's bottom panel factory and title rewrite.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.bytedance.sdk.openadsdk.R;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.NovelPromotionCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

public class NovelPromotionCardViewHolder extends NewsBaseSmallImageViewHolder<NovelPromotionCard, CommonNewsCardViewHelper<NovelPromotionCard>> {
    public NovelPromotionCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.cardview_novel_tuijianyu, new CommonNewsCardViewHelper<>());
    }
}
