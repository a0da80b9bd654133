/*
 * Stand-in for the book reader's servers (books.example and uc.books.example in com.torbedor.iReader.app.URL): a
 * loopback HTTP server on the JDK's com.sun.net.httpserver. The reader is pointed at it with
 * -Dreader.server=http://127.0.0.1:PORT (URL.toServer sends the calls for the reader's hosts there). Each answer is
 * computed from a store that starts from the user's JSON data file ("users": [{"name","password","phone"}],
 * "fonts": [{"type","name","fontFamily","file","text"}], "cartoons": [{"id","name","chapters":[{"id","name"}]}],
 * the cloud shelf's "cloudBooks" [{"bookId","bookName","author","format","bought","usr"}], "cloudAlbums" [{"id","name",
 * "author","type","time"}], "cloudOrders" [{"bookId","bookName","orderTime"}] and "orderHeader", the store's
 * "storeChannels" [{"id","name","url","isEdit","more"}] and the pop-ups' "dialogs" [{"type":"pop"|"float","id","picUrl",
 * "jumpUrl","pageLocation","startTime","endTime","showType"}] and the fee books' "feeBooks" (FeeHandlers); a user may give
 * "avatar", "balance" and "voucher") and keeps what the reader sends: the codes sent to phones, logins, passwords, synced
 * notes and books taken off the cloud shelf. Only the calls of the reader's account, me page, profile, font, comic-chapter,
 * cloud-shelf, note, store-channel, pop-up and chapter-order jobs are here; there is no payment: an order stays unpaid.
 *
 *   java -cp ... readerserver.ReaderServer PORT DATAFILE     (PORT 0 = any free port; prints the address to use)
 */
package readerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReaderServer {
    private final JsonObject store;
    /** phone -> the code last sent to it */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** ticket of a checked code -> its phone */
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();
    private int nextCode = 271828;
    private HttpServer http;
    private ExecutorService executor;

    public ReaderServer(JsonObject store) {
        this.store = store;
        array("users");
        array("fonts");
    }

    public static ReaderServer start(int port, Reader data) throws IOException {
        ReaderServer server = new ReaderServer(JsonParser.parseReader(data).getAsJsonObject());
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.executor = Executors.newCachedThreadPool();
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: ReaderServer PORT DATAFILE");
            System.exit(2);
        }
        try (Reader data = new InputStreamReader(new FileInputStream(new File(args[1])), StandardCharsets.UTF_8)) {
            System.out.println("reader server stand-in: -Dreader.server=" + start(Integer.parseInt(args[0]), data).getBaseUrl());
        }
    }

    /** The address to give the reader (reader.server). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** How many calls a call name (an api path, or a "ca" value of app.php) has answered. */
    public int calls(String name) {
        Integer n = calls.get(name);
        return n == null ? 0 : n;
    }

    public JsonObject getStore() {
        return store;
    }

    /** The code last sent to a phone, or null. */
    public String codeOf(String phone) {
        return codes.get(phone);
    }

    public synchronized JsonObject user(String key, String value) {
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has(key) && value != null && value.equals(u.get(key).getAsString())) {
                return u;
            }
        }
        return null;
    }

    private synchronized JsonArray array(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readBody(exchange), StandardCharsets.UTF_8)));
        String name = path.endsWith("/app.php") ? params.get("ca") : path;
        byte[] answer;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("/fonts/")) {
                answer = fontFile(path.substring("/fonts/".length()));
                type = "application/octet-stream";
            } else {
                JsonObject json = handle(name, params);
                if (json == null) {
                    status = 404;
                    json = fail(404, "no such call: " + name);
                }
                answer = json.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 404;
            answer = fail(404, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        if (status == 200) {
            calls.merge(String.valueOf(name), 1, Integer::sum);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private JsonObject handle(String name, Map<String, String> p) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case "/api/account/sendCode":
                return sendCode(p.get("phone"));
            case "/api/account/login":
                return login(p.get("type"), p.get("name"), p.get("password"));
            case "/api/account/changePassword":
                return changePassword(p.get("usr"), p.get("old"), p.get("new"));
            case "/api/account/checkCode":
                return checkCode(p.get("phone"), p.get("code"));
            case "/api/account/setPassword":
                return setPassword(p.get("pcodeSid"), p.get("password"));
            case "User_Account.Info":
                return userInfo(p.get("usr"));
            case "Font_List.Index":
                return fontList(p.get("type"));
            case "Cartoon_Chapter.List":
                return cartoonChapters(p.get("bid"));
            case "Cloud_Note.Sync":
                return syncNote(p);
            case "Cloud_Shelf.Books.List":
                return ok(cloudList("cloudBooks", p.get("usr")));
            case "Cloud_Shelf.Albums.List":
                return ok(cloudList("cloudAlbums", p.get("usr")));
            case "Cloud_Shelf.Orders.List":
                return cloudOrders(p.get("usr"));
            case "Cloud_Shelf.Delete":
                return cloudDelete(p.get("usr"), p.get("bid"));
            case "Channel_Book.Index":
                return storeChannels(p.get("key"));
            case "User_Account.Index":
                return account(p.get("usr"));
            case "Global_Dialog.Index":
                return dialogs();
            case "Chap_Download.Index":
                return FeeHandlers.chapterOrder(this, p.get("bid"), p.get("cid"));
            default:
                return null;
        }
    }

    private synchronized JsonObject sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(1, "Not a phone number");
        }
        codes.put(phone, String.valueOf(nextCode++));
        return ok(new JsonObject());
    }

    private synchronized JsonObject login(String type, String name, String password) {
        JsonObject user;
        if ("phone".equals(type)) {
            if (password == null || !password.equals(codes.get(name))) {
                return fail(2, "Wrong code");
            }
            codes.remove(name);
            user = user("phone", name);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("name", "u" + name);
                user.addProperty("phone", name);
                array("users").add(user);
            }
        } else {
            user = user("name", name);
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(password)) {
                return fail(3, "Wrong account or password");
            }
        }
        return ok(session(user));
    }

    /** A new token for the user, and the login answer the reader reads. */
    private JsonObject session(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject body = new JsonObject();
        body.addProperty("userName", user.get("name").getAsString());
        body.addProperty("token", user.get("token").getAsString());
        body.addProperty("type", "phone");
        body.addProperty("phone", user.has("phone") ? user.get("phone").getAsString() : "");
        body.addProperty("registered", user.has("password"));
        return body;
    }

    private synchronized JsonObject changePassword(String usr, String old, String next) {
        JsonObject user = user("name", usr);
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(old)) {
            return fail(4, "Wrong password");
        }
        user.addProperty("password", next);
        return ok(new JsonObject());
    }

    private synchronized JsonObject checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone)) || user("phone", phone) == null) {
            return fail(2, "Wrong code");
        }
        codes.remove(phone);
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, phone);
        JsonObject body = new JsonObject();
        body.addProperty("pcodeSid", ticket);
        return ok(body);
    }

    private synchronized JsonObject setPassword(String ticket, String password) {
        String phone = ticket == null ? null : tickets.remove(ticket);
        JsonObject user = user("phone", phone);
        if (user == null || password == null || password.length() < 8) {
            return fail(5, "Could not set the password");
        }
        user.addProperty("password", password);
        return ok(session(user));
    }

    private synchronized JsonObject userInfo(String usr) {
        JsonObject user = user("name", usr);
        if (user == null) {
            return fail(6, "Not logged in");
        }
        JsonObject body = new JsonObject();
        body.addProperty("phone", user.has("phone") ? user.get("phone").getAsString() : "");
        body.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
        body.addProperty("registered", user.has("password"));
        return ok(body);
    }

    private synchronized JsonObject fontList(String type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array("fonts")) {
            JsonObject font = e.getAsJsonObject();
            if (font.get("type").getAsString().equals(type)) {
                JsonObject item = new JsonObject();
                item.addProperty("name", font.get("name").getAsString());
                item.addProperty("fontFamily", font.has("fontFamily") ? font.get("fontFamily").getAsString() : font.get("name").getAsString());
                item.addProperty("url", "https://books.example/fonts/" + font.get("file").getAsString());
                item.addProperty("size", fontBytes(font).length);
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("body", list);
        return answer;
    }

    /** The user's records of a cloud collection ("usr" names the user; records without one are everyone's). */
    private synchronized JsonArray cloudList(String collection, String usr) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("usr") || o.get("usr").getAsString().equals(usr)) {
                list.add(o);
            }
        }
        return list;
    }

    private synchronized JsonObject cloudOrders(String usr) {
        JsonObject body = new JsonObject();
        body.addProperty("headerText", store.has("orderHeader") ? store.get("orderHeader").getAsString() : "");
        body.add("items", cloudList("cloudOrders", usr));
        return ok(body);
    }

    /** Takes a book off the user's cloud shelf. */
    private synchronized JsonObject cloudDelete(String usr, String bid) {
        JsonArray books = array("cloudBooks");
        for (int i = books.size() - 1; i >= 0; i--) {
            JsonObject o = books.get(i).getAsJsonObject();
            if (o.get("bookId").getAsString().equals(bid) && (!o.has("usr") || o.get("usr").getAsString().equals(usr))) {
                books.remove(i);
                return ok(new JsonObject());
            }
        }
        return fail(9, "Not on the cloud shelf");
    }

    /** Keeps a changed note of a book (the newest of each marked passage, by its uniquecheck, wins). */
    private synchronized JsonObject syncNote(Map<String, String> p) {
        if (p.get("note") == null) {
            return fail(8, "No note");
        }
        JsonObject note = JsonParser.parseString(p.get("note")).getAsJsonObject();
        JsonObject record = new JsonObject();
        record.addProperty("usr", p.get("usr"));
        record.addProperty("bookId", p.get("bookId"));
        record.addProperty("device", p.get("device"));
        record.add("note", note);
        JsonArray notes = array("notes");
        for (int i = notes.size() - 1; i >= 0; i--) {
            JsonObject old = notes.get(i).getAsJsonObject();
            if (String.valueOf(old.get("bookId")).equals(String.valueOf(record.get("bookId")))
                    && String.valueOf(old.getAsJsonObject("note").get("uniquecheck")).equals(String.valueOf(note.get("uniquecheck")))) {
                notes.remove(i);
            }
        }
        notes.add(record);
        return ok(new JsonObject());
    }

    /** The store's channel lists (asked under the key the reader keeps them under): "storeChannels" marked "more" are to add, the others the user's. */
    private synchronized JsonObject storeChannels(String key) {
        if (!"book_store_channels".equals(key)) {
            return fail(10, "No such channel list");
        }
        JsonObject body = new JsonObject();
        body.add("channel_my", new JsonArray());
        body.add("channel_more", new JsonArray());
        body.add("channel_activity", new JsonArray());
        for (JsonElement e : array("storeChannels")) {
            JsonObject channel = e.getAsJsonObject().deepCopy();
            boolean more = channel.has("more") && channel.remove("more").getAsBoolean();
            body.getAsJsonArray(more ? "channel_more" : "channel_my").add(channel);
        }
        return ok(body);
    }

    /** The me page's data of a user: the name, avatar, books on the cloud shelf and notes, and the balance and vouchers the data gives. */
    private synchronized JsonObject account(String usr) {
        JsonObject user = user("name", usr);
        if (user == null) {
            return fail(6, "Not logged in");
        }
        JsonObject info = new JsonObject();
        info.addProperty("nick", user.get("name").getAsString());
        if (user.has("avatar")) {
            info.add("avatar", user.get("avatar"));
        }
        info.addProperty("myBook", cloudList("cloudBooks", usr).size());
        int notes = 0;
        for (JsonElement e : array("notes")) {
            notes += usr.equals(e.getAsJsonObject().get("usr").getAsString()) ? 1 : 0;
        }
        info.addProperty("noteNum", notes);
        JsonObject body = new JsonObject();
        body.add("userInfo", info);
        if (user.has("balance") || user.has("voucher")) {
            JsonObject account = new JsonObject();
            for (String k : new String[]{"balance", "voucher"}) {
                if (user.has(k)) {
                    account.add(k, user.get(k));
                }
            }
            body.add("account", account);
        }
        return ok(body);
    }

    /** The global pop-ups and floats ("dialogs", each of "type" pop or float) and the server's time. */
    private synchronized JsonObject dialogs() {
        JsonObject list = new JsonObject();
        list.add("pop", new JsonArray());
        list.add("float", new JsonArray());
        for (JsonElement e : array("dialogs")) {
            JsonObject dialog = e.getAsJsonObject().deepCopy();
            list.getAsJsonArray(dialog.remove("type").getAsString()).add(dialog);
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        body.addProperty("time", System.currentTimeMillis() / 1000);
        return ok(body);
    }

    private synchronized JsonObject cartoonChapters(String bid) {
        for (JsonElement e : array("cartoons")) {
            JsonObject cartoon = e.getAsJsonObject();
            if (cartoon.get("id").getAsString().equals(bid)) {
                JsonObject body = new JsonObject();
                body.addProperty("bookId", bid);
                body.addProperty("bookName", cartoon.get("name").getAsString());
                body.add("chapters", cartoon.has("chapters") ? cartoon.get("chapters") : new JsonArray());
                return ok(body);
            }
        }
        return fail(7, "No such cartoon");
    }

    private synchronized byte[] fontFile(String file) throws IOException {
        for (JsonElement e : array("fonts")) {
            if (file.equals(e.getAsJsonObject().get("file").getAsString())) {
                return fontBytes(e.getAsJsonObject());
            }
        }
        throw new IOException("no font file " + file);
    }

    private static byte[] fontBytes(JsonObject font) {
        return font.has("text") ? font.get("text").getAsString().getBytes(StandardCharsets.UTF_8) : new byte[0];
    }

    /** The answer the reader's parsers read: {"code":0,"msg":"","body":...}. */
    public static JsonObject ok(JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "");
        o.add("body", body);
        return o;
    }

    public static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", message);
        return o;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (Exception e) {
                    map.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return map;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
