package com.wellatro.news.ui.newslist.newstructure.card.helper;

import com.wellatro.news.ui.newslist.data.WendaCard;

/** The actions a Zhihu (wenda) card offers: its channel, opening the answer, and thumbs. */
public interface IZhihuActionHelper {

    /** Told how a subscribe or unsubscribe of the card's channel ended. */
    interface IUICallback {
        void onSubscribeFail();

        void onSubscribeSuccess();
    }

    boolean getZhihuChannelSubscribeStatus(WendaCard card);

    boolean isCurrentInZhihuChannel(WendaCard card);

    void luanchToZhihuChannel(WendaCard card);

    void openZhihuChannel(WendaCard card);

    void subscribeZhihuChannel(WendaCard card, IUICallback callback);

    void unSubscribeZhihuChannel(WendaCard card, IUICallback callback);

    void openDoc(WendaCard card);

    void openDocFromComment(WendaCard card);

    void openDocInBrowser(WendaCard card);

    void launchProfile(WendaCard card);

    void reportOpenDoc(WendaCard card);

    void reportOpenDocFromComment(WendaCard card);

    void reportOpenDocInBrowser(WendaCard card);

    void reportThumbUpDoc(WendaCard card);

    boolean thumbUpDoc(WendaCard card);

    boolean thumbDownDoc(WendaCard card);

    void reportThumbDownDoc(WendaCard card);
}
