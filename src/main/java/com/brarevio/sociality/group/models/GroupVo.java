/*
 * Plain mutable holder of the four route values. GroupMainActivity fills it from intent extras,
 * with missing numbers set to 0, and GroupCreateViewModel writes the name and type back into it.
 */
package com.brarevio.sociality.group.models;

/**
 * A group as the "group" route describes it. isManager 1 or 2: the user manages the group.
 */
public class GroupVo {
    private String groupId;
    private String groupName;
    private int isManager;
    /**
     * GroupCreateViewModel marks 3 as public and 1 as interest; any other value, including 0,
     * selects neither.
     */
    private int groupType;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }
}
