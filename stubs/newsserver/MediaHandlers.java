/*
 * Part of the news-server stand-in (see NewsServer): the endpoints of the media part (live TV channels, paid
 * audio albums, their orders and the user's purchases, audio albums and their rankings, comics and their rankings,
 * the user's subscribed themes, the themes of a discover album and FM stations).
 * Payment answers unpaid: an order the app creates stays unpaid (state "1"), and an album stays locked until an
 * order of it is paid (state "2"), which only a test's own store edit can make.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MediaHandlers {

    public static void register(NewsServer server) {
        // tvlive ChannelManager: the live TV channels ("tv_channels") as "result"
        server.register("tv/channel-list", call -> {
            JsonArray result = new JsonArray();
            synchronized (call.store) {
                for (JsonObject channel : call.store.collection("tv_channels")) {
                    result.add(channel);
                }
            }
            return NewsServer.ok("result", result);
        });
        // AlbumDetailTask: the album ("pay_albums", by rid) as "result"; need_pay unless the user paid an order of it
        server.register("pay/album-detail", call -> {
            JsonObject album = call.store.find("pay_albums", "rid", call.param("rid", ""));
            if (album == null) {
                return NewsServer.fail(404, "no such album");
            }
            JsonObject result = album.deepCopy();
            result.addProperty("need_pay", !paid(call, album.get("rid").getAsString()));
            return NewsServer.ok("result", result);
        });
        // CreateOrderTask: an unpaid order of the items ([{"id","count"}], the album rids) of a signed-in user
        server.register("pay/create-order", call -> {
            Store.User user = call.user();
            if (user == null || user.guest) {
                return NewsServer.fail(33, "not logged in");
            }
            JsonArray items = JsonParser.parseString(call.param("items", "[]")).getAsJsonArray();
            int total = 0;
            for (JsonElement item : items) {
                JsonObject album = call.store.find("pay_albums", "rid", item.getAsJsonObject().get("id").getAsString());
                if (album == null) {
                    return NewsServer.fail(404, "no such album");
                }
                total += Math.round(Float.parseFloat(album.get("price").getAsString()) * 100) * item.getAsJsonObject().get("count").getAsInt();
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_no", "o" + call.store.nextId());
            order.addProperty("userid", user.userid);
            order.add("items", items);
            order.addProperty("total_cost", total);
            order.addProperty("state", "1");
            order.addProperty("date", Store.now());
            call.store.add("pay_orders", order);
            return NewsServer.ok("result", order);
        });
        // QueryOrderTask: the order's number, cost and state as "result"
        server.register("pay/query-order", call -> {
            JsonObject order = call.store.find("pay_orders", "order_no", call.param("order_no", ""));
            if (order == null) {
                return NewsServer.fail(404, "no such order");
            }
            return NewsServer.ok("result", order);
        });
        // PayOrderTask: payment answers unpaid; the order comes back as it is, with no payment info to hand on
        server.register("pay/pay-order", call -> {
            JsonObject order = call.store.find("pay_orders", "order_no", call.param("order_no", ""));
            if (order == null) {
                return NewsServer.fail(404, "no such order");
            }
            return NewsServer.ok("result", order);
        });
        // PurchaseRecordApi: what the user bought, the albums of the user's paid orders (state "2") as "result" records
        // (FMPayAudioCard): the album as it is, with "desc" as "summary", "cp_number" as "audio_src", "rid" as
        // "ec_3rd_id", and the order's "order_no", "state" and "date" (as "update_time")
        server.register("pay/purchase-records", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            JsonArray result = new JsonArray();
            for (JsonObject order : call.store.findAll("pay_orders", "userid", String.valueOf(user.userid))) {
                for (JsonElement item : "2".equals(order.get("state").getAsString()) ? order.getAsJsonArray("items") : new JsonArray()) {
                    JsonObject album = call.store.find("pay_albums", "rid", item.getAsJsonObject().get("id").getAsString());
                    if (album != null) {
                        JsonObject record = album.deepCopy();
                        record.add("summary", album.get("desc"));
                        record.add("audio_src", album.get("cp_number"));
                        record.add("ec_3rd_id", album.get("rid"));
                        record.add("order_no", order.get("order_no"));
                        record.add("state", order.get("state"));
                        record.add("update_time", order.get("date"));
                        result.add(record);
                    }
                }
            }
            return NewsServer.ok("result", result);
        });
        // ComicApi.query: count 0 gives the album ("comic_albums", by docid) as a one-item "result" list, with its
        // chapter of the highest order_num as "newest_chapter_data"; else "result" holds count of its "chapters" from
        // the one whose order_num is start on, in track_order (1 upward, -1 downward), and "load_more"
        server.register("comic/query", call -> {
            if (call.param("docid") == null) {
                // ComicClassifyRemoteDataSource: the comics, page (1-based) of count; no filter categories are
                // served ("context"), so the page asks for all of them ("全部")
                java.util.List<JsonObject> albums;
                synchronized (call.store) {
                    albums = new java.util.ArrayList<>(call.store.collection("comic_albums"));
                }
                return comicPage(call, albums);
            }
            JsonObject album = call.store.find("comic_albums", "docid", call.param("docid", ""));
            if (album == null) {
                return NewsServer.fail(404, "no such comic");
            }
            int count = call.intParam("count", 0);
            if (count == 0) {
                JsonObject result = album.deepCopy();
                result.remove("chapters");
                for (JsonElement chapter : Store.array(album, "chapters")) {
                    if (!result.has("newest_chapter_data") || chapter.getAsJsonObject().get("order_num").getAsInt()
                            > result.getAsJsonObject("newest_chapter_data").get("order_num").getAsInt()) {
                        result.add("newest_chapter_data", chapter);
                    }
                }
                JsonArray list = new JsonArray();
                list.add(result);
                return NewsServer.ok("result", list);
            }
            boolean descending = "-1".equals(call.param("track_order"));
            int start = call.intParam("start", descending ? Integer.MAX_VALUE : 1);
            java.util.List<JsonElement> chapters = new java.util.ArrayList<>();
            for (JsonElement chapter : Store.array(album, "chapters")) {
                int order = chapter.getAsJsonObject().get("order_num").getAsInt();
                if (descending ? order <= start : order >= start) {
                    chapters.add(chapter);
                }
            }
            if (descending) {
                java.util.Collections.reverse(chapters);
            }
            int end = Math.min(count, chapters.size());
            JsonArray page = new JsonArray();
            for (int i = 0; i < end; i++) {
                page.add(chapters.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("chapters", page);
            result.addProperty("load_more", end < chapters.size());
            return NewsServer.ok("result", result);
        });
        // ComicBoardListRemoteDataSource: the comic rankings ("comic_ranks": "id", "name", "key", "type") as "result"
        server.register("comic/rank-list", call -> {
            JsonArray result = new JsonArray();
            synchronized (call.store) {
                for (JsonObject rank : call.store.collection("comic_ranks")) {
                    JsonObject item = rank.deepCopy();
                    item.remove("albums");
                    result.add(item);
                }
            }
            return NewsServer.ok("result", result);
        });
        // ComicBoardRemoteDataSource: a ranking's comics (its "albums" docids in "comic_albums"), page (1-based) of count
        server.register("comic/rank-albums", call -> {
            JsonObject rank = call.store.find("comic_ranks", "id", call.param("rank_list_id", ""));
            if (rank == null) {
                return NewsServer.fail(404, "no such ranking");
            }
            java.util.List<JsonObject> albums = new java.util.ArrayList<>();
            for (JsonElement docid : Store.array(rank, "albums")) {
                JsonObject album = call.store.find("comic_albums", "docid", docid.getAsString());
                if (album != null) {
                    albums.add(album);
                }
            }
            return comicPage(call, albums);
        });
        // DocLikeService.fetchAlbum: the audio album ("xima_albums", by docid) as "result", with count of its
        // "tracks" from start (0-based)
        server.register("xima/album", call -> {
            JsonObject album = call.store.find("xima_albums", "docid", call.param("docid", ""));
            if (album == null) {
                return NewsServer.fail(404, "no such album");
            }
            JsonArray tracks = Store.array(album, "tracks");
            int start = Math.max(call.intParam("start", 0), 0);
            int end = Math.min(start + call.intParam("count", tracks.size()), tracks.size());
            JsonArray page = new JsonArray();
            for (int i = start; i < end; i++) {
                page.add(tracks.get(i));
            }
            JsonObject result = album.deepCopy();
            result.add("tracks", page);
            return NewsServer.ok("result", result);
        });
        // XimaLeaderBoardDataHelper: the audio rankings ("xima_ranks": "key", "kind", "rank_list_id", "name") as
        // "result" pages of rank lists, one page a key in the data's order: {"key", "kind", "rankList": [{"rank_list_id",
        // "name"}]}
        server.register("xima/rank-list", call -> {
            java.util.Map<String, JsonObject> pages = new java.util.LinkedHashMap<>();
            synchronized (call.store) {
                for (JsonObject rank : call.store.collection("xima_ranks")) {
                    JsonObject page = pages.computeIfAbsent(rank.get("key").getAsString(), key -> new JsonObject());
                    page.add("key", rank.get("key"));
                    page.add("kind", rank.get("kind"));
                    JsonObject list = new JsonObject();
                    list.add("rank_list_id", rank.get("rank_list_id"));
                    list.add("name", rank.get("name"));
                    if (!page.has("rankList")) {
                        page.add("rankList", new JsonArray());
                    }
                    page.getAsJsonArray("rankList").add(list);
                }
            }
            JsonArray result = new JsonArray();
            pages.values().forEach(result::add);
            return NewsServer.ok("result", result);
        });
        // XimaRankRemoteDataSource (the Ximalaya api through the server, path "/v3/ranks/albums"): a rank list's
        // albums ("xima_albums" by the rank's "albums" docids) as "result": {"albums"}, all on its first page
        server.register("xima/proxy", call -> {
            java.util.Map<String, String> params = new java.util.HashMap<>();
            for (String pair : call.param("params", "").split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            JsonObject rank = call.store.find("xima_ranks", "rank_list_id", params.getOrDefault("rank_list_id", ""));
            if (!"/v3/ranks/albums".equals(call.param("path")) || rank == null) {
                return NewsServer.fail(404, "no such rank list");
            }
            JsonArray albums = new JsonArray();
            for (JsonElement docid : "1".equals(params.getOrDefault("page", "1")) ? Store.array(rank, "albums") : new JsonArray()) {
                JsonObject album = call.store.find("xima_albums", "docid", docid.getAsString());
                if (album != null) {
                    albums.add(album);
                }
            }
            JsonObject result = new JsonObject();
            result.add("albums", albums);
            return NewsServer.ok("result", result);
        });
        // NewsVoiceApi.getNewsAudio: a document's read-aloud audio ("news_audio", by docid) as "result"
        // {"audio_url", "breakpoint_info"}; a document without one gives an empty result
        server.register("voice/get-news-audio", call -> {
            JsonObject audio = call.store.find("news_audio", "docid", call.param("docid", ""));
            return NewsServer.ok("result", audio == null ? new JsonObject() : audio);
        });
        // FMMyStationTask: the FM stations (channels of type "fm") among the user's channels, [cstart, cend), as
        // "result" station cards (FMStationCard: "fromId", "name", "image", "doctitle" = the station's first
        // programme)
        server.register("fm/my-stations", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            java.util.List<JsonObject> stations = new java.util.ArrayList<>();
            for (String id : user.channels) {
                JsonObject channel = call.store.channel(id);
                if (channel != null && channel.has("type") && "fm".equals(channel.get("type").getAsString())) {
                    stations.add(channel);
                }
            }
            int start = Math.max(0, Math.min(call.intParam("cstart", 0), stations.size()));
            int end = Math.max(start, Math.min(call.intParam("cend", start + 30), stations.size()));
            JsonArray result = new JsonArray();
            for (JsonObject channel : stations.subList(start, end)) {
                java.util.List<JsonObject> programmes = call.store.documentsOfChannel(channel.get("id").getAsString());
                JsonObject card = new JsonObject();
                card.addProperty("ctype", "fake_fm_card");
                card.addProperty("docid", channel.get("id").getAsString());
                card.add("fromId", channel.get("fromId"));
                card.add("name", channel.get("name"));
                card.add("image", channel.get("image"));
                card.addProperty("doctitle", programmes.isEmpty() ? "" : programmes.get(0).get("title").getAsString());
                result.add(card);
            }
            JsonObject answer = NewsServer.ok("result", result);
            answer.addProperty("has_more", end < stations.size());
            return answer;
        });
        // ThemeDiscoverListRemoteDataSource: the themes of a discover album ("discover_albums", by album_id: its
        // "themes" are channel ids), [cstart, cend), as "result" theme cards (ThemeRecommendSingleImageCard:
        // "subTitle", "albumCover", "docCnt" = the theme's documents, and the page its tap opens as "cardDisplayInfo":
        // the theme's channel by its "theme_type", DiscoveryListCardActionHelper), and the album ("name",
        // "description") as "album"
        server.register("channel/news-list-for-discover-list", call -> {
            JsonObject album = call.store.find("discover_albums", "album_id", call.param("album_id", ""));
            if (album == null) {
                return NewsServer.fail(404, "no such album");
            }
            JsonArray themes = Store.array(album, "themes");
            int start = Math.max(0, Math.min(call.intParam("cstart", 0), themes.size()));
            int end = Math.max(start, Math.min(call.intParam("cend", start + 30), themes.size()));
            JsonArray result = new JsonArray();
            for (int i = start; i < end; i++) {
                JsonObject channel = call.store.channel(themes.get(i).getAsString());
                if (channel != null) {
                    JsonObject card = new JsonObject();
                    card.addProperty("ctype", "discover_list");
                    card.add("docid", channel.get("id"));
                    card.add("subTitle", channel.get("name"));
                    if (channel.has("image")) {
                        card.add("albumCover", channel.get("image"));
                    }
                    card.addProperty("docCnt", call.store.documentsOfChannel(channel.get("id").getAsString()).size());
                    String themeType = channel.has("theme_type") ? channel.get("theme_type").getAsString() : "";
                    JsonObject display = new JsonObject();
                    display.addProperty("actionType", "video".equals(themeType) ? "immersion"
                            : "shortvideo".equals(themeType) ? "full_screen_immersive" : "channel");
                    display.add("action", channel.get("id"));
                    card.add("cardDisplayInfo", display);
                    result.add(card);
                }
            }
            JsonObject answer = NewsServer.ok("result", result);
            answer.addProperty("has_more", end < themes.size());
            JsonObject about = album.deepCopy();
            about.remove("themes");
            answer.add("album", about);
            return answer;
        });
        // MiguFullProgramRemoteDataSource: the programmes ("migu_playbill": "id", "category", "title", "start_date",
        // "end_date", "tv_channel_info") of the migu tab "category_id", by start, [cstart, cend) as "result" tv_live cards
        server.register("migu/playbill-list", call -> {
            java.util.List<JsonObject> programmes = new java.util.ArrayList<>(
                    call.store.findAll("migu_playbill", "category", call.param("category_id", "")));
            programmes.sort(java.util.Comparator.comparingLong(p -> p.get("start_date").getAsLong()));
            int start = Math.max(0, Math.min(call.intParam("cstart", 0), programmes.size()));
            int end = Math.max(start, Math.min(call.intParam("cend", start + 30), programmes.size()));
            JsonArray result = new JsonArray();
            for (JsonObject programme : programmes.subList(start, end)) {
                JsonObject card = programme.deepCopy();
                card.addProperty("docid", programme.get("id").getAsString());
                card.addProperty("ctype", "tv_live");
                result.add(card);
            }
            JsonObject answer = NewsServer.ok("result", result);
            answer.addProperty("has_more", end < programmes.size());
            return answer;
        });
        // MyDiscoveryTask: the themes (channels with a "theme_type") the user subscribed to, as "result"
        server.register("channel/my-themes", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            JsonArray result = new JsonArray();
            for (String id : user.channels) {
                JsonObject channel = call.store.channel(id);
                if (channel != null && channel.has("theme_type")) {
                    result.add(channel);
                }
            }
            return NewsServer.ok("result", result);
        });
    }

    /**
     * A migu TV channel's news list (NewsListResponseParser) carries the channel's classify tabs ("migu_classify"
     * records of the channel: "id", "name", "tab_type") as "miguclassify"; other channels' lists carry none.
     */
    static void miguClassify(Store store, String channelId, JsonObject answer) {
        JsonArray tabs = new JsonArray();
        store.findAll("migu_classify", "channel", channelId).forEach(tabs::add);
        if (tabs.size() > 0) {
            answer.add("miguclassify", tabs);
        }
    }

    /** A page of comics (page, 1-based, of count) as "result": {"albums" (without their chapters), "load_more"}. */
    private static JsonObject comicPage(Call call, java.util.List<JsonObject> albums) {
        int count = Math.max(call.intParam("count", 20), 1);
        int start = Math.min((Math.max(call.intParam("page", 1), 1) - 1) * count, albums.size());
        int end = Math.min(start + count, albums.size());
        JsonArray page = new JsonArray();
        for (JsonObject album : albums.subList(start, end)) {
            JsonObject item = album.deepCopy();
            item.remove("chapters");
            page.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("albums", page);
        result.addProperty("load_more", end < albums.size());
        return NewsServer.ok("result", result);
    }

    /** Whether the user of the call has a paid order (state "2") of the album. */
    private static boolean paid(Call call, String rid) {
        Store.User user = call.user();
        if (user == null) {
            return false;
        }
        for (JsonObject order : call.store.findAll("pay_orders", "userid", String.valueOf(user.userid))) {
            if ("2".equals(order.get("state").getAsString())) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    if (rid.equals(item.getAsJsonObject().get("id").getAsString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
