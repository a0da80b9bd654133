/*
 * Models a comment and its nested replies, parsed recursively from JSON. After a comment's replies
 * are parsed, linkReplies points each reply at its root and at the reply it answers, then drops
 * replies whose chain does not reach the root. Last, the display identity is set: media comments
 * show the media name with an author badge or a guest mark, while others may take their reply id
 * and, when mine, the signed-in account's profile image and nickname.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Comment implements Serializable, Cloneable {
    /**
     * Shared placeholder parent for replies whose target is not found among earlier replies.
     */
    public static final Comment EMPTY = new Comment();

    public String id = "";
    public String content;
    public String createdAt;
    public int likeCount;
    public String nickname;
    public String profileIcon;
    public boolean mine;
    public boolean verified;
    public ArrayList<Comment> replies;
    public String replyId;
    public String replyTo;
    public String mediaName;
    public int replyCount;
    public boolean isAuthor = false;
    public boolean isGuest = false;
    public boolean isAuthorBadge = false;
    /** The reply list has more replies to load than it holds. */
    public boolean hasMoreReplies = false;
    public Comment parent = null;
    public Comment root = null;
    public boolean flag = false;

    public static Comment parse(final JSONObject obj) {
        if (obj == null) {
            return null;
        }
        final Comment c = new Comment();
        c.id = obj.optString("comment_id");
        c.content = obj.optString("comment");
        c.createdAt = obj.optString("createAt");
        c.likeCount = obj.optInt("like", 0);
        c.nickname = obj.optString("nickname");
        c.profileIcon = obj.optString("profile");
        c.mine = obj.optBoolean("mine", false);
        c.verified = obj.optBoolean("verified", false);
        c.replyId = obj.optString("reply_id");
        c.replyTo = obj.optString("reply_to");
        c.replyCount = obj.optInt("reply_n");
        c.mediaName = obj.optString("media_name");
        c.isAuthor = obj.optBoolean("is_author");
        // Each reply is parsed, with its identity applied, before linking, so a reply's id already
        // equals its reply id when that is non-empty.
        final JSONArray replies = obj.optJSONArray("replies");
        if (replies != null) {
            c.replies = new ArrayList<Comment>();
            for (int i = 0; i < replies.length(); ++i) {
                final JSONObject reply = replies.optJSONObject(i);
                final Comment comment = parse(reply);
                c.replies.add(comment);
            }
            if (c.replies.size() > 0) {
                // Runs before this comment's own identity step, so root.id is still the
                // "comment_id" value here.
                linkReplies(c, c.replies);
            }
        }
        if (!TextUtils.isEmpty(c.mediaName)) {
            applyMediaName(c);
        } else {
            applyIdentity(c);
        }
        return c;
    }

    private static void applyMediaName(Comment c) {
        c.nickname = c.mediaName;
        if (c.isAuthor) {
            c.isAuthorBadge = true;
            c.isGuest = false;
        } else {
            c.isAuthorBadge = false;
            c.isGuest = true;
        }
    }

    private static void applyIdentity(Comment c) {
        // A non-empty reply id replaces the comment id.
        if (!TextUtils.isEmpty(c.replyId)) {
            c.id = c.replyId;
        }
        // If it's mine, apply my most recent info:
        if (c.mine) {
            // The icon is replaced only when the comment carries one; an empty icon stays empty.
            if (!TextUtils.isEmpty(c.profileIcon)) {
                c.profileIcon = AccountStore.getCurrent().profileImage;
            }
            // The nickname is replaced only for an account type other than 0.
            if (!TextUtils.isEmpty(c.nickname) && AccountStore.getCurrent().accountType != 0) {
                c.nickname = AccountStore.getCurrent().nickname;
            }
        }
    }

    /**
     * Walks the list from last to first. A reply aimed at the root's id gets root as parent;
     * otherwise the nearest earlier reply whose replyId equals its replyTo becomes the parent, or
     * EMPTY when none exists. For root "r" and replies A(id a, to r), B(id b, to a), C(id c, to
     * x), A gets root, B gets A and C gets EMPTY.
     */
    public static void linkReplies(final Comment root, final List<Comment> replies) {
        for (int i = replies.size() - 1; i >= 0; --i) {
            final Comment reply = replies.get(i);
            reply.root = root;
            if (!reply.replyTo.equals(root.id)) {
                for (int j = i - 1; j >= 0; --j) {
                    final Comment parent = replies.get(j);
                    if (parent.replyId.equals(reply.replyTo)) {
                        reply.parent = parent;
                        break;
                    }
                }
                if (reply.parent == null) {
                    reply.parent = Comment.EMPTY;
                }
            } else {
                reply.parent = root;
            }
        }
        // Filters invalid replies
        final HashSet<String> ids = new HashSet<String>();
        final ArrayList<Comment> validReplies = new ArrayList<Comment>();
        ids.add(root.id);
        // A reply is kept only if it answers the root or a reply kept before it in list order; in
        // the example above A and B are kept, C is dropped, and order is preserved.
        for (final Comment reply : replies) {
            if (ids.contains(reply.replyTo)) {
                validReplies.add(reply);
                ids.add(reply.id);
            }
        }
        // The caller's list is changed in place.
        replies.clear();
        replies.addAll(validReplies);
    }

    @Override
    public String toString() {
        return "Comment{id='" + this.id + '\'' + ", comment='" + this.content + '\'' + ", date='" + this.createdAt + '\'' + ", likeCount=" + this.likeCount + ", nickname='" + this.nickname + '\'' + ", profileIcon='" + this.profileIcon + '\'' + ", mine=" + this.mine + ", verified=" + this.verified + ", replies=" + this.replies + ", reply_id='" + this.replyId + '\'' + ", reply_to='" + this.replyTo + '\'' + ", media_name='" + this.mediaName + '\'' + ", is_author='" + this.isAuthor + '\'' + '}';
    }

    /**
     * Equality covers id, replyId and the whole reply list, so comparing two comments also
     * compares their replies recursively.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Comment)) {
            return false;
        }
        final Comment comment = (Comment) o;
        if (this.id != null) {
            if (!this.id.equals(comment.id)) {
                return false;
            }
        } else if (comment.id != null) {
            return false;
        }
        return (this.replies == comment.replies || (this.replies != null && this.replies.equals(comment.replies))) && ((this.replyId != null) ? this.replyId.equals(comment.replyId) : (comment.replyId == null));
    }

    /**
     * Built from the same three fields equals uses, as (id * 31 + replyId) * 31 + replies, with 0
     * for a null field.
     */
    @Override
    public int hashCode() {
        int hashCode;
        if (this.id != null) {
            hashCode = this.id.hashCode();
        } else {
            hashCode = 0;
        }
        int hashCode2;
        if (this.replyId != null) {
            hashCode2 = this.replyId.hashCode();
        } else {
            hashCode2 = 0;
        }
        int hashCode3;
        if (this.replies != null) {
            hashCode3 = this.replies.hashCode();
        } else {
            hashCode3 = 0;
        }
        return (hashCode * 31 + hashCode2) * 31 + hashCode3;
    }
}
