package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.LinkTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

/**
 * The type News no image link view holder.
 */
public class NewsNoImageLinkViewHolder extends NewsBaseViewHolder<News, CommonNewsCardViewHelper<News>> {

    private LinkTitleView titleView;
    private IBottomPanelView<News> bottomPanelView;

    /**
     * Instantiates a new News no image link view holder.
     *
     * @param view the view
     */
    public NewsNoImageLinkViewHolder(View view, CommonNewsCardViewHelper<News> helper) {
        super(view, helper);
        init();
    }

    /**
     * Instantiates a new News no image link view holder.
     *
     * @param parent           the parent
     */
    public NewsNoImageLinkViewHolder(ViewGroup parent) {
        super(parent, 2131558958, new CommonNewsCardViewHelper<>());
        init();
    }

    /**
     * Instantiates a new News no image link view holder.
     *
     * @param parent      the parent
     * @param layoutId    the layout id
     * @param commonHelper COMMON Helper
     */
    public NewsNoImageLinkViewHolder(ViewGroup parent, @LayoutRes int layoutId, CommonNewsCardViewHelper<News> commonHelper) {
        super(parent, layoutId, commonHelper);
        init();
    }


    /**
     * The link movement method makes links in the title clickable; the bottom panel is hidden but
     * still bound in onBindViewHolder.
     */
    private void init() {
        titleView = (LinkTitleView) findViewById(2131364567);
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        bottomPanelView = (IBottomPanelView<News>) findViewById(2131362255);
        bottomPanelView.getView().setVisibility(View.GONE);
    }

    /**
     * Binds the hidden bottom panel as well, so its state is ready if it is ever made visible.
     */
    @Override
    public void onBindViewHolder(News data, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(data, actionHelperRelatedData);
        titleView.onBindData(data);
        bottomPanelView.onBindData(data, true);
        bottomPanelView.onBindActionHelper(actionHelper, actionHelper);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onAttach() {
        super.onAttach();
    }
}
