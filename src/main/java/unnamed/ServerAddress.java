/*
 * Describes a server endpoint by scheme, host and port, with an expiry time and a pinned flag used
 * by the host cache. matches compares addresses, fromUrl builds one from a URL, and copy
 * duplicates one. toProxiedUrl rewrites a URL onto this endpoint.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class ServerAddress {
    public String host;
    public int port;
    public Protocol scheme;
    public boolean pinned;
    public long expireTime;

    @Override // java.lang.Object
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy rather than Object.clone.
        return copy();
    }

    public ServerAddress(String host, int port, long expireTime, Protocol scheme, boolean pinned) {
        this.host = host;
        this.port = port;
        this.expireTime = expireTime;
        this.scheme = scheme;
        this.pinned = pinned;
    }

    private ServerAddress() {
    }

    public ServerAddress copy() {
        ServerAddress copy = new ServerAddress();
        // host must be non-null. The scheme is rebuilt by parsing its string form and falls back
        // to HTTP_1_1 if that fails.
        copy.host = String.copyValueOf(this.host.toCharArray());
        copy.port = this.port;
        copy.expireTime = this.expireTime;
        try {
            copy.scheme = Protocol.parse(this.scheme.toString());
        } catch (IOException e) {
            e.printStackTrace();
            copy.scheme = Protocol.HTTP_1_1;
        }
        copy.pinned = this.pinned;
        return copy;
    }

    public boolean matches(ServerAddress addr2) {
        // Compares scheme string, host and port only; expireTime and pinned are ignored.
        return addr2 != null && (addr2 == this || (TextUtils.equals(addr2.scheme.toString(), this.scheme.toString()) && TextUtils.equals(addr2.host, this.host) && addr2.port == this.port));
    }

    public static ServerAddress fromUrl(URL url) {
        if (url == null) {
            return null;
        }
        String protocol = url.getProtocol();
        int port = url.getPort();
        if (port == -1) {
            // Without an explicit port the default is used: 443 for https, 80 for anything else.
            // The expire time of -1 keeps the address from ever expiring in the cache.
            port = "https".equalsIgnoreCase(protocol) ? 443 : 80;
        }
        String host = url.getHost();
        try {
            return new ServerAddress(host, port, -1L, Protocol.parse(protocol), false);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public URL toProxiedUrl(URL url) {
        String realUrl;
        if (url == null) {
            return null;
        }
        String schemeString = this.scheme.toString();
        String proxyUrl = schemeString + this.host + ":" + String.valueOf(this.port);
        String realUrl2 = proxyUrl + url.getPath();
        String query = url.getQuery();
        if (!TextUtils.isEmpty(query)) {
            realUrl = realUrl2 + "?" + query;
        } else {
            realUrl = realUrl2;
        }
        try {
            return new URL(realUrl);
        } catch (MalformedURLException e) {
            return url;
        }
    }
}
