package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import httpdns.HttpDnsServer;
import newsserver.NewsServerRule;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The HTTP DNS lookup the application makes at its start (HipuApplication.initialize: HostResolver.refreshHosts with
 * the api server a1.newsapp.example): it asks the HTTP DNS stand-in on this machine, at AppConfig.fixedServer (the
 * setting news.fixed.server: a host, or host:port; the code's own port is 80).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDnsTest {
    @Rule public NewsServerRule news = new NewsServerRule("{}");

    private HttpDnsServer dns;
    private static boolean portSet;

    /** A free port for the DNS stand-in, set before the app's classes read the setting (a new JVM each test class). */
    @BeforeClass
    public static void dnsOnAFreePort() throws IOException {
        if (System.getProperty("news.fixed.server") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("news.fixed.server", "127.0.0.1:" + socket.getLocalPort());
                portSet = true;
            }
        }
    }

    @AfterClass
    public static void clearSetting() {
        if (portSet) {
            System.clearProperty("news.fixed.server");
        }
    }

    @After
    public void stopDns() {
        if (dns != null) {
            dns.stop();
        }
    }

    private static List<ServerAddress> appServers() {
        List<ServerAddress> servers = new ArrayList<>();
        servers.add(new ServerAddress("a1.newsapp.example", 80, -1L, Protocol.HTTP_1_1, true));
        return servers;
    }

    @Test
    public void theStartAsksTheHttpDnsOnThisMachineAndKeepsItsOwnHostsWhenNoAddressComesBack() throws Exception {
        Map<String, String> table = new LinkedHashMap<>();
        String[] hostPort = AppConfig.fixedServer.split(":");
        table.put("api.newsfeed.example", hostPort[0]);
        dns = HttpDnsServer.start(hostPort.length > 1 ? Integer.parseInt(hostPort[1]) : 80, "YOUR_DES_KEY", table);

        HostResolver.getInstance().refreshHosts(appServers());

        NewsServerRule.waitFor("the fallback entry", () -> HostResolver.getInstance().getCache().getEntries().size() == 1);
        // the code's DES key is a placeholder of the wrong size: the name it sends can't be read, no address comes back
        assertFalse(dns.queries().isEmpty());
        assertEquals(Collections.singleton("?"), new HashSet<>(dns.queries()));
        HostCache.CacheEntry entry = HostResolver.getInstance().getCache().getEntries().get(0);
        assertEquals("a1.newsapp.example", entry.source.host);
        assertEquals("a1.newsapp.example", entry.target.host);
        assertTrue(entry.target.expireTime > System.currentTimeMillis());
        URL api = new URL("http://a1.newsapp.example/Website/contents/content?docid=d1");
        assertEquals(api, HostResolver.getInstance().rewriteUrl(api));
    }

    private static ServerAddress server(String host, int port, long expireTime, Protocol scheme, boolean pinned) {
        return new ServerAddress(host, port, expireTime, scheme, pinned);
    }

    @Test
    public void theDnsCacheRewritesWithTheNewestAnswerForAHostAndKeepsPinnedOnes() throws Exception {
        HostCacheImpl cache = new HostCacheImpl();
        long later = System.currentTimeMillis() + 60000;
        cache.addEntry(server("a1.newsapp.example", 80, -1, Protocol.HTTP_1_1, true), server("10.0.0.1", 80, later, Protocol.HTTP_1_1, true));
        cache.addEntry(server("a1.newsapp.example", 80, -1, Protocol.HTTP_1_1, false), server("10.0.0.2", 8080, later, Protocol.HTTP_1_1, false));
        cache.addEntry(server("a1.newsapp.example", 80, -1, Protocol.HTTP_1_1, false), server("10.0.0.3", 8081, later, Protocol.HTTP_2, false));

        // the second unpinned answer replaced the first; the pinned one stays; an http2 answer is kept as https
        assertEquals(2, cache.getEntries().size());
        assertEquals("https://10.0.0.3:8081/Website/x?a=1",
                cache.rewriteUrl(new URL("http://a1.newsapp.example/Website/x?a=1")).toString());
        URL other = new URL("http://a3.newsapp.example/Website/x");
        assertEquals(other, cache.rewriteUrl(other));
    }

    @Test
    public void anExpiredAnswerIsDroppedAndItsHostAskedForAgainOnce() throws Exception {
        HostCacheImpl cache = new HostCacheImpl();
        List<String> expired = new ArrayList<>();
        cache.setListener(source -> expired.add(source.host));
        ServerAddress source = server("a1.newsapp.example", 80, -1, Protocol.HTTP_1_1, false);
        cache.addEntry(source, server("10.0.0.1", 80, System.currentTimeMillis() - 1, Protocol.HTTP_1_1, false));
        assertTrue(cache.addPendingServer(source));

        URL api = new URL("http://a1.newsapp.example/Website/x");
        assertEquals(api, cache.rewriteUrl(api));
        assertEquals(Collections.singletonList("a1.newsapp.example"), expired);
        assertTrue(cache.getEntries().isEmpty());
        // the expired host left the pending list, so it may be asked for again, but only once at a time
        assertTrue(cache.addPendingServer(source));
        assertFalse(cache.addPendingServer(source.copy()));
    }
}
