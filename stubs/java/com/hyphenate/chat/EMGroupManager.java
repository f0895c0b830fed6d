// Stand-in for the Hyphenate chat SDK's EMGroupManager: group memberships kept in memory. A user
// belongs to a group after joining it, being added to it (the backend stand-in adds and removes a
// legion's members, as the real backend does in the IM cloud) or sending a message to it, until
// leaving it, being removed or the group's end. Only members hear the group's messages.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMGroupManager {
    /** user -> ids of the groups the user belongs to */
    private final Map<String, Set<String>> memberships = new HashMap<>();

    EMGroupManager() {
    }

    /**
     * The real SDK reads its local database here; in the stand-in the groups are already in memory.
     */
    public void loadAllGroups() {
    }

    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> groups = new ArrayList<>();
        Set<String> ids = memberships.get(EMClient.getInstance().getCurrentUser());
        if (ids != null) {
            for (String id : ids) groups.add(new EMGroup(id));
        }
        return groups;
    }

    /**
     * The user is added at once, with no check that the group exists or what kind it is. The real
     * SDK sends the join to the server, which can refuse it and report this with
     * HyphenateException.
     */
    public void joinGroup(String groupId) throws HyphenateException {
        addMember(groupId, signedInUser());
    }

    public synchronized void leaveGroup(String groupId) throws HyphenateException {
        Set<String> ids = memberships.get(signedInUser());
        if (ids == null || !ids.remove(groupId)) {
            throw new HyphenateException("not a member of group " + groupId);
        }
    }

    /** As a group's owner (here, the backend) adds users. */
    public void addUsersToGroup(String groupId, String[] newMembers) {
        // Any caller may add any user, and no exception is ever raised. The real SDK's call goes
        // to the server, declares HyphenateException and is refused for a user who may not add
        // members.
        for (String user : newMembers) addMember(groupId, user);
    }

    /** As a group's owner (here, the backend) removes a user; nothing when they are not in it. */
    public synchronized void removeUserFromGroup(String groupId, String username) {
        Set<String> ids = memberships.get(username);
        if (ids != null) ids.remove(groupId);
    }

    /** Ends the group: nobody belongs to it any longer. */
    public synchronized void destroyGroup(String groupId) {
        // Any caller may end any group, and nothing is thrown. The real SDK lets only the group's
        // owner destroy it, and reports failure with HyphenateException.
        for (Set<String> ids : memberships.values()) ids.remove(groupId);
    }

    synchronized boolean hasMember(String groupId, String user) {
        Set<String> ids = memberships.get(user);
        return ids != null && ids.contains(groupId);
    }

    synchronized void addMember(String groupId, String user) {
        Set<String> ids = memberships.get(user);
        if (ids == null) {
            ids = new LinkedHashSet<>();
            memberships.put(user, ids);
        }
        ids.add(groupId);
    }

    private static String signedInUser() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) throw new HyphenateException("not logged in");
        return user;
    }
}
