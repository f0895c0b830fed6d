// Stand-in for the Hyphenate chat SDK's EMGroup: a group the signed-in user belongs to.
package com.hyphenate.chat;

public class EMGroup {
    private final String groupId;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
