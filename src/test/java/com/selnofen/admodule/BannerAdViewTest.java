/*
 * Exercises the JavaScript bridge that BannerAdView registers under the name AdInterface, and an
 * ImageContentView that loads a local image. Both listener interfaces are stubbed with dynamic
 * proxies that record each invoked method name in one shared list, so the assertions check both
 * which calls happened and in what order. Robolectric keeps the main looper paused, so work posted
 * to it runs only when the test idles it.
 */
package com.selnofen.admodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.selnofen.adkit.ImageContentView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdControllerListener;
import unnamed.HybridAdListener;

@RunWith(RobolectricTestRunner.class)
public class BannerAdViewTest {

    @Test
    public void bridgeAnswersThePageAndImageAdShowsWithItsLabel() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdView banner = new BannerAdView(activity);
        final List<String> calls = new ArrayList<>();
        // With arguments present, the proxy records the method name followed by the second
        // argument, so downloadApp(url, "A") records downloadAppA; the ternary only turns the add
        // result into a null return.
        banner.callback = (HybridAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HybridAdListener.class}, (p, m, a) -> calls.add(m.getName() + (a == null ? "" : a[1])) ? null : null);
        BannerAdView.JsBridge bridge = (BannerAdView.JsBridge) shadowOf(banner).getJavascriptInterface("AdInterface");
        assertTrue(bridge.isAppInstalled(activity.getPackageName()));
        assertFalse(bridge.isAppInstalled("no.such.app"));
        bridge.downloadApp("http://ads/a.apk", "A");
        // Idling here runs any work the bridge posted to the main thread before the recorded calls
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[downloadAppA]", calls.toString());

        File png = File.createTempFile("adimg", ".png");
        // A 40 by 20 black PNG in a temp file gives loadAd a real, decodable image path.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        ImageContentView image = new ImageContentView(activity);
        activity.setContentView(image);
        image.setAdControllerListener((AdControllerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {AdControllerListener.class}, (p, m, a) -> calls.add(m.getName()) ? null : null));
        image.loadAd(png.getPath());
        // Waits up to 100 times 50 ms, about 5 seconds, for a second entry; entry 0 is
        // downloadAppA from above, so index 1 is the image view's first listener call.
        for (int i = 0; i < 100 && calls.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("onAdLoaded", calls.get(1));
        // Child 0 of the view is expected to be the image and child 1 the ad label text.
        assertNotNull(((ImageView) image.getChildAt(0)).getDrawable());
        assertEquals("广告", ((android.widget.TextView) image.getChildAt(1)).getText().toString());
    }

    /** The page asks for ad data; an answer that comes after the bridge stopped waiting leaves its thread as it was. */
    @Test
    public void anAnswerAfterTheWaitLeavesTheBridgeThreadAsItWas() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdView.JsBridge bridge = (BannerAdView.JsBridge) shadowOf(new BannerAdView(activity)).getJavascriptInterface("AdInterface");
        AtomicBoolean returned = new AtomicBoolean(), answered = new AtomicBoolean(), interrupted = new AtomicBoolean();
        System.setProperty("http.proxyHost", "127.0.0.1"); // no ad server here: the request fails on this machine
        System.setProperty("http.proxyPort", "9");
        // getHdtData runs on its own thread, as a page call would. After it returns, the thread
        // spins until the test has idled the looper, so a late answer can still reach it, and only
        // then does it read its interrupt flag.
        Thread bridgeThread = new Thread(() -> {
            bridge.getHdtData();
            returned.set(true);
            while (!answered.get()) {
                Thread.onSpinWait();
            }
            interrupted.set(Thread.currentThread().isInterrupted());
        });
        try {
            bridgeThread.start();
            // Idling only after getHdtData has returned makes any answer delivered by the looper
            // arrive after the bridge stopped waiting.
            while (!returned.get()) {
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            answered.set(true);
        }
        bridgeThread.join();
        // A late answer must not leave an interrupt set on the thread that made the call.
        assertFalse(interrupted.get());
    }
}
