package com.wellatro.news.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.SplashInterestActivity;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SplashInterestUtil;

/**
 * Job 3, the first-run interest question: the stand-in's experiment config turns it on, the start fetches the
 * question and the home of one of the first two starts asks it; the answer picked (a choice tapped twice is not) reaches the
 * stand-in's interest log. (A class of its own: the app counts its starts in a static.)
 */
@RunWith(RobolectricTestRunner.class)
public class SplashInterestJobTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
            + " \"abtest\":[{\"name\":\"bubbles_a\"},{\"name\":\"bubbles_b\"},{\"name\":\"result\"},{\"name\":\"SPLASH_INTEREST_QUESTION\",\"enable\":1}],"
            + " \"splash_questions\":[{\"question\":\"What do you read about?\",\"answers\":[\"Music\",\"Films\",\"Games\"]}]}");

    @Test
    public void secondStartAsksTheServersQuestion() {
        // the home asks it on the first start when the question came in before it showed, else on the second
        NavibarHomeActivity first = App.home();
        NewsServerRule.waitFor("the question", () -> !SplashInterestUtil.getInstance().getQuestion().isEmpty());
        Intent asked = shadowOf(first).getNextStartedActivity();
        Activity page = App.start(asked != null ? asked : shadowOf(App.home()).getNextStartedActivity());
        assertEquals(SplashInterestActivity.class, page.getClass());
        assertTrue(App.shows(page, "What do you read about?"));
        App.tap(App.findText(page.getWindow().getDecorView(), "Music"));
        App.tap(App.findText(page.getWindow().getDecorView(), "Games"));
        App.tap(App.findText(page.getWindow().getDecorView(), "Music"));   // tapped again: not picked
        App.tap(page.findViewById(R.id.btnNext));
        NewsServerRule.waitFor("the interest log", () -> !news.store().collection("interest_logs").isEmpty());
        JsonObject log = news.store().collection("interest_logs").get(0).getAsJsonObject("log");
        assertEquals("What do you read about?", log.get("interest_question").getAsString());
        assertEquals("Games", log.get("interest_answer").getAsString());
        assertTrue(page.isFinishing());
    }
}
