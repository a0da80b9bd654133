/*
 * Checks that bytes served over HTTP reach a reader through the downloader and the shared cache. A
 * local server answers ranged requests from a fixed random body. The cache is set up before the
 * downloader and data source are made. The source is then read at two offsets and each result is
 * compared with the body.
 */
package com.torbedor.aac.datasource;

import static org.junit.Assert.assertArrayEquals;

import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.torbedor.aac.net.AacCache;
import com.torbedor.aac.net.AacDownloader;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AacNetDataSourceTest {

    @Test
    public void streamBytesComeThroughDownloaderAndCache() throws Exception {
        byte[] body = new byte[100 * 1024];
        new Random(7).nextBytes(body);
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.aac", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // The start is taken from a header such as "bytes=1024-", which gives 1024; the reply
            // is a 206 with the rest of the body from that offset.
            int start = Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            exchange.sendResponseHeaders(206, body.length - start);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, start, body.length - start);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.aac";
            AacCache.instance().init(new AacCache.Config.Builder()
                    .setCacheDir(Environment.getExternalStorageDirectory() + "/iReader")
                    .setCacheMode(AacCache.CACHE_SDCARD_ONLY).build());
            AacDownloader downloader = new AacDownloader(url, null);
            AacNetDataSource source = new AacNetDataSource(url, downloader);
            downloader.startDownload(0);

            byte[] tail = null;
            // readAt gives null until its bytes are there, so it is polled up to 100 times, 50 ms
            // apart; the tail is bytes 92160 to 102400.
            for (int i = 0; i < 100 && tail == null; i++) {
                tail = source.readAt(90 * 1024, 10 * 1024);
                if (tail == null) Thread.sleep(50);
            }
            assertArrayEquals(Arrays.copyOfRange(body, 90 * 1024, body.length), tail);
            // The head is read once, with no polling, after the tail has arrived.
            assertArrayEquals(Arrays.copyOf(body, 1000), source.readAt(0, 1000));
            downloader.release();
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
