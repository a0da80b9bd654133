/*
 * Builds a profile comment feed item from one JSON object: base card fields come from
 * Card.fromJson, the author comes from ProfileInfoParser, the commented document becomes a News or
 * ComicAlbum, and the comment text is split into a GIF code and plain text. When the JSON has no
 * usable comment_info, a Comment is assembled from the top-level fields instead. isAncestorDeleted
 * later reads rootCommentId, commentInfo, replyInfo and type to tell whether the thread this
 * comment belongs to has lost its parent.
 */
package com.wellatro.news.ui.profile.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.CommentTextParser;
import unnamed.FeedItem;
import unnamed.ProfileInfoParser;

@CreateByFactory(contentType = "profile_comment", createBy = "CardFactoryForProfileComment")
public class NewProfileComment extends Card implements FeedItem {

    private static final long serialVersionUID = 1L;

    public ProfileInfo profileInfo;
    public String docId;
    public ContentCard docInfo;
    public Comment commentInfo;
    public Comment replyInfo;
    public String type;
    public String commentId;
    public String commentContent;
    public String commentGif;
    public int likeCount;
    public int commentCount;
    public boolean showGifEmotion;
    public String rootCommentId = "";
    public String replyId;
    public int replyN;
    public int wonderful_type;

    /**
     * Returns null only for a null object; otherwise it fills every field in a fixed order,
     * because later steps read values set by earlier ones (docInfo before commentCount,
     * profileInfo before the fallback nickname).
     */
    public static NewProfileComment fromJson(JSONObject js) {
        if (js == null) {
            return null;
        }
        NewProfileComment comment = new NewProfileComment();
        Card.fromJson(comment, js);
        comment.profileInfo = ProfileInfoParser.parse(comment, js);
        comment.docId = js.optString("docid");
        News news = News.fromJSON(js.optJSONObject("doc_info"));
        comment.docInfo = news;
        // showGifEmotion is copied from the News parse, so it keeps that value even when docInfo
        // is replaced by a ComicAlbum just below.
        if (news != null) {
            comment.showGifEmotion = news.showGifEmotion;
        }
        // For "comic" the same doc_info object is parsed a second time as a ComicAlbum. For
        // "audio" (any letter case) the raw doc_info JSON text is kept in fullJsonContent.
        if ("comic".equals(news.cType)) {
            comment.docInfo = ComicAlbum.fromJSON(js.optJSONObject("doc_info"));
        } else if ("audio".equalsIgnoreCase(comment.docInfo.cType) && js.optJSONObject("doc_info") != null) {
            comment.docInfo.fullJsonContent = js.optJSONObject("doc_info").toString();
        }
        comment.type = js.optString("type", "normal");
        //don't confuse this.commentId and the id inside this.commentInfo
        //both of them come from the json and may differ
        comment.commentId = js.optString("comment_id");
        comment.commentContent = js.optString("comment");
        // The GIF code must be pulled out of the raw text before stripping, since the stripped
        // text no longer contains it.
        comment.commentGif = CommentTextParser.extractGifCode(comment.commentContent);
        comment.commentContent = CommentTextParser.stripGifCode(comment.commentContent);
        comment.likeCount = js.optInt("like");
        // The count comes from the commented document, not from any field of the comment JSON.
        comment.commentCount = comment.docInfo.commentCount;
        comment.rootCommentId = js.optString("root_comment_id");
        comment.replyInfo = Comment.fromJSON(js.optJSONObject("reply_info"));
        comment.commentInfo = Comment.fromJSON(js.optJSONObject("comment_info"));
        comment.date = js.optString("createAt");
        // Fallback Comment built from top-level fields: id, text without the GIF code, like count,
        // a reply count of 0, and the author's name.
        if (comment.commentInfo == null) {
            comment.commentInfo = new Comment();
            comment.commentInfo.id = comment.commentId;
            comment.commentInfo.comment = comment.commentContent;
            comment.commentInfo.likeCount = comment.likeCount;
            comment.commentInfo.commentCount = 0;
            comment.commentInfo.nickname = comment.profileInfo.getName();
        }
        comment.profileInfo.feedId = comment.commentId;
        comment.replyId = js.optString("_id");
        comment.replyN = js.optInt("reply_n");
        comment.wonderful_type = js.optInt("wonderful_type");
        return comment;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return this.profileInfo;
    }

    /**
     * Example: rootCommentId "r1", type "normal" and replyInfo null gives true, while type
     * "answer" with the same values gives false. An empty rootCommentId marks a top-level comment,
     * so it is never reported as orphaned.
     */
    public boolean isAncestorDeleted() {
        if (TextUtils.isEmpty(rootCommentId)) {
            return false;
        }
        if (commentInfo == null) {
            return true;
        }
        if (replyInfo == null && !"answer".equals(type) && !"answer_reply".equals(type)) {
            return true;
        }
        return false;
    }
}
