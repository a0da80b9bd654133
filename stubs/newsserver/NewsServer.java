/*
 * Stand-in for the news server that the app calls (its api host, http://api.news.example/Website/ in the code):
 * a loopback HTTP server on the JDK's com.sun.net.httpserver. Each api path (the part after .../Website/) goes
 * to a handler that computes its answer from the Store, which starts from the user's JSON data file and keeps
 * what the app sends. Each part of the app registers its endpoints from its own file, <Part>Handlers.java.
 *
 *   java -cp ... newsserver.NewsServer PORT DATAFILE     (PORT 0 = any free port; prints the api host to use)
 * The app is pointed at it with -Dnews.api.host=http://127.0.0.1:PORT/Website/.
 */
package newsserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;

public class NewsServer {
    /** The path the app's api host ends in; handlers are registered under the part after it. */
    public static final String API_ROOT = "/Website/";

    /** One endpoint: computes the JSON answer of a call from the store. */
    public interface Handler {
        JsonObject handle(Call call) throws Exception;
    }

    private final Store store;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public NewsServer(Store store) {
        this.store = store;
        // one line a part
        ContentHandlers.register(this);
        StartHandlers.register(this);
        MediaHandlers.register(this);
        AdsHandlers.register(this);
        CardsHandlers.register(this);
        FeedHandlers.register(this);
        ServicesHandlers.register(this);
        ScreensHandlers.register(this);
        SocialHandlers.register(this);
    }

    public static NewsServer start(int port, Reader data) throws IOException {
        NewsServer server = new NewsServer(Store.load(data));
        server.listen(port);
        return server;
    }

    public static NewsServer start(int port, File data) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(data), StandardCharsets.UTF_8)) {
            return start(port, reader);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: NewsServer PORT DATAFILE");
            System.exit(2);
        }
        NewsServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("news server stand-in: " + server.getBaseUrl());
    }

    /** Adds (or replaces) the endpoint at an api path such as "channel/news-list-for-channel". */
    public void register(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public Store getStore() {
        return store;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The api host to give the app (news.api.host): http://127.0.0.1:PORT/Website/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + API_ROOT;
    }

    /** How many calls an api path has answered so far. */
    public int calls(String path) {
        Integer n = calls.get(path);
        return n == null ? 0 : n;
    }

    public synchronized void stop() {
        if (executor.isShutdown()) {
            return;
        }
        http.stop(0);
        executor.shutdownNow();
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String api = path.startsWith(API_ROOT) ? path.substring(API_ROOT.length()) : path.substring(1);
        int status = 200;
        JsonObject answer;
        Call call = null;
        Handler handler = handlers.get(api);
        if (handler == null) {
            // a path under a registered folder ("BUCKET/", e.g. a KS3 bucket's objects) goes to that folder's handler
            handler = handlers.get(api.substring(0, api.indexOf('/') + 1));
        }
        try {
            if (handler == null) {
                status = 404;
                System.err.println("news server stand-in: no handler for " + api);
                answer = fail(404, "no such api: " + api);
            } else {
                call = new Call(this, exchange, api, readBody(exchange));
                answer = handler.handle(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = fail(500, String.valueOf(e));
        }
        if (handler != null) {
            calls.merge(api, 1, Integer::sum);
        }
        if (Boolean.getBoolean("newsserver.log")) {
            System.err.println("news server stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
        byte[] file = status == 200 && call != null ? call.file : null;
        byte[] bytes = file != null ? file : answer.toString().getBytes(StandardCharsets.UTF_8);
        String type = file != null ? URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file)) : "application/json; charset=utf-8";
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The success envelope that BaseRequest and the Retrofit parsers read: status "success", code 0. */
    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("code", 0);
        return o;
    }

    /** ok() with one more member, e.g. ok("result", array). */
    public static JsonObject ok(String name, JsonElement value) {
        JsonObject o = ok();
        o.add(name, value);
        return o;
    }

    /** A failure the app reports: status "failed", the code and the reason. */
    public static JsonObject fail(int code, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "failed");
        o.addProperty("code", code);
        o.addProperty("reason", reason);
        return o;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
