/*
 * Contract for a table that maps server addresses to replacement addresses and rewrites URLs
 * through it. It also keeps a pending set for servers being re-resolved and a callback for when a
 * mapping expires.
 */
package unnamed;

import java.net.URL;
import java.util.List;

public interface HostCache {

    public interface ServerListener {
        void onServerExpired(ServerAddress serverAddress);
    }

    void addEntry(ServerAddress serverAddress, ServerAddress serverAddress2);

    boolean addPendingServer(ServerAddress serverAddress);

    void clear();

    List<CacheEntry> getEntries();

    URL rewriteUrl(URL url);

    void setListener(ServerListener serverListener);

    public class CacheEntry {
        public ServerAddress source;
        public ServerAddress target;

        public CacheEntry(ServerAddress source, ServerAddress target) {
            this.source = source;
            this.target = target;
        }
    }
}
