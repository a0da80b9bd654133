/*
 * Runs the app's start under Robolectric against the local news server that NewsServerRule serves,
 * and walks the start from the application object and its init service to the launcher's guest
 * account, the home feed and the first article. Other tests cover loading the feed's next page,
 * and a server that is down at the welcome page: the retry, and the failure view with its buttons.
 * The tests read the rule's store both to build their expected titles and to see what the client
 * sent. The guest's cookie is also compared with the UserManager singleton. The helpers read
 * titles from the store, from the feed's adapter and from the scripts recorded by the web view,
 * and print the visible view tree.
 */
package com.wellatro.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.util.YdInitService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.ScriptRecordingWebView;
import newsserver.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import unnamed.ListItem;
import unnamed.UserManager;

/**
 * The program's start as Android does it, against the news-server stand-in: the application named in the
 * manifest is created, the launcher activity makes the guest account and opens the home screen, whose feed
 * lists the home channel's documents; the first one opens as an article. Each screen is printed. The data is
 * the test's own, or the file that -Dnews.data names (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp", shadows = ScriptRecordingWebView.class)
public class StartTest {
    /**
     * Two channels and three documents, with d1 and d3 in c1 and d2 in c2. The expected home feed
     * depends on which channel the guest account lists first, so the test reads it from the store
     * instead of naming titles here.
     */
    private static final String DATA = "{\"channels\": ["
            + "{\"id\": \"c1\", \"fromId\": \"c1\", \"name\": \"Home\"}, {\"id\": \"c2\", \"fromId\": \"c2\", \"name\": \"Tech\"}],"
            + " \"documents\": ["
            + "{\"docid\": \"d1\", \"channel\": \"c1\", \"title\": \"Park opens\", \"source\": \"Herald\", \"date\": \"2024-05-02 09:30:00\","
            + " \"summary\": \"A new park\", \"text\": \"<p>The park opened today.</p>\"},"
            + "{\"docid\": \"d2\", \"channel\": \"c2\", \"title\": \"Fast battery\", \"source\": \"Tech Weekly\", \"date\": \"2024-05-02 08:00:00\","
            + " \"text\": \"<p>Five minutes to charge.</p>\"},"
            + "{\"docid\": \"d3\", \"channel\": \"c1\", \"title\": \"New timetable\", \"source\": \"Transit\", \"date\": \"2024-05-01 17:00:00\","
            + " \"text\": \"<p>Trains every ten minutes.</p>\"}]}";

    /**
     * JUnit makes a new test instance for each test method, so each test gets a rule built afresh
     * from data().
     */
    @Rule
    public NewsServerRule news = new NewsServerRule(data());

    /**
     * Returns DATA unless the news.data property names a file, which is then read as UTF-8. An
     * unreadable file becomes an IllegalArgumentException naming the path, so the rule is never
     * built and the test fails before it runs.
     */
    private static String data() {
        String file = System.getProperty("news.data");
        try {
            return file == null ? DATA : new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException("news.data: " + file, e);
        }
    }

    @Test
    public void startMakesGuestAccountShowsHomeFeedAndOpensArticle() throws Exception {
        // The application object must be the class that the manifest names, WellatroApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof WellatroApplication);
        // onCreate's last step hands the rest of the start to YdInitService
        Intent init = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Only the first service started is checked, and it must be YdInitService.
        assertEquals(YdInitService.class.getName(), init.getComponent().getClassName());
        // The launch intent comes from the manifest, and its activity class is loaded by name, so
        // the test follows whatever the launcher entry names.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity guide = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        print("screen of " + guide.getClass().getName(), guide);
        assertTrue(guide.findViewById(R.id.fragment_container1).isShown());

        // the welcome page makes the guest account, then opens the home screen
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        // Takes the store's first user to be the guest made by this start, which holds only while
        // the store begins with no users.
        Store.User guest = news.store().users().get(0);
        assertTrue(guest.guest);
        // The cookie the client keeps must be the one the server gave the guest.
        assertEquals(guest.cookie, UserManager.getInstance().getCookie());
        Intent homeIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(NavibarHomeActivity.class.getName(), homeIntent.getComponent().getClassName());

        // the home channel (the account's first) lists its documents in the server's order
        Activity home = Robolectric.buildActivity(NavibarHomeActivity.class, homeIntent).setup().get();
        ListView feed = App.find(home.getWindow().getDecorView(), ListView.class);
        // The expected titles are the first 30 documents of the guest's first channel, in store
        // order. With the built-in DATA and c1 first, that is ["Park opens", "New timetable"].
        List<String> expected = titles(news.store().documentsOfChannel(guest.channels.get(0)), 30);
        // Waits only on the count, then compares the order separately, so a wrong order fails the
        // assert and does not time out.
        NewsServerRule.waitFor("the home feed", () -> feedTitles(feed).size() == expected.size());
        assertEquals(expected, feedTitles(feed));
        print("home screen", home);

        // the first item opens as an article: the article page gets the document with its text
        View first = feed.getChildAt(0);
        first.performClick();
        Intent articleIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), articleIntent.getComponent().getClassName());
        Activity article = Robolectric.buildActivity(NewsActivity.class, articleIntent).setup().get();
        // Shadow.extract returns the ScriptRecordingWebView shadow set in @Config, whose scripts
        // list holds what the page was asked to run.
        ScriptRecordingWebView page = Shadow.extract(App.find(article.getWindow().getDecorView(), WebView.class));
        // The article arrives asynchronously, so the test polls until a recorded script carries
        // the document.
        NewsServerRule.waitFor("the article", () -> pageDocument(page) != null);
        JsonObject shown = pageDocument(page);
        JsonObject doc = news.store().document(((ListItem<?>) feed.getAdapter().getItem(0)).card.docId);
        assertEquals(doc.get("title").getAsString(), shown.get("title").getAsString());
        // The document's "text" field is what the page receives as "content".
        assertEquals(doc.get("text").getAsString(), shown.get("content").getAsString());
        System.out.println("article screen of " + article.getClass().getName() + " (web page " + page.getLastLoadedUrl() + "):");
        System.out.println("  " + shown.get("title").getAsString() + " — " + shown.get("source").getAsString() + ", " + shown.get("date").getAsString());
        System.out.println("  " + shown.get("content").getAsString());
    }

    @Test
    public void loadMoreBringsNextPage() throws Exception {
        // The guide activity is built directly here, without the launch intent.
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        String homeChannel = news.store().users().get(0).channels.get(0);
        // Adds 35 documents after the guest exists and before the home screen loads. With the
        // built-in DATA and c1 as the home channel, that gives 37, which is more than the first
        // page of 30, so a second page must be fetched.
        for (int i = 0; i < 35; i++) {
            JsonObject doc = new JsonObject();
            doc.addProperty("docid", "more" + i);
            doc.addProperty("channel", homeChannel);
            doc.addProperty("title", "More news " + i);
            news.store().add("documents", doc);
        }
        Activity home = Robolectric.buildActivity(NavibarHomeActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        ListView feed = App.find(home.getWindow().getDecorView(), ListView.class);
        List<String> all = titles(news.store().documentsOfChannel(homeChannel), Integer.MAX_VALUE);
        NewsServerRule.waitFor("the first page", () -> feedTitles(feed).size() == 30);

        // Selecting the last row puts the list at its end, which is what asks for the next page.
        feed.setSelection(feed.getAdapter().getCount() - 1);
        NewsServerRule.waitFor("the next page", () -> feedTitles(feed).size() == all.size());
        assertEquals(all, feedTitles(feed));
        // Exactly two list requests: the first page and one next page. An extra fetch would make 3
        // and fail.
        assertEquals(2, news.server().calls("channel/news-list-for-channel"));
    }

    @Test
    public void serverDownLeavesWelcomePageToRetry() throws Exception {
        // The server is stopped before the guide is made, so the guest login fails.
        news.stop();
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        View progress = guide.findViewById(R.id.progressBar1);
        // The progress bar going GONE marks the end of the failed attempt.
        NewsServerRule.waitFor("the failed guest login", () -> progress.getVisibility() == View.GONE);
        assertFalse(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());
        // ly_top stays visible as the tap target for a retry.
        assertTrue(guide.findViewById(R.id.ly_top).isShown());

        // a while later the user taps the welcome page to retry, and it reaches the server once it is back
        news.restart();
        // Advances the main looper's clock by one second, so tasks due within it run before the
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        guide.findViewById(R.id.ly_top).performClick();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        assertEquals(NavibarHomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Only one user: the failed attempt created none and the retry created exactly one.
        assertEquals(1, news.store().users().size());
    }

    @Test
    public void serverDownShowsTheFailureWithRetryAndSettingsButtons() throws Exception {
        news.stop();
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        View progress = guide.findViewById(R.id.progressBar1);
        NewsServerRule.waitFor("the failed guest login", () -> progress.getVisibility() == View.GONE);
        TextView message = guide.findViewById(R.id.error_msg_view);
        assertTrue(message.isShown());
        // The message must be the try-again string resource, not any other error text.
        assertEquals(guide.getString(R.string.start_screen_try_again), message.getText().toString());
        assertTrue(guide.findViewById(R.id.btn_try_again).isShown());
        assertTrue(guide.findViewById(R.id.btn_settings).isShown());
    }

    /**
     * Returns the titles of the first min(max, size) documents; Integer.MAX_VALUE takes them all.
     * Every document taken must have a "title", or get() returns null and the call throws.
     */
    private static List<String> titles(List<JsonObject> docs, int max) {
        List<String> titles = new ArrayList<>();
        for (JsonObject doc : docs.subList(0, Math.min(max, docs.size()))) {
            titles.add(doc.get("title").getAsString());
        }
        return titles;
    }

    /** The titles of the feed's news rows, in the list's order. */
    private static List<String> feedTitles(ListView feed) {
        List<String> titles = new ArrayList<>();
        // The adapter is checked on every pass, so before it is set the method returns an empty
        // list, which lets waitFor keep polling.
        for (int i = 0; feed.getAdapter() != null && i < feed.getAdapter().getCount(); i++) {
            ListItem<?> row = (ListItem<?>) feed.getAdapter().getItem(i);
            // Rows without a card are not news rows and are skipped.
            if (row.card != null) {
                titles.add(row.card.title);
            }
        }
        return titles;
    }

    /** The document the article page's script was handed (HB_SetContentData), or null before that. */
    private static JsonObject pageDocument(ScriptRecordingWebView page) {
        // Scripts are scanned in recording order, and the first one that calls HB_SetContentData
        // wins.
        for (String script : page.scripts) {
            int start = script.indexOf("HB_SetContentData(");
            if (start >= 0) {
                // Takes the argument between the opening parenthesis and the last ");void(0);".
                // For example, "HB_SetContentData({...});void(0);" yields "{...}". A script
                // without that ending makes lastIndexOf return -1, and substring throws.
                String json = script.substring(start + "HB_SetContentData(".length(), script.lastIndexOf(");void(0);"));
                return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("document");
            }
        }
        return null;
    }

    private static void print(String title, Activity activity) {
        System.out.println(title + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry falls back to its number.
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                line += " #" + view.getId();
            }
        }
        // Only text views with non-empty text show their text, in quotes.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        // Children are printed in child order, each level indented two more spaces.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
