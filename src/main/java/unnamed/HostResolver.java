/*
 * Resolves service hosts through an HTTP DNS service and records the answers in the HostCacheImpl
 * that rewriteUrl consults. refreshHosts clears the cache and first asks
 * AccountApi.fetchCategories for the DNS server and domain. It maps that domain to the server for
 * ten minutes, then asks the server through AccountApi.fetchBuckets for the given hosts'
 * addresses. Any failure maps each host to itself for six seconds, so the mapping soon expires and
 * the cache listener calls resolveHost to try again. Results arrive through AccountApi callbacks,
 * which update dnsServer and the cache.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HostResolver {
    /**
     * volatile lets the double-checked getInstance publish a fully built instance.
     */
    private static volatile HostResolver instance = null;
    private HostCache cache;
    private String dnsServer = "api.newsfeed.example";

    private HostResolver() {
        this.cache = null;
        this.cache = new HostCacheImpl();
    }

    public static HostResolver getInstance() {
        if (instance == null) {
            synchronized (HostResolver.class) {
                if (instance == null) {
                    instance = new HostResolver();
                    // Registered inside the lock so the listener exists before any other thread
                    // can see the instance. An expired mapping leads straight to a new lookup of
                    // its source.
                    instance.cache.setListener(new HostCache.ServerListener() {
                        @Override // unnamed.HostCache.ServerListener
                        public void onServerExpired(ServerAddress server) {
                            HostResolver.instance.resolveHost(server);
                        }
                    });
                }
            }
        }
        return instance;
    }

    public HostCache getCache() {
        return this.cache;
    }

    public void refreshHosts(final List<ServerAddress> servers) {
        this.cache.clear();
        queryHosts(servers, true);
    }

    public URL rewriteUrl(URL url) {
        return this.cache.rewriteUrl(url);
    }

    private void resolveHost(ServerAddress server) {
        // Only a server newly added to the pending list is queried. A duplicate or a full list, as
        // HostCacheImpl decides, skips the lookup. Pinned servers take the full refresh path,
        // which fetches the DNS server first.
        if (this.cache.addPendingServer(server)) {
            List<ServerAddress> list = new ArrayList<>();
            list.add(server);
            queryHosts(list, server.pinned);
        }
    }

    private void cacheFallback(List<ServerAddress> servers) {
        // 6000 ms keeps the identity mapping short-lived, so a retry follows within seconds on a
        // later rewriteUrl call.
        long expireTime = System.currentTimeMillis() + 6000;
        for (ServerAddress server : servers) {
            // Source and target are separate copies with the same host, port and scheme, so URLs
            // stay unchanged until a real answer replaces the entry.
            ServerAddress source = server.copy();
            ServerAddress target = server.copy();
            source.expireTime = expireTime;
            target.expireTime = expireTime;
            this.cache.addEntry(source, target);
        }
    }

    private void queryHosts(final List<ServerAddress> servers, boolean refresh) {
        if (refresh) {
            AccountApi.fetchCategories(new AccountApi.ApiCallback() {
                @Override // unnamed.AccountApi.ApiCallback
                public void onSuccess(int code, JSONObject response) {
                    // dnsServer is cleared first, so a null response leaves it null for later
                    // non-refresh queries.
                    HostResolver.this.dnsServer = null;
                    String newDnsServer = null;
                    String dnsDomain = null;
                    if (response != null) {
                        HostResolver.this.dnsServer = JsonUtils.getJsonString(response, "server");
                        newDnsServer = HostResolver.this.dnsServer;
                        dnsDomain = JsonUtils.getJsonString(response, "domain");
                    }
                    if (TextUtils.isEmpty(newDnsServer) || TextUtils.isEmpty(dnsDomain)) {
                        HostResolver.this.cacheFallback(servers);
                        return;
                    }
                    // 600000 ms is ten minutes. Both addresses are pinned, so later non-pinned
                    // additions do not replace this entry.
                    long expireTime = System.currentTimeMillis() + 600000;
                    ServerAddress source = new ServerAddress(dnsDomain, 80, expireTime, Protocol.HTTP_1_1, true);
                    ServerAddress target = new ServerAddress(HostResolver.this.dnsServer, 80, expireTime, Protocol.HTTP_1_1, true);
                    HostResolver.this.cache.addEntry(source, target);
                    HostResolver.this.queryHostsFrom(servers, newDnsServer);
                }

                @Override // unnamed.AccountApi.ApiCallback
                public void onFailure(int errorCode) {
                    HostResolver.this.cacheFallback(servers);
                }
            });
        } else {
            // Without refresh the last known dnsServer is reused and the first request is skipped.
            queryHostsFrom(servers, this.dnsServer);
        }
    }

    private void queryHostsFrom(final List<ServerAddress> servers, String server) {
        AccountApi.fetchBuckets(servers, server, new AccountApi.ApiCallback() {
            @Override // unnamed.AccountApi.ApiCallback
            public void onSuccess(int errorCode, JSONObject response) {
                HostResolver.this.applyResolveResult(servers, response);
            }

            @Override // unnamed.AccountApi.ApiCallback
            public void onFailure(int errorCode) {
                HostResolver.this.cacheFallback(servers);
            }
        });
    }

    private void applyResolveResult(List<ServerAddress> servers, JSONObject data) {
        JSONObject rinfo;
        // An answer without a resolve object falls back for every server.
        if (data != null && (rinfo = data.optJSONObject("resolve")) != null) {
            for (ServerAddress orig : servers) {
                ServerAddress zipped = parseServer(rinfo, orig);
                // The caller's address is unpinned before it becomes the source. The new entry
                // therefore replaces older non-pinned ones for that host, and any later re-resolve
                // skips the refresh path.
                orig.pinned = false;
                if (zipped == null) {
                    cacheFallback(Collections.singletonList(orig));
                    continue;
                }
                zipped.pinned = false;
                this.cache.addEntry(orig, zipped);
            }
        } else {
            cacheFallback(servers);
        }
    }

    /**
     * Reads the entry keyed by the server's host from the resolve object. ip is required, port
     * defaults to 80, scheme defaults to HTTP_1_1, and ttl is in seconds. A missing host entry or
     * ip makes getJSONObject or getString throw, and the caught exception turns into null.
     */
    private static ServerAddress parseServer(JSONObject rinfo, ServerAddress serverAddress) {
        ServerAddress zipped = null;
        if (rinfo != null && serverAddress != null) {
            try {
                String pattern = serverAddress.host;
                JSONObject sample = rinfo.getJSONObject(pattern);
                if (sample != null) {
                    String ip = sample.getString("ip");
                    int port = JsonUtils.getJsonInt(sample, "port", 80);
                    String schemeStr = JsonUtils.getJsonString(sample, "scheme");
                    if (TextUtils.isEmpty(schemeStr)) {
                        schemeStr = Protocol.HTTP_1_1.toString();
                    }
                    Protocol scheme = Protocol.parse(schemeStr);
                    long ttl = JsonUtils.getJsonLong(sample, "ttl", -1L);
                    if (ttl > 0) {
                        // E.g. ttl 30 gives now + 30000 ms. A missing or non-positive ttl gives
                        // the ten-minute default.
                        ttl = System.currentTimeMillis() + (ttl * 1000);
                    } else {
                        ttl = System.currentTimeMillis() + 600000;
                    }
                    return new ServerAddress(ip, port, ttl, scheme, serverAddress.pinned);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        return null;
    }
}
