package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ThumbDownUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.ThumbUpLottie;

/**
 * Job 9: a card's thumb down reaches the news server, which keeps it, once the program's start has made the guest
 * account; a home feed card's dislike (a feed card's thumb up: FeedCardsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")   // a tall screen, which shows the whole feed at once
public class CardActionsTest {
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"One\",\"text\":\"Body\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"d2\",\"title\":\"Two\",\"text\":\"Body\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"d3\",\"title\":\"Three\",\"text\":\"Body\",\"channel\":\"c1\"}]}");

    private NavibarHomeActivity home;

    @Before
    public void startTheApp() throws Exception {
        home = App.home();
    }

    @Test
    public void thumbDownReplacesTheThumbUp() throws Exception {
        ContentCard card = card("d1");
        View thumbArea = new View(home);
        new ThumbUpLottie(thumbArea, null, null, false).bind(card, "c1", 0, home);
        thumbArea.performClick();
        NewsServerRule.waitFor("the thumb up", () -> news.store().marks("up", "d1") == 1);
        new ThumbDownUseCase(home, Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(CardRequest.create(card, 0, "c1"), new Ignore());
        NewsServerRule.waitFor("the thumb down", () -> news.store().marks("down", "d1") == 1);
        assertEquals(0, news.store().marks("up", "d1"));
    }

    /**
     * The home feed's card menu: confirmed with no reason ticked, the app says the story will be shown less and takes
     * the card away, and the server keeps the dislike; with a reason ticked, the server keeps the reason instead. A
     * story the server no longer holds goes the same way in the app, while the server refuses it: the app sends its
     * dislike with no callback and says nothing more (NewsBaseCardView.onDislike), so the refusal is not shown.
     */
    @Test
    public void homeCardsDislikeIsKeptAndAGoneStorysIsRefusedUnseen() {
        NewsServerRule.waitFor("the feed", () -> App.shows(home, "Three"));
        dislikeFromTheFeed(home, "One", null);
        assertEquals(home.getString(R.string.feedback_dislike_tip), toast());
        NewsServerRule.waitFor("the dislike", () -> news.store().find("dislikes", "docid", "d1") != null);
        assertTrue(news.store().hasMark("dislike", "d1", news.store().users().get(0)));
        NewsServerRule.waitFor("the card taken away", () -> !App.shows(home, "One"));

        String reason = home.getString(R.string.exaggerated_title);
        dislikeFromTheFeed(home, "Two", reason);
        NewsServerRule.waitFor("the reason", () -> news.store().find("bad_feedback", "docid", "d2") != null);
        assertEquals("[\"" + reason + "\"]", news.store().find("bad_feedback", "docid", "d2").get("reasons").toString());
        NewsServerRule.waitFor("the card taken away", () -> !App.shows(home, "Two"));

        news.store().remove("documents", news.store().document("d3"));
        dislikeFromTheFeed(home, "Three", null);
        assertEquals(home.getString(R.string.feedback_dislike_tip), toast());
        NewsServerRule.waitFor("the refusal", () -> news.server().calls("interact/dislike-news") == 2);
        NewsServerRule.waitFor("the card taken away", () -> !App.shows(home, "Three"));
        assertNull(news.store().find("dislikes", "docid", "d3"));
        assertEquals(home.getString(R.string.feedback_dislike_tip), toast());
    }

    /** The card's menu button, then the menu's confirm with the reason ticked (none when null). */
    private static void dislikeFromTheFeed(NavibarHomeActivity home, String title, String reason) {
        View card = App.findText(home.getWindow().getDecorView(), title);
        while (card.findViewById(R.id.btnToggle) == null) {
            card = (View) card.getParent();
        }
        App.tap(card.findViewById(R.id.btnToggle));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (reason != null) {
            App.tap(App.findText(menu.getContentView(), reason));
        }
        App.tap(menu.getContentView().findViewById(R.id.btnOK));
    }

    /** The app's toasts show their text in their own view. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTxt)).getText().toString();
    }

    private static ContentCard card(String docid) {
        ContentCard card = new ContentCard();
        card.id = docid;
        card.cType = "news";
        return card;
    }

    private static class Ignore extends DisposableObserver<CardResponse> {
        @Override public void onNext(CardResponse response) { }
        @Override public void onError(Throwable e) { }
        @Override public void onComplete() { }
    }
}
