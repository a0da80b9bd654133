/*
 * Shows a News item as a compact topping card with no image, made of a read-state title and a
 * bottom panel that are looked up once when the holder is built. On bind, it marks the item so
 * feedback is forbidden, then feeds the item to the title and the panel. It passes the same action
 * helper to the panel in both its dislike role and its open-doc role. When the panel wraps a
 * NormalBottomPanel, it also limits the width of the source text. A click updates the title and
 * the panel first and only then runs the base click handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.CommonBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.NormalBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;

/**
 * 不带图片的置顶卡片
 */
public class NewsNoImageWithCompactToppingBaseViewHolder extends NewsBaseViewHolder<News, CommonNewsCardViewHelper<News>> {
    public ReadStateTitleView titleView;
    public IBottomPanelView<News> bottomPanelView;

    public NewsNoImageWithCompactToppingBaseViewHolder(View itemView, CommonNewsCardViewHelper<News> actionHelper) {
        super(itemView, actionHelper);
        init();
    }

    public NewsNoImageWithCompactToppingBaseViewHolder(ViewGroup parent, int layoutId, CommonNewsCardViewHelper<News> actionHelper) {
        super(parent, layoutId, actionHelper);
        init();
    }

    /**
     * Both constructors call this after super, so each holder looks up its title and panel once; a
     * view of another type at either id makes the cast throw ClassCastException.
     */
    public void init() {
        titleView = (ReadStateTitleView) findViewById(2131364567);
        bottomPanelView = (IBottomPanelView) findViewById(2131362255);
    }

    @Override
    public void onBindViewHolder(News news, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(news, actionHelperRelatedData);
        //列表页传入的NewsBaseCardViewHelper是特殊的，它就是dislikehelper，openDocHelper，所以这里这么使用是没问题的
        news.newsFeedBackFobidden = true;
        // The forbidden flag is written onto the News object before either widget binds, so both
        // receive the item with the flag already set.
        titleView.onBindData(news);
        bottomPanelView.onBindData(news, false);
        bottomPanelView.onBindActionHelper((IDislikeHelper) actionHelper, (IOpenDocHelper) actionHelper);

        //这里需要修改底部panel中来源长度
        if (bottomPanelView instanceof CommonBottomPanel) {
            // CommonBottomPanel only wraps another panel, so the 12-em limit is applied to the
            // source view of the inner NormalBottomPanel; any other panel type is left unchanged.
            IBottomPanelView realPanelView = ((CommonBottomPanel) bottomPanelView).bottomPanelView;
            if (realPanelView instanceof NormalBottomPanel) {
                ((NormalBottomPanel) realPanelView).getTvSource().setMaxEms(12);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The read state and the feedback hint change before super.onClick, so both updates happen
        // before the base click handling runs.
        titleView.changeReadState(true);
        bottomPanelView.showFeedbackHint();
        super.onClick(view);
    }
}
