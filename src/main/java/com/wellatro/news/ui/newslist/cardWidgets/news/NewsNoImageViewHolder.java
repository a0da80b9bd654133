package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

/**
 * The type News no image view holder.
 */
public class NewsNoImageViewHolder extends NewsBaseViewHolder<News, CommonNewsCardViewHelper<News>> {

    private ReadStateTitleView titleView;
    private IBottomPanelView<News> bottomPanelView;

    /**
     * Instantiates a new News no image view holder.
     *
     * @param view        the view
     * @param commonNewsCardHelper COMMON NEWS CARD Helper
     */
    public NewsNoImageViewHolder(View view, CommonNewsCardViewHelper<News> commonNewsCardHelper) {
        super(view, commonNewsCardHelper);
        init();
    }

    /**
     * Instantiates a new News no image view holder.
     *
     * @param parent           the parent
     */
    public NewsNoImageViewHolder(ViewGroup parent) {
        super(parent, 2131558955, new CommonNewsCardViewHelper<>());
        init();
    }

    /**
     * Instantiates a new News no image view holder.
     *
     * @param parent      the parent
     * @param layoutId    the layout id
     * @param commonHelper COMMON Helper
     */
    public NewsNoImageViewHolder(ViewGroup parent, @LayoutRes int layoutId, CommonNewsCardViewHelper<News> commonHelper) {
        super(parent, layoutId, commonHelper);
        init();
    }


    /**
     * Called from every constructor, after super has inflated the layout, so both views exist
     * before the first click or bind.
     */
    private void init() {
        titleView = (ReadStateTitleView) findViewById(2131364567);
        bottomPanelView = (IBottomPanelView<News>) findViewById(2131362255);
    }

    /**
     * The title turns read and the feedback hint appears before the base click handling runs.
     */
    @Override
    public void onClick(View v) {
        titleView.changeReadState(true);
        bottomPanelView.showFeedbackHint();
        super.onClick(v);
    }

    @Override
    public void onBindViewHolder(News data, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(data, actionHelperRelatedData);
        titleView.onBindData(data);
        // Binds the data first, then gives the same action helper for both of the panel's roles.
        bottomPanelView.onBindData(data, true);
        bottomPanelView.onBindActionHelper(actionHelper, actionHelper);
    }
}
