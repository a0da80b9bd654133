package com.wellatro.news.paikeupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.wellatro.news.paikeupload.ui.PaiKeUploadActivity;
import com.wellatro.news.ui.guide.NewUserGuideActivity;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.ScriptRecordingWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 38, the citizen report: the feed's report entry opens the report page, which asks the server where the
 * uploads go and then loads its upload page (the stand-in has no answer: the page goes on as for a user at home).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class CitizenReportTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}]}");

    @Test
    public void theReportEntryOpensTheUploadPage() {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        // as the feed's report entry (BaoLiaoEntranceViewHolder) and the hot channel's float open it
        PaiKeUploadActivity.launch(guide);
        Intent open = shadowOf(guide).getNextStartedActivity();
        PaiKeUploadActivity page = (PaiKeUploadActivity) App.start(open);
        WebView web = App.find(page.getWindow().getDecorView(), WebView.class);
        NewsServerRule.waitFor("the upload page", () -> web.getUrl() != null);
        assertEquals("https://upload.example/app/paike/paike-upload", web.getUrl());
        assertFalse(page.isFinishing());
    }
}
