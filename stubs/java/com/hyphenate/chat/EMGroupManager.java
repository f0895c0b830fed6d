// Stand-in for the Hyphenate chat SDK's EMGroupManager: group memberships kept in memory. A user
// belongs to a group after joining it or after sending a message to it, until leaving it.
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

    public void joinGroup(String groupId) throws HyphenateException {
        addMember(groupId, signedInUser());
    }

    public synchronized void leaveGroup(String groupId) throws HyphenateException {
        Set<String> ids = memberships.get(signedInUser());
        if (ids == null || !ids.remove(groupId)) {
            throw new HyphenateException("not a member of group " + groupId);
        }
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
