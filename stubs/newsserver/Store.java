/*
 * Part of the news-server stand-in (see NewsServer): its in-memory store. It starts from the user's JSON data file
 * (channels, documents, and any other top-level array as a named collection) and keeps what the app sends: users
 * with the cookie handed out and their channels, comments, likes and thumbs, favorites, and the records of each part.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** A guest or registered account; cookie is what the app sends back with each call. */
    public static class User {
        public long userid;
        public String username;
        public String password;
        public String nickname;
        public String cookie;
        public boolean guest;
        /** Subscribed channel ids, in the user's order. */
        public final List<String> channels = new ArrayList<>();
    }

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final List<User> users = new ArrayList<>();
    private long lastId = 1000;

    /** Reads the data file: each top-level array of objects becomes the collection of that name. */
    public static Store load(Reader data) {
        Store store = new Store();
        JsonObject root = JsonParser.parseReader(data).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        store.collection(e.getKey()).add(item.getAsJsonObject());
                    }
                }
            }
        }
        return store;
    }

    // ---- named collections: "channels", "documents", "comments", "likes", "favorites", and each part's own

    /** The live list of a collection (made empty when absent); synchronize on the store to iterate it. */
    public synchronized List<JsonObject> collection(String name) {
        List<JsonObject> list = collections.get(name);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(name, list);
        }
        return list;
    }

    /** Adds a record to a collection, with a new "id" unless it has one; returns it. */
    public synchronized JsonObject add(String name, JsonObject record) {
        if (!record.has("id")) {
            record.addProperty("id", String.valueOf(nextId()));
        }
        collection(name).add(record);
        return record;
    }

    /** The first record of a collection whose member key has this value (compared as text), or null. */
    public synchronized JsonObject find(String name, String key, String value) {
        for (JsonObject o : collection(name)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The records of a collection whose member key has this value, in the collection's order. */
    public synchronized List<JsonObject> findAll(String name, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : collection(name)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                found.add(o);
            }
        }
        return found;
    }

    public synchronized boolean remove(String name, JsonObject record) {
        return collection(name).remove(record);
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    /** The server's time in the form the app's documents carry: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- channels and documents (from the data file)

    /** Channels: {"id", "name", ...}, in the data file's order. */
    public List<JsonObject> channels() {
        return collection("channels");
    }

    public JsonObject channel(String id) {
        return find("channels", "id", id);
    }

    /**
     * Documents: {"docid", "title", "source", "date", "summary", "text", "image_urls": [...], "channel"}, in the
     * data file's order (the order the server lists them in).
     */
    public JsonObject document(String docid) {
        return find("documents", "docid", docid);
    }

    public List<JsonObject> documentsOfChannel(String channelId) {
        return findAll("documents", "channel", channelId);
    }

    // ---- users

    /** Makes a user and hands out its cookie. */
    public synchronized User addUser(String username, String password, boolean guest) {
        User u = new User();
        u.userid = nextId();
        u.username = username;
        u.password = password;
        u.nickname = username;
        u.guest = guest;
        u.cookie = "JSESSIONID=" + UUID.randomUUID().toString().replace("-", "");
        users.add(u);
        return u;
    }

    public synchronized User userByName(String username) {
        for (User u : users) {
            if (u.username != null && u.username.equals(username)) {
                return u;
            }
        }
        return null;
    }

    /** The user whose cookie the Cookie header carries (it may hold other cookies too), or null. */
    public synchronized User userByCookie(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        for (User u : users) {
            for (String c : cookieHeader.split(";")) {
                if (c.trim().equals(u.cookie)) {
                    return u;
                }
            }
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    // ---- what users send about documents

    /** Comments of a document, oldest first: {"id", "docid", "userid", "nickname", "comment", "date", "likes"}. */
    public List<JsonObject> comments(String docid) {
        return findAll("comments", "docid", docid);
    }

    public synchronized JsonObject addComment(String docid, User user, String text, String replyTo) {
        JsonObject c = new JsonObject();
        c.addProperty("docid", docid);
        c.addProperty("userid", user == null ? 0 : user.userid);
        c.addProperty("nickname", user == null ? "" : user.nickname);
        c.addProperty("comment", text);
        c.addProperty("date", now());
        c.addProperty("likes", 0);
        if (replyTo != null) {
            c.addProperty("reply_to", replyTo);
        }
        return add("comments", c);
    }

    /**
     * Sets or clears one user's mark on a document; kind is "like", "up" or "down" (thumbs), or "favorite". A
     * thumb up clears a thumb down and the other way round.
     */
    public synchronized void mark(String kind, String docid, User user, boolean on) {
        String other = "up".equals(kind) ? "down" : "down".equals(kind) ? "up" : null;
        for (JsonObject m : new ArrayList<>(findAll("marks", "docid", docid))) {
            String k = m.get("kind").getAsString();
            if (m.get("userid").getAsLong() == user.userid && (k.equals(kind) || (on && k.equals(other)))) {
                remove("marks", m);
            }
        }
        if (on) {
            JsonObject m = new JsonObject();
            m.addProperty("kind", kind);
            m.addProperty("docid", docid);
            m.addProperty("userid", user.userid);
            m.addProperty("date", now());
            add("marks", m);
        }
    }

    /** How many users have this mark on a document. */
    public synchronized int marks(String kind, String docid) {
        int n = 0;
        for (JsonObject m : findAll("marks", "docid", docid)) {
            n += kind.equals(m.get("kind").getAsString()) ? 1 : 0;
        }
        return n;
    }

    public synchronized boolean hasMark(String kind, String docid, User user) {
        for (JsonObject m : findAll("marks", "docid", docid)) {
            if (kind.equals(m.get("kind").getAsString()) && user != null && m.get("userid").getAsLong() == user.userid) {
                return true;
            }
        }
        return false;
    }

    /** The docids a user has marked with kind (e.g. "favorite"), newest first. */
    public synchronized List<String> marked(String kind, User user) {
        List<String> ids = new ArrayList<>();
        for (JsonObject m : collection("marks")) {
            if (kind.equals(m.get("kind").getAsString()) && m.get("userid").getAsLong() == user.userid) {
                ids.add(0, m.get("docid").getAsString());
            }
        }
        return ids;
    }

    /** A JSON array of strings from a record's member (absent gives an empty array). */
    public static JsonArray array(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }
}
