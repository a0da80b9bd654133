package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

/**
 * The type News no image simple view holder.
 */
public class NewsNoImageSimpleViewHolder extends NewsBaseViewHolder<News, CommonNewsCardViewHelper<News>> {

    public ReadStateTitleView titleView;

    /**
     * Instantiates a new News no image simple view holder.
     *
     * @param view                 the view
     * @param commonNewsCardHelper COMMON NEWS CARD Helper
     */
    public NewsNoImageSimpleViewHolder(View view, CommonNewsCardViewHelper<News> commonNewsCardHelper) {
        super(view, commonNewsCardHelper);
        init();
    }

    /**
     * Instantiates a new News no image simple view holder.
     *
     * @param parent           the parent
     */
    public NewsNoImageSimpleViewHolder(ViewGroup parent) {
        super(parent, 2131558959, new CommonNewsCardViewHelper<>());
        init();
    }

    /**
     * Instantiates a new News no image simple view holder.
     *
     * @param parent      the parent
     * @param layoutId    the layout id
     * @param commonHelper COMMON Helper
     */
    public NewsNoImageSimpleViewHolder(ViewGroup parent, @LayoutRes int layoutId, CommonNewsCardViewHelper commonHelper) {
        super(parent, layoutId, commonHelper);
        init();
    }


    /**
     * Public and called from every constructor; the title has to be bound before onClick or
     * onBindViewHolder runs.
     */
    public void init() {
        titleView = (ReadStateTitleView) findViewById(2131364567);
    }

    /**
     * Shows the title as read right away, then leaves the shared click handling to the base class.
     */
    @Override
    public void onClick(View v) {
        titleView.changeReadState(true);
        super.onClick(v);
    }

    @Override
    public void onBindViewHolder(News data, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(data, actionHelperRelatedData);
        titleView.onBindData(data);
    }
}
