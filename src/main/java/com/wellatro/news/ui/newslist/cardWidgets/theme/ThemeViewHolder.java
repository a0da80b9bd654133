/*
 * A feed holder for ThemeCard that shows a title, an optional summary and up to three pictures
 * from the card's amazingComment, plus a bottom panel and a feedback view. The constructor looks
 * up the views and routes taps on the item and on any picture to the same web launch. showItemData
 * fills everything on each bind and submits an impression event. onClick splits by id: the
 * feedback view goes to the base handler, and any other click marks the title read, opens the page
 * and reports a click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;
import com.wellatro.news.ui.newslist.data.ThemeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.widget.WeiboPicContainer;

import java.util.List;

import unnamed.ReportEvent;

/**
 * 主题拓展卡片
 */
public class ThemeViewHolder extends NewsBaseViewHolder<ThemeCard, CommonNewsCardViewHelper<ThemeCard>> {

    private final ReadStateTitleView titleView;
    private final WeiboPicContainer picContainer;
    private final TextView tvSummary;
    private final IBottomPanelView<ThemeCard> bottomPanelView;

    public ThemeViewHolder(ViewGroup parent) {
        super(parent, 2131559049, new CommonNewsCardViewHelper<>());
        titleView = (ReadStateTitleView) findViewById(2131364567);
        tvSummary = (TextView) findViewById(2131366140);
        picContainer = (WeiboPicContainer) findViewById(2131362864);
        bottomPanelView = (IBottomPanelView<ThemeCard>) findViewById(2131362255);
        itemView.setOnClickListener(this);
        // A picture tap opens the page whatever its index, but unlike an item tap it neither marks
        // the title read nor sends the click event.
        picContainer.setOnChildClickListener(new YdPicContainerBackUp.OnChildClickListener<String, WeiboMultiPicItemView>() {
            @Override
            public void onChildViewClick(Context context, WeiboMultiPicItemView childView, int index, List<String> item) {
                launchWeb();
            }
        });
    }


    @Override
    public void showItemData() {
        super.showItemData();
        titleView.onBindData(card);
        bottomPanelView.onBindData(card, true);
        // Both casts are applied to the same helper, so it must implement IDislikeHelper and
        // IOpenDocHelper or binding throws ClassCastException.
        bottomPanelView.onBindActionHelper((IDislikeHelper) actionHelper, (IOpenDocHelper) actionHelper);
        if (card.amazingComment != null && !TextUtils.isEmpty(card.amazingComment.amazing_comment_content)) {
            tvSummary.setVisibility(View.VISIBLE);
            tvSummary.setText(card.amazingComment.amazing_comment_content);
        } else {
            tvSummary.setVisibility(View.GONE);
        }

        if (card.amazingComment != null && card.amazingComment.image_urls != null && !card.amazingComment.image_urls.isEmpty()) {
            List<String> imageList = card.amazingComment.imageToList();
            int totalImageCount = imageList.size();
            // Example: five images yield a list of the first three while totalImageCount stays
            // five, and that full count reaches the container through the Bundle.
            if (totalImageCount > 3) {
                imageList = imageList.subList(0, 3);
            }
            Bundle b = new Bundle();
            b.putInt("totalImageCount", totalImageCount);
            picContainer.setExtraInfo(b);
            picContainer.setData(imageList);
            picContainer.setVisibility(View.VISIBLE);
        } else {
            picContainer.setVisibility(View.GONE);
        }
        // This event is sent on every bind, so binding the same card again reports again.
        new ReportEvent.Builder(0).cardType(1014).docId(card.id).impId(card.impId).submit(true);
        final View feedbackView = findViewById(2131362342);
        // The lookup can return null, and the card can also hide the feedback view by setting
        // newsFeedBackFobidden.
        if (feedbackView != null) {
            feedbackView.setVisibility(card.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == 2131362342) {
            super.onClick(v);
            new ReportEvent.Builder(3054).page(17).cardType(1014).docId(card.id).impId(card.impId).submit();
        } else {
            titleView.changeReadState(true);
            launchWeb();
            new ReportEvent.Builder(801).page(17).cardType(1014).docId(card.id).impId(card.impId).submit();
        }
    }

    private void launchWeb() {
        // With an empty id or url nothing opens, yet an item tap still marks the title read and
        // sends its click event.
        if (!TextUtils.isEmpty(card.id) && !TextUtils.isEmpty(card.url)) {
            // The doc id is appended with "&" when the url already carries a query string, else with "?".
            String webUrl = card.url + (card.url.contains("?") ? "&" : "?") + "wellatro_docid=" + card.id;
            TopicWebActivity.launch(getContext(), webUrl);
        }
    }

}
