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
            answer.addProperty("profile_url", "");
            answer.addProperty("utk", "");
            answer.add("user_channels", userChannels(call.store, user));
            return answer;
        });
        // AbTestRequest: the app reads nothing but the envelope
        server.register("config/abtest", call -> NewsServer.ok());
        // ChannelNewsListTask / FetchNewsListParser: the channel's documents [cstart, cend) as "result" cards
        server.register("channel/news-list-for-channel", call -> {
            Store store = call.store;
            String channelId = call.param("channel_id", "");
            JsonObject channel = store.channel(channelId);
            if (channel == null) {
                return NewsServer.fail(404, "no such channel: " + channelId);
            }
            List<JsonObject> docs = store.documentsOfChannel(channelId);
            int start = Math.max(0, Math.min(call.intParam("cstart", 0), docs.size()));
            int end = Math.max(start, Math.min(call.intParam("cend", start + 10), docs.size()));
            JsonArray result = new JsonArray();
            for (JsonObject doc : docs.subList(start, end)) {
                result.add(card(store, doc));
            }
            JsonObject answer = NewsServer.ok("result", result);
            answer.addProperty("has_more", end < docs.size());
            answer.addProperty("name", channel.get("name").getAsString());
            answer.addProperty("channel_name", channel.get("name").getAsString());
            answer.addProperty("has_subscribed", call.user() != null && call.user().channels.contains(channelId));
            return answer;
        });
    }

    /** A document as a list card (News.fromJSON via ContentCard/Card): its fields but the text, ctype "news". */
    static JsonObject card(Store store, JsonObject doc) {
        JsonObject card = doc.deepCopy();
        card.remove("text");
        if (!card.has("ctype")) {
            card.addProperty("ctype", "news");
        }
        String docid = doc.get("docid").getAsString();
        card.addProperty("comment_count", store.comments(docid).size());
        card.addProperty("like", store.marks("like", docid));
        card.addProperty("up", store.marks("up", docid));
        card.addProperty("down", store.marks("down", docid));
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
