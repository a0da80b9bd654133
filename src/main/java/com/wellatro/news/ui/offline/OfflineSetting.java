/*
 * Holds offline download settings as one process-wide instance, persisted by Java serialization to
 * a file named "offline" in the cache directory. getInstance creates it lazily and loads the saved
 * channel list and the last group choice; saveToCacheFile writes the current object back, without
 * the transient service. getCurrentUserChoice checks the stored group-to-channel-id choices
 * against the current account's groups and ChannelManager. It drops stale entries and, when none
 * remain, builds a default from the first group's first two channels.
 */
package com.wellatro.news.ui.offline;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.AccountManager2;
import unnamed.ChannelManager;
import unnamed.Logger;
import unnamed.StorageUtils;

public class OfflineSetting implements Serializable {
    /**
     * Files written by saveToCacheFile are read back through this class, so changing this id or
     * the serialized fields makes older files fail to load, and restoreFromCacheFile then keeps
     * the defaults.
     */
    private static final long serialVersionUID = 3L;
    private static final String TAG = "OfflineSetting";
    private static final String CACHE_FILE_NAME = "offline";
    /**
     * Created on the first getInstance and replaced by reset; access is not synchronized.
     */
    private static OfflineSetting mInstance;
    private LinkedList<OfflineChnItem> offlineChnList = new LinkedList<>();
    /**
     * Maps a group name to the ids of the chosen channels in that group, in insertion order. Null
     * until it is restored, set, or built by getCurrentUserChoice.
     */
    private LinkedHashMap<String, ArrayList<String>> mLastUserChoice;
    /**
     * Transient, so it is never written to the cache; after a restore it stays null until
     * setService.
     */
    private transient OfflineDownloadService mService;

    private OfflineSetting() {
    }

    /**
     * Only the first call reads the cache file; later calls return the same object.
     */
    public static OfflineSetting getInstance() {
        if (mInstance == null) {
            mInstance = new OfflineSetting();
            mInstance.restoreFromCacheFile();
        }
        LinkedList<OfflineChnItem> t = mInstance.offlineChnList;
        if (t != null) {
            int l = t.size();
        }
        return mInstance;
    }

    /**
     * A missing file is ignored silently, and other IO or class errors are only printed. In any
     * failure the fields keep their constructor defaults: an empty list and a null choice.
     * Restored values are copied into this object, which stays the singleton.
     */
    private void restoreFromCacheFile() {
        String filename = StorageUtils.getCacheDir() + "/" + CACHE_FILE_NAME;
        Logger.debug(TAG, "cache path:" + filename);
        try {
            ObjectInputStream ois = new ObjectInputStream(new FileInputStream(filename));
            OfflineSetting setting;
            try {
                setting = (OfflineSetting) ois.readObject();
                if (setting != null) {
                    offlineChnList = setting.offlineChnList;
                    mLastUserChoice = setting.mLastUserChoice;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                ois.close();
            }
        } catch (FileNotFoundException e1) {
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    public LinkedHashMap<String, ArrayList<String>> getCurrentUserChoice() {
        List<Group> groupList = AccountManager2.getInstance().getCurrentAccount().getUserGroups();
        // Returns null when the account has no groups.
        if (groupList == null || groupList.isEmpty()) return null;
        // Default branch: the first group with its first two channels. For example, group "A" with
        // channels c1, c2, c3 gives {"A": [c1, c2]}. Fewer than two channels, a null lookup or an
        // empty id yields null.
        if (mLastUserChoice == null || mLastUserChoice.isEmpty()) {
            Group firstGroup = groupList.get(0);
            String one;
            String two;
            try {
                one = ChannelManager.getInstance().getChannelsOfGroup(firstGroup.id).get(0).id;
                two = ChannelManager.getInstance().getChannelsOfGroup(firstGroup.id).get(1).id;
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                return null;
            }
            if (TextUtils.isEmpty(one) || TextUtils.isEmpty(two)) return null;
            mLastUserChoice = new LinkedHashMap<>();
            ArrayList<String> fav = new ArrayList<>();
            fav.add(one);
            fav.add(two);
            mLastUserChoice.put(firstGroup.name, fav);
        } else {
            // Pass one drops group names no longer among the account's groups and keeps the
            // matched groups for pass two. Removal waits until after the loop so the key set is
            // not changed while it is being iterated.
            List<String> toDel1 = new ArrayList<>();
            List<Group> favGroups = new ArrayList<>();
            for (String groupName : mLastUserChoice.keySet()) {
                boolean valid = false;
                for (Group group : groupList) {
                    if (TextUtils.equals(group.name, groupName)) {
                        valid = true;
                        favGroups.add(group);
                        break;
                    }
                }
                if (!valid) {
                    toDel1.add(groupName);
                }
            }
            if (!toDel1.isEmpty()) {
                for (String name : toDel1) {
                    mLastUserChoice.remove(name);
                }
            }
            List<Channel> channelList;
            List<String> list = new ArrayList<>();
            List<Group> toDel2 = new ArrayList<>();
            // Pass two removes channel ids that ChannelManager no longer lists for each group,
            // reusing list after clearing it per group. A group left with no ids is removed. For
            // example, {"A": [c1, c9]} with A holding c1 and c2 becomes {"A": [c1]}.
            for (Group group : favGroups) {
                list.clear();
                Channel c;
                for (String c1 : mLastUserChoice.get(group.name)) {
                    boolean valid = false;
                    channelList = ChannelManager.getInstance().getChannelsOfGroup(group.id);
                    for (int j = 0; j < channelList.size(); j++) {
                        c = channelList.get(j);
                        if (TextUtils.equals(c1, c.id)) {
                            valid = true;
                            break;
                        }
                    }
                    if (!valid) {
                        list.add(c1);
                    }
                }
                if (!list.isEmpty()) {
                    mLastUserChoice.get(group.name).removeAll(list);
                    if (mLastUserChoice.get(group.name).isEmpty()) {
                        toDel2.add(group);
                    }
                }
            }
            if (!toDel2.isEmpty()) {
                for (Group group : toDel2) {
                    mLastUserChoice.remove(group.name);
                }
            }
            // Every stored choice was stale: rebuild a default from the first group
            if (mLastUserChoice.isEmpty()) {
                // The recursion ends after one step, because the map is now empty and the call
                // takes the default branch.
                return getCurrentUserChoice();
            }
        }
        return mLastUserChoice;
    }

    @Deprecated
    public LinkedList<OfflineChnItem> getOfflineChnItem() {
        return offlineChnList;
    }

    /**
     * Replaces the singleton with a fresh one that skips the cache read, then writes it. The file
     * then holds an empty channel list and no choice.
     */
    public void reset() {
        mInstance = new OfflineSetting();
        mInstance.saveToCacheFile();
    }

    public void saveToCacheFile() {
        String filename = StorageUtils.getCacheDir() + "/" + CACHE_FILE_NAME;
        Logger.debug(TAG, "cache path:" + filename);
        try {
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(filename));
            try {
                // Writes the channel list and the choice map; the static instance and the
                // transient service are not part of the stream.
                oos.writeObject(this);
                oos.flush();
                oos.reset();
            } finally {
                oos.close();
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    public void setOfflineChnItem(LinkedList<OfflineChnItem> list) {
        this.offlineChnList = list;
    }

    public void setService(OfflineDownloadService service) {
        this.mService = service;
    }

    public void setUserChoice(LinkedHashMap<String, ArrayList<String>> userChoice) {
        this.mLastUserChoice = userChoice;
    }

    /**
     * Does nothing when no service has been set.
     */
    public void stopCurrentDownloadService() {
        if (mService != null) {
            mService.cancelFetchContentForChannels();
        }
    }

    /**
     * Entry of the offline channel list. Progress starts at 0, and selected is false unless the
     * three-argument constructor sets it.
     */
    public static class OfflineChnItem implements Serializable {
        private static final long serialVersionUID = 3L;
        public String chnId;
        public String chnName;
        public int progress;
        public boolean selected;

        public OfflineChnItem(String id, String name) {
            this.chnId = id;
            this.chnName = name;
            this.progress = 0;
            this.selected = false;
        }

        public OfflineChnItem(String id, String name, boolean sel) {
            this.chnId = id;
            this.chnName = name;
            this.progress = 0;
            this.selected = sel;
        }
    }
}
