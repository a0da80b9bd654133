/*
 * Part of the news-server stand-in (see NewsServer): the endpoints of the content part (an article's related news,
 * a video's related videos;
 * its comments: posting, replies, liking and reporting them; publishing a joke or a topic post, and the publish token;
 * a share's report).
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

public class ContentHandlers {

    public static void register(NewsServer server) {
        // AddCommentRequest (the article's comment editor): "comment" on "docid", a reply to comment "reply" when
        // given; the app URL-encodes the text itself before the request encodes it again. Answers the stored
        // comment as "comment".
        server.register("interact/add-comment", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            String docid = call.param("docid", "");
            if (call.store.document(docid) == null) {
                return NewsServer.fail(404, "no such document: " + docid);
            }
            String text = URLDecoder.decode(call.param("comment", ""), StandardCharsets.UTF_8.name()).trim();
            if (text.isEmpty()) {
                return NewsServer.fail(21, "empty comment");
            }
            String replyTo = call.param("reply", "");
            if (!replyTo.isEmpty() && call.store.find("comments", "id", replyTo) == null) {
                return NewsServer.fail(404, "no such comment: " + replyTo);
            }
            JsonObject comment = call.store.addComment(docid, user, text, replyTo.isEmpty() ? null : replyTo);
            return NewsServer.ok("comment", StartHandlers.comment(comment, user));
        });
        // LikeCommentRequest: one more like on "comment_id", once a user; answers the comment's count as "like"
        server.register("interact/like-comment", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            String id = call.param("comment_id", "");
            JsonObject comment = call.store.find("comments", "id", id);
            if (comment == null) {
                return NewsServer.fail(404, "no such comment: " + id);
            }
            synchronized (call.store) {
                if (!call.store.hasMark("comment_like", id, user)) {
                    call.store.mark("comment_like", id, user, true);
                    comment.addProperty("likes", comment.get("likes").getAsInt() + 1);
                }
            }
            return NewsServer.ok("like", comment.get("likes"));
        });
        // ReportCommentRequest (the comment's menu): a report of the comment "comment_id" or the reply "reply_id"
        // on "docid", with its "reason", kept in "comment_reports"
        server.register("interact/report-comment", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            String id = call.param("comment_id", call.param("reply_id", ""));
            if (call.store.find("comments", "id", id) == null) {
                return NewsServer.fail(404, "no such comment: " + id);
            }
            JsonObject report = new JsonObject();
            report.addProperty("docid", call.param("docid", ""));
            report.addProperty("comment_id", id);
            report.addProperty("reason", call.param("reason", ""));
            report.addProperty("userid", user.userid);
            report.addProperty("date", Store.now());
            call.store.add("comment_reports", report);
            return NewsServer.ok();
        });
        // CommentRepliesRequest (the comment's detail page): the comment "comment_id" with its replies as
        // "replies" ("count" of them after "last_reply_id") and their number as "reply_n"
        server.register("contents/comment-replies", call -> {
            String id = call.param("comment_id", "");
            JsonObject comment = call.store.find("comments", "id", id);
            if (comment == null) {
                return NewsServer.fail(404, "no such comment: " + id);
            }
            List<JsonObject> all = thread(call.store, comment);
            String last = call.param("last_reply_id", "");
            int from = 0;
            for (int i = 0; i < all.size() && !last.isEmpty(); i++) {
                if (all.get(i).get("id").getAsString().equals(last)) {
                    from = i + 1;
                }
            }
            JsonArray replies = new JsonArray();
            for (JsonObject reply : all.subList(from, Math.min(all.size(), from + call.intParam("count", 10)))) {
                replies.add(reply(reply, call.user()));
            }
            JsonObject answer = StartHandlers.comment(comment, call.user());
            answer.addProperty("reply_n", all.size());
            answer.add("replies", replies);
            return NewsServer.ok("comment", answer);
        });
        // ShareReportApi (the share sheet, once a document is shared): the share of "docid", kept in "shares"
        server.register("interact/share-report", call -> {
            String docid = call.param("docid", "");
            if (call.store.document(docid) == null) {
                return NewsServer.fail(404, "no such document: " + docid);
            }
            JsonObject share = new JsonObject();
            share.addProperty("docid", docid);
            share.addProperty("userid", call.user() == null ? 0 : call.user().userid);
            share.addProperty("date", Store.now());
            call.store.add("shares", share);
            return NewsServer.ok();
        });
        // NewsRelatedRepository (the news page's related news): the other documents of the document's channel, in
        // the server's order, at most ten, as list cards in "result"
        server.register("contents/related-news", call -> {
            JsonObject doc = call.store.document(call.param("docid", ""));
            if (doc == null) {
                return NewsServer.fail(404, "no such document: " + call.param("docid", ""));
            }
            JsonArray result = new JsonArray();
            for (JsonObject other : call.store.documentsOfChannel(doc.get("channel").getAsString())) {
                if (other != doc && result.size() < 10) {
                    result.add(StartHandlers.card(call.store, other));
                }
            }
            return NewsServer.ok("result", result);
        });
        // VideoImmerseListRepository (the immersive video page): the videos of the video's channel that follow it, in
        // the server's order, at most ten, as list cards in "result"
        server.register("contents/related-videos", call -> {
            JsonObject doc = call.store.document(call.param("docid", ""));
            if (doc == null) {
                return NewsServer.fail(404, "no such document: " + call.param("docid", ""));
            }
            List<JsonObject> channel = call.store.documentsOfChannel(doc.get("channel").getAsString());
            JsonArray result = new JsonArray();
            for (JsonObject other : channel.subList(channel.indexOf(doc) + 1, channel.size())) {
                if ("video_live".equals(StartHandlers.ctype(other)) && result.size() < 10) {
                    result.add(StartHandlers.card(call.store, other));
                }
            }
            return NewsServer.ok("result", result);
        });
        // GetUploadTokenTask (the publish pages): a publish token, Base64 URL-safe, of "<token>__<expiry seconds>"
        server.register("upload/get-token", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            long expiry = System.currentTimeMillis() / 1000 + 3600;
            String token = "t" + user.userid + "__" + expiry;
            JsonObject answer = NewsServer.ok();
            answer.addProperty("token", Base64.getUrlEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
            return answer;
        });
        // JokePublishTask: a joke post of "content" and the uploaded pictures' urls "images" (a JSON array), made
        // with a token of this user; kept in "posts" with its type "joke"
        server.register("contents/publish-joke", call -> publish(call, "joke", call.param("content", "")));
        // TopicPublishTask: a post of "content" and "images" under the topic document "docid"; kept in "posts" with
        // its type "topic" and the topic's docid
        server.register("contents/publish-topic", call -> {
            String docid = call.param("docid", "");
            if (call.store.document(docid) == null) {
                return NewsServer.fail(404, "no such topic: " + docid);
            }
            JsonObject answer = publish(call, "topic", call.param("content", ""));
            if (answer.get("code").getAsInt() == 0) {
                call.store.find("posts", "id", answer.get("id").getAsString()).addProperty("docid", docid);
            }
            return answer;
        });
        // UGCListApi (the joke channel's "my jokes" page): the caller's jokes, newest first, ten a page after the
        // post "last_id", as joke cards in "result" with "load_more"
        server.register("ugc/news-list", call -> {
            Store.User user = call.user();
            if (user == null) {
                return NewsServer.fail(33, "not logged in");
            }
            List<JsonObject> jokes = new java.util.ArrayList<>();
            for (JsonObject post : call.store.findAll("posts", "userid", String.valueOf(user.userid))) {
                if ("joke".equals(post.get("type").getAsString())) {
                    jokes.add(0, post);
                }
            }
            String last = call.param("last_id", "");
            int from = 0;
            for (int i = 0; i < jokes.size() && !last.isEmpty(); i++) {
                if (jokes.get(i).get("id").getAsString().equals(last)) {
                    from = i + 1;
                }
            }
            JsonArray result = new JsonArray();
            for (JsonObject post : jokes.subList(from, Math.min(jokes.size(), from + 10))) {
                JsonObject card = new JsonObject();
                card.addProperty("ctype", "joke");
                card.addProperty("id", post.get("id").getAsString());
                card.addProperty("docid", post.get("id").getAsString());
                card.addProperty("summary", post.get("content").getAsString());
                card.addProperty("date", post.get("date").getAsString());
                card.add("image_urls", post.get("images"));
                JsonObject author = new JsonObject();
                author.addProperty("utk", String.valueOf(user.userid));
                author.addProperty("nickname", user.nickname);
                author.addProperty("profile", "");
                card.add("author_info", author);
                result.add(card);
            }
            JsonObject answer = NewsServer.ok("result", result);
            answer.addProperty("load_more", from + 10 < jokes.size());
            return answer;
        });
    }

    /** The replies of a comment's thread, oldest first: those to it and, in turn, those to its replies. */
    static List<JsonObject> thread(Store store, JsonObject root) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        ids.add(root.get("id").getAsString());
        List<JsonObject> replies = new java.util.ArrayList<>();
        for (JsonObject c : store.comments(root.get("docid").getAsString())) {
            if (c.has("reply_to") && ids.contains(c.get("reply_to").getAsString())) {
                replies.add(c);
                ids.add(c.get("id").getAsString());
            }
        }
        return replies;
    }

    /** A reply as Comment.parse reads it in a thread: its "reply_id" and the "reply_to" of the one it answers. */
    static JsonObject reply(JsonObject reply, Store.User caller) {
        JsonObject r = StartHandlers.comment(reply, caller);
        r.addProperty("reply_id", reply.get("id").getAsString());
        return r;
    }

    /** A comment with its thread's replies as "replies" and their number as "reply_n" (the article's comment list). */
    static JsonObject withReplies(Store store, JsonObject comment, Store.User caller) {
        JsonObject c = StartHandlers.comment(comment, caller);
        JsonArray replies = new JsonArray();
        for (JsonObject reply : thread(store, comment)) {
            replies.add(reply(reply, caller));
        }
        c.addProperty("reply_n", replies.size());
        c.add("replies", replies);
        return c;
    }

    /** Keeps a post of the token's user, or refuses one with no text and no pictures or a stranger's token. */
    private static JsonObject publish(Call call, String type, String text) {
        Store.User user = call.user();
        if (user == null) {
            return NewsServer.fail(33, "not logged in");
        }
        if (!("t" + user.userid).equals(call.param("token", ""))) {
            return NewsServer.fail(38, "token expired");
        }
        JsonArray images = new JsonArray();
        for (String url : call.param("images", "[]").replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        if (text.trim().isEmpty() && images.size() == 0) {
            return NewsServer.fail(21, "empty post");
        }
        JsonObject post = new JsonObject();
        post.addProperty("type", type);
        post.addProperty("userid", user.userid);
        post.addProperty("content", text);
        post.add("images", images);
        post.addProperty("date", Store.now());
        call.store.add("posts", post);
        return NewsServer.ok("id", post.get("id"));
    }
}
