/*
 * Drives the app's ad cards end to end against a local news server seeded with ads in two
 * channels, plus a loopback server for the app ads' downloads. Most tests open the Sports channel
 * page from the home screen through channelPage. They then wait with adHolder until the list binds
 * the card of one ad id, and act on that card by tapping it, its download button or its pictures.
 * Each then checks the started Intent, the reports the server keeps, or the download's file and
 * status. Every screen opened through open is recorded and torn down after each test, newest
 * first.
 */
package com.wellatro.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdPictureGalleryActivity;
import com.wellatro.ad.ui.feed.AdBaseCardView;
import com.wellatro.ad.ui.feed.AdBaseViewHolder;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.AdHipuWebViewActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AdCard;
import unnamed.ApkInstallHelper;

/**
 * Job 44: ads in a channel's news list show as their cards; a tap opens the ad's landing page and is reported to
 * the server, and an app ad, reported shown, downloads its app from its download button.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    /** The ad's app as its download server would serve it. */
    private static final byte[] APK = "not really an apk".getBytes();
    /**
     * Static, so it is already running when the rule field below is built: the rule's JSON embeds
     * this server's port in the two app ads' URLs.
     */
    private static final HttpServer apkServer = apkServer();

    /**
     * Sports (c2) holds most ads and Home (c1) holds ad6. The ads differ by template and fields:
     * ad5 has two gallery entries, ad7 and ad8 are carousels of two and three titled pictures, ad9
     * has an empty string for its dislike reasons, and ad4 has a template that a test expects to
     * be left out of the list.
     */
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},{\"id\":\"c2\",\"name\":\"Sports\",\"fromId\":\"c2\"}],"
          + " \"documents\":["
          + "{\"docid\":\"d1\",\"title\":\"One\",\"text\":\"Body\",\"channel\":\"c2\"},"
          + "{\"docid\":\"h1\",\"title\":\"Home news\",\"channel\":\"c1\"},"
          + "{\"docid\":\"ad6\",\"ctype\":\"advertisement\",\"aid\":82,\"template\":3,\"title\":\"Home sale\",\"source\":\"Shop\","
          + "\"url\":\"http://shop.example/home\",\"channel\":\"c1\"},"
          + "{\"docid\":\"ad1\",\"ctype\":\"advertisement\",\"aid\":77,\"template\":3,\"title\":\"Big sale\",\"source\":\"Shop\","
          + "\"url\":\"http://shop.example/landing\",\"channel\":\"c2\"},"
          + "{\"docid\":\"ad2\",\"ctype\":\"advertisement\",\"aid\":78,\"template\":5,\"title\":\"Game\",\"pn\":\"com.example.game\","
          + "\"url\":\"http://127.0.0.1:" + apkServer.getAddress().getPort() + "/game.apk\",\"channel\":\"c2\"},"
          + "{\"docid\":\"ad3\",\"ctype\":\"advertisement\",\"aid\":79,\"template\":5,\"title\":\"Gone\",\"pn\":\"com.example.gone\","
          + "\"url\":\"http://127.0.0.1:" + apkServer.getAddress().getPort() + "/missing.apk\",\"channel\":\"c2\"},"
          + "{\"docid\":\"ad5\",\"ctype\":\"advertisement\",\"aid\":81,\"template\":43,\"title\":\"Photos\",\"channel\":\"c2\","
          + "\"MultiClickType\":[{\"ads_title\":\"First\",\"ads_summary\":\"The first\",\"image\":\"http://127.0.0.1:1/a.jpg\"},"
          + "{\"ads_title\":\"Second\",\"ads_summary\":\"The second\",\"image\":\"http://127.0.0.1:1/b.jpg\"}]},"
          + "{\"docid\":\"ad7\",\"ctype\":\"advertisement\",\"aid\":83,\"template\":19,\"title\":\"Tour\",\"channel\":\"c2\","
          + "\"image_urls\":[\"http://127.0.0.1:1/t1.jpg\",\"http://127.0.0.1:1/t2.jpg\"],\"multi_titles\":[\"Lake\",\"Hill\"]},"
          + "{\"docid\":\"ad8\",\"ctype\":\"advertisement\",\"aid\":84,\"template\":19,\"title\":\"Cars\",\"channel\":\"c2\","
          + "\"image_urls\":[\"http://127.0.0.1:1/c1.jpg\",\"http://127.0.0.1:1/c2.jpg\",\"http://127.0.0.1:1/c3.jpg\"],"
          + "\"multi_titles\":[\"Red\",\"Blue\",\"Green\"]},"
          + "{\"docid\":\"ad9\",\"ctype\":\"advertisement\",\"aid\":85,\"template\":3,\"title\":\"Odd list\",\"dislike_reasons\":\"\","
          + "\"url\":\"http://shop.example/odd\",\"channel\":\"c2\"},"
          + "{\"docid\":\"ad4\",\"ctype\":\"advertisement\",\"aid\":80,\"template\":999,\"title\":\"No card\",\"channel\":\"c2\"}]}");

    /**
     * Answers the game.apk path with 200 and the exact APK bytes. Every other path, such as
     * missing.apk for ad3, gets 404 with no body (length -1). The IOException is wrapped because a
     * static field initializer cannot throw it.
     */
    private static HttpServer apkServer() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                if (exchange.getRequestURI().getPath().endsWith("/game.apk")) {
                    exchange.sendResponseHeaders(200, APK.length);
                    exchange.getResponseBody().write(APK);
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Controllers are inserted at the front, so the list runs from the newest screen to the
     * oldest, and closeScreens tears them down in that order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Test
    public void adCardShowsInTheFeedAndOpensItsLandingPage() {
        Activity page = channelPage();
        AdBaseViewHolder holder = adHolder(page, 77);
        assertEquals("Big sale", holder.titleView.getText().toString());

        // The tap goes to the whole card, and the landing screen is then started from the channel
        // page.
        holder.itemView.performClick();
        Intent landing = shadowOf(page).getNextStartedActivity();
        assertEquals(AdHipuWebViewActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(77, ((AdvertisementCard) landing.getSerializableExtra("ad_card")).getAid());
        // Only the part before '?' is compared, so a query string added to the landing URL does
        // not matter.
        assertEquals("http://shop.example/landing", landing.getStringExtra("url").split("\\?")[0]);
        // The report arrives apart from the tap, so it is polled for rather than checked at once.
        NewsServerRule.waitFor("the click's report", () -> reported("click", "77"));
    }

    /** Whether the server keeps a report of this event for the ad with this id. */
    private boolean reported(String event, String aid) {
        // The aid is compared as a string, so a report holding it as a number or as text matches
        // either way; with no report for the event the result is false.
        for (com.google.gson.JsonObject report : news.store().findAll("adReports", "event", event)) {
            if (aid.equals(report.get("aid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anAdInTheHomeFeedShowsAsItsCardAndOpensItsLandingPage() {
        // the home feed shows its ads on Wi-Fi
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before the home screen opens, so its feed loads with a Wi-Fi network already active.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity home = App.home();
        ListView feed = App.find(home.getWindow().getDecorView(), ListView.class);
        // A one-element array lets the polling lambda hand the found card out, since a lambda can
        // only capture effectively final locals.
        AdBaseCardView[] card = new AdBaseCardView[1];
        // Each poll measures and lays the list out again so that rows for newly loaded items get
        // made; when several rows are ad cards, the last one found is kept.
        NewsServerRule.waitFor("the ad card in the home feed", () -> {
            // the list is laid out at a phone's size, as the window would
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 1920);
            for (int i = 0; i < feed.getChildCount(); i++) {
                if (feed.getChildAt(i) instanceof AdBaseCardView) {
                    card[0] = (AdBaseCardView) feed.getChildAt(i);
                }
            }
            return card[0] != null;
        });
        assertEquals("Home sale", ((TextView) card[0].findViewById(R.id.title)).getText().toString());

        card[0].performClick();
        Intent landing = shadowOf(home).getNextStartedActivity();
        assertEquals(HipuWebViewActivity.class.getName(), landing.getComponent().getClassName());
        // The home feed's landing Intent carries the ad as an AdCard inside a "bundle" extra,
        // unlike the channel page's AdvertisementCard extra, and its URL is compared whole.
        assertEquals(82, ((AdCard) landing.getBundleExtra("bundle").getSerializable("ad_card")).getAid());
        assertEquals("http://shop.example/home", landing.getStringExtra("url"));
        // Only one ad is in the home feed, so the first click report found is expected to be ad
        // 82's.
        NewsServerRule.waitFor("the click's report", () -> news.store().find("adReports", "event", "click") != null);
        assertEquals(82, news.store().find("adReports", "event", "click").get("aid").getAsInt());
    }

    @Test
    public void aGalleryAdOpensItsPictures() {
        Activity page = channelPage();
        AdBaseViewHolder holder = adHolder(page, 81);
        // The label counts ad5's two gallery entries.
        assertEquals("2图", ((TextView) holder.itemView.findViewById(R.id.picture_number)).getText().toString());
        holder.itemView.performClick();
        Intent galleryIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(AdPictureGalleryActivity.class.getName(), galleryIntent.getComponent().getClassName());
        // Opened through open so that the gallery screen is torn down after the test as well.
        Activity gallery = open(AdPictureGalleryActivity.class, galleryIntent);
        // The gallery starts on the first entry's title, and its list holds one item per entry.
        assertEquals("First", ((TextView) gallery.findViewById(R.id.describeTitle)).getText().toString());
        assertEquals(2, App.find(gallery.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
    }

    @Test
    public void aCarouselCardReusedForAnotherCarouselShowsThatAd() {
        Activity page = channelPage();
        AdBaseViewHolder holder = adHolder(page, 83);
        AdvertisementCard other = null;
        // Looks for ad 84 in the adapter's data; if it is not there, other stays null.
        for (Card card : ((NewRecyclerViewAdapter) App.find(page.getWindow().getDecorView(), RecyclerView.class).getAdapter()).getDatalist()) {
            if (card instanceof AdvertisementCard && ((AdvertisementCard) card).getAid() == 84) {
                other = (AdvertisementCard) card;
            }
        }
        // the list reuses the card for the other carousel ad, as a scroll does
        holder.onBindViewHolder(other, holder.cardCallback);
        // Measured at a phone's width with free height so the rebound card lays out before its
        // title is read; "Red" is ad 84's first title, where ad 83's would be "Lake".
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals("Red", ((TextView) holder.itemView.findViewById(R.id.ad_title)).getText().toString());
    }

    @Test
    public void appAdDownloadsItsApp() throws Exception {
        Activity page = channelPage();
        AdBaseViewHolder holder = adHolder(page, 78);
        // The show report is awaited before the download button is tapped.
        NewsServerRule.waitFor("the shown report", () -> reported("show", "78"));
        holder.itemView.findViewById(R.id.downloadBtn).performClick();
        // The file's path is taken before the download so the wait can check for it.
        File apk = ApkInstallHelper.getApkFile(holder.adCard);
        // Waits until the file exists and the card's status is 8, then compares the file's bytes
        // with what the server sent.
        waitWithFrames("the downloaded app", () -> apk.exists() && holder.adCard.getDownloadStatus() == 8);
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aFailedDownloadShowsAsFailed() {
        Activity page = channelPage();
        AdBaseViewHolder holder = adHolder(page, 79);
        // ad3's URL leads to the 404 path, so the server never sends a file.
        holder.itemView.findViewById(R.id.downloadBtn).performClick();
        // Waits for status 16; the file must then be absent.
        waitWithFrames("the failed download", () -> holder.adCard.getDownloadStatus() == 16);
        assertFalse(ApkInstallHelper.getApkFile(holder.adCard).exists());
    }

    @Test
    public void anAdOfATemplateWithNoCardIsLeftOutOfTheList() {
        Activity page = channelPage();
        // Waiting for ad 78's card only makes sure the list has loaded before its data is checked.
        adHolder(page, 78);
        for (Card card : ((NewRecyclerViewAdapter) App.find(page.getWindow().getDecorView(), RecyclerView.class).getAdapter()).getDatalist()) {
            // ad4, titled "No card", must not be among the list's cards.
            assertNotEquals("No card", card.title);
        }
    }

    @Test
    public void anAdWhoseDislikeReasonsAreNoListShowsAsItsCard() {
        Activity page = channelPage();
        AdBaseViewHolder holder = adHolder(page, 85);
        assertEquals("Odd list", holder.titleView.getText().toString());
    }

    /**
     * Waits for the download's worker as the phone would, until done holds (30 seconds of real time at most, as a
     * loaded machine may be slow): the main looper's clock moves on a frame at a time, so a layout the download
     * button asked for (its traversal holds the queue) is done and the worker's events come in.
     */
    private static void waitWithFrames(String what, BooleanSupplier done) {
        // The deadline uses wall-clock time because the looper's clock is moved by hand. Each
        // round moves that clock one 16 ms frame and then sleeps 20 ms so other threads can run.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** The program's start (guide, guest login, home), then a channel page opened from the home. */
    private Activity channelPage() {
        Activity home = App.home();
        // A channel matching c2 in the rule's data, so the page loads the Sports documents.
        Channel sports = new Channel();
        sports.id = sports.fromId = "c2";
        sports.name = "Sports";
        ChannelRouter.launchNormalChannel(home, sports, "");
        // The page's class is read from the Intent the router started, so this works whichever
        // screen the router picks.
        Intent pageIntent = shadowOf(home).getNextStartedActivity();
        return open(activityClass(pageIntent), pageIntent);
    }

    /** The card of the ad with this id, once the list shows it. */
    private static AdBaseViewHolder adHolder(Activity page, long aid) {
        RecyclerView list = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        AdBaseViewHolder[] found = new AdBaseViewHolder[1];
        // Each poll scrolls to the ad's position if its card is in the data (the last match wins).
        // It then moves the main looper one 16 ms frame so layout runs, and searches the attached
        // rows for a holder bound to that aid.
        NewsServerRule.waitFor("the ad card", () -> {
            // the user scrolls to the ad, and the window lays the list out on its next frame
            List<Card> cards = ((NewRecyclerViewAdapter) list.getAdapter()).getDatalist();
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i) instanceof AdvertisementCard && ((AdvertisementCard) cards.get(i)).getAid() == aid) {
                    list.scrollToPosition(i);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Only rows that are laid out are children of the list, which is why the scroll above
            // is needed.
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof AdBaseViewHolder && ((AdBaseViewHolder) holder).adCard.getAid() == aid) {
                    found[0] = (AdBaseViewHolder) holder;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Starts a screen the home screen opens; it is closed after the test, as the back key would close it, so its ad
     * cards leave the event bus.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the screen through create, start and resume, so its views exist on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        // Each recorded screen is paused, stopped and destroyed, newest first.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // asSubclass throws if the named class is not an Activity; an unknown class name fails
            // the test as an AssertionError.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPictureWithoutItsOwnTargetOpensTheAdsOwnLandingPage() {
        // Added to the store before the page opens, so the feed loads it. ad10 has two pictures
        // but only one gallery entry, and that entry has its own URL.
        news.store().add("documents", com.google.gson.JsonParser.parseString(
                "{\"docid\":\"ad10\",\"ctype\":\"advertisement\",\"aid\":86,\"template\":39,\"title\":\"Rooms\","
              + "\"channel\":\"c2\",\"url\":\"http://shop.example/rooms\",\"image_urls\":[\"http://127.0.0.1:1/r1.jpg\","
              + "\"http://127.0.0.1:1/r2.jpg\"],\"MultiClickType\":[{\"url\":\"http://shop.example/room1\"}]}").getAsJsonObject());
        Activity page = channelPage();
        RecyclerView pictures = App.find(adHolder(page, 86).itemView, RecyclerView.class);
        // The first picture has its own target, room1.
        pictures.getChildAt(0).performClick();
        assertEquals("http://shop.example/room1", shadowOf(page).getNextStartedActivity().getStringExtra("url").split("\\?")[0]);
        // The second picture has no entry of its own, so it opens the ad's URL, rooms; started
        // Intents are taken in order, the first having been consumed above.
        pictures.getChildAt(1).performClick();
        assertEquals("http://shop.example/rooms", shadowOf(page).getNextStartedActivity().getStringExtra("url").split("\\?")[0]);
    }
}
