package com.wellatro.news.ui.newslist.cardWidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.newslist.newstructure.domain.card.DislikeDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ThumbDownUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import newsserver.NewsServerRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.DislikeResultEvent;
import unnamed.ThumbUpLottie;

/**
 * Job 9: a card's thumb down and dislike with a reason reach the news server, which keeps them, once the program's
 * start has made the guest account (a feed card's thumb up: FeedCardsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CardActionsTest {
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"One\",\"text\":\"Body\",\"channel\":\"c1\"}]}");

    private FragmentActivity home;
    private final List<DislikeResultEvent> dislikeResults = new ArrayList<>();

    @Before
    public void startTheApp() throws Exception {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        Intent intent = shadowOf(guide).getNextStartedActivity();
        home = (FragmentActivity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(FragmentActivity.class), intent).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDislikeResult(DislikeResultEvent event) {
        dislikeResults.add(event);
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

    @Test
    public void dislikeWithAReasonIsKept() throws Exception {
        dislike(card("d1"), 2, "标题夸张");
        NewsServerRule.waitFor("the dislike answer", () -> !dislikeResults.isEmpty());
        assertEquals(0, dislikeResults.get(0).code);
        JsonObject kept = news.store().find("dislikes", "docid", "d1");
        assertEquals("2", kept.get("reason").getAsString());
        assertEquals("标题夸张", kept.get("detail").getAsString());
        assertTrue(news.store().hasMark("dislike", "d1", news.store().users().get(0)));
    }

    @Test
    public void dislikeOfAnUnknownDocumentIsRefused() throws Exception {
        dislike(card("gone"), 1, "");
        NewsServerRule.waitFor("the dislike answer", () -> !dislikeResults.isEmpty());
        assertEquals(404, dislikeResults.get(0).code);
        assertEquals(0, news.store().collection("dislikes").size());
    }

    private void dislike(ContentCard card, int reason, String detail) {
        new DislikeDocUseCase(home, Schedulers.io(), AndroidSchedulers.mainThread()).execute(
                DislikeDocUseCase.Request.newBuilder().card(card).channelId("c1").reason(reason).finalReason(detail).build(),
                new Ignore());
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
