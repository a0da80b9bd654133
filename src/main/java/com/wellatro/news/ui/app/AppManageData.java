/*
 * Describes one entry of the group grid: a Group, whether it is a normal group or the trailing add
 * entry, and an int state. equals and hashCode both cover all three fields, so two entries match
 * only if group, type and state all agree.
 */
package com.wellatro.news.ui.app;

import com.wellatro.news.data.Group;

public class AppManageData{

    public static enum Type {
        NORMAL,
        ADDITION
    }

    public Group group;
    public Type type;
    /**
     * Defaults to 0 when built with the two-argument constructor; ofGroup sets it to 1.
     */
    public int state;

    public AppManageData(Group group, Type type) {
        this.group = group;
        this.type = type;
    }

    public AppManageData(Group group, Type type, int state) {
        this.group = group;
        this.type = type;
        this.state = state;
    }

    public static AppManageData ofGroup(Group group) {
        AppManageData data = new AppManageData(group, Type.NORMAL, 1);
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AppManageData.class != o.getClass()) return false;

        AppManageData that = (AppManageData) o;

        if (state != that.state) return false;
        if (group != null ? !group.equals(that.group) : that.group != null) return false;
        return type == that.type;

    }

    @Override
    public int hashCode() {
        int result = group != null ? group.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + state;
        return result;
    }
}
