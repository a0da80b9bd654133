/*
 * Models a news comment with its nested replies, filled either by Gson through the SerializedName
 * keys or by fromJSON from an org.json object. buildRepliesRelation turns a flat reply list under
 * a top-level comment into a tree: it sets root and parent on each reply, then drops replies whose
 * chain does not lead back to the top-level comment. postProcess runs the same rebuild on
 * Gson-filled data. Fields whose Expose annotation disables both serialization and deserialization
 * carry runtime state only. toJSONObject writes a subset of fields back, recursing into replies.
 */
package com.wellatro.news.data;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseModel;

@Keep
public class Comment extends BaseModel implements Serializable, Cloneable {
    private static final long serialVersionUID = 6;
    /**
     * One shared sentinel becomes the parent of every reply whose reply_to matches no earlier
     * reply.
     */
    public static final Comment NONE = new Comment();

    @SerializedName("comment_id")
    public String id = "";

    @SerializedName("comment")
    public String comment; //文字内容

    @SerializedName("createAt")
    public String date; // 评论发表的时间

    @SerializedName("like")
    public int likeCount; // 顶赞数

    @SerializedName("nickname")
    public String nickname; // 昵称

    @SerializedName("profile")
    public String profileIcon; // 头像url

    @SerializedName("mine")
    public boolean mine;

    @SerializedName("verified")
    public boolean verified;

    @SerializedName("type")
    public String type;

    /**
     * Has no SerializedName, so Gson maps it by field name to "replies", the same key fromJSON
     * reads. It stays null when no such array was given.
     */
    public List<Comment> replies;

    @SerializedName("reply_id")
    public String reply_id; //用于评论顺序处理

    @SerializedName("reply_to")
    public String reply_to;

    @SerializedName("reply_n")
    public int commentCount; // 该评论对应的回复总数

    @SerializedName("media_name")
    public String mediaAccoutName; // 自媒体账号名字

    @SerializedName("is_author")
    public boolean isAuthor; // 判断是否为作者

    @SerializedName("is_follow")
    public boolean mbIsFollowed; // 自媒体是否被关注

    @SerializedName("utk")
    public String mCommentUtk; //评论utk

    @Expose(deserialize = false, serialize = false)
    public Comment parent; // 从主评论开始 它的parent是null

    @Expose(deserialize = false, serialize = false)
    public Comment root; // 顶级评论 当它是首级评论的时候 parent==root

    @Expose(deserialize = false, serialize = false)
    public boolean hasMore; //是否有更多的回复未展示出来 默认false

    @Expose(deserialize = false, serialize = false)
    public boolean showAuthorLogo; //标志该评论是否要显示“作者”logo，默认为false

    @Expose(deserialize = false, serialize = false)
    public boolean showWemediaLogo;

    @SerializedName("wonderful_type")
    public int wonderful_type;

    @SerializedName("plus_v")
    public int plusV; //用于标识作者的认证类型

    @SerializedName("area")
    public String area; 

    @SerializedName("hot_score_1")
    public String hotScore1;

    @SerializedName("hot_score_2")
    public String hotScore2;
    
    public String commentGif;

    @SerializedName("is_hot_comment")
    public boolean isHot; // 热门标识

    /**
     * 构建Comment之间的父子关系
     *
     * @param parent   作为根节点的评论数据
     * @param children 该根节点的所有子评论(包含子评论的子评论)
     */
    public static void buildRepliesRelation(Comment parent, List<Comment> children) {
        // Both lists' entries need non-null reply_to and reply_id, and parent must be non-null,
        // because equals is called on them. The first pass walks from last to first. A reply aimed
        // elsewhere than the top-level id searches only lower indexes for the nearest reply_id
        // equal to its reply_to. For example, [A(reply_id r1, reply_to P), B(reply_to r1),
        // C(reply_to r9)] gives A.parent=P, B.parent=A and C.parent=NONE. A parent already set by
        // an earlier run is kept when no match is found.
        if (children == null || children.size() < 1) {
            return;
        }

        //设置首级Comment对应的所有子评论之间的父子结构
        for (int i = children.size() - 1; i >= 0; i--) {
            Comment comment = children.get(i);
            comment.root = parent;

            if (!comment.reply_to.equals(parent.id)) {
                //不是直接回复首级评论的
                for (int j = i - 1; j >= 0; j--) {
                    Comment c = children.get(j);
                    if (c.reply_id.equals(comment.reply_to)) {
                        comment.parent = c;//建立父子关系
                        break;
                    }
                }

                if (comment.parent == null) {
                    //没有找到父comment，标记
                    comment.parent = NONE;
                }
            } else {
                //直接回复当前首级Comment
                comment.parent = parent;
            }
        }

        //清理非法的评论: 移除未关联成功的评论
        Set<String> validIdReplies = new HashSet<>();
        validIdReplies.add(parent.id);//总是相对于首级comment关联到其它子评论

        List<Comment> list = new ArrayList<>();
        for (Comment child : children) {
            if (validIdReplies.contains(child.reply_to)) {
                list.add(child);

                //note: 父评论建立成功之后添加其所包含的回复的reply_id
                if (TextUtils.isEmpty(child.id)) {
                    validIdReplies.add(child.reply_id);
                } else {
                    validIdReplies.add(child.id);
                }
            }
        }

        // The list is refilled in place so holders of the same list, such as the parent's replies
        // field, see the filtered result.
        children.clear();
        children.addAll(list);
    }


    /**
     * Fills and returns the given instance. Missing strings become "" through optString, so
     * reply_to and reply_id are never null on comments parsed here.
     */
    public static Comment fromJSON(Comment comment, JSONObject object) {
        comment.id = object.optString("comment_id");
        comment.comment = object.optString("comment");
        comment.date = object.optString("createAt");
        comment.likeCount = object.optInt("like", 0);
        comment.nickname = object.optString("nickname");

        comment.type = object.optString("type");
        comment.profileIcon = object.optString("profile");
        comment.mine = object.optBoolean("mine", false);
        comment.verified = object.optBoolean("verified", false);
        comment.reply_id = object.optString("reply_id");
        comment.reply_to = object.optString("reply_to");
        comment.commentCount = object.optInt("reply_n");
        comment.mediaAccoutName = object.optString("media_name");
        comment.isAuthor = object.optBoolean("is_author");
        comment.plusV = object.optInt("plus_v", 0);
        comment.mCommentUtk = object.optString("utk");
        comment.mbIsFollowed = object.optBoolean("is_follow", false);
        comment.hotScore1 = object.optString("hot_score_1");
        comment.hotScore2 = object.optString("hot_score_2");
        comment.wonderful_type = object.optInt("wonderful_type");
        comment.area = object.optString("area");
        comment.isHot = object.optBoolean("is_hot_comment");

        JSONArray array = object.optJSONArray("replies");
        if (array != null) {
            // replies is created only when a "replies" array exists; the tree is built only when
            // it is non-empty.
            comment.replies = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject j = array.optJSONObject(i);
                comment.replies.add(fromJSON(j));
            }

            if (!comment.replies.isEmpty()) {
                buildRepliesRelation(comment, comment.replies);
            }
        }
        return comment;
    }

    /**
     * Needs replies to exist already, for example from an earlier fromJSON that saw a "replies"
     * array. New replies are appended and the relation is rebuilt over the whole list, which may
     * drop appended replies that link to nothing kept.
     */
    public void addReplies(JSONObject object) {
        if (object == null) {
            return;
        }

        JSONArray array = object.optJSONArray("replies");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject j = array.optJSONObject(i);
                replies.add(fromJSON(j));
            }

            if (!replies.isEmpty()) {
                buildRepliesRelation(this, replies);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equal when id and reply_id match null-safely, and the replies lists are both null,
        // identical, or equal element by element. The element comparison recurses into this same
        // equals.
        if (this == o) return true;
        if (!(o instanceof Comment)) return false;

        Comment comment = (Comment) o;

        if (id != null ? !id.equals(comment.id) : comment.id != null) return false;

        boolean sameRelation = (replies == comment.replies) ? true : ((replies != null) && replies.equals(comment.replies));

        return ((reply_id != null) ? reply_id.equals(comment.reply_id) : (comment.reply_id == null)) && sameRelation;
    }

    /**
     * 顺序敏感！！！
     * 判断两个评论的子树是否相同
     */
    public boolean hasEqualsChildren(Comment comment) {
        // Compares only the reply ids, position by position, so the same ids in another order
        // count as different. Two null reply lists pass the reference check and count as equal.
        if (this == comment) {
            return true;
        }
        if (comment.replies == replies) {
            return true;
        }
        if (comment.replies == null || replies == null) {
            return false;
        }
        if (comment.replies.size() != replies.size()) {
            return false;
        }

        for (int i = 0; i < comment.replies.size(); i++) {
            if (!comment.replies.get(i).id.equals(replies.get(i).id)) {
                //a fail-fast
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (reply_id != null ? reply_id.hashCode() : 0);
        result = 31 * result + (replies != null ? replies.hashCode() : 0);
        return result;
    }

    public boolean needShowAuthorVIcon() {
        // True only for plusV values 1 through 4; 0 and any other value give false.
        return (plusV == 1 || plusV == 2 || plusV == 3 || plusV == 4);
    }

    @Override
    public void postProcess() {
        if (this.replies != null && !this.replies.isEmpty()) {
            buildRepliesRelation(this, this.replies);
        }
    }

    /**
     * putOpt skips null values. type, reply_n, plus_v, the hot scores and is_hot_comment are not
     * written, so parsing this output with fromJSON leaves those at their defaults.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.putOpt("comment_id", this.id);
        object.putOpt("comment", this.comment);
        object.putOpt("createAt", this.date);
        object.putOpt("like", this.likeCount);
        object.putOpt("nickname", this.nickname);
        object.putOpt("profile", this.profileIcon);
        object.putOpt("mine", this.mine);
        object.putOpt("verified", this.verified);
        object.putOpt("reply_id", this.reply_id);
        object.putOpt("reply_to", this.reply_to);
        object.putOpt("media_name", this.mediaAccoutName);
        object.putOpt("is_author", this.isAuthor);
        object.putOpt("utk", this.mCommentUtk);
        object.putOpt("is_follow", this.mbIsFollowed);
        object.putOpt("wonderful_type", this.wonderful_type);
        object.putOpt("area", this.area);
        if (this.replies != null && !this.replies.isEmpty()) {
            JSONArray array = new JSONArray();
            for (Comment c : replies) {
                array.put(c.toJSONObject());
            }
            object.putOpt("replies", array);
        }
        return object;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "id='" + id + '\'' +
                ", comment='" + comment + '\'' +
                ", date='" + date + '\'' +
                ", likeCount=" + likeCount +
                ", nickname='" + nickname + '\'' +
                ", profileIcon='" + profileIcon + '\'' +
                ", mine=" + mine +
                ", verified=" + verified +
                ", replies=" + replies +
                ", reply_id='" + reply_id + '\'' +
                ", reply_to='" + reply_to + '\'' +
                ", media_name='" + mediaAccoutName + '\'' +
                ", is_author='" + isAuthor + '\'' +
                ", is_followed='" + mbIsFollowed + '\'' +
                ", wonderful_type='" + wonderful_type + '\'' +
                ", area='" + area + '\'' +
                ", isHot='" + isHot + '\'' +
                '}';
    }

    @Nullable
    public static Comment fromJSON(JSONObject object) {
        if (object == null) {
            return null;
        }
        return fromJSON(new Comment(), object);
    }
}
