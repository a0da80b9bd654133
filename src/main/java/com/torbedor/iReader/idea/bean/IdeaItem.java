/*
 * Plain data holder for one idea shown in a book. IdeaDataManager fills only the id, unique,
 * remark, summary, groupId and privacy fields, leaving author, like and others fields at their
 * defaults. Each getter returns its public field unchanged, so setting a field and calling its
 * getter give the same value.
 */
package com.torbedor.iReader.idea.bean;

import java.io.Serializable;

/**
 * An idea shown in a book: the reader's own or another reader's, with its author, its text and
 * the passage (group) it belongs to.
 */
public class IdeaItem implements Serializable {

    public String id;
    public String unique;
    public long groupId;
    public boolean isOthers;
    public boolean isPrivate;
    public String userId;
    public String nickName;
    public String userIcon;
    public String userAvatarUrl;
    public int level;
    public boolean is_vip;
    public boolean isAuthor;
    public boolean liked;
    public int likeNum;
    public String cycleId;
    public String topicId;
    public String remark;
    /**
     * A CharSequence, so it can hold styled text; IdeaDataManager sets it to the plain remark.
     */
    public CharSequence remarkFormat;
    public String summary;

    public String getId() { return id; }
    public String getUnique() { return unique; }
    public long getGroupId() { return groupId; }
    public boolean isOrthersIdea() { return isOthers; }
    public boolean isPrivate() { return isPrivate; }
    public String getUserId() { return userId; }
    public String getNickName() { return nickName; }
    public String getUserIcon() { return userIcon; }
    public String getUserAvatarUrl() { return userAvatarUrl; }
    public String getCycleId() { return cycleId; }
    public String getTopicId() { return topicId; }
    public String getRemark() { return remark; }
    public CharSequence getRemarkFormat() { return remarkFormat; }
    public String getSummary() { return summary; }
}
