/*
 * Opens a picture-gallery page in NewsActivity for a card. When refreshData is present, the intent
 * also carries channel and keyword extras, and a zoom transition follows the launch.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class GalleryAction implements ITemplateAction<GalleryAction.Data> {
    private Context context;
    private RefreshData refreshData;

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        Card news = new News();
        // The chained assignment gives id and docid the same value.
        news.docid = news.id = data.docId;
        news.cType = data.cType;
        news.log_meta = data.logMeta;
        news.pageId = data.pageId;
        news.impId = data.impId;
        news.isGeneralAction = true;
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", news);
        // This action does not default a null refreshData, so all four of these extras are skipped
        // when it is null.
        if (refreshData != null) {
            intent.putExtra("source_type", refreshData.sourceType);
            intent.putExtra("channelid", refreshData.channel.id);
            intent.putExtra("keywords", refreshData.keyword);
            intent.putExtra("wordId", refreshData.keywordId);
        }
        // The live and scroll-to-comment flags are always false for this action, and the page type
        // is fixed to PictureGallery.
        intent.putExtra("video_live", false);
        intent.putExtra("scroll_to_comment", false);
        intent.putExtra("pageType", Card.PageType.PictureGallery);
        // The transition call after this line casts context to Activity, so this action expects an
        // Activity context.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.zoom_enter, R.anim.push_up_out);
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
        this.refreshData = refreshData;
    }

    public static class Data implements IActionData {
        public String docId;
        public String pageId;
        public String impId;
        public String data;
        public String logMeta;
        public String cType;
    }
}
