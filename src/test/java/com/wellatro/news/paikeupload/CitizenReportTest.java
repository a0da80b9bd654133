package com.wellatro.news.paikeupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.webkit.WebView;

import com.wellatro.news.R;
import com.wellatro.news.paikeupload.ui.PaiKeUploadActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.dialog.HotPointFloatView;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.ScriptRecordingWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 38, the citizen report: the hot channel's float (HotPointFloatView, as its page's showFloatDialog makes it; no
 * screen of this version opens that page, BoilPointFragment, so the float is made over the home screen) opens the
 * report page from its publish button; the page asks the server where the uploads go and then loads its upload page
 * (the stand-in has no answer: the page goes on as for a user at home).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class CitizenReportTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}]}");

    @Test
    public void theHotChannelsFloatOpensTheUploadPage() {
        NavibarHomeActivity home = App.home();
        HotPointFloatView floatView = HotPointFloatView.getView(home, 3, false);
        Activity page = App.open(home, floatView.findViewById(R.id.id_0x7f0a10b3));
        assertEquals(PaiKeUploadActivity.class, page.getClass());
        WebView web = App.find(page.getWindow().getDecorView(), WebView.class);
        NewsServerRule.waitFor("the upload page", () -> web.getUrl() != null);
        assertEquals("https://upload.example/app/paike/paike-upload", web.getUrl());
        assertFalse(page.isFinishing());
    }
}
