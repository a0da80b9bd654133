package newsserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import unnamed.AccountManager2;
import unnamed.HttpRequest;
import unnamed.UserInfo;
import unnamed.UserManager;

/**
 * Starts the news-server stand-in with a test's own JSON data and points the app's api host at it for the test;
 * waitFor lets the app's background requests deliver their results on Robolectric's (paused) main looper.
 */
public class NewsServerRule extends ExternalResource {
    private final String json;
    private NewsServer server;
    private int port;

    public NewsServerRule(String json) {
        this.json = json;
    }

    @Override
    protected void before() throws Throwable {
        dropAccounts();   // again here: a worker of the last test that ran on may have made them anew after after()
        start(0);
    }

    /**
     * Each test is a new run of the app, as a new process is: the account singletons that this one left (a user who
     * logged in) are dropped, so that the next test's app starts from its own, empty storage.
     */
    @Override
    protected void after() {
        server.stop();
        HttpRequest.setHost(null);
        System.clearProperty("news.api.host");
        dropAccounts();
    }

    private static void dropAccounts() {
        try {
            for (Class<?> singleton : new Class<?>[] {AccountManager2.class, UserManager.class}) {
                Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        UserInfo.clearCache();
    }

    private void start(int onPort) throws Exception {
        server = NewsServer.start(onPort, new StringReader(json));
        port = server.getPort();
        System.setProperty("news.api.host", server.getBaseUrl());
        HttpRequest.setHost(server.getBaseUrl());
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

    /** Starts it again on the same port, with a new store from the same data. */
    public void restart() throws Exception {
        start(port);
    }

    /**
     * Runs the main looper's due tasks (the app's workers post their results there) until done holds; 30 seconds
     * of real time at most. The looper's clock stays where it is: move it on with idleFor where a test needs it.
     */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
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
