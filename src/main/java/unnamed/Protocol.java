/*
 * Maps scheme prefixes to three protocol values: parse picks the value from a string, and toString
 * gives back the prefix with "://".
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

public enum Protocol {
    HTTP_1_1("http://"),
    HTTP_2("http2://"),
    HTTP_S("https://");

    private final String mProtocolString;

    private Protocol(String value) {
        mProtocolString = value;
    }

    /** 根据协议字符串获得Protocol */
    public static Protocol parse(String value) throws IOException {
        if (TextUtils.isEmpty(value)) throw new IOException("Unexpected protocol: " + value);
        Protocol p;
        if (value.startsWith("http2")) {
            p = Protocol.HTTP_2;
        } else if (value.startsWith("https")) {
            p = Protocol.HTTP_S;
        } else if (value.startsWith("http")) {
            p = Protocol.HTTP_1_1;
        } else {
            throw new IOException("Unexpected protocol: " + value);
        }

        return p;
    }

    @Override
    public String toString() {
        return mProtocolString;
    }
}
