/*
 * Keeps source-to-target address mappings in insertion order and rewrites each URL to the newest
 * live target for its host. Expiry is lazy: each rewriteUrl call first drops entries whose target
 * has passed its expire time, removes matching pending servers and tells the listener, which may
 * start a new lookup that comes back through addEntry. The pending list caps how many re-resolves
 * run at once and refuses duplicates. Every method except setListener locks on this object.
 */
package unnamed;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HostCacheImpl implements HostCache {
    /**
     * Ordered oldest first. Lookups scan from the end, so the latest mapping added for a source
     * wins.
     */
    List<HostCache.CacheEntry> entries = new ArrayList();
    HostCache.ServerListener listener;
    List<ServerAddress> pendingServers;

    public HostCacheImpl() {
        this.pendingServers = null;
        this.pendingServers = new ArrayList();
    }

    @Override // unnamed.HostCache
    public synchronized void addEntry(ServerAddress source, ServerAddress target) {
        if (source == null || target == null || target.scheme == null) {
            return;
        }
        // Targets whose scheme string starts with http2 are stored as HTTP_S.
        if (target.scheme.toString().startsWith("http2")) {
            target.scheme = Protocol.HTTP_S;
        }
        // A non-pinned source replaces earlier non-pinned entries with the same scheme, host and
        // port. Pinned entries are never removed here, and a pinned source is simply added beside
        // any existing ones.
        if (!source.pinned && this.entries.size() != 0) {
            ListIterator<HostCache.CacheEntry> iterator = this.entries.listIterator();
            while (iterator.hasNext()) {
                HostCache.CacheEntry entry = iterator.next();
                if (entry.source.matches(source) && !entry.source.pinned) {
                    iterator.remove();
                }
            }
        }
        this.entries.add(new HostCache.CacheEntry(source, target));
    }

    @Override // unnamed.HostCache
    public synchronized URL rewriteUrl(URL url) {
        long now;
        if (url != null) {
            if (this.entries.size() != 0) {
                now = System.currentTimeMillis();
                ListIterator<HostCache.CacheEntry> iterator = this.entries.listIterator();
                while (iterator.hasNext()) {
                    HostCache.CacheEntry entry = iterator.next();
                    // Only a positive expire time can expire, so -1 or 0 marks a permanent entry.
                    // E.g. expireTime 1000 with now 2000 is dropped.
                    if (entry.target.expireTime > 0 && entry.target.expireTime < now) {
                        iterator.remove();
                        if (this.pendingServers.size() != 0) {
                            ListIterator<ServerAddress> serverListIterator = this.pendingServers.listIterator();
                            while (serverListIterator.hasNext()) {
                                ServerAddress server = serverListIterator.next();
                                // The expired source leaves the pending list, so addPendingServer
                                // will accept it again.
                                if (entry.source.matches(server)) {
                                    serverListIterator.remove();
                                }
                            }
                        }
                        if (this.listener != null) {
                            // Runs while this object's lock is held, so the listener executes
                            // inside rewriteUrl.
                            this.listener.onServerExpired(entry.source);
                        }
                    }
                }
                if (this.entries.size() != 0) {
                    ServerAddress address = ServerAddress.fromUrl(url);
                    if (address != null) {
                        // Newest first. The first source match decides, returning the proxied URL,
                        // or the original if the target cannot build one.
                        for (int i = this.entries.size() - 1; i >= 0; i--) {
                            HostCache.CacheEntry entry2 = this.entries.get(i);
                            if (entry2.target != null && entry2.source != null && entry2.source.matches(address)) {
                                URL mapped = entry2.target.toProxiedUrl(url);
                                if (mapped != null) {
                                    return mapped;
                                }
                                return url;
                            }
                        }
                    }
                }
            }
        }
        return url;
    }

    @Override // unnamed.HostCache
    public synchronized void clear() {
        this.entries.clear();
        this.pendingServers.clear();
    }

    @Override // unnamed.HostCache
    public synchronized List<HostCache.CacheEntry> getEntries() {
        List<HostCache.CacheEntry> copy;
        copy = new ArrayList<>(this.entries.size());
        for (HostCache.CacheEntry entry : this.entries) {
            // Both addresses are copied and each pair is inserted at index 0, so the returned list
            // runs newest first and changes to it do not touch the cache.
            copy.add(0, new HostCache.CacheEntry(entry.source.copy(), entry.target.copy()));
        }
        return copy;
    }

    @Override // unnamed.HostCache
    public synchronized boolean addPendingServer(ServerAddress server) {
        boolean z;
        if (server == null) {
            z = false;
        } else if (this.pendingServers.size() > 5) {
            z = false;
        } else {
            if (this.pendingServers.size() != 0) {
                ListIterator<ServerAddress> iterator = this.pendingServers.listIterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    ServerAddress pending = iterator.next();
                    // A server already pending returns false, so the caller starts no second
                    // lookup for it.
                    if (server.matches(pending)) {
                        return false;
                    }
                }
            }
            this.pendingServers.add(server);
            z = true;
        }
        return z;
    }

    @Override // unnamed.HostCache
    public void setListener(HostCache.ServerListener listener) {
        this.listener = listener;
    }
}
