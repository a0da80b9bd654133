/*
 * Part of the news-server stand-in (see NewsServer): the endpoints of the channel feeds (feed): a keyword's
 * news list, a vertical's news list, subscribing to a channel and leaving it, a short-content post's list (through
 * the channel news list, see StartHandlers), the channel search, a talk's feed and the current activity.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FeedHandlers {

    public static void register(NewsServer server) {
        // NewKeywordRemoteDataSource / FetchNewsListParser: the documents that name the keyword ("display") in
        // their title, summary or text, [cstart, cend) as "result" cards; the keyword is the channel's name. A
        // "ctype" other than "overall" (a search result tab, a card's kind) keeps the documents of that ctype;
        // "tagged_joke" (a joke's tag) lists the jokes whose "keywords" hold the keyword.
        server.register("channel/news-list-for-keyword", call -> {
            String keyword = call.param("display", "");
            if (keyword.isEmpty()) {
                return NewsServer.fail(21, "display missing");
            }
            String ctype = call.param("ctype", "");
            List<JsonObject> docs;
            if ("tagged_joke".equals(ctype)) {
                docs = tagged(call.store.findAll("documents", "ctype", "joke"), keyword);
            } else {
                docs = documentsNaming(call.store, keyword);
                if (!ctype.isEmpty() && !"overall".equals(ctype)) {
                    docs.removeIf(doc -> !ctype.equals(StartHandlers.ctype(doc)));
                }
            }
            int start = Math.max(0, Math.min(call.intParam("cstart", 0), docs.size()));
            int end = Math.max(start, Math.min(call.intParam("cend", start + 10), docs.size()));
            JsonArray result = new JsonArray();
            for (JsonObject doc : docs.subList(start, end)) {
                result.add(StartHandlers.card(call.store, doc));
            }
            JsonObject answer = NewsServer.ok("result", result);
            answer.addProperty("has_more", end < docs.size());
            answer.addProperty("offset", end);
            answer.addProperty("channel_name", keyword);
            return answer;
        });
        // VerticalTask: a vertical's news list, the documents of the channel that "vertical_id" names (an id or a
        // fromId), [cstart, cend) as "result" cards, with the next page's "offset" (-1 at the end) and the
        // "total_count"; ChannelNewsApi.loadVertical (RangeNewsList) asks for the same list by "interest_id"
        NewsServer.Handler verticalNewsList = call -> {
            String verticalId = call.param("vertical_id", call.param("interest_id", ""));
            JsonObject vertical = channelByIdOrFromId(call.store, verticalId);
            if (vertical == null) {
                return NewsServer.fail(404, "no such vertical: " + verticalId);
            }
            List<JsonObject> docs = call.store.documentsOfChannel(vertical.get("id").getAsString());
            int start = Math.max(0, Math.min(call.intParam("cstart", 0), docs.size()));
            int end = Math.max(start, Math.min(call.intParam("cend", start + 30), docs.size()));
            JsonArray result = new JsonArray();
            for (JsonObject doc : docs.subList(start, end)) {
                result.add(StartHandlers.card(call.store, doc));
            }
            JsonObject answer = NewsServer.ok("result", result);
            answer.addProperty("has_more", end < docs.size());
            answer.addProperty("offset", end < docs.size() ? end : -1);
            answer.addProperty("total_count", docs.size());
            return answer;
        };
        server.register("channel/vertical-news-list", verticalNewsList);
        server.register("channel/news-list-for-vertical", verticalNewsList);
        // CreateChannelRequest: the channels that "created_channels" names by "channel_id" (an id or a fromId)
        // join the user's channels at their "insert_at"; the answer lists them
        server.register("channel/create", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            JsonElement body = call.bodyJson();
            JsonArray wanted = body != null && body.isJsonObject() ? Store.array(body.getAsJsonObject(), "created_channels") : new JsonArray();
            if (wanted.size() == 0) {
                return NewsServer.fail(21, "created_channels missing");
            }
            JsonArray created = new JsonArray();
            synchronized (call.store) {
                for (JsonElement e : wanted) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject channel = item.has("channel_id") ? channelByIdOrFromId(call.store, item.get("channel_id").getAsString()) : null;
                    if (channel == null) {
                        return NewsServer.fail(404, "no such channel: " + item);
                    }
                    String id = channel.get("id").getAsString();
                    if (!user.channels.contains(id)) {
                        int at = item.has("insert_at") ? item.get("insert_at").getAsInt() : user.channels.size();
                        user.channels.add(Math.max(0, Math.min(at, user.channels.size())), id);
                    }
                    created.add(channel);
                }
            }
            return NewsServer.ok("created_channels", created);
        });
        // DeleteChannelRequest (un-following): the channels that "deleted_channels" names by id leave the user's
        // channels; the answer lists them
        server.register("channel/delete", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            JsonElement body = call.bodyJson();
            JsonArray deleted = body != null && body.isJsonObject() ? Store.array(body.getAsJsonObject(), "deleted_channels") : new JsonArray();
            if (deleted.size() == 0) {
                return NewsServer.fail(21, "deleted_channels missing");
            }
            synchronized (call.store) {
                for (JsonElement e : deleted) {
                    user.channels.remove(e.getAsString());
                }
            }
            return NewsServer.ok("deleted_channels", deleted);
        });
        // SearchChannelsRequest (the search pages' hints: "word", or "stock_keyword" for stocks, url-encoded once more
        // than the query) and SearchChannelTask ("word", "type"): the channels whose name (or a stock's stock_code)
        // holds the word, of the type asked (a stock search: "kstock"), each "selected" when the caller subscribed it
        server.register("channel/search-channel", call -> {
            String stock = NewsServer.decode(call.param("stock_keyword", ""));
            String word = (stock.isEmpty() ? NewsServer.decode(call.param("word", "")) : stock).toLowerCase(Locale.ROOT);
            if (word.isEmpty()) {
                return NewsServer.fail(21, "word missing");
            }
            String type = stock.isEmpty() ? call.param("type", "") : "kstock";
            Store.User user = call.user();
            JsonArray channels = new JsonArray();
            synchronized (call.store) {
                for (JsonObject channel : call.store.channels()) {
                    String name = channel.has("name") ? channel.get("name").getAsString().toLowerCase(Locale.ROOT) : "";
                    String code = channel.has("stock_code") ? channel.get("stock_code").getAsString().toLowerCase(Locale.ROOT) : "";
                    String itsType = channel.has("type") ? channel.get("type").getAsString() : "";
                    if ((name.contains(word) || code.contains(word)) && (type.isEmpty() || type.equals(itsType))) {
                        JsonObject found = channel.deepCopy();
                        found.addProperty("selected", user != null && user.channels.contains(channel.get("id").getAsString()));
                        if (itsType.isEmpty()) {
                            found.addProperty("type", "channel");   // a data channel of no other kind is a plain channel
                        }
                        channels.add(found);
                    }
                }
            }
            return NewsServer.ok("channels", channels);
        });
        // ActivityFetcher (the me page's activity row): the latest of the data's "activities" (id, count, url, name) as
        // "activity"; none when the data gives none
        server.register("activity/get-activity", call -> {
            List<JsonObject> activities = call.store.collection("activities");
            synchronized (call.store) {
                return activities.isEmpty() ? NewsServer.ok() : NewsServer.ok("activity", activities.get(activities.size() - 1));
            }
        });
        // TalkFeedApi.fetchTalkFeed / TalkFeedJsonParser: a talk (the data's "talks") as "talk_info" and the documents
        // that name its "talk_id", "count" of them after the "last_doclist_id"th as "result" cards
        server.register("talk/feed", call -> {
            String talkId = call.param("talk_id", "");
            JsonObject talk = call.store.find("talks", "talk_id", talkId);
            if (talk == null) {
                return NewsServer.fail(404, "no such talk: " + talkId);
            }
            List<JsonObject> docs = call.store.findAll("documents", "talk_id", talkId);
            int start = Math.max(0, Math.min(call.intParam("last_doclist_id", 0), docs.size()));
            int end = Math.min(docs.size(), start + Math.max(0, call.intParam("count", 15)));
            JsonArray result = new JsonArray();
            for (JsonObject doc : docs.subList(start, end)) {
                result.add(StartHandlers.card(call.store, doc));
            }
            JsonObject answer = NewsServer.ok("result", result);
            answer.add("talk_info", talk);
            answer.addProperty("has_more", end < docs.size());
            answer.addProperty("last_doclist_id", end);
            return answer;
        });
    }

    /** Those of the documents whose "keywords" hold the tag. */
    static List<JsonObject> tagged(List<JsonObject> docs, String tag) {
        docs.removeIf(doc -> !Store.array(doc, "keywords").contains(new JsonPrimitive(tag)));
        return docs;
    }

    /** The documents whose title, summary or text holds the word (letter case aside), in the store's order. */
    static List<JsonObject> documentsNaming(Store store, String word) {
        String w = word.toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject doc : store.collection("documents")) {
                for (String field : new String[]{"title", "summary", "text"}) {
                    if (doc.has(field) && doc.get(field).getAsString().toLowerCase(Locale.ROOT).contains(w)) {
                        found.add(doc);
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * DNRListRemoteDataSource (the channel news list with ctype "duanneirong" and a post's "docid"): the other
     * short-content documents (ctype "duanneirong"), in the store's order, [cstart, cend) as "result" cards, with
     * "has_more"; the app puts the tapped post itself first.
     */
    static JsonObject shortContentList(Call call) {
        String docid = call.param("docid", "");
        List<JsonObject> docs = new ArrayList<>();
        synchronized (call.store) {
            for (JsonObject doc : call.store.collection("documents")) {
                if (doc.has("ctype") && "duanneirong".equals(doc.get("ctype").getAsString())
                        && !docid.equals(doc.get("docid").getAsString())) {
                    docs.add(doc);
                }
            }
        }
        int start = Math.max(0, Math.min(call.intParam("cstart", 0), docs.size()));
        int end = Math.max(start, Math.min(call.intParam("cend", start + 30), docs.size()));
        JsonArray result = new JsonArray();
        for (JsonObject doc : docs.subList(start, end)) {
            result.add(StartHandlers.card(call.store, doc));
        }
        JsonObject answer = NewsServer.ok("result", result);
        answer.addProperty("has_more", end < docs.size());
        return answer;
    }

    static JsonObject channelByIdOrFromId(Store store, String id) {
        JsonObject channel = store.channel(id);
        return channel != null ? channel : store.find("channels", "fromId", id);
    }
}
