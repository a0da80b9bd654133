package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A buffered source of a response body (see StreamSource.buffer).
 */
public interface JsonSource extends Closeable {

    /** Reads the whole remaining body. */
    byte[] readJson() throws IOException;

    @Override
    void close() throws IOException;
}
