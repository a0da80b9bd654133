package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.JokeCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import newsserver.NewsServerRule;

/**
 * Job 11: the picture viewer as a joke card's pictures open it, and saving the shown picture; the pictures come
 * from a small local image host.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /** A 1x1 PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    private HttpServer images;
    private String base;

    @Before
    public void startTheImageHost() throws Exception {
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, PNG.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PNG);
            }
        });
        images.start();
        base = "http://127.0.0.1:" + images.getAddress().getPort() + "/";
    }

    @After
    public void stopTheImageHost() {
        images.stop(0);
    }

    @Test
    public void cardPicturesOpenInTheViewerAndTheShownOneIsSaved() throws Exception {
        JokeCard card = new JokeCard();
        card.id = "j1";
        card.imageUrls = new java.util.ArrayList<>(Arrays.asList(base + "a.png", base + "b.png"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // a joke card's second picture was tapped
        SlideViewActivity.launchActivity(host, card.imageUrls.get(1), card, 1, 0, 17);
        Intent open = shadowOf(host).getNextStartedActivity();
        SlideViewActivity viewer = Robolectric.buildActivity(SlideViewActivity.class, open).setup().get();
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.indexIndicator)).getText().toString());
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
    }

    @Test
    public void gifViewerShowsItsTextWithTheGifMarks() {
        Intent open = new Intent(Robolectric.buildActivity(Activity.class).get(), SlideViewGifActivity.class);
        open.putExtra("url", base + "a.gif");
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
