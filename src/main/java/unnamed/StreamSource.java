package unnamed;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * Reads a whole response stream: open wraps the stream, buffer gives the reader whose readJson
 * returns all of its bytes.
 */
public final class StreamSource {

    private StreamSource() {
    }

    public static Source open(InputStream stream) {
        return Okio.source(stream);
    }

    public static JsonSource buffer(Source source) {
        final BufferedSource buffered = Okio.buffer(source);
        return new JsonSource() {
            @Override
            public byte[] readJson() throws IOException {
                return buffered.readByteArray();
            }

            @Override
            public void close() throws IOException {
                buffered.close();
            }
        };
    }
}
