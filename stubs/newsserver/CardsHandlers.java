/*
 * Part of the news-server stand-in (see NewsServer): the endpoints of the feed cards' bottom panels (thumbs up and
 * down on a document, dislike with a reason). Each needs a signed-in (or guest) user's cookie and a known docid;
 * the marks and the dislike records stay in the store.
 */
package newsserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class CardsHandlers {

    public static void register(NewsServer server) {
        // RemoteCardOperator.thumbUpDoc (ApiService.thumbUp): the document's new "up" count
        server.register("interact/thumbsup-news", call -> thumb(call, "up"));
        // RemoteCardOperator.thumbDownDoc (ApiService.thumbDown): the document's new "down" count
        server.register("interact/thumbsdown-news", call -> thumb(call, "down"));
        // DislikeDocApi / DislikeNewsRequest: the user's dislike of "docid" with its reason; the reply is the envelope
        server.register("interact/dislike-news", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            String docid = call.param("docid", call.param("itemid", ""));
            if (call.store.document(docid) == null) {
                return NewsServer.fail(404, "no such document: " + docid);
            }
            call.store.mark("dislike", docid, user, true);
            JsonObject dislike = new JsonObject();
            dislike.addProperty("docid", docid);
            dislike.addProperty("userid", user.userid);
            dislike.addProperty("reason", call.param("reason", ""));
            dislike.addProperty("detail", call.param("detail", ""));
            dislike.addProperty("dlkreason", call.param("dlkreason", ""));
            dislike.addProperty("channel_id", call.param("channel_id", ""));
            dislike.addProperty("date", Store.now());
            call.store.add("dislikes", dislike);
            return NewsServer.ok();
        });
        // AccountApi.reportFeedback (a card menu's dislike with the reasons ticked): the caller's reasons, a JSON array
        // of texts, on a known "docid", kept in "bad_feedback"
        server.register("interact/bad-feedback", call -> {
            String docid = call.param("docid", "");
            if (call.store.document(docid) == null) {
                return NewsServer.fail(404, "no such document: " + docid);
            }
            Store.User user = call.user();
            JsonObject feedback = new JsonObject();
            feedback.addProperty("docid", docid);
            feedback.addProperty("userid", user == null ? "" : String.valueOf(user.userid));
            feedback.add("reasons", JsonParser.parseString(call.param("reasons", "[]")));
            feedback.addProperty("date", Store.now());
            call.store.add("bad_feedback", feedback);
            return NewsServer.ok();
        });
    }

    /** A thumb ("up" or "down") of the caller on "docid"; one clears the other. Answers both counts. */
    static JsonObject thumb(Call call, String kind) {
        Store.User user = call.user();
        if (user == null) {
            return NewsServer.fail(33, "not logged in");
        }
        String docid = call.param("docid", "");
        if (call.store.document(docid) == null) {
            return NewsServer.fail(404, "no such document: " + docid);
        }
        call.store.mark(kind, docid, user, true);
        JsonObject answer = NewsServer.ok();
        answer.addProperty("up", call.store.marks("up", docid));
        answer.addProperty("down", call.store.marks("down", docid));
        return answer;
    }
}
