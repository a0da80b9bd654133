package newsserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.StringReader;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import unnamed.HttpRequest;

/**
 * Starts the news-server stand-in with a test's own JSON data and points the app's api host at it for the test;
 * waitFor lets the app's background requests deliver their results on Robolectric's (paused) main looper.
 */
public class NewsServerRule extends ExternalResource {
    private final String json;
    private NewsServer server;

    public NewsServerRule(String json) {
        this.json = json;
    }

    @Override
    protected void before() throws Throwable {
        server = NewsServer.start(0, new StringReader(json));
        System.setProperty("news.api.host", server.getBaseUrl());
        HttpRequest.setHost(server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        HttpRequest.setHost(null);
        System.clearProperty("news.api.host");
    }

    public NewsServer server() {
        return server;
    }

    public Store store() {
        return server.getStore();
    }

    /** Stops the server in the middle of a test (the server-down paths). */
    public void stop() {
        server.stop();
    }

    /**
     * Runs the main looper's due tasks until done holds (the app's workers post their results there), for at
     * most 10 seconds of real time.
     */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
