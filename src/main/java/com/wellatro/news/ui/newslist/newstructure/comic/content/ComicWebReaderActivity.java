/*
 * Shows a comic chapter in the inherited web view screen and keeps the album's reading history in
 * step with chapter changes. launchActivity builds the Intent with the start chapter's url, the
 * album as "card" and a "none" toolbar type, then records a page enter. onCreate injects the
 * history presenter, binds it to the album card, keeps the start url for reloads and builds the
 * stay element. The next, previous and goto callbacks each turn a URL-encoded chapter JSON into a
 * ComicChapter, store it through the presenter, send its update events and then track a distinct
 * event.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicUtils;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;

import java.net.URLDecoder;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelStayElementBuilder;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PageEnumProvider;
import unnamed.PageStatManager;
import unnamed.ReportEvent;

/**
 *
 * @description: 漫画阅读器
 */
public class ComicWebReaderActivity extends HipuWebViewActivity implements PageEnumProvider {

    /**
     * Set from the "url" extra in onCreate; the reload listener loads whatever this field holds
     * when a reload is asked for.
     */
    public String chapterUrl;

    @Inject
    public ComicReadingHistoryPresenter comicReadingHistoryPresenter;

    /**
     * URL-decodes the text before parsing it as JSON; a JSONException is logged and turned into
     * ComicChapter.Dummy, so the history update still receives a chapter object.
     */
    private ComicChapter convertJsonToChapter(String chapterJson) {
        ComicChapter chapter;
        try {
            String decodeStr = URLDecoder.decode(chapterJson);
            JSONObject json = new JSONObject(decodeStr);
            chapter = ComicChapter.fromJson(json);
        } catch (JSONException e) {
            Logger2.logException(e);
            chapter = ComicChapter.Dummy;
        }
        return chapter;
    }

    /**
     * @param startChapter 起始章节
     */
    public static void launchActivity(Context context, ComicAlbum comicAlbum, ComicChapter startChapter) {
        Intent intent = new Intent(context, ComicWebReaderActivity.class);
        // onCreate reads this "url" extra back into chapterUrl.
        intent.putExtra("url", startChapter.url);
        intent.putExtra("card", comicAlbum);
        intent.putExtra("webview_toolbar_type", "none");
        context.startActivity(intent);
        // The enter is recorded after the start request is made; the 31 here is the same value
        // passed to recordResume and ChannelStayElementBuilder.create, so they must change
        // together.
        PageStatManager.getInstance().recordEnter(4, 31, comicAlbum, startChapter);
    }

    /**
     * The listener is attached only when the fragment's web view is a YdContentWebView; for any
     * other view no reload handling is set up.
     */
    private void registerReload() {
        if (mWebFragment.getWebView() instanceof YdContentWebView) {
            final YdContentWebView webContentView = (YdContentWebView) mWebFragment.getWebView();
            webContentView.setReloadUrlListener(new YdContentWebView.ReloadUrlListener() {
                @Override
                public void onWebContentSizeChange() {
                }

                @Override
                public boolean reloadUrl() {
                    // Reloads the url kept in chapterUrl rather than the view's current address,
                    // and returns true after doing so.
                    webContentView.loadUrl(chapterUrl);
                    return true;
                }
            });
        }
    }

    @Override
    public void addOfflineEventParams(ReportEvent.Builder eventBuilder) {
        // Every event gets category "comic" and the card's docid; comic_id is added only when the
        // card is a ComicAlbum.
        eventBuilder.setCategory("comic").setDocId(mCard.docid);
        if (mCard instanceof ComicAlbum) {
            eventBuilder.addParam("comic_id", ((ComicAlbum) mCard).albumId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the next line, because comicReadingHistoryPresenter stays
        // null until the injector sets it.
        RefreshComponentManager.getInstance().plusComicWebReaderComponent().inject(this);

        // The card is cast with no type check, so a card that is not a ComicAlbum throws
        // ClassCastException here.
        comicReadingHistoryPresenter.setAlbum((ComicAlbum) mCard, null);
        chapterUrl = getIntent().getStringExtra("url");
        // Runs after chapterUrl is set, so the listener reloads the start chapter's url.
        registerReload();
        ComicUtils.umengReport(this, "pageWebReader");
        stayElement = ChannelStayElementBuilder.create(31)
                .setType("comic")
                .setChannelId(mCard.channelFromId)
                .setImpId(mCard.impId)
                .setDocId(mCard.id)
                .build();
    }

    /**
     * The three chapter callbacks share updateReadingHistory and differ only in the tracked event
     * name.
     */
    public void onIqiyiNextChapter(String chapterJson) {
        updateReadingHistory(chapterJson);
        EventTracker.track(this, "ComicWebReaderNextChapter");
    }

    public void onIqiyiPreviousChapter(String chapterJson) {
        updateReadingHistory(chapterJson);
        EventTracker.track(this, "ComicWebReaderPreviousChapter");
    }

    public void onIqiyiGotoChapter(String chapterJson) {
        updateReadingHistory(chapterJson);
        EventTracker.track(this, "ComicWebReaderGotoChapter");
    }

    public void onIqiyiLaunchApp(String chapterJson) {
    }

    private void updateReadingHistory(String chapterJson) {
        // A chapter that failed to parse is stored as ComicChapter.Dummy. The update event is then
        // sent twice, first with true and then with false.
        comicReadingHistoryPresenter.setCurrentReadingChapterAndStore(convertJsonToChapter(chapterJson));
        comicReadingHistoryPresenter.notifyCurrentReadingChapterUpdateEvent(true);
        comicReadingHistoryPresenter.notifyCurrentReadingChapterUpdateEvent(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageStatManager.getInstance().recordResume(31);
    }

    @Override
    public int getPageEnumId() {
        return 5029;
    }
}
