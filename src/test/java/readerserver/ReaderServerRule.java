package readerserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.StringReader;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Starts the reader-server stand-in with a test's own JSON data and points the reader at it
 * (reader.server) for the test; waitFor runs the main looper until the reader's background calls
 * have delivered.
 */
public class ReaderServerRule extends ExternalResource {
    private final String json;
    private ReaderServer server;

    public ReaderServerRule(String json) {
        this.json = json;
    }

    @Override
    protected void before() throws Throwable {
        server = ReaderServer.start(0, new StringReader(json));
        System.setProperty("reader.server", server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("reader.server");
    }

    public ReaderServer server() {
        return server;
    }

    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
