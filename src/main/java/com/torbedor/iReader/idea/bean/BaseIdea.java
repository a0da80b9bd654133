/*
 * Abstract base for an idea shown to readers. Subclasses supply content, author and visibility
 * data through the abstract getters. The public fields below hold state shared by every kind of
 * idea, and callers read and write them directly. The two concrete getters only return two of
 * those shared fields.
 */
package com.torbedor.iReader.idea.bean;

import android.text.Spanned;

public abstract class BaseIdea
{

    //Abastract
    public abstract int getFloor();

    public abstract String getRemark();

    public abstract int getIdeaType();

    public abstract boolean isPercent();

    public abstract boolean isOrthersIdea();

    public abstract String getUnique();

    public abstract String getUserId();

    public abstract String getId();

    public abstract String getUserIcon();

    public abstract String getUserAvatarUrl();

    public abstract boolean isPrivate();

    public abstract Spanned getRemarkFormat();

    public abstract String getNickName();

    public abstract String getSummary();

    public abstract double getGroupId();

    //Abastract

    //Share
    public int level;
    public boolean isAuthor;
    public boolean is_vip;
    public boolean liked;
    public int likeNum;
    public String topic_id;
    public String circle_id;
    public abstract long getIdeaTime();
    //Share

    public String getCycleId()
    {
        // Reads circle_id, although the getter's name does not follow the field's name.
        return circle_id;
    }

    public String getTopicId()
    {
        return topic_id;
    }
}
