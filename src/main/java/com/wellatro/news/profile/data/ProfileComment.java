/*
 * Builds a profile-feed entry for one comment from JSON: the base Comment fields come first, then
 * comment-specific keys, the attached document, and the parent comment and reply records. The
 * profile header is parsed from the same top-level object and later tagged with this comment's id
 * and the mCommentUtk value held on the comment. isAncestorDeleted reads the parsed parent records
 * to decide whether the thread above this comment is gone.
 */
package com.wellatro.news.profile.data;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.profile.data.ProfileInfo;

import org.json.JSONObject;

import unnamed.FeedItem;
import unnamed.EmotionManager;

/**
 * 评论类型
 */
@Keep
public class ProfileComment extends Comment implements FeedItem {

    public ProfileInfo profileInfo;
    public String commentId;
    public String rootCommentId;
    public long ts;
    public String reply;
    public String docId;
    public String cType;
    public String type;
    public String commentGif;
    public boolean showGifEmotion;
    public ContentCard doc_info;
    public Comment comment_info;
    public Comment reply_info;

    private static final long serialVersionUID = 2L;
    public int wonderful_type;

    /**
     * 获取Json数据
     *
     * @param content Json来源
     */
    public static ProfileComment fromJSON(JSONObject content) {
        if (content == null) {
            return null;
        }

        ProfileComment comment = new ProfileComment();
        // ProfileInfo is read from the same top-level object, not from a nested key.
        comment.profileInfo = ProfileInfo.fromJSON(content);

        //评论基本元素
        Comment.fromJSON(comment, content);

        //特殊元素
        comment.comment = content.optString("comment");
        comment.commentId = content.optString("comment_id");
        comment.rootCommentId = content.optString("root_comment_id");
        // The GIF is taken from the raw text before the next line strips it out; swapping the two
        // lines would search text whose GIF is already removed.
        comment.commentGif = EmotionManager.extractGif(comment.comment);
        comment.comment = EmotionManager.stripGif(comment.comment);
        comment.ts = content.optLong("ts");
        comment.reply = content.optString("reply");
        comment.docId = content.optString("docid");
        comment.cType = content.optString("ctype");
        comment.type = content.optString("type");
        // The document is first parsed as News so that its cType can decide whether to reparse the
        // same JSON as a ComicAlbum.
        comment.doc_info = News.fromJSON(content.optJSONObject("doc_info"));
        if (comment.doc_info != null) {
            // showGifEmotion is taken from the News result, before any comic reparse replaces
            // doc_info.
            comment.showGifEmotion = ((News) comment.doc_info).showGifEmotion;

        }
        if ("comic".equals(((News) comment.doc_info).cType)) {
            // For comic documents the News result is replaced, so the runtime type of doc_info
            // depends on ctype.
            comment.doc_info = ComicAlbum.fromJSON(content.optJSONObject("doc_info"));
        }
        comment.comment_info = Comment.fromJSON(content.optJSONObject("comment_info"));
        comment.reply_info = Comment.fromJSON(content.optJSONObject("reply_info"));
        comment.profileInfo.feedId = comment.commentId;
        comment.profileInfo.utk = comment.mCommentUtk;
        comment.wonderful_type = content.optInt("wonderful_type");
        return comment;
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }

    private ProfileComment() {
    }

    /**
     * A comment with no root id never has a deleted ancestor. Otherwise a missing parent record
     * means deleted, and a missing reply record counts as deleted only when the type is neither
     * answer nor answer_reply and the document kind is neither album nor comic. Example:
     * root_comment_id set, comment_info present, reply_info absent, type empty, doc cType news
     * returns true.
     */
    public boolean isAncestorDeleted() {
        if (TextUtils.isEmpty(rootCommentId)) {
            return false;
        }
        if (comment_info == null) {
            return true;
        }
        if (reply_info == null && !"answer".equals(type) && !"answer_reply".equals(type) && !"album".equals(doc_info.cType) && !"comic".equals(doc_info.cType)) {
            return true;
        }
        return false;
    }

    @Override
    public String getUniqueIdentify() {
        // commentId is empty rather than null when comment_id is absent.
        return commentId;
    }
}
