package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.google.gson.JsonParser;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokePictureCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.widget.JokeMultiPicContainer;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import newsserver.App;
import newsserver.NewsServerRule;
import unnamed.SharePopup;

/**
 * Job 11: the picture viewer as a joke card's pictures open it from a channel's feed, and saving the shown picture;
 * the pictures come from a small local image host.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /** A 1x1 PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    private static HttpServer images;
    private static String base;

    /** Two jokes with pictures of the local image host (two and one) and a joke whose picture has no size. */
    @Rule public NewsServerRule news = new NewsServerRule(data());

    private static String data() {
        String a = host() + "a.png", b = base + "b.png", c = base + "c.png";
        String sizes = "{'w':100,'h':80}";
        return ("{'channels':[{'id':'c1','name':'Home','fromId':'c1'},{'id':'c2','name':'Jokes','fromId':'c2'}],'documents':["
                + "{'docid':'d1','channel':'c1','title':'Park opens'},"
                + "{'docid':'j1','channel':'c2','ctype':'joke','dtype':12,'summary':'Two pictures','image_urls':['" + a + "','" + b + "'],"
                + "'img_scores':{'" + a + "':" + sizes + ",'" + b + "':" + sizes + "}},"
                + "{'docid':'j2','channel':'c2','ctype':'joke','dtype':11,'summary':'One picture','image_urls':['" + c + "'],"
                + "'img_scores':{'" + c + "':" + sizes + "}},"
                + "{'docid':'j3','channel':'c2','ctype':'joke','dtype':11,'summary':'A picture with no size','image_urls':['" + c + "']}]}")
                .replace('\'', '"');
    }

    /** The image host, started once for the class (the rule's data names its address). */
    private static String host() {
        if (images != null) {
            return base;
        }
        try {
            images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        images.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, PNG.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PNG);
            }
        });
        images.start();
        base = "http://127.0.0.1:" + images.getAddress().getPort() + "/";
        return base;
    }

    @AfterClass
    public static void stopTheImageHost() {
        images.stop(0);
    }

    /**
     * From the home, a joke channel's page: a joke with two pictures, one with a picture, and one whose picture has no
     * size, which shows as a text joke. The first joke's second picture opens the viewer on it, of both pictures, and
     * the shown picture is saved; the second joke's picture opens the viewer on its one picture.
     */
    @Test
    public void jokePicturesOpenInTheViewerAndTheShownOneIsSaved() throws Exception {
        Activity page = App.channelPage(App.home(), "c2", "Jokes");
        RecyclerView feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        NewRecyclerViewAdapter list = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the jokes", () -> list.getNewsCount() == 3);
        RecyclerView.ViewHolder[] rows = new RecyclerView.ViewHolder[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = list.createViewHolder(feed, list.getItemViewType(i));
            list.bindViewHolder(rows[i], i);
        }
        assertTrue(rows[0] instanceof JokeMultiPicCardViewHolder);
        assertTrue(rows[1] instanceof JokePictureCardViewHolder);
        assertTrue(rows[2] instanceof JokeCardViewHolder);

        App.tap(App.find(rows[0].itemView, JokeMultiPicContainer.class).getChildAt(1));
        SlideViewActivity viewer = (SlideViewActivity) App.start(shadowOf(page).getNextStartedActivity());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.indexIndicator)).getText().toString());
        NewsServerRule.waitFor("the shown picture", () -> shownPicture(viewer) != null);
        File shown = new File(shownPicture(viewer));
        // the device's storage is there
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        viewer.onSave(null);
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        File[] saved = dcim.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("slide_"));
        assertEquals(shown.length(), saved[0].length());

        App.tap(rows[1].itemView.findViewById(R.id.frame_pic_joke));
        SlideViewActivity single = (SlideViewActivity) App.start(shadowOf(page).getNextStartedActivity());
        assertEquals("1/1", ((TextView) single.findViewById(R.id.indexIndicator)).getText().toString());
    }

    /** The viewer that a joke's picture opens (a card's pictures, no article) shares the shown picture. */
    @Test
    public void theViewerOfAJokesPictureSharesIt() {
        Activity page = App.channelPage(App.home(), "c2", "Jokes");
        RecyclerView feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        NewRecyclerViewAdapter list = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the jokes", () -> list.getNewsCount() == 3);
        RecyclerView.ViewHolder row = list.createViewHolder(feed, list.getItemViewType(1));
        list.bindViewHolder(row, 1);
        App.tap(row.itemView.findViewById(R.id.frame_pic_joke));
        SlideViewActivity viewer = (SlideViewActivity) App.start(shadowOf(page).getNextStartedActivity());
        viewer.onShare(null);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel instanceof SharePopup && panel.isShowing());
    }

    /**
     * On a phone's screen a GIF joke of a channel's page shows its GIF (YdGifView inflates view_gif into itself), and a
     * finger on it opens the GIF player.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aGifJokesCardShowsItsGifAndAFingerOnItOpensThePlayer() {
        String gif = host() + "joke.gif";
        news.store().add("channels", JsonParser.parseString("{'id':'c3','name':'GIFs','fromId':'c3'}").getAsJsonObject());
        news.store().add("documents", JsonParser.parseString("{'docid':'g1','channel':'c3','ctype':'joke','dtype':13,'summary':'A GIF',"
                + "'image_urls':['" + gif + "'],'img_scores':{'" + gif + "':{'w':200,'h':100,'format':'GIF'}}}").getAsJsonObject());
        Activity page = App.channelPage(App.home(), "c3", "GIFs");
        RecyclerView feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the GIF joke", () -> App.find(feed, YdGifView.class) != null);
        YdGifView shown = App.find(feed, YdGifView.class);
        assertTrue("the GIF has no room", shown.getHeight() > 0);
        App.tapMiddle(page, shown);
        assertEquals(GifPlayerActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gifViewerShowsItsTextWithTheGifMarks() {
        Intent open = new Intent(Robolectric.buildActivity(Activity.class).get(), SlideViewGifActivity.class);
        open.putExtra("url", host() + "a.gif");
        SlideViewGifActivity viewer = Robolectric.buildActivity(SlideViewGifActivity.class, open).setup().get();
        String text = ((TextView) viewer.findViewById(R.id.message_with_gif)).getText().toString();
        assertTrue(text, text.endsWith("#gif#开心#gif#"));
    }

    /** The file of the picture on the viewer's current page, once it has loaded. */
    private static String shownPicture(SlideViewActivity viewer) {
        androidx.viewpager.widget.ViewPager pager = viewer.findViewById(R.id.pager1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View page = pager.getChildAt(i);
            if (Integer.valueOf(pager.getCurrentItem()).equals(page.getTag()) && page instanceof SlideViewItem) {
                String file = ((SlideViewItem) page).getImageFileName();
                return file != null && new File(file).exists() ? file : null;
            }
        }
        return null;
    }
}
