/*
 * Part of the news-server stand-in (see NewsServer): the endpoints that the app's start and first screens call
 * (guest login, the start's config and channel calls, a channel's news list, a document, its comments).
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class StartHandlers {
    /** The home group's id, as the app names it. */
    static final String HOME_GROUP = "g181";

    public static void register(NewsServer server) {
        // GuestLoginRequest: userid, cookie, and the user's channel groups as "user_channels"
        server.register("user/login-as-guest", call -> {
            Store store = call.store;
            String username = call.param("username");
            if (username == null) {
                return NewsServer.fail(21, "username missing");
            }
            Store.User user = store.userByName(username);
            if (user == null) {
                user = store.addUser(username, call.param("password"), true);
                for (JsonObject c : store.channels()) {
                    user.channels.add(c.get("id").getAsString());
                }
            }
            JsonObject answer = NewsServer.ok();
            answer.addProperty("userid", user.userid);
            answer.addProperty("cookie", user.cookie);
            answer.add("user_channels", userChannels(store, user));
            return answer;
        });
        // AccountApi.bindLocation (the home, once a day): the caller's request to be bound to the device's location,
        // kept in "location_bindings" {userid, force}
        server.register("user/bind-location", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            JsonObject binding = new JsonObject();
            binding.addProperty("userid", String.valueOf(user.userid));
            binding.addProperty("force", call.param("force", "false"));
            call.store.add("location_bindings", binding);
            return NewsServer.ok();
        });
        // UserInfoRequest: the profile fields and the channel groups of the cookie's user
        server.register("user/get-info", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            JsonObject answer = NewsServer.ok();
            answer.addProperty("userid", user.userid);
            answer.addProperty("username", user.username);
            answer.addProperty("nickname", user.nickname);
            answer.addProperty("profile_url", ScreensHandlers.profileUrl(call, user));   // the last picture kept by user/upload-profile
            answer.addProperty("utk", String.valueOf(user.userid));
            // the number bound on the bind-mobile page (ScreensHandlers), masked
            String bound = ScreensHandlers.boundMobile(call.store, user);
            answer.addProperty("isbindmobile", bound != null);
            answer.addProperty("maskmobile", bound == null ? "" : ScreensHandlers.maskMobile(bound));
            answer.add("user_channels", userChannels(call.store, user));
            return answer;
        });
        // AbTestRequest (ExperimentConfig): the data's "abtest" records, each the config block that its "name" names
        // (bubbles_a, result, SPLASH_INTEREST_QUESTION...); none gives the envelope alone
        server.register("config/abtest", call -> {
            JsonObject answer = NewsServer.ok();
            synchronized (call.store) {
                for (JsonObject block : call.store.collection("abtest")) {
                    JsonObject fields = block.deepCopy();
                    fields.remove("name");
                    fields.remove("id");
                    answer.add(block.get("name").getAsString(), fields);
                }
            }
            return answer;
        });
        // ChannelNewsListTask / FetchNewsListParser: the channel's documents [cstart, cend) as "result" cards (an
        // FM station's list names its channel by "channel_fromid"; a local channel's, those of the city picked for it)
        server.register("channel/news-list-for-channel", call -> {
            Store store = call.store;
            String channelId = call.param("channel_id", "");
            if (channelId.isEmpty() && call.param("channel_fromid", "").isEmpty() && !call.param("utk", "").isEmpty()) {
                return ServicesHandlers.profileFeed(call);   // a user's page's tab
            }
            if (channelId.isEmpty() && "duanneirong".equals(call.param("ctype", ""))) {
                return FeedHandlers.shortContentList(call);   // the short-content list of a post (DNRListActivity)
            }
            JsonObject channel = channelId.isEmpty() ? store.find("channels", "fromId", call.param("channel_fromid", "")) : store.channel(channelId);
            if (channel == null && "true".equals(call.param("search", ""))) {
                return ScreensHandlers.searchNews(call);   // the words of a search as a channel
            }
            if (channel == null) {
                return NewsServer.fail(404, "no such channel: " + channelId);
            }
            channelId = channel.get("id").getAsString();
            List<JsonObject> docs = ScreensHandlers.localNews(call, channelId, store.documentsOfChannel(channelId));
            int start = Math.max(0, Math.min(call.intParam("cstart", 0), docs.size()));
            int end = Math.max(start, Math.min(call.intParam("cend", start + 10), docs.size()));
            JsonArray result = new JsonArray();
            for (JsonObject doc : docs.subList(start, end)) {
                result.add(card(store, doc));
            }
            JsonObject answer = NewsServer.ok("result", result);
            answer.addProperty("has_more", end < docs.size());
            answer.addProperty("total_count", docs.size());
            answer.addProperty("name", channel.get("name").getAsString());
            answer.addProperty("channel_name", channel.get("name").getAsString());
            answer.addProperty("has_subscribed", call.user() != null && call.user().channels.contains(channelId));
            MediaHandlers.miguClassify(store, channelId, answer);   // a migu TV channel's classify tabs
            return answer;
        });
        // DocContentRequest, NewsDocTask, DocFetchTask: the documents of "docid" (comma-separated) as "documents"
        server.register("contents/content", call -> {
            JsonArray documents = new JsonArray();
            for (String docid : call.param("docid", "").split(",")) {
                JsonObject doc = call.store.document(docid.trim());
                if (doc != null) {
                    documents.add(document(call.store, doc));
                }
            }
            return NewsServer.ok("documents", documents);
        });
        // CommentsRequest, CommentTask, CommentRemoteDataSource: a document's comments, oldest first, "count" of
        // them after "last_comment_id", each with its thread's replies (ContentHandlers.withReplies); "hot_comments"
        // those that have likes, most liked first (on the first page); "my_comments" the caller's, "total" all of them
        server.register("contents/comments", call -> {
            String docid = call.param("docid", "");
            Store.User caller = call.user();
            List<JsonObject> all = new java.util.ArrayList<>();
            for (JsonObject c : call.store.comments(docid)) {
                if (!c.has("reply_to")) {
                    all.add(c);
                }
            }
            String last = call.param("last_comment_id", "");
            int from = 0;
            for (int i = 0; i < all.size() && !last.isEmpty(); i++) {
                if (all.get(i).get("id").getAsString().equals(last)) {
                    from = i + 1;
                }
            }
            int count = call.intParam("count", 10);
            JsonArray comments = new JsonArray();
            JsonArray mine = new JsonArray();
            JsonArray hot = new JsonArray();
            for (JsonObject c : all.subList(from, Math.min(all.size(), from + count))) {
                comments.add(ContentHandlers.withReplies(call.store, c, caller));
            }
            List<JsonObject> liked = new java.util.ArrayList<>();
            for (JsonObject c : all) {
                if (caller != null && c.get("userid").getAsLong() == caller.userid) {
                    mine.add(comment(c, caller));
                }
                if (last.isEmpty() && c.get("likes").getAsInt() > 0) {
                    liked.add(c);
                }
            }
            liked.sort((a, b) -> b.get("likes").getAsInt() - a.get("likes").getAsInt());
            for (JsonObject c : liked) {
                hot.add(ContentHandlers.withReplies(call.store, c, caller));
            }
            JsonObject answer = NewsServer.ok("comments", comments);
            answer.add("hot_comments", hot);
            answer.add("my_comments", mine);
            answer.addProperty("total", call.store.comments(docid).size());
            return answer;
        });
        // RecommendChannelRequest: the channels the caller has not subscribed, matching "keyword", "num" at most
        server.register("channel/recommend-channel", call -> {
            Store.User caller = call.user();
            String keyword = call.param("keyword", "");
            int num = call.intParam("num", 10);
            JsonArray channels = new JsonArray();
            for (JsonObject c : call.store.channels()) {
                String id = c.get("id").getAsString();
                if (channels.size() < num && (caller == null || !caller.channels.contains(id))
                        && c.get("name").getAsString().contains(keyword)) {
                    channels.add(c);
                }
            }
            return NewsServer.ok("channels", channels);
        });
    }

    /** A document with its text as "content" (DocContentRequest / CardParser), and its counts. */
    static JsonObject document(Store store, JsonObject doc) {
        JsonObject d = card(store, doc);
        d.addProperty("content", doc.has("text") ? doc.get("text").getAsString() : "");
        return d;
    }

    /** A stored comment as Comment.parse reads it; mine when the caller wrote it. */
    static JsonObject comment(JsonObject c, Store.User caller) {
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", c.get("id").getAsString());
        o.addProperty("comment", c.get("comment").getAsString());
        o.addProperty("createAt", c.get("date").getAsString());
        o.addProperty("like", c.get("likes").getAsInt());
        o.addProperty("nickname", c.get("nickname").getAsString());
        o.addProperty("mine", caller != null && c.get("userid").getAsLong() == caller.userid);
        if (c.has("reply_to")) {
            o.addProperty("reply_to", c.get("reply_to").getAsString());
        }
        return o;
    }

    /** A document's card type: a document with no ctype is news. */
    static String ctype(JsonObject doc) {
        return doc.has("ctype") ? doc.get("ctype").getAsString() : "news";
    }

    /** A document as a list card (News.fromJSON via ContentCard/Card): its fields but the text, with its ctype. */
    static JsonObject card(Store store, JsonObject doc) {
        JsonObject card = doc.deepCopy();
        card.remove("text");
        card.addProperty("ctype", ctype(doc));
        String docid = doc.get("docid").getAsString();
        card.addProperty("comment_count", store.comments(docid).size());
        card.addProperty("like", store.marks("like", docid));
        card.addProperty("up", store.marks("up", docid));
        card.addProperty("down", store.marks("down", docid));
        if (doc.has("promoted_channel")) {
            // a channel_promotion card (ChannelRecommendCard) reads "channel" as the channel it promotes
            card.add("channel", store.channel(doc.get("promoted_channel").getAsString()));
        }
        return card;
    }

    /** The user's channels as the one home group the app's ChannelGroup.parseGroup reads. */
    static JsonArray userChannels(Store store, Store.User user) {
        JsonArray channels = new JsonArray();
        for (String id : user.channels) {
            JsonObject c = store.channel(id);
            if (c != null) {
                channels.add(c);
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("group_id", HOME_GROUP);
        group.addProperty("fromId", HOME_GROUP);
        group.addProperty("name", "首页");
        group.addProperty("deletable", false);
        group.add("channels", channels);
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
    }
}
