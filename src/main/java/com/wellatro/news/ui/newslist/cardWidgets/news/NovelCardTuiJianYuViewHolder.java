/*
 * Shows a novel card through the small-image base holder. It supplies itself as the bottom panel
 * factory, so each card gets a NovelCardBottomPanel. Before base binding, it rewrites the card
 * title into a bracketed book title followed by the summary.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import com.bytedance.sdk.openadsdk.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseSmallImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelFactory;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.NovelCardBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.NovelCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

public class NovelCardTuiJianYuViewHolder extends NewsBaseSmallImageViewHolder<NovelCard, CommonNewsCardViewHelper<NovelCard>>
        implements IBottomPanelFactory<NovelCard> {

    public NovelCardTuiJianYuViewHolder(ViewGroup parent) {
        super(parent, R.layout.cardview_novel_tuijianyu, new CommonNewsCardViewHelper<>());
    }

    @Override
    public IBottomPanelView<NovelCard> createBottomPanel(Context context, NovelCard card) {
        return new NovelCardBottomPanel(context);
    }

    @Override
    public IBottomPanelFactory<NovelCard> provideBottomPanelFactory() {
        return this;
    }

    @Override
    public void onBindViewHolder(NovelCard item, ActionHelperRelatedData actionHelperRelatedData) {
        // The rewrite runs once per item, because the original title is saved first and a
        // non-empty saved title skips the rewrite on rebinding. A title "A" with summary "B"
        // becomes "《A》B" and never "《《A》B》B". The item itself is changed before super receives it,
        // so base binding sees the new title.
        if (TextUtils.isEmpty(item.getOriginTitle())) {
            item.setOriginTitle(item.title);
            item.title = "《" + item.title + "》" + item.summary;
        }
        super.onBindViewHolder(item, actionHelperRelatedData);
    }
}
