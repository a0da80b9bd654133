/*
 * Opens a full-screen image slider at a chosen index. The slider shows either a QuickNewsCard
 * parsed from the card's JSON data or a plain News object built from the card's ids.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.template;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;

public class ImageGalleryAction implements ITemplateAction<ImageGalleryAction.Data> {
    private Context context;
    private RefreshData refreshData;

    @Override
    public void processAction(IActionDataParser<Data> parser) {
        if (parser == null) {
            return;
        }
        Data data = parser.parse();
        ContentCard news = new News();
        news.id = news.docid = data.docId;
        news.cType = data.cType;
        news.log_meta = data.logMeta;
        news.pageId = data.pageId;
        news.impId = data.impId;
        QuickNewsCard quickNewsCard = null;
        // A malformed string throws inside the JSONObject constructor before quickNewsCard is
        // assigned. The error is logged, quickNewsCard stays null, and the plain News object is
        // used.
        if (!TextUtils.isEmpty(data.data)) {
            try {
                JSONObject jo = new JSONObject(data.data);
                quickNewsCard = new QuickNewsCard();
                quickNewsCard = (QuickNewsCard) quickNewsCard.createFrom(jo);
            } catch (JSONException e) {
                Logger2.e(e);
            }
        }
        // The slider opens only when the list is non-empty and imageIndex is below its size. For
        // example, with three urls, imageIndex 2 opens the last image and imageIndex 3 opens
        // nothing.
        if (data.list != null && data.list.size() > 0 && data.list.size() > data.imageIndex) {
            news.imageUrls = data.list;
            // Both objects get the same url list, so whichever one reaches the slider carries the
            // images.
            if (quickNewsCard != null) {
                quickNewsCard.imageUrls = data.list;
            }
            // The slider receives the url at imageIndex as its first image, the chosen card, the
            // index and the total number of urls.
            SlideViewActivity.launchActivity(context, data.list.get(data.imageIndex), quickNewsCard != null ? quickNewsCard : news, data.imageIndex, data.list.size());
        }
    }

    @Override
    public void updateRefreshDataAndContext(RefreshData refreshData, Context context) {
        this.context = context;
        this.refreshData = refreshData;
    }

    public static class Data implements IActionData {
        public String docId;
        public String pageId;
        public String data;
        public String impId;
        public String logMeta;
        public String cType;
        public int imageIndex;
        /**
         * The list starts empty with capacity 3, so it is non-null unless the parser replaces it
         * with null.
         */
        public ArrayList<String> list = new ArrayList<>(3);
    }
}
