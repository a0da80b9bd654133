package unnamed;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.profile.data.NewProfileComment;
import com.wellatro.news.ui.profile.data.ProfileInfo;

/**
 * A comment of a profile feed as its view holder binds it: the comment, the one it quotes, and the
 * document it was made on. The feed's comment JSON carries no topic, so topic and its icon stay
 * unset unless a caller sets them.
 */
public class ProfileCommentCard extends Card {
    private NewProfileComment comment;
    public String topic;
    public String topicIcon;

    public void setComment(NewProfileComment comment) {
        this.comment = comment;
        this.id = comment.id;
        this.cType = comment.cType;
        this.title = comment.title;
        this.image = comment.image;
    }

    public ContentCard getContentCard() {
        return comment.docInfo;
    }

    public Comment getProfileComment() {
        return comment.commentInfo;
    }

    public Comment getQuotedComment() {
        return comment.replyInfo;
    }

    public ProfileInfo getProfileInfo() {
        return comment.profileInfo;
    }

    public String getCommentId() {
        return comment.commentId;
    }

    public boolean isCommentDeleted() {
        return comment.isAncestorDeleted();
    }

    public int getWonderfulLevel() {
        return comment.wonderful_type;
    }

    /** The comment's author, whom a blacklist hit is about. */
    public String getBlackListTarget() {
        return comment.profileInfo == null ? null : comment.profileInfo.utk;
    }

    public String getTopic() {
        return topic;
    }

    public String getTopicIcon() {
        return topicIcon;
    }
}
