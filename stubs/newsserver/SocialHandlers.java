/*
 * Part of the news-server stand-in (see NewsServer): the endpoints of the circles (social: a circle's posts,
 * the user's circles, join and leave, make a circle, share a document in a circle). Circles are the data file's
 * "circles" ({"id","name","description","image","creator"}), members "circle_members" ({"circle_id","userid",
 * "date"}), posts "circle_feeds" ({"id","circle_id","userid","nickname","docid","title","comment","date"}).
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class SocialHandlers {
    public static void register(NewsServer server) {
        // FeedHeader.load: the posts of a circle (circle_id) or of a user (user_id), newest first, as "feeds"
        server.register("circle/feeds", call -> {
            String circleId = call.param("circle_id");
            List<JsonObject> posts = circleId != null ? call.store.findAll("circle_feeds", "circle_id", circleId)
                    : call.store.findAll("circle_feeds", "userid", call.param("user_id", ""));
            JsonArray feeds = new JsonArray();
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonObject feed = posts.get(i).deepCopy();
                JsonObject circle = call.store.find("circles", "id", feed.get("circle_id").getAsString());
                feed.addProperty("circle_name", circle == null ? "" : circle.get("name").getAsString());
                feeds.add(feed);
            }
            return NewsServer.ok("feeds", feeds);
        });
        // CircleManager.loadCircles: the circles the cookie's user is in, as "circles"
        server.register("circle/my-circles", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            JsonArray circles = new JsonArray();
            for (JsonObject member : call.store.findAll("circle_members", "userid", String.valueOf(user.userid))) {
                JsonObject circle = call.store.find("circles", "id", member.get("circle_id").getAsString());
                if (circle != null) {
                    circles.add(circle(call.store, circle, member));
                }
            }
            return NewsServer.ok("circles", circles);
        });
        // CircleManager.join: join=true makes the user a member, false takes them out
        server.register("circle/join", call -> {
            Store.User user = call.user();
            if (user == null || user.guest) {
                return NewsServer.fail(33, "not logged in");
            }
            JsonObject circle = call.store.find("circles", "id", call.param("circle_id", ""));
            if (circle == null) {
                return NewsServer.fail(301, "no such circle");
            }
            JsonObject member = member(call.store, circle, user);
            if (Boolean.parseBoolean(call.param("join")) && member == null) {
                member = join(call.store, circle, user);
            } else if (!Boolean.parseBoolean(call.param("join")) && member != null) {
                call.store.remove("circle_members", member);
                member = null;
            }
            JsonObject answer = circle(call.store, circle, member);
            answer.addProperty("status", "success");
            answer.addProperty("code", 0);
            return answer;
        });
        // CircleManager.createCircle: name and description in the query, the circle's picture as the body (kept in
        // "images", its address the circle's "image"); the maker is its first member; answers the circle as "circle"
        server.register("circle/create", call -> {
            Store.User user = call.user();
            if (user == null || user.guest) {
                return NewsServer.fail(33, "not logged in");
            }
            String name = call.param("name", "").trim();
            if (name.isEmpty() || call.store.find("circles", "name", name) != null) {
                return NewsServer.fail(302, "name taken");
            }
            JsonObject circle = new JsonObject();
            circle.addProperty("name", name);
            circle.addProperty("description", call.param("description", ""));
            circle.addProperty("image", "");
            if (call.body.length > 0) {   // the picture, kept as an upload of the user's (ServicesHandlers' upload/upload-image)
                JsonObject image = new JsonObject();
                image.addProperty("userid", user.userid);
                image.addProperty("size", call.body.length);
                call.store.add("images", image);
                image.addProperty("url", call.server.getBaseUrl() + "upload/image/" + image.get("id").getAsString());
                circle.add("image", image.get("url"));
            }
            circle.addProperty("creator", String.valueOf(user.userid));
            call.store.add("circles", circle);
            return NewsServer.ok("circle", circle(call.store, circle, join(call.store, circle, user)));
        });
        // SendFeedRequest (and ChannelLoader.collectDoc): a member shares a document in a circle with a comment
        server.register("circle/send-feed", call -> {
            Store.User user = call.user();
            if (user == null || user.guest) {
                return NewsServer.fail(33, "not logged in");
            }
            JsonObject circle = call.store.find("circles", "id", call.param("circle_id", ""));
            JsonObject doc = call.store.document(call.param("docid", ""));
            if (circle == null || doc == null) {
                return NewsServer.fail(301, "no such circle or document");
            }
            if (member(call.store, circle, user) == null) {
                return NewsServer.fail(341, "not a member");
            }
            JsonObject feed = new JsonObject();
            feed.addProperty("circle_id", circle.get("id").getAsString());
            feed.addProperty("userid", String.valueOf(user.userid));
            feed.addProperty("nickname", user.nickname);
            feed.addProperty("docid", doc.get("docid").getAsString());
            feed.addProperty("title", doc.get("title").getAsString());
            feed.addProperty("comment", call.param("comment", ""));
            feed.addProperty("date", Store.now());
            call.store.add("circle_feeds", feed);
            return NewsServer.ok("feed_id", feed.get("id"));
        });
    }

    private static JsonObject member(Store store, JsonObject circle, Store.User user) {
        for (JsonObject member : store.findAll("circle_members", "circle_id", circle.get("id").getAsString())) {
            if (member.get("userid").getAsString().equals(String.valueOf(user.userid))) {
                return member;
            }
        }
        return null;
    }

    private static JsonObject join(Store store, JsonObject circle, Store.User user) {
        JsonObject member = new JsonObject();
        member.addProperty("circle_id", circle.get("id").getAsString());
        member.addProperty("userid", String.valueOf(user.userid));
        member.addProperty("date", Store.now());
        return store.add("circle_members", member);
    }

    /** A circle as Circle.fromJson reads it: join_info is the user's join date (absent for a non-member). */
    private static JsonObject circle(Store store, JsonObject circle, JsonObject member) {
        String id = circle.get("id").getAsString();
        JsonObject answer = circle.deepCopy();
        answer.addProperty("member_count", store.findAll("circle_members", "circle_id", id).size());
        answer.addProperty("feed_count", store.findAll("circle_feeds", "circle_id", id).size());
        if (member != null) {
            answer.addProperty("join_info", member.get("date").getAsString());
        }
        return answer;
    }
}
