/*
 * Part of the news-server stand-in (see NewsServer): the endpoints of the services part (the background pull of a
 * push, the pushes sent, favorites, novels, a user's page and whom they follow, lock-screen news, the widget's news,
 * publishing a short video with its cover, its file on KS3 and the publish call).
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServicesHandlers {
    public static void register(NewsServer server) {
        registerFavorites(server);
        registerNovels(server);
        registerProfiles(server);
        registerFollows(server);
        registerLittleVideos(server);
        // LockScreenOperator (the keep-alive service's lock-screen fetch): the news for the lock screen as "result"
        // {show_nums, show_interval (minutes), push_list [{docid, title, summary, image, date}]}; "date" is when an
        // entry stops showing (a day from now). The news documents in the store's order; how often and how far apart
        // they show is the data's "lock_screen" record {show_nums, show_interval}, absent when the data gives none.
        server.register("push/push-lock-screen", call -> {
            JsonArray list = new JsonArray();
            long until = System.currentTimeMillis() + 24L * 3600 * 1000;
            synchronized (call.store) {
                for (JsonObject doc : news(call.store)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("docid", text(doc, "docid"));
                    item.addProperty("title", text(doc, "title"));
                    item.addProperty("summary", text(doc, "summary"));
                    JsonArray images = Store.array(doc, "image_urls");
                    item.addProperty("image", images.size() > 0 ? images.get(0).getAsString() : "");
                    item.addProperty("date", until);
                    list.add(item);
                }
            }
            JsonObject result = new JsonObject();
            List<JsonObject> settings = call.store.collection("lock_screen");
            for (String name : new String[]{"show_nums", "show_interval"}) {
                if (!settings.isEmpty() && settings.get(0).has(name)) {
                    result.add(name, settings.get(0).get(name));
                }
            }
            result.add("push_list", list);
            return NewsServer.ok("result", result);
        });
        // WidgetNewsApi (the home-screen widget's update): the news documents in the store's order, [cstart, cend), as
        // "result" cards with their first picture as "image"
        server.register("channel/news-list-for-widget", call -> {
            List<JsonObject> docs = news(call.store);
            JsonArray result = new JsonArray();
            synchronized (call.store) {
                int end = Math.min(call.intParam("cend", docs.size()), docs.size());
                for (int i = Math.min(call.intParam("cstart", 0), end); i < end; i++) {
                    JsonObject card = StartHandlers.card(call.store, docs.get(i));
                    JsonArray images = Store.array(docs.get(i), "image_urls");
                    card.addProperty("image", images.size() > 0 ? images.get(0).getAsString() : "");
                    result.add(card);
                }
            }
            return NewsServer.ok("result", result);
        });
        // PushNewsApi (the me page's pushed news): the pushes sent, the data's "pushes" [{docid}] newest first, "count" of
        // them after "last_docid" or before "first_docid", as "result" cards; "total" counts all, "more" if some are left
        server.register("push/get-push", call -> {
            List<JsonObject> pushes = call.store.collection("pushes");
            JsonArray result = new JsonArray();
            boolean more;
            synchronized (call.store) {
                int from = 0;
                int to = pushes.size();
                for (int i = 0; i < pushes.size(); i++) {
                    if (text(pushes.get(i), "docid").equals(call.param("last_docid", null))) {
                        from = i + 1;
                    }
                    if (text(pushes.get(i), "docid").equals(call.param("first_docid", null))) {
                        to = i;
                    }
                }
                int end = Math.min(to, from + call.intParam("count", 30));
                for (int i = from; i < end; i++) {
                    JsonObject doc = call.store.document(text(pushes.get(i), "docid"));
                    if (doc != null) {
                        result.add(StartHandlers.card(call.store, doc));
                    }
                }
                more = end < to;
            }
            JsonObject answer = NewsServer.ok("result", result);
            answer.addProperty("total", pushes.size());
            answer.addProperty("more", more);
            return answer;
        });
        // ClientPullPoolApi (HipuService's background pull): the documents a push may be made of, as "result"
        // {docid, title, date, fromId}; the app shows the first one not read and not pushed last
        server.register("push/get-client-pull-pool", call -> {
            if (call.user() == null) {
                return NewsServer.fail(33, "not logged in");
            }
            JsonArray result = new JsonArray();
            synchronized (call.store) {
                for (JsonObject doc : call.store.collection("documents")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("docid", text(doc, "docid"));
                    item.addProperty("title", text(doc, "title"));
                    item.addProperty("date", text(doc, "date"));
                    item.addProperty("fromId", text(doc, "channel"));
                    result.add(item);
                }
            }
            return NewsServer.ok("result", result);
        });
    }

    /** The favorites part: a favorite is the caller's "favorite" mark on a document, its tags records of "favorite_tags". */
    static void registerFavorites(NewsServer server) {
        // LikeNewsRequest (the article's favorite button): the caller's favorite of "docid"; answers its count as "like"
        server.register("interact/like-news", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            String docid = call.param("docid", "");
            if (call.store.document(docid) == null) {
                return NewsServer.fail(404, "no such document: " + docid);
            }
            call.store.mark("favorite", docid, user, true);
            JsonObject answer = NewsServer.ok();
            answer.addProperty("like", call.store.marks("favorite", docid));
            return answer;
        });
        // RemoteFavoritesSource.loadFavorites: the caller's favorites, newest first, [cstart, cend) of those with
        // "tag" when given, as "result" {uid, docid, title, ctype, date, tags}; "total" counts them all
        server.register("favorite/get-list", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            String tag = call.param("tag", "");
            JsonArray all = new JsonArray();
            for (JsonObject favorite : favorites(call.store, user)) {
                if (tag.isEmpty() || Store.array(favorite, "tags").contains(new com.google.gson.JsonPrimitive(tag))) {
                    all.add(favorite);
                }
            }
            int start = call.intParam("cstart", 0);
            int end = Math.min(call.intParam("cend", all.size()), all.size());
            JsonArray result = new JsonArray();
            for (int i = start; i < end; i++) {
                result.add(all.get(i));
            }
            JsonObject answer = NewsServer.ok("result", result);
            answer.addProperty("total", all.size());
            return answer;
        });
        // the user's tags as "tags" [{id, name}]
        server.register("favorite/get-tags", call -> call.user() == null ? NewsServer.fail(33, "not logged in")
                : NewsServer.ok("tags", tags(call.store, call.user())));
        // update-tags: "add_tags" and "remove_tags" (names, comma separated) on the favorites "favorite_ids"
        server.register("favorite/update-tags", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            for (String uid : call.param("favorite_ids", "").split(",")) {
                JsonObject mark = call.store.find("marks", "id", uid);
                if (mark == null || mark.get("userid").getAsLong() != user.userid) {
                    return NewsServer.fail(404, "no such favorite: " + uid);
                }
                for (String name : call.param("remove_tags", "").split(",")) {
                    for (JsonObject t : call.store.findAll("favorite_tags", "uid", uid)) {
                        if (text(t, "tag").equals(name)) {
                            call.store.remove("favorite_tags", t);
                        }
                    }
                }
                for (String name : call.param("add_tags", "").split(",")) {
                    if (!name.isEmpty()) {
                        JsonObject t = new JsonObject();
                        t.addProperty("uid", uid);
                        t.addProperty("userid", user.userid);
                        t.addProperty("tag", name);
                        call.store.add("favorite_tags", t);
                    }
                }
            }
            return NewsServer.ok("tags", tags(call.store, user));
        });
        // delete: the favorites "favorite_ids" and their tags
        server.register("favorite/delete", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            for (String uid : call.param("favorite_ids", "").split(",")) {
                JsonObject mark = call.store.find("marks", "id", uid);
                if (mark != null && mark.get("userid").getAsLong() == user.userid) {
                    call.store.mark("favorite", text(mark, "docid"), user, false);
                    for (JsonObject t : call.store.findAll("favorite_tags", "uid", uid)) {
                        call.store.remove("favorite_tags", t);
                    }
                }
            }
            return NewsServer.ok("tags", tags(call.store, user));
        });
        // GetLikeListApi (FavoriteSyncTask): the caller's favorites as "result" articles, "total" and the sync time "ts"
        server.register("interact/get-like", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            // the favorites made after "last_ts" (milliseconds; 0: all), so that a sync ends on an empty page
            long since = Long.parseLong(call.param("last_ts", "0"));
            long ts = since;
            List<JsonObject> all = favorites(call.store, user);
            JsonArray result = new JsonArray();
            for (JsonObject favorite : all) {
                long made = millis(text(favorite, "date"));
                if (made <= since) {
                    continue;
                }
                ts = Math.max(ts, made);
                JsonObject doc = call.store.document(text(favorite, "docid"));
                JsonObject item = new JsonObject();
                item.addProperty("docid", text(doc, "docid"));
                item.addProperty("title", text(doc, "title"));
                item.addProperty("source", text(doc, "source"));
                item.addProperty("date", text(doc, "date"));
                item.addProperty("ctype", StartHandlers.ctype(doc));
                item.addProperty("like", call.store.marks("favorite", text(doc, "docid")));
                result.add(item);
            }
            JsonObject answer = NewsServer.ok("result", result);
            answer.addProperty("total", all.size());
            answer.addProperty("ts", ts);
            return answer;
        });
    }

    /**
     * The novels part: the books are the data file's "books" [{uuid, bookname, authorname, cover, intro, category [..],
     * wordscount, serial, updatetime, maxpartnum, url}], a user's shelf records of "shelf" {userid, uuid}.
     */
    static void registerNovels(NewsServer server) {
        // BookShelfCompleteApi: a JSON post (gzipped, which NewsServer undoes) {opcode, uuids}: 0 puts the books "uuids" (comma separated) on the
        // caller's shelf and answers them as "result", 1 takes them off and answers their "count", 2 answers the shelf
        server.register("novel/shelf", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            if (call.bodyJson() == null || !call.bodyJson().isJsonObject()) {
                return NewsServer.fail(21, "bad shelf request");
            }
            JsonObject body = call.bodyJson().getAsJsonObject();
            String opcode = text(body, "opcode");
            List<String> uuids = new java.util.ArrayList<>();
            for (String uuid : text(body, "uuids").split(",")) {
                if (!uuid.isEmpty()) {
                    uuids.add(uuid);
                }
            }
            JsonArray result = new JsonArray();
            if ("0".equals(opcode)) {
                for (String uuid : uuids) {
                    JsonObject book = call.store.find("books", "uuid", uuid);
                    if (book == null) {
                        return NewsServer.fail(404, "no such book: " + uuid);
                    }
                    if (shelfRecord(call.store, user, uuid) == null) {
                        JsonObject record = new JsonObject();
                        record.addProperty("userid", user.userid);
                        record.addProperty("uuid", uuid);
                        call.store.add("shelf", record);
                    }
                    result.add(shelfItem(book));
                }
                return NewsServer.ok("result", result);
            } else if ("1".equals(opcode)) {
                int count = 0;
                for (String uuid : uuids) {
                    JsonObject record = shelfRecord(call.store, user, uuid);
                    if (record != null && call.store.remove("shelf", record)) {
                        count++;
                    }
                }
                JsonObject answer = NewsServer.ok();
                answer.addProperty("count", count);
                return answer;
            } else if ("2".equals(opcode)) {
                for (JsonObject record : call.store.findAll("shelf", "userid", String.valueOf(user.userid))) {
                    JsonObject book = call.store.find("books", "uuid", text(record, "uuid"));
                    if (book != null) {
                        result.add(shelfItem(book));
                    }
                }
                return NewsServer.ok("result", result);
            }
            return NewsServer.fail(21, "unknown opcode: " + opcode);
        });
        // BookInfoApi: the book "uuid" as "result", with the page of its "chapters" [{chaptername, url}] from "start"
        // (20 a page) as "chapters" {"list"}
        server.register("novel/bookinfo", call -> {
            JsonObject book = call.store.find("books", "uuid", call.param("uuid", ""));
            if (book == null) {
                return NewsServer.fail(404, "no such book");
            }
            JsonObject result = book.deepCopy();
            JsonArray page = new JsonArray();
            JsonArray chapters = Store.array(book, "chapters");
            for (int i = Math.max(0, call.intParam("start", 0)); i < chapters.size() && page.size() < 20; i++) {
                page.add(chapters.get(i));
            }
            JsonObject list = new JsonObject();
            list.add("list", page);
            result.add("chapters", list);
            return NewsServer.ok("result", result);
        });
    }

    static JsonObject shelfRecord(Store store, Store.User user, String uuid) {
        for (JsonObject record : store.findAll("shelf", "uuid", uuid)) {
            if (record.get("userid").getAsLong() == user.userid) {
                return record;
            }
        }
        return null;
    }

    /** A book as the shelf reads it (BookShelfItem). */
    static JsonObject shelfItem(JsonObject book) {
        JsonObject item = new JsonObject();
        item.addProperty("uuid", text(book, "uuid"));
        item.addProperty("title", text(book, "bookname"));
        item.addProperty("author", text(book, "authorname"));
        item.addProperty("image", text(book, "cover"));
        item.addProperty("url", text(book, "url"));
        return item;
    }

    /**
     * A user's page: the people are the data file's "profiles" [{utk, name, profile, intro, type}]; who follows whom is
     * "follows" {userid, utk}: the user or person "userid" (a store user's id is their utk) follows the person "utk".
     */
    static void registerProfiles(NewsServer server) {
        // MyProfileRepository.fetchUserInfo: the person "utk" as "result" {user_info {name, profile, intro, their media
        // channel's channel_id and fromId}, type, self, following_count, follower_count} with the page's one tab, all they wrote
        server.register("user/profile-info", call -> {
            String utk = call.param("utk", "");
            JsonObject person = call.store.find("profiles", "utk", utk);
            if (person == null) {
                return NewsServer.fail(404, "no such user: " + utk);
            }
            JsonObject info = new JsonObject();
            info.addProperty("utk", utk);
            info.addProperty("name", text(person, "name"));
            info.addProperty("nickname", text(person, "name"));
            info.addProperty("profile", text(person, "profile"));
            info.addProperty("intro", text(person, "intro"));
            JsonObject channel = call.store.find("channels", "fromId", utk);   // what the page's follow button books
            if (channel != null) {
                info.addProperty("channel_id", text(channel, "id"));
                info.addProperty("fromId", utk);
            }
            JsonObject result = new JsonObject();
            result.add("user_info", info);
            result.add("wemedia_info", info);
            result.addProperty("type", person.has("type") ? text(person, "type") : "normal");
            Store.User me = call.user();
            result.addProperty("self", me != null && utk.equals(String.valueOf(me.userid)));
            result.addProperty("follower_count", call.store.findAll("follows", "utk", utk).size());
            result.addProperty("following_count", call.store.findAll("follows", "userid", utk).size());
            JsonObject tab = new JsonObject();
            tab.addProperty("template", "tab");
            tab.addProperty("name", "all");
            tab.addProperty("tab", "all");
            JsonArray tabs = new JsonArray();
            tabs.add(tab);
            result.add("tabs", tabs);
            result.addProperty("link_tab_index", 0);
            return NewsServer.ok("result", result);
        });
        // FetchFollowingTask (a user's friends page, UserFriendActivity): op "get", whom the person "utk" follows, as
        // "result" [{utk}]
        server.register("user/friend", call -> {
            if (!"get".equals(call.param("op", ""))) {
                return NewsServer.fail(21, "unknown op: " + call.param("op", ""));
            }
            JsonArray result = new JsonArray();
            for (JsonObject follow : call.store.findAll("follows", "userid", call.param("utk", ""))) {
                JsonObject friend = new JsonObject();
                friend.addProperty("utk", text(follow, "utk"));
                result.add(friend);
            }
            return NewsServer.ok("result", result);
        });
        // FriendFeedTimeLineCountTask (the friends row of the user's own followed page): how many people "utk" follows,
        // "friend_count", and how many of them have a document newer than "last_timestamp" (seconds), "update_count"
        server.register("user/friend-timeline-count", call -> friendTimeline(call, NewsServer.ok()));
        // OthersProfileFeedRepository (the friends page's first tab): the documents of the people "utk" follows older
        // than "last_timestamp" (seconds), newest first, a page of them as "result" cards, each with its "author_info"
        // {utk, nickname, profile}; "has_more", "last_timestamp" the page's oldest one's time and the counts as above
        server.register("user/friend-timeline", call -> {
            long before = Long.parseLong(call.param("last_timestamp", "0")) * 1000;
            List<JsonObject> docs = new ArrayList<>();
            for (JsonObject follow : call.store.findAll("follows", "userid", call.param("utk", ""))) {
                for (JsonObject doc : call.store.findAll("documents", "utk", text(follow, "utk"))) {
                    if (millis(text(doc, "date")) < before) {
                        docs.add(doc);
                    }
                }
            }
            docs.sort((a, b) -> Long.compare(millis(text(b, "date")), millis(text(a, "date"))));
            List<JsonObject> page = docs.subList(0, Math.min(docs.size(), 10));
            JsonArray result = new JsonArray();
            for (JsonObject doc : page) {
                JsonObject card = StartHandlers.card(call.store, doc);
                JsonObject person = call.store.find("profiles", "utk", text(doc, "utk"));
                JsonObject author = new JsonObject();
                author.addProperty("utk", text(doc, "utk"));
                author.addProperty("nickname", person == null ? "" : text(person, "name"));
                author.addProperty("profile", person == null ? "" : text(person, "profile"));
                card.add("author_info", author);
                result.add(card);
            }
            JsonObject answer = friendTimeline(call, NewsServer.ok("result", result));
            answer.addProperty("has_more", page.size() < docs.size());
            answer.addProperty("last_timestamp", page.isEmpty() ? before / 1000 : millis(text(page.get(page.size() - 1), "date")) / 1000);
            return answer;
        });
        // RecommendedWemediaTask (a media account's page): the other media channels, those the caller does not
        // follow, as "channels"
        server.register("channel/recommend-channels", call -> {
            Store.User caller = call.user();
            JsonArray channels = new JsonArray();
            for (JsonObject c : call.store.channels()) {
                if ("media".equals(text(c, "type")) && !text(c, "fromId").equals(call.param("channel_id", ""))
                        && (caller == null || !caller.channels.contains(text(c, "id")))) {
                    channels.add(c);
                }
            }
            return NewsServer.ok("channels", channels);
        });
    }

    /**
     * The accounts a user follows (FollowedWemediaListApi, "type" media): the caller's channels of type "media" (for no
     * "utk" or the caller's own), or for another person's "utk" the media channels whose fromId the person's "follows"
     * name, as the channels they are, with their id as the card's "docid" and their newest document as "articlelist",
     * in "channels".
     */
    static void registerFollows(NewsServer server) {
        server.register("group/get-user-channels", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            List<String> ids = new ArrayList<>(user.channels);
            String utk = call.param("utk", "");
            if (!utk.isEmpty() && !utk.equals(String.valueOf(user.userid))) {
                ids.clear();
                for (JsonObject follow : call.store.findAll("follows", "userid", utk)) {
                    JsonObject followed = call.store.find("channels", "fromId", text(follow, "utk"));
                    if (followed != null) {
                        ids.add(text(followed, "id"));
                    }
                }
            }
            JsonArray channels = new JsonArray();
            for (String id : ids) {
                JsonObject channel = call.store.channel(id);
                if (channel == null || !call.param("type", "").equals(text(channel, "type"))) {
                    continue;
                }
                JsonObject account = channel.deepCopy();
                account.addProperty("docid", id);   // a card's id (Card.fromJson)
                JsonArray articles = new JsonArray();
                List<JsonObject> docs = call.store.documentsOfChannel(id);
                if (!docs.isEmpty()) {
                    articles.add(StartHandlers.card(call.store, docs.get(docs.size() - 1)));
                }
                account.add("articlelist", articles);
                channels.add(account);
            }
            return NewsServer.ok("channels", channels);
        });
    }

    /** A short video's publishing: its cover, its file on KS3 and the publish call. */
    static void registerLittleVideos(NewsServer server) {
        // PicUploadTask (a short video's cover, UploadCoverImageTask): the multipart form's "file" kept in "images"
        // {userid, name, size}; answers the uploaded entry as "result" [{url}]
        server.register("upload/upload-image", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            String raw = new String(call.body, StandardCharsets.ISO_8859_1);
            int line = raw.indexOf("\r\n");
            JsonObject image = null;
            for (String part : line < 0 ? new String[0] : raw.split(Pattern.quote(raw.substring(0, line)))) {
                int head = part.indexOf("\r\n\r\n");
                if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
                    Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                    image = new JsonObject();
                    image.addProperty("userid", user.userid);
                    image.addProperty("name", name.find() ? name.group(1) : "image.jpg");
                    image.addProperty("size", part.length() - head - 6);   // less the blank line and the closing CRLF
                }
            }
            if (image == null) {
                return NewsServer.fail(400, "no file");
            }
            call.store.add("images", image);
            image.addProperty("url", call.server.getBaseUrl() + "upload/image/" + text(image, "id"));
            JsonObject entry = new JsonObject();
            entry.addProperty("url", text(image, "url"));
            JsonArray result = new JsonArray();
            result.add(entry);
            return NewsServer.ok("result", result);
        });
        // KS3 (UgcVideoUploader through Ks3Client, -Dnews.ks3.endpoint): a PUT of an object of the app's bucket,
        // kept in "ks3_objects" {bucket, key, size, date}; "?acl" sets an existing object's access
        server.register("video-wellatro/", call -> {
            String key = call.path.substring(call.path.indexOf('/') + 1);
            JsonObject object = call.store.find("ks3_objects", "key", key);
            if (call.params().containsKey("acl")) {
                return object == null ? NewsServer.fail(404, "NoSuchKey") : NewsServer.ok();
            }
            if (object != null) {
                call.store.remove("ks3_objects", object);
            }
            object = new JsonObject();
            object.addProperty("bucket", "video-wellatro");
            object.addProperty("key", key);
            object.addProperty("size", call.body.length);
            object.addProperty("date", Store.now());
            call.store.add("ks3_objects", object);
            return NewsServer.ok();
        });
        // LittleVideoPublishTask: the caller's video of an uploaded KS3 object ("video_url") with its cover and what
        // the user gave (all its parameters), kept in "little_videos"; answers its card as "result"
        server.register("ugcvideo/publish-little-video", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            String url = call.param("video_url", "");
            JsonObject object = null;
            synchronized (call.store) {
                for (JsonObject o : call.store.collection("ks3_objects")) {
                    if (url.endsWith("/" + text(o, "bucket") + "/" + text(o, "key"))) {
                        object = o;
                    }
                }
            }
            if (object == null) {
                return NewsServer.fail(404, "no such video: " + url);
            }
            JsonObject video = new JsonObject();
            call.params().forEach(video::addProperty);
            video.addProperty("docid", "v" + call.store.nextId());
            video.addProperty("userid", user.userid);
            video.addProperty("nickname", user.nickname);
            video.addProperty("date", Store.now());
            call.store.add("little_videos", video);
            JsonObject card = new JsonObject();
            card.addProperty("ctype", "video_live");
            for (String name : new String[]{"docid", "title", "video_url", "date", "duration"}) {
                card.addProperty(name, text(video, name));
            }
            card.addProperty("image", text(video, "cover_url"));
            card.addProperty("source", user.nickname);
            return NewsServer.ok("result", card);
        });
    }

    /**
     * A user's page's tab (BProfileFeedFragment, through the channel news list with "utk"): the documents the person
     * "utk" wrote, in the store's order, [cstart, cend) as list cards in "result", with "has_more".
     */
    static JsonObject profileFeed(Call call) {
        String utk = call.param("utk", "");
        JsonObject person = call.store.find("profiles", "utk", utk);
        if (person == null) {
            return NewsServer.fail(404, "no such user: " + utk);
        }
        List<JsonObject> docs = call.store.findAll("documents", "utk", utk);
        int start = Math.min(call.intParam("cstart", 0), docs.size());
        int end = Math.max(start, Math.min(call.intParam("cend", docs.size()), docs.size()));
        JsonArray result = new JsonArray();
        for (JsonObject doc : docs.subList(start, end)) {
            result.add(StartHandlers.card(call.store, doc));
        }
        JsonObject answer = NewsServer.ok("result", result);
        answer.addProperty("has_more", end < docs.size());
        answer.addProperty("name", text(person, "name"));
        return answer;
    }

    /** The answer with the friends' counts of user/friend-timeline-count, "friend_count" and "update_count". */
    static JsonObject friendTimeline(Call call, JsonObject answer) {
        List<JsonObject> follows = call.store.findAll("follows", "userid", call.param("utk", ""));
        long since = Long.parseLong(call.param("last_timestamp", "0")) * 1000;
        int updates = 0;
        for (JsonObject follow : follows) {
            for (JsonObject doc : call.store.findAll("documents", "utk", text(follow, "utk"))) {
                if (millis(text(doc, "date")) > since) {
                    updates++;
                    break;
                }
            }
        }
        answer.addProperty("update_count", updates);
        answer.addProperty("friend_count", follows.size());
        return answer;
    }

    /** The user's favorites, newest first, as the favorites list reads them. */
    static List<JsonObject> favorites(Store store, Store.User user) {
        List<JsonObject> list = new java.util.ArrayList<>();
        synchronized (store) {
            for (JsonObject mark : store.collection("marks")) {
                if ("favorite".equals(text(mark, "kind")) && mark.get("userid").getAsLong() == user.userid) {
                    JsonObject doc = store.document(text(mark, "docid"));
                    JsonObject favorite = new JsonObject();
                    favorite.addProperty("uid", text(mark, "id"));
                    favorite.addProperty("userid", user.userid);
                    favorite.addProperty("docid", text(mark, "docid"));
                    favorite.addProperty("title", doc == null ? "" : text(doc, "title"));
                    favorite.addProperty("summary", doc == null ? "" : text(doc, "summary"));
                    favorite.addProperty("ctype", doc == null ? "" : StartHandlers.ctype(doc));
                    favorite.addProperty("createTime", text(mark, "date"));
                    favorite.addProperty("date", text(mark, "date"));
                    JsonArray tags = new JsonArray();
                    for (JsonObject t : store.findAll("favorite_tags", "uid", text(mark, "id"))) {
                        tags.add(text(t, "tag"));
                    }
                    favorite.add("tags", tags);
                    list.add(0, favorite);
                }
            }
        }
        return list;
    }

    /** The user's tag names, each once, as [{id, name}]. */
    static JsonArray tags(Store store, Store.User user) {
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        for (JsonObject t : store.findAll("favorite_tags", "userid", String.valueOf(user.userid))) {
            names.add(text(t, "tag"));
        }
        JsonArray tags = new JsonArray();
        for (String name : names) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", name);
            tag.addProperty("name", name);
            tags.add(tag);
        }
        return tags;
    }

    /** The documents of kind news (a document with no ctype is news). */
    static List<JsonObject> news(Store store) {
        List<JsonObject> news = new java.util.ArrayList<>();
        synchronized (store) {
            for (JsonObject doc : store.collection("documents")) {
                if ("news".equals(StartHandlers.ctype(doc))) {
                    news.add(doc);
                }
            }
        }
        return news;
    }

    /** A store date (yyyy-MM-dd HH:mm:ss) in milliseconds. */
    static long millis(String date) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
