/*
 * Stand-in for the HTTP DNS service that the app asks for the address of its api host (unnamed.HttpDnsRequest, from
 * HostResolver at the start). A loopback HTTP server on the JDK's com.sun.net.httpserver; the app reaches it at
 * AppConfig.fixedServer (this machine), port 80, or the port that setting names (news.fixed.server=host:port).
 *   GET /d?id=..&ttl=1&dn=HEX   dn is the name, DES-encrypted with the key the app uses and hex-coded; the answer is
 *                               "ip,ttl" encrypted the same way, or an empty body for a name it cannot read or does
 *                               not know.
 * Names resolve from the table it is started with: host -> ip.
 *
 *   java -cp ... httpdns.HttpDnsServer PORT DESKEY host=ip ...
 */
package httpdns;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HttpDnsServer {
    /** Seconds an answer may be kept. */
    public static final int TTL = 600;

    private final String desKey;
    private final Map<String, String> table;
    private final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;

    private HttpDnsServer(String desKey, Map<String, String> table) {
        this.desKey = desKey;
        this.table = new LinkedHashMap<>(table);
    }

    public static HttpDnsServer start(int port, String desKey, Map<String, String> table) throws IOException {
        HttpDnsServer server = new HttpDnsServer(desKey, table);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/d", server::dns);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> table = new LinkedHashMap<>();
        for (int i = 2; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            table.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        HttpDnsServer server = start(Integer.parseInt(args[0]), args[1], table);
        System.out.println("http dns stand-in on port " + server.getPort());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The names it was asked for, in order ("?" for a dn it could not read). */
    public List<String> queries() {
        synchronized (queries) {
            return new ArrayList<>(queries);
        }
    }

    private void dns(HttpExchange exchange) throws IOException {
        String name = null;
        try {
            name = new String(des(Cipher.DECRYPT_MODE, hexToBytes(param(exchange, "dn"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // not a name encrypted with this key
        }
        queries.add(name == null ? "?" : name);
        String answer = "";
        String address = name == null ? null : table.get(name);
        if (address != null) {
            try {
                answer = bytesToHex(des(Cipher.ENCRYPT_MODE, (address + "," + TTL).getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                answer = "";
            }
        }
        send(exchange, answer, "text/plain");
    }

    private byte[] des(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(desKey.getBytes(StandardCharsets.UTF_8), "DES"));
        return cipher.doFinal(data);
    }

    private static String param(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static byte[] hexToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    private static void send(HttpExchange exchange, String text, String type) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
