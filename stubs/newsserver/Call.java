/*
 * Part of the news-server stand-in (see NewsServer): one call of the app, as a handler reads it: the api path, the
 * parameters (query string and a form-encoded body), the body itself, and the user that the cookie names.
 */
package newsserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Call {
    public final NewsServer server;
    public final Store store;
    public final String method;
    public final String path;
    public final byte[] body;
    /** The Cookie header the app sent, or null. */
    public final String cookie;
    private final Map<String, String> params = new LinkedHashMap<>();
    /** A file (a picture) that the handler answers with instead of its JSON, or null. */
    public byte[] file;

    Call(NewsServer server, HttpExchange exchange, String path, byte[] body) {
        this.server = server;
        this.store = server.getStore();
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.body = body;
        this.cookie = exchange.getRequestHeaders().getFirst("Cookie");
        parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(bodyText());
        }
    }

    private void parse(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = NewsServer.decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!key.isEmpty()) {
                params.put(key, eq < 0 ? "" : NewsServer.decode(pair.substring(eq + 1)));
            }
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String otherwise) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? otherwise : v;
    }

    public int intParam(String name, int otherwise) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    public Map<String, String> params() {
        return params;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON (for calls that post JSON), or null when it is none. */
    public JsonElement bodyJson() {
        try {
            return JsonParser.parseString(bodyText());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The content of the multipart form's part of this name, or null. */
    public byte[] part(String name) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        int line = raw.indexOf("\r\n");
        for (String part : line < 0 ? new String[0] : raw.split(Pattern.quote(raw.substring(0, line)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"" + name + "\"")) {
                return part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** The user that the call's cookie names, or null. */
    public Store.User user() {
        return store.userByCookie(cookie);
    }
}
