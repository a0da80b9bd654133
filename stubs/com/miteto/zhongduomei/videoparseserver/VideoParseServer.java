// Stands in for the video-parse server that com.miteto.zhongduomei.videoparsesdk posts to
// (UrlParser / VideoParseRequest). It checks the request's md5 signature, fetches the posted page
// "url" and answers with the playable media urls found on that page: "m3u8" is the first one whose
// url holds the requested "quality" (else the first), "episodeList" all of them in page order.
package com.miteto.zhongduomei.videoparseserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoParseServer {

    private static final Pattern MEDIA = Pattern.compile(
            "(?:src|href)\\s*=\\s*[\"']([^\"']+\\.(?:m3u8|mp4|flv)(?:\\?[^\"']*)?)[\"']",
            Pattern.CASE_INSENSITIVE);

    /** Serves POST /parse on 127.0.0.1:port (0 picks a free port); clientSecret must match the SDK's. */
    public static HttpServer start(int port, final String clientSecret) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Several threads, so a page served by this same server can be fetched while parsing.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/parse", exchange -> {
            byte[] out = answer(exchange, clientSecret).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("video-parse stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/parse");
    }

    static JsonObject answer(HttpExchange exchange, String clientSecret) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        Headers h = exchange.getRequestHeaders();
        String page = form.get("url");
        if (page == null || page.isEmpty()) return result(1001, "url is missing", null);
        String data = "url=" + page + "quality=" + form.get("quality") + "clientType=" + h.getFirst("clientType")
                + "clientVersion=" + h.getFirst("clientVersion") + "sdkVersion=" + h.getFirst("sdkVersion")
                + "t=" + h.getFirst("t") + "clientSecret=" + clientSecret;
        if (!md5(data).equals(h.getFirst("signature"))) return result(1002, "signature error", null);

        Set<String> media = new LinkedHashSet<>();
        try {
            URLConnection connection = new URL(page).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            Matcher m = MEDIA.matcher(new String(read(connection.getInputStream()), StandardCharsets.UTF_8));
            while (m.find()) media.add(URI.create(page).resolve(m.group(1).trim()).toString());
        } catch (IOException | IllegalArgumentException e) {
            return result(9999, "page can't be read: " + e, null);
        }
        if (media.isEmpty()) return result(1003, "no video on page", null);

        String quality = form.get("quality");
        String chosen = media.iterator().next();
        JsonArray episodes = new JsonArray();
        for (String url : media) {
            JsonObject episode = new JsonObject();
            episode.addProperty("url", url);
            episodes.add(episode);
        }
        for (String url : media) {
            if (quality != null && !quality.isEmpty() && url.contains(quality)) {
                chosen = url;
                break;
            }
        }
        JsonObject m3u8 = new JsonObject();
        m3u8.addProperty("parserType", "DIRECT");
        m3u8.addProperty("url", chosen);
        JsonObject body = new JsonObject();
        body.add("m3u8", m3u8);
        body.add("episodeList", episodes);
        return result(0, "success", body);
    }

    private static JsonObject result(int code, String msg, JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data);
        return result;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
