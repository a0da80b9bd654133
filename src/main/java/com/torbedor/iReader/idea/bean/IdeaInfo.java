/*
 * Plain Serializable holder of an idea's display fields, with no logic; groupId is a double, the
 * same type BaseIdea.getGroupId returns.
 */
package com.torbedor.iReader.idea.bean;

import java.io.Serializable;

/**
 * 想法的展示数据
 */
public class IdeaInfo implements Serializable
{
    public int status;
    public long ideaTime;
    public int ideaType;
    public int style;
    public String remark;
    public double groupId;
    public int floor;
    public int color;
    public int userType;
}
