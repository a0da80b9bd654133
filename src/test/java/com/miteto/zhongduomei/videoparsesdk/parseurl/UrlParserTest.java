/*
 * Runs a parse end to end against a local HTTP server started with a shared secret, with an extra
 * context that serves a page with two video tags. UrlParser is pointed at base + "/parse" with the
 * page URL and an hd quality parameter. Its callback stores the result, which arrives only while
 * the test keeps idling the Robolectric main looper. The test then checks how both video sources
 * were turned into absolute URLs.
 */
package com.miteto.zhongduomei.videoparsesdk.parseurl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.miteto.zhongduomei.videoparseserver.VideoParseServer;
import com.miteto.zhongduomei.videoparsesdk.core.parse.ParseCallback;
import com.miteto.zhongduomei.videoparsesdk.parseurl.bean.ParseEntityModle;
import com.sun.net.httpserver.HttpServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlParserTest {

    @Test public void pageUrlGivesPlayableUrls() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress below; the
        // same secret is passed to ParseUrl.init.
        HttpServer server = VideoParseServer.start(0, "secret");
        server.createContext("/show/1.html", ex -> {
            // One src is root-relative and the other is relative to the page path, so resolving
            // against base + "/show/1.html" gives /media/1_sd.mp4 and /show/1_hd.m3u8.
            byte[] page = "<video src='/media/1_sd.mp4'></video><video src=\"1_hd.m3u8\"></video>".getBytes("UTF-8");
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context app = RuntimeEnvironment.getApplication();
        ParseUrl.init(app, "android", "1.0", "secret");
        Map<String, String> params = new HashMap<>();
        params.put("url", base + "/show/1.html");
        params.put("quality", "hd");
        // A one-element array lets the anonymous callback hand its result out, because a captured
        // local variable cannot be reassigned inside it.
        List<ParseEntityModle>[] got = new List[1];
        new UrlParser().parse(app, base + "/parse", params, new ParseCallback() {
            @Override public void onSuccess(List<ParseEntityModle> result, int requestCode) {
                got[0] = result;
            }

            @Override public void onError(String message, int errorCode, int requestCode, Exception error) {
                fail(errorCode + " " + message);
            }
        });
        // Polls up to 500 times at 20 ms, about 10 seconds in all, and idles the paused main
        // looper on each pass so that callbacks posted to it can run.
        for (int i = 0; i < 500 && got[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        ParseEntityModle models = got[0].get(0);
        // The hd source is expected as the M3U8 model, while the episode list holds both sources
        // with the sd mp4 first.
        assertEquals(base + "/show/1_hd.m3u8", models.getM3U8Model().getUrl());
        assertEquals(base + "/media/1_sd.mp4", models.getEpisodeModleList().get(0).getUrl());
        assertEquals(2, models.getEpisodeModleList().size());
    }
}
