/*
 * Checks sharing from an article page under Robolectric. A NewsServerRule built from JSON with one
 * channel and one document backs the app. Setup opens that document's article from the home feed,
 * and each test then opens the article's share panel and taps one entry. One test reads the
 * clipboard after the 复制链接 entry. The other registers an app that takes shared text, then inspects
 * the intent that the 更多 entry starts, unwrapping it first if it is a chooser.
 */
package com.wellatro.news.ui.share2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.PopupWindow;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 15: sharing an article from its page: copying the article's link, and the system share with its summary and
 * link.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The assertions depend on this document. Its summary ends in a space and its url is plain
     * http. The share test expects the text to begin with the summary's words and then this url,
     * while the copy test expects an https form of the link followed by a query.
     */
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Title One\",\"summary\":\"A day out \",\"text\":\"<p>Body</p>\",\"channel\":\"c1\","
          + "   \"url\":\"http://news.example/d1\"}]}");

    /**
     * The article screen opened in setup and shared by both tests and by openSharePanel.
     */
    private NewsActivity article;

    @Before
    public void openTheArticleFromTheFeed() throws Exception {
        Activity home = App.home();
        // The feed loads from the server after the home screen comes up, so this polls until the
        // card's title is shown.
        NewsServerRule.waitFor("the feed", () -> App.shows(home, "Title One"));
        View card = App.findText(home.getWindow().getDecorView(), "Title One");
        // The title's text view takes no taps itself, so this climbs the parents to the first view
        // that has a click listener, which is the card.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        // Under Robolectric the tap only records the started intent, so App.start creates and
        // resumes the article activity from it.
        article = (NewsActivity) App.start(shadowOf(home).getNextStartedActivity());
        // The article loads its document asynchronously; waiting for the expected title makes the
        // share panel act on the loaded article.
        NewsServerRule.waitFor("the article", () -> article.doc != null && "Title One".equals(article.doc.title));
    }

    @Test
    public void copyLinkPutsTheArticleOnTheClipboard() {
        View panel = openSharePanel();
        App.findText(panel, "复制链接").performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link carries a query whose value the test does not fix, so it checks only the
        // title, space and link prefix.
        assertTrue(copied, copied.startsWith("Title One https://news.example/d1?"));
    }

    @Test
    public void moreHandsTheArticleToTheSystemShare() {
        // another app on the device takes shared text
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        // The share must resolve to this app: the test expects the send intent's package to be
        // com.example.mail.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/html"), mail);
        App.findText(openSharePanel(), "更多").performClick();
        Intent sent = shadowOf(article).getNextStartedActivity();
        assertNotNull(sent);
        // The app may wrap its ACTION_SEND intent in a chooser; in that case the real send intent
        // is the chooser's EXTRA_INTENT.
        Intent send = Intent.ACTION_CHOOSER.equals(sent.getAction())
                ? (Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.example.mail", send.getPackage());
        // The subject ends with a space and the title, so anything may come before it.
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" Title One"));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text != null && text.startsWith("A day out http://news.example/d1"));
    }

    /** The article's share button opens the share panel. */
    private View openSharePanel() {
        article.findViewById(R.id.button_forward).performClick();
        // Robolectric records the last popup window shown, which is the share panel opened by the
        // button tap.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        return panel.getContentView();
    }
}
