/*
 * Keeps the user's channel groups and subscriptions in step with the server and tells listeners
 * about changes, through one lazily created shared instance. Most edits (edit, remove, subscribe,
 * unsubscribe, update, book, delete) send a request. On success, the request's anonymous callback
 * updates UserManager's channel store or AccountManager2's user data, often starts syncWithRetry,
 * and then notifies listeners. The sync shares updating and retryCount with requestCallback: a
 * failed UserInfoRequest calls syncWithRetry again until the budget runs out, and then default
 * groups are seeded. Many public methods are aliases that forward to one implementation.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

/**
 * ChannelManager class manages the user channels
 * The following are functions this class can do.
 * 1. create and edit a channel group
 * 2. remove channel groups
 * 3. modify group title.
 * 4. subscribe a channel.
 * 5. unsubscribe a channel.
 * 6. add/remove listeners for channel changes.
 * <p/>
 * Additional functions.
 * 1. sync the user_channels with the server.
 */
public class ChannelManager {

    private static final String LOG_TAG = ChannelManager.class.getSimpleName();
    /**
     * Attempts left for syncWithRetry. A request is sent while the count is still 0 or more, and
     * the count is decremented before each send. Starting from 4, requests go out at 4, 3, 2, 1
     * and 0, so five in all, before a call sees -1 and falls back to persistInitialChannels. A
     * successful sync sets it back to 4.
     */
    private int retryCount = 4;
    /**
     * True from the moment a sync request is sent until requestCallback gets its result or cancel.
     * While it is set, syncWithRetry sends nothing, and isSyncing reports its value.
     */
    private boolean updating = false;


    /**
     * One callback object serves every sync request, and results that are not a UserInfoRequest
     * are ignored. Success needs both the transport status and the server result to succeed; it
     * records the run with RefreshThrottle, clears UserManager's needsSync, restores the retry
     * budget and applies the groups in handleSyncResult.
     */
    RequestCallback requestCallback = new RequestCallback() {
        @Override
        public void onResult(RequestResult result) {
            if (result instanceof UserInfoRequest) {
                // Cleared before either branch so that the syncWithRetry call in the failure
                // branch is not blocked by the flag of the request that just ended.
                updating = false;
                UserInfoRequest request = (UserInfoRequest) result;
                if (request.getStatus().isSuccess() && request.getResult().isSuccess()) {
                    RefreshThrottle.markRun(RefreshThrottle.Task.CHN_LIST_UPDATE);
                    UserManager.getInstance().needsSync = false;
                    // Restores the full budget, so the next sync cycle again has five attempts
                    // before falling back.
                    retryCount = 4;
                    handleSyncResult(request);
                } else {
                    // A transport failure and a server-side failure both end here; syncWithRetry
                    // then decides whether another attempt is left or the default groups are
                    // created.
                    syncWithRetry();
                }
            }
        }

        @Override
        public void onCancel() {
            // A cancelled sync frees the flag but leaves retryCount as it is, and nothing here
            // retries on its own.
            updating = false;
        }
    };

    /**
     * Interface to notify the callback
     */
    public interface RefreshListener {
        void onRefresh();
    }


    /**
     * Listeners for notifyRefresh, called in the order they were added. The queue's iterator is
     * weakly consistent, so a listener added or removed during a notify does not make the loop
     * throw.
     */
    private LinkedBlockingQueue<RefreshListener> refreshListeners = new LinkedBlockingQueue<RefreshListener>();

    /**
     * Add the listener to the listeners queue
     *
     * @param listener
     */
    public void addRefreshListener(RefreshListener listener) {
        // Equality is decided by equals, so adding a listener that is already queued changes
        // nothing and it gets one onRefresh per notify.
        if (!refreshListeners.contains(listener))
            refreshListeners.add(listener);
    }

    public void removeRefreshListener(RefreshListener listener) {
        refreshListeners.remove(listener);
    }

    /**
     * Copy-on-write list, so updateChannels(int, Group, boolean) walks a snapshot and a listener
     * may remove itself from inside its own callback.
     */
    private final List<ChannelListChangeListener> listChangeListeners = new CopyOnWriteArrayList<ChannelListChangeListener>();

    public void addListener(ChannelListChangeListener listener) {
        if (!listChangeListeners.contains(listener))
            listChangeListeners.add(listener);
    }

    public void removeListener(ChannelListChangeListener listener) {
        listChangeListeners.remove(listener);
    }

    private ChannelManager() {
    }

    /**
     * volatile is what makes the double-checked locking in getInstance hand out a fully
     * constructed object to other threads.
     */
    private static volatile ChannelManager instance;

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating a manager.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (null == instance) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Listeners run synchronously on the calling thread, one after another; a listener that throws
     * stops the ones after it.
     */
    public void notifyRefresh() {
        for (RefreshListener l : refreshListeners)
            l.onRefresh();
    }

    /**
     * Reset the retry count to 4, or raise it while a sync is running
     */
    public void resetRetryCount() {
        // With no sync running, the budget goes back to 4. During a sync it is raised by one only
        // when it is below 1: for example, -1 becomes 0 and 0 becomes 1. A running sync that then
        // fails still gets one more attempt, without the count jumping back to 4.
        if (!updating)
            retryCount = 4;
        else if (retryCount < 1)
            ++retryCount;
    }

    /**
     * Sync the user_channels data with the server
     */
    public void syncWithRetry() {
        // Example: with retryCount 0 and no sync running, it drops to -1 and one last request is
        // sent; if that fails, the next call sees -1 and runs persistInitialChannels. While a sync
        // runs and retries remain, the call does nothing; with the budget already negative it
        // falls back even during a sync.
        if (retryCount >= 0 && !updating) {
            --retryCount;
            // Set before send, so a result delivered at once or on another thread clears it.
            updating = true;
            new UserInfoRequest(requestCallback).send();
        } else if (retryCount < 0) {// out of retries, fall back to the default groups
            persistInitialChannels();
        }
    }

    /**
     * handle the sync result
     */
    private void handleSyncResult(UserInfoRequest request) {
        //update the user_channels
        LinkedList<ChannelGroup> groups = request.getUserChannals();
        // A missing or empty group list leaves the stores untouched, but refresh listeners are
        // still told at the end.
        if (groups != null && groups.size() > 0) {
            boolean groupChanged = false;
            List<Channel> changedChannels = new ArrayList<Channel>();
            // Only the group the app currently shows is compared; all other groups are replaced by
            // addGroups below without any change check.
            ChannelGroup group = UserManager.getInstance().getChannelStore().findGroup(HipuApplication.getInstance().currentGroupId);
            if (group != null) {//compare old data with new data
                ChannelGroup newBeeBeeGroup = null;
                // The server's copy of the current group is matched by groupId, ignoring case;
                // when it is absent, groupChanged stays false.
                for (ChannelGroup newGroup : groups)
                    if (group.groupId.equalsIgnoreCase(newGroup.groupId)) {
                        newBeeBeeGroup = newGroup;
                        break;
                    }
                if (newBeeBeeGroup != null) {
                    try {
                        // Channels are compared position by position and only when both lists have
                        // the same length, so a list that grew or shrank leaves changedChannels
                        // empty. Example: old [a,b,c] and new [a,x,c] put the old b into
                        // changedChannels, since id or name differ at index 1.
                        if (newBeeBeeGroup.channels != null && group.channels != null && newBeeBeeGroup.channels.size() == group.channels.size()) {
                            for (int i = 0; i < group.channels.size(); i++) {
                                Channel ch = newBeeBeeGroup.channels.get(i);
                                Channel oldCh = group.channels.get(i);
                                if (!ch.id.equalsIgnoreCase(oldCh.id) || !ch.name.equalsIgnoreCase(oldCh.name))
                                    changedChannels.add(oldCh);
                            }
                        }
                        groupChanged = changedChannels.size() > 0;
                        if (groupChanged) {
                            for (Channel ch : changedChannels) {
                                // The old channel objects that differ are deleted before the new
                                // groups are stored, so the store does not keep both versions.
                                ch.delete();
                            }
                        }
                    } catch (NullPointerException e) {
                        // keep whatever was found before the failure
                    }
                } else
                    groupChanged = false;
            }

            // Runs whether or not a change was found, so each successful sync stores the server's
            // full group list.
            UserManager.getInstance().getChannelStore().addGroups(groups);
            // Listeners hear about the old local group object with error code 0, and only when a
            // channel at some position changed.
            if (groupChanged)
                notifyChannelChanged(0, group);

            // The raw channels JSON is kept next to the parsed groups, and the application's
            // channelsChanged flag is raised for other code to see.
            UserManager.getInstance().getChannelStore().setUserChannelsJson(request.getUserChannalsJson());
            HipuApplication.getInstance().channelsChanged = true;

            // Persisting is moved to an AsyncTask so the write happens off the calling thread; the
            // notifyRefresh below can run before it finishes.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    UserManager.getInstance().persist();
                    return null;
                }
            }.execute();

        }

        notifyRefresh();
    }

    /**
     * Get the channel group from a channel id.
     */
    public ChannelGroup getChannel(String channelId) {
        // The id is handed to findGroup, so the result is a group, not a channel.
        return UserManager.getInstance().getChannelStore().findGroup(channelId);
    }

    /** The subscribed channel (or the group) with that id, or null. */
    public Object findById(String id) {
        Channel channel = UserManager.getInstance().getChannelStore().getChannelById(id);
        // Channels are searched first; only when no channel has the id is it tried as a group id,
        // so the result may be a Channel or a ChannelGroup and callers must check the type.
        return channel != null ? channel : getChannel(id);
    }

    public Channel findByName(String name) {
        return UserManager.getInstance().getChannelStore().getChannelByName(name);
    }

    /** A channel of that name is blocked for this app (see ChannelItem.isAllowed). */
    public boolean isExcluded(String name) {
        Channel channel = findByName(name);
        // False when no channel has that name; otherwise the channel's id is what
        // ChannelItem.isAllowed judges.
        return channel != null && !ChannelItem.isAllowed(channel.id);
    }

    public interface ChannelCreateCallback {
        void onCreated(int errorCode, ChannelGroup group);
    }

    public void editChannel(String groupId, String groupTitle, List<Channel> channels, final ChannelCreateCallback callback) {

        // Sends no deleted ids and notifies refresh listeners on success.
        editChannel(groupId, groupTitle, channels, null, callback, true);
    }

    public void editChannel(String groupId, String groupTitle, List<Channel> channels, List<String> deleted, final ChannelCreateCallback callback) {
        // Same as the six-argument form with notify set to true.
        editChannel(groupId, groupTitle, channels, deleted, callback, true);
    }

    /**
     * The editChannel function can do the following
     * <p/>
     * 1. edit a channel. ie, update channel title
     * 2. delete a channel.
     *
     * @param groupId
     * @param groupTitle
     * @param channels
     * @param deleted
     * @param callback
     * @param notify
     */
    public void editChannel(String groupId, String groupTitle, List<Channel> channels, List<String> deleted, final ChannelManager.ChannelCreateCallback callback, final boolean notify) {
        // Nothing is sent, and the callback is not called, when both the group id and the title
        // are empty.
        if (!TextUtils.isEmpty(groupId) || !TextUtils.isEmpty(groupTitle)) {
            ChannelEditRequest r = new ChannelEditRequest(buildCreateCallback(callback, notify));

            if (channels != null) {
                // Both arrays are sized to the full channel count. Channels without an id go into
                // newNames by name; those with one go into oldIds. Example: [{id c1}, {name
                // Sports}] gives oldIds [c1, null] and newNames [Sports, null].
                String[] newNames = new String[channels.size()];
                String[] oldIds = new String[channels.size()];
                String[] deletedIds = null;
                // Empty ids in the deleted list are skipped, so the array can have unused slots at
                // its end; a null or empty list sends null.
                if (deleted != null && deleted.size() > 0) {
                    deletedIds = new String[deleted.size()];
                    int index = 0;
                    for (String id : deleted) {
                        if (!TextUtils.isEmpty(id)) {
                            deletedIds[index] = id;
                            ++index;
                        }
                    }
                }
                int newNamesSize = 0;
                int oldIdsSize = 0;
                for (Channel ch : channels) {
                    if (TextUtils.isEmpty(ch.id)) {
                        newNames[newNamesSize] = ch.name;
                        ++newNamesSize;
                    } else {
                        oldIds[oldIdsSize] = ch.id;
                        ++oldIdsSize;
                    }
                }
                r.setChannels(groupId, groupTitle, oldIds, newNames, deletedIds);
            } else
                r.setChannels(groupId, groupTitle, null, null, null);
            // The answer is handled by the callback from buildCreateCallback, which also carries
            // the notify choice.
            r.send();
        }
    }

    /**
     * Build the create callback
     */
    private RequestCallback buildCreateCallback(final ChannelCreateCallback callback, final boolean notify) {
        // The caller's callback is held only through a WeakReference. If nothing else keeps it
        // alive, for example a closed screen, it can be collected, and the result is then applied
        // to the store but reported to no one.
        return new RequestCallback() {

            private WeakReference<ChannelCreateCallback> callbackRef = new WeakReference<ChannelCreateCallback>(callback);

            @Override
            public void onResult(RequestResult result) {
                ChannelEditRequest request = (ChannelEditRequest) result;
                ChannelCreateCallback cb = null;
                if (callbackRef != null)
                    cb = callbackRef.get();

                // Success needs the transport status and the server result. With a returned group,
                // it is saved locally at position -1, a full sync starts, refresh listeners are
                // told if notify is set, and the callback gets 0.
                if (result.getStatus().isSuccess() && request.getResult().isSuccess()) {
                    ChannelGroup group = request.getChannelGroup();
                    if (group != null) {
                        //save it to the database
                        UserManager.getInstance().getChannelStore().updateGroup(group, -1);
                        // Fetches the whole channel list again after the edit so the local store
                        // follows the server.
                        syncWithRetry();
                        if (notify)
                            notifyRefresh();
                        if (cb != null)
                            cb.onCreated(0, group);
                    } else {
                        // A successful answer without a group passes the server's own result code
                        // on, with a null group.
                        if (cb != null)
                            cb.onCreated(request.getResult().getCode(), null);
                    }
                } else {
                    // -1 stands for a transport failure; when the transport worked, the server's
                    // code replaces it.
                    int errorCode = -1;
                    if (result.getStatus().isSuccess())
                        errorCode = request.getResult().getCode();

                    if (cb != null)
                        cb.onCreated(errorCode, null);
                }
            }


            @Override
            public void onCancel() {
                // nothing will happen here
            }
        };
    }

    public interface ChannelDeleteCallback {
        void onDeleted(int errCode);
    }

    /**
     * The ids are group ids. A null or empty array calls back at once with -1, with no null check
     * on the callback there.
     */
    public void removeChannels(String[] groupIds, final ChannelDeleteCallback callback) {
        if (groupIds != null && groupIds.length >= 1) {
            ChannelRemoveRequest r = new ChannelRemoveRequest(buildRemoveCallback(callback));
            r.setChannelIds(groupIds);
            r.send();
        } else {
            callback.onDeleted(-1);
        }
    }

    /**
     * Unlike the other builders this one is public. Results that are not a ChannelRemoveRequest
     * are ignored, and no callback is made for them.
     */
    public RequestCallback buildRemoveCallback(final ChannelDeleteCallback callback) {

        return new RequestCallback() {
            private WeakReference<ChannelDeleteCallback> callbackRef = new WeakReference<ChannelDeleteCallback>(callback);

            @Override
            public void onResult(RequestResult result) {
                if (result instanceof ChannelRemoveRequest) {
                    ChannelRemoveRequest request = (ChannelRemoveRequest) result;
                    ChannelDeleteCallback cb = null;
                    if (callbackRef != null)
                        cb = callbackRef.get();

                    if (request.getStatus().isSuccess() && request.getResult().isSuccess()) {
                        LinkedList<ChannelGroup> groups = request.getChannelGroups();

                        // The server answers with the remaining groups, which go into the store
                        // through addGroups before the sync starts and anyone is told.
                        UserManager.getInstance().getChannelStore().addGroups(groups);
                        syncWithRetry();
                        if (cb != null)
                            cb.onDeleted(0);

                        // Here the callback runs before notifyRefresh, the reverse of the order in
                        // buildCreateCallback.
                        notifyRefresh();

                    } else {
                        if (cb != null)
                            cb.onDeleted(-1);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        };
    }

    public interface ChannelSubscribeCallbackUnsub {
        void onDeleted(int errCode, String subscribeId);
    }

    /**
     * unsubscribe the subscribed channels
     * This function will update local database as well as remote database
     *
     * @param channelIds
     * @param callback
     */
    public void unsubscribeChannels(String[] channelIds, ChannelSubscribeCallbackUnsub callback, boolean notify) {
        // Null or empty ids send nothing, and the callback is not called.
        if (channelIds != null && channelIds.length != 0) {
            ChannelUnsubscribeRequest r = new ChannelUnsubscribeRequest(buildUnsubscribeCallback(callback, notify));
            r.setChannelIds(channelIds);
            r.send();
        }
    }

    public void unsubscribeChannels(String[] channelIds, ChannelSubscribeCallbackUnsub callback) {
        // Same as the three-argument form with notify set to true.
        unsubscribeChannels(channelIds, callback, true);
    }

    private RequestCallback buildUnsubscribeCallback(ChannelSubscribeCallbackUnsub callback, final boolean notify) {
        return new RequestCallback() {
            // Held weakly, like the other builders, so a collected callback just misses the
            // result.
            private WeakReference<ChannelSubscribeCallbackUnsub> callbackRef = new WeakReference<ChannelSubscribeCallbackUnsub>(callback);

            @Override
            public void onResult(RequestResult result) {

                ChannelUnsubscribeRequest request = (ChannelUnsubscribeRequest) result;
                ChannelSubscribeCallbackUnsub cb = null;
                if (callbackRef != null)
                    cb = callbackRef.get();
                if (result.getStatus().isSuccess() && request.getResult().isSuccess()) {
                    List<String> removedIds = request.getRemovedChannelIds();
                    // Each non-empty removed id is dropped from the channel store, and a sync
                    // starts only when the server reported at least one removed id.
                    if (removedIds != null && removedIds.size() != 0) {
                        for (String id : removedIds) {
                            if (!TextUtils.isEmpty(id))
                                UserManager.getInstance().getChannelStore().removeChannel(id, null);
                        }
                        syncWithRetry();
                    }

                    // Refresh listeners are told on success even when no id was removed.
                    if (notify)
                        notifyRefresh();

                    // On success the callback gets 0 and a null subscribe id.
                    if (cb != null)
                        cb.onDeleted(0, null);
                } else if (cb != null) {
                    // On failure the callback gets the server result's code and a null subscribe
                    // id.
                    cb.onDeleted(request.getResult().getCode(), null);
                }
            }

            @Override
            public void onCancel() {
                //nothing
            }
        };
    }

    /**
     * Interface to notify the callback
     */
    public interface ChannelChangeListener {
        void onChannelChanged(int errorCode, ChannelGroup group);
    }


    /**
     * Listeners for notifyChannelChanged, with the same duplicate check and iteration as
     * refreshListeners.
     */
    private LinkedBlockingQueue<ChannelChangeListener> channelListeners = new LinkedBlockingQueue<ChannelChangeListener>();

    /**
     * Add the listener to the listeners queue
     *
     * @param listener
     */
    public void addChannelListener(ChannelChangeListener listener) {
        if (!channelListeners.contains(listener))
            channelListeners.add(listener);
    }

    public void removeChannelListener(ChannelChangeListener listener) {
        channelListeners.remove(listener);
    }

    /**
     * Returns the group's getChannels, or null when no group has that id.
     */
    public List<Channel> getChannelList(String groupId) {
        ChannelGroup channelGroup = UserManager.getInstance().getChannelStore()
                .findGroup(groupId);
        if (null != channelGroup) {
            return channelGroup.getChannels();
        }
        return null;
    }

    /**
     * Unlike getChannelList, this builds a new list, which is empty when the group or its channels
     * are missing, and keeps only the channels Channel.isStockChannel accepts.
     */
    public List<Channel> getSelectableChannels(String groupId) {
        ChannelGroup group = UserManager.getInstance().getChannelStore().findGroup(groupId);
        List<Channel> list = new ArrayList<Channel>();
        if (group != null && group.channels != null) {
            for (Channel ch : group.channels)
                if (Channel.isStockChannel(ch))
                    list.add(ch);
        }
        return list;

    }

    /**
     * The group's sub-items, or null when no group has that id.
     */
    public List<Channel> getRecommendChannels(String groupId) {
        ChannelGroup channelGroup = UserManager.getInstance().getChannelStore()
                .findGroup(groupId);
        if (null != channelGroup) {
            return channelGroup.getSubItems();
        }
        return null;
    }

    /**
     * The group is found by key through getGroupByKey rather than by group id.
     */
    public List<Channel> getTempChannels(String addtion) {
        ChannelGroup channelGroup = UserManager.getInstance().getChannelStore()
                .getGroupByKey(addtion);
        if (null != channelGroup) {
            return channelGroup.getChannels();
        }
        return null;
    }

    /**
     * @param errorCode
     * @param group
     */
    public void notifyChannelChanged(int errorCode, ChannelGroup group) {
        // Most success paths pass 0, while updateChannels passes the result's status code; the
        // group may be null, as when buildFetchCallback found no group.
        for (ChannelChangeListener l : channelListeners)
            l.onChannelChanged(errorCode, group);
    }

    public interface ChannelSubscribeCallback {
        void onSubscribed(int errCode, Channel channel);
    }

    /**
     * The subscribeChannels function can do the two thing
     * 1. subscribe a channel
     * 2. subscribe a channelItem
     * Steps,
     * 1. Look for the groupId in our local database
     * <p/>
     * 2. check if the channelItem is in the group
     * either yes or not, we need to bookkeep the subscribed item
     *
     * @param groupId  id of the group to which we add this item.
     * @param channel  the channel which is going to subscribe
     * @param callback callback interface
     */

    public void subscribeChannel(String groupId, Channel channel, String title, int insertAt, ChannelSubscribeCallback callback) {

        // Subscribe type -1 marks a stock channel and 1 any other; the one channel goes through
        // the varargs of subscribeChannels.
        subscribeChannels(groupId, title, insertAt, callback, Channel.isStockChannel(channel) ? -1 : 1, channel);
    }

    /**
     * Sends the channels to add and to delete for a group; on success the
     * local group is updated and the listeners are told.
     */
    public BaseRequest updateChannels(List<Channel> subscribed, final List<Channel> deleted, String source, final String groupId, final ChannelEditCallback callback) {
        // The request is returned so the caller can keep it. The group id is looked up again when
        // the answer arrives, not when the request is sent.
        ChannelUpdateRequest r = new ChannelUpdateRequest(new RequestCallback() {
            @Override
            public void onResult(RequestResult result) {
                ChannelUpdateRequest request = (ChannelUpdateRequest) result;
                // If the group has disappeared, the local update is skipped and only the callback
                // runs.
                ChannelGroup group = request.getStatus().isSuccess() && request.getResult().isSuccess()
                        ? getChannel(groupId) : null;
                if (group != null) {
                    // Deleted ids are matched by exact channel id. The inner loop breaks right
                    // after remove, because continuing a for-each over a list that was just
                    // changed would throw ConcurrentModificationException for the usual list
                    // types.
                    List<String> deletedIds = request.getDeletedIds();
                    List<Channel> channels = group.channels;
                    if (deletedIds != null && channels != null) {
                        for (String id : deletedIds) {
                            for (Channel ch : channels) {
                                if (TextUtils.equals(ch.id, id)) {
                                    channels.remove(ch);
                                    HipuApplication.getInstance().removeChannelItem(ch.id);
                                    break;
                                }
                            }
                        }
                    }
                    List<Channel> subscribedChannels = request.getSubscribedChannels();
                    // Read again after the deletions above.
                    channels = group.channels;
                    if (subscribedChannels != null && channels != null) {
                        for (Channel newCh : subscribedChannels) {
                            for (Channel ch : channels) {
                                // A local channel matches a returned one when the names are equal,
                                // the fromIds are equal, or the returned fromId equals the local
                                // id. The first match takes the server id, and the saved channel
                                // item moves from the old id to the new one.
                                if (!TextUtils.equals(newCh.name, ch.name) && !TextUtils.equals(newCh.fromId, ch.fromId)
                                        && !TextUtils.equals(newCh.fromId, ch.id))
                                    continue;
                                // replace the local id with the one from the server
                                HipuApplication.getInstance().removeChannelItem(ch.id);
                                HipuApplication.getInstance().saveChannelItem(newCh.id);
                                ch.id = newCh.id;
                                break;
                            }
                        }
                    }
                    // && binds tighter than ||, so listeners are told when the server returned
                    // subscribed channels or when the caller passed deleted ones; the caller's
                    // list is checked, not the server's deleted ids.
                    if (subscribedChannels != null && subscribedChannels.size() != 0 || deleted != null && deleted.size() != 0)
                        notifyChannelChanged(result.getStatus().getStatusCode(), group);
                }
                // Runs on success and failure alike, and when the group was missing; callback must
                // not be null.
                callback.onComplete(request.getSubscribedChannels(), request.getDeletedIds(), request.getResult().getCode());
            }

            @Override
            public void onCancel() {
            }
        });
        // The setup happens after the callback is built, and nothing is changed locally until the
        // answer comes.
        r.setChannels(subscribed, deleted, source, groupId);
        r.send();
        return r;
    }

    /**
     * Subscribes the given channels to a group. Channels are sent by id; if the
     * first one has no id, it is created by name instead.
     */
    public void subscribeChannels(String groupId, String title, int insertAt, ChannelSubscribeCallback callback, int subscribeType, Channel... channels) {
        // Nothing happens for null or empty channels. The target group must exist in the channel
        // store and ChannelGroup.isCurrentBookable must allow booking; otherwise a toast is shown.
        if (channels != null && channels.length != 0) {
            if (UserManager.getInstance().getChannelStore().findGroup(groupId) != null && ChannelGroup.isCurrentBookable()) {
                if (UserManager.getInstance().getChannelStore() == null) {
                    UserInfo user = UserManager.getInstance().getCurrentUser();
                    if (user == null || user.userId <= 0L)
                        return;
                    ChannelConfig store = new ChannelConfig();
                    store.userId = user.userId;
                    UserManager.getInstance().setUserData(store);
                }
                Channel first = channels[0];
                // The first channel decides the mode. If it has an id, all channels that have ids
                // are sent together and those without are dropped. If it has no id, only its name
                // is sent as a word and the rest are ignored. A first channel with neither sends
                // nothing.
                if (!TextUtils.isEmpty(first.id)) {
                    List<String> ids = new ArrayList<String>();
                    for (Channel ch : channels) {
                        if (!TextUtils.isEmpty(ch.id))
                            ids.add(ch.id);
                    }
                    CreateChannelRequest r = new CreateChannelRequest(buildSubscribeCallback(callback));
                    // The id list is copied into an array of its exact size for the request.
                    String[] idArray = new String[ids.size()];
                    ids.toArray(idArray);
                    r.setChannelIds(idArray, title, groupId, insertAt);
                    r.setSubscribeType(subscribeType);
                    r.send();
                } else if (!TextUtils.isEmpty(first.name)) {
                    CreateChannelRequest r = new CreateChannelRequest(buildSubscribeCallback(callback));
                    r.setWord(first.name, "", title, groupId, insertAt);
                    r.setSubscribeType(subscribeType);
                    r.send();
                }
            } else {
                // Shown when the group is missing or booking is not allowed; the callback is not
                // called in that case.
                ToastUtil.showToast("看起来,订阅频道在这里好像不工作~", false);
            }
        }
    }

    /**
     * Builds the callback for a subscribe request. On success the created channels
     * are added to the group and the callback is called.
     *
     * @param callback
     * @return
     */
    private RequestCallback buildSubscribeCallback(ChannelSubscribeCallback callback) {
        // As in the other builders, the callback is held weakly, and only CreateChannelRequest
        // results are handled.
        return new RequestCallback() {
            private WeakReference<ChannelSubscribeCallback> callbackRef = new WeakReference<ChannelSubscribeCallback>(callback);

            @Override
            public void onResult(RequestResult result) {
                if (result instanceof CreateChannelRequest) {
                    CreateChannelRequest request = (CreateChannelRequest) result;

                    // Success here is judged by the server result code alone, 0, without looking
                    // at the transport status.
                    int errCode = request.getResult().getCode();
                    ChannelSubscribeCallback cb = null;
                    if (callbackRef != null)
                        cb = callbackRef.get();
                    // Taken from the application's current group id when the answer arrives, and
                    // used with groupChanged for the final notify.
                    boolean isBeeBeeMedia = "g181".equalsIgnoreCase(HipuApplication.getInstance().currentGroupId);
                    String newGroupId = request.getGroupId();
                    // The store's default channel; media channels are attached to it as sub-items
                    // when it exists.
                    Channel beebeeMediaChannel = UserManager.getInstance().getChannelStore().getDefaultChannel();
                    if (errCode == 0) {
                        LinkedList<Channel> channels = request.getCreatedChannels();
                        if (channels != null && !channels.isEmpty()) {
                            // The channels go into the group named in the response, which need not
                            // be the one requested.
                            ChannelGroup group = UserManager.getInstance().getChannelStore().findGroup(newGroupId);
                            boolean groupChanged = false, subscribedCategory = false;
                            if (group != null) {
                                for (Channel ch : channels) {
                                    if (ch != null) {
                                        HipuApplication.getInstance().saveChannelItem(ch.id);

                                        // Media channels do not join the group's list. They set
                                        // groupChanged and skip the rest of the loop body, so
                                        // subscribedCategory stays false for them.
                                        if (Channel.isMediaChannel(ch)) {
                                            if (beebeeMediaChannel != null) {
                                                ChannelCard sube = new ChannelCard();
                                                sube.channel = ch;
                                                beebeeMediaChannel.subItems.add(sube);
                                            }
                                            groupChanged = true;
                                            continue;
                                        }

                                        subscribedCategory = true;

                                        // A channel already exists when its id or its fromId
                                        // equals one in the group. TextUtils.equals treats two
                                        // nulls as equal, so two channels that both lack a fromId
                                        // count as the same.
                                        boolean existed = false;
                                        for (Channel chz : group.channels) {
                                            if (TextUtils.equals(chz.id, ch.id) || TextUtils.equals(chz.fromId, ch.fromId)) {
                                                existed = true;
                                                break;
                                            }
                                        }
                                        if (!existed) {
                                            // An insertAt within range inserts at that index;
                                            // anything else, such as -1 or a value past the end,
                                            // appends. Example: with 5 channels, insertAt 2
                                            // inserts at index 2, and insertAt 5 appends.
                                            if (ch.insertAt >= 0 && ch.insertAt < group.channels.size())
                                                group.channels.add(ch.insertAt, ch);
                                            else
                                                group.channels.add(ch);
                                        }
                                    }

                                }
                                // A sync starts for category channels, or for media channels when
                                // there is no default channel to hold them.
                                if (subscribedCategory || (groupChanged && beebeeMediaChannel == null))
                                    syncWithRetry();
                            }
                            if (cb != null) {
                                // The callback gets the first created channel even when the group
                                // was not found and nothing was stored.
                                cb.onSubscribed(errCode, channels.get(0));
                            }
                            // After a media subscription, a toast is shown unless notifications
                            // are suppressed. Then either the default channel's item is saved, or,
                            // with no default channel, a fixed channel id is subscribed into the
                            // group. Once that succeeds, listeners hear about the group stored
                            // under g181.
                            if (groupChanged) {
                                if (!HipuApplication.getInstance().suppressChannelNotify)
                                    ToastUtil.showToast("关注成功\n可以在首页“一点号”查看Ta的更新哦！", true);

                                if (beebeeMediaChannel != null)
                                    HipuApplication.getInstance().saveChannelItem(beebeeMediaChannel.id);
                                else {
                                    ChannelGroup newsGroup = UserManager.getInstance().getChannelStore().findGroup("g181");
                                    if (newsGroup != null && !TextUtils.isEmpty(newsGroup.groupId)) {
                                        Channel channel = new Channel();
                                        channel.id = "u25582";
                                        final ChannelGroup fgroup = group;
                                        ChannelManager.getInstance().subscribeChannel(fgroup.groupId, channel, "unknown", -1, new ChannelManager.ChannelSubscribeCallback() {
                                            @Override
                                            public void onSubscribed(int errorCode, Channel channel1) {
                                                boolean success = errorCode == 0;
                                                if (success && channel1 != null) {
                                                    HipuApplication.getInstance().saveChannelItem(channel1.id);
                                                    notifyChannelChanged(errorCode, newsGroup);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                            // Listeners hear about the group when category channels were added, or
                            // when media ones were added while the app shows g181, unless
                            // notifications are suppressed.
                            if ((subscribedCategory || (isBeeBeeMedia && groupChanged)) && !HipuApplication.getInstance().suppressChannelNotify)
                                notifyChannelChanged(errCode, group);

                        } else {
                            // A zero code with no created channels still counts as failure: a
                            // failure toast is shown and the callback gets -1 and null.
                            ToastUtil.showToastRes(R.string.create_channel_failed, false);
                            if (cb != null)
                                cb.onSubscribed(-1, null);
                        }
                    } else {
                        if (cb != null)
                            cb.onSubscribed(errCode, null);
                    }
                }
            }

            @Override
            public void onCancel() {
                //nothing
            }
        };
    }

    public static boolean isSubscribed(com.wellatro.news.data.Channel channel) {
        // Static and answered by the channel store; the four instance methods below only forward
        // to it.
        return UserManager.getInstance().getChannelStore().isSubscribedChannel(channel);
    }

    /** Whether the home page shows the followed-accounts group (g181) rather than a channel group. */
    public boolean isFocusMode() {
        return ChannelGroup.GROUP_G181.equals(HipuApplication.getInstance().currentGroupId);
    }

    public boolean isChannelBooked(com.wellatro.news.data.Channel channel) {
        return isSubscribed(channel);
    }

    public boolean isBooked(com.wellatro.news.data.Channel channel) {
        return isSubscribed(channel);
    }

    public boolean containsChannel(com.wellatro.news.data.Channel channel) {
        return isSubscribed(channel);
    }

    public boolean isChannelSubscribed(com.wellatro.news.data.Channel channel) {
        return isSubscribed(channel);
    }

    public ChannelGroup getGroup(String groupId) {
        return getChannel(groupId);
    }

    public void notifyChannelsChanged() {
        notifyRefresh();
    }

    public static boolean isNormalChannel(Channel channel) {
        // A non-null channel counts as normal unless its name equals the exact text compared here;
        // a null or empty name counts as normal.
        return channel != null && (TextUtils.isEmpty(channel.name) || !channel.name.equals("一点号"));
    }

    public interface ChannelItemsCallback {
        void onResult(int errCode, List<Channel> channels);
    }

    /**
     * Load the channels from the given id and channel Id array
     *
     * @param groupId
     * @param channelIds
     * @param callback
     */
    public void fetchChannelItems(String groupId, String[] channelIds, ChannelItemsCallback callback) {
        // The result is applied by buildFetchCallback, which replaces the group's whole channel
        // list with the server's.
        ChannelItemsRequest r = new ChannelItemsRequest(buildFetchCallback(groupId, callback));
        r.setChannelIds(groupId, channelIds);
        r.send();
    }

    private RequestCallback buildFetchCallback(final String groupId, final ChannelItemsCallback callback) {
        return new RequestCallback() {
            private WeakReference<ChannelItemsCallback> callbackRef = new WeakReference<ChannelItemsCallback>(callback);

            @Override
            public void onResult(RequestResult result) {
                ChannelItemsRequest request = (ChannelItemsRequest) result;
                ChannelItemsCallback cb = null;
                if (callbackRef != null)
                    cb = callbackRef.get();

                if (result.getStatus().isSuccess() && request.getResult().isSuccess()) {
                    List<Channel> channels = request.getChannels();
                    ChannelGroup group = UserManager.getInstance().getChannelStore().findGroup(groupId);

                    if (group != null) {
                        // Before the list is replaced, each returned channel that shares a fromId
                        // with a stored one gets the stored channel's subItems, so sub-items
                        // survive the fetch.
                        if (channels != null && group.channels != null) {
                            for (Channel ch : group.channels) {
                                for (Channel ch1 : channels)
                                    if (TextUtils.equals(ch.fromId, ch1.fromId)) {
                                        ch1.subItems.clear();
                                        ch1.subItems.addAll(ch.subItems);
                                        break;
                                    }
                            }
                        }
                        // The stored list is cleared even when the answer has no channels, which
                        // leaves the group empty.
                        group.channels.clear();
                        if (channels != null)
                            group.channels.addAll(channels);
                    }
                    // The sync, callback and notifications run even when no group was found;
                    // notifyChannelChanged then passes a null group.
                    syncWithRetry();
                    if (cb != null)
                        cb.onResult(0, channels);
                    notifyChannelChanged(0, group);
                    notifyRefresh();
                } else {
                    if (cb != null)
                        cb.onResult(request.getResult().getCode(), null);
                }
            }

            @Override
            public void onCancel() {
            }

        };
    }


    /** Told how a refresh of channels' info ended. */
    public interface Callback {
        void onComplete(int errorCode, String message);
    }

    /** The user's groups (the interest folders) and the ids of their channels. */
    public void loadInterestGroups(ArrayList<com.wellatro.news.data.Group> groups, List<String> channelIds) {
        // Fills both given lists in place: each user group is appended, and so is the id of each
        // of its channels that has a non-empty id. Nothing is cleared first, so repeated calls add
        // duplicates.
        for (com.wellatro.news.data.Group group : AccountManager2.getInstance().getGroupData().getUserGroups()) {
            groups.add(group);
            for (com.wellatro.news.data.Channel channel : group.channels) {
                if (!TextUtils.isEmpty(channel.id)) {
                    channelIds.add(channel.id);
                }
            }
        }
    }

    /** Fetches the channels' latest info by their ids; the callback hears the result's code and message. */
    public void updateChannels(String[] channelIds, final Callback callback) {
        ChannelItemsRequest r = new ChannelItemsRequest(new RequestCallback() {
            @Override
            public void onResult(RequestResult result) {
                ChannelItemsRequest request = (ChannelItemsRequest) result;
                // There is no success check: the callback gets the result's code and message
                // either way, and it is called without a null check.
                callback.onComplete(request.getResult().getCode(), request.getResult().getMessage());
            }

            @Override
            public void onCancel() {
            }
        });
        // No group id is sent, only the channel ids.
        r.setChannelIds(null, channelIds);
        r.send();
    }

    /** A sync of the user's channels is running. */
    public boolean isSyncing() {
        // Reads the flag that syncWithRetry sets and requestCallback clears.
        return updating;
    }

    /** A channel that may not be subscribed. */
    public boolean isChannelDisabled(com.wellatro.news.data.Channel channel) {
        return !channel.canSubscribe();
    }

    public Channel getChannelItem(String id) {
        // A null or empty id returns null without touching the store.
        if (TextUtils.isEmpty(id))
            return null;
        else
            return UserManager.getInstance().getChannelStore().findChannel(id);
    }

    /**
     * Return total channel items count
     *
     * @return int value of channel items count
     */
    public int getChannelItemCount() {

        // Counts only the channels of the g181 group, and gives 0 when that group or its list is
        // missing.
        ChannelGroup group = UserManager.getInstance().getChannelStore().findGroup("g181");
        if (group != null && group.channels != null)
            return group.channels.size();
        return 0;
    }

    /**
     * modify groups
     *
     * @param groups   groups to be modified
     * @param callback
     */
    public void modifyGroups(List<ChannelGroup> groups, final GroupCallback callback) {
        // A null or empty list sends nothing and calls nothing back.
        if (groups != null && groups.size() != 0) {
            AccountApi.updateGroups(groups, new AccountApi.ApiCallback() {
                @Override
                public void onSuccess(int errCode, JSONObject json) {
                    // A nonzero code inside onSuccess only shows a failure toast; the callback's
                    // onError is not called.
                    if (errCode != 0) {
                        ToastUtil.showToast("分组修改失败", false);
                    } else {
                        ArrayList<ChannelGroup> newGroups = GroupJsonParser.parseGroups(json, false);
                        if (newGroups == null || newGroups.size() == 0)
                            ToastUtil.showToast("分组修改失败", false);
                        else {
                            // The callback gets only the first parsed group, while listeners hear
                            // about every parsed group.
                            if (callback != null)
                                callback.onSuccess(newGroups.get(0));
                            for (ChannelGroup group : newGroups)
                                notifyChannelChanged(0, group);
                        }
                    }
                }

                @Override
                public void onFailure(int errCode) {
                    if (callback != null)
                        callback.onError(errCode);
                }
            });
        }
    }

    /**
     * An empty group id does nothing. The channels are split as in editChannel: those without an
     * id go by name, the rest by id, with both arrays sized to the full count.
     */
    public void modifyGroup(ChannelGroup group, String newTitle, final GroupCallback callback) {
        if (!TextUtils.isEmpty(group.groupId)) {
            String groupId = group.groupId;
            String[] newNames = new String[group.channels.size()];
            String[] oldIds = new String[group.channels.size()];
            int newNamesSize = 0;
            int oldIdsSize = 0;
            for (Channel ch : group.channels) {
                if (TextUtils.isEmpty(ch.id)) {
                    newNames[newNamesSize] = ch.name;
                    ++newNamesSize;
                } else {
                    oldIds[oldIdsSize] = ch.id;
                    ++oldIdsSize;
                }
            }
            // The group id is captured so the answer can update the stored copy.
            GroupModifyRequest r = new GroupModifyRequest(buildModifyGroupCallback(group.groupId, callback));
            r.setGroup(group.groupId, newTitle, oldIds, newNames);
            r.send();
        }
    }

    private RequestCallback buildModifyGroupCallback(final String groupId, final GroupCallback callback) {
        return new RequestCallback() {
            @Override
            public void onResult(RequestResult result) {
                GroupModifyRequest request = (GroupModifyRequest) result;
                // Only the name is copied into the stored group, while the callback gets the
                // server's whole group object.
                if (result.getStatus().isSuccess() && request.getResult().isSuccess() && request.getGroup() != null) {
                    ChannelGroup group = request.getGroup();
                    if (group != null) {
                        // Only the title is copied from the response, and only while the group is
                        // still stored locally.
                        ChannelGroup stored = UserManager.getInstance().getChannelStore().findGroup(groupId);
                        if (stored != null)
                            stored.name = group.name;
                        if (callback != null)
                            callback.onSuccess(group);
                    }
                } else {
                    // The failure path uses the request's own error code, not the result code.
                    int errCode = request.getErrorCode();
                    if (callback != null)
                        callback.onError(errCode);
                }
            }

            @Override
            public void onCancel() {

            }
        };
    }

    public interface GroupCallback {
        void onSuccess(ChannelGroup group);

        void onError(int errCode);
    }

    public interface ChannelEditCallback {
        void onComplete(List<Channel> subscribedChannels, List<String> deleteChannels, int errorCode);
    }

    /**
     * Called when syncing has given up. The default groups are created only when the store's group
     * list exists and is empty; a null list or any existing group leaves the store as it is.
     */
    public void persistInitialChannels() {
        List<ChannelGroup> groups = UserManager.getInstance().getChannelStore().getGroups();
        if (groups != null && groups.size() == 0) {
            //create the default groups
            ChannelGroup beeGroup = new ChannelGroup();
            beeGroup.groupId = "g181";
            beeGroup.fromId = "g181";
            beeGroup.name = "晨光新闻";
            // Icons are stored as drawable resource ids turned into strings.
            beeGroup.icon = String.valueOf(R.drawable.tab_home);
            beeGroup.iconHighlight = String.valueOf(R.drawable.tab_home_h);
            UserManager.getInstance().getChannelStore().addGroup(beeGroup);

            ChannelGroup videoGroup = new ChannelGroup();
            videoGroup.groupId = "g184";
            videoGroup.fromId = "g184";
            videoGroup.name = "视频";
            videoGroup.icon = String.valueOf(R.drawable.tab_video);
            videoGroup.iconHighlight = String.valueOf(R.drawable.tab_video_h);
            UserManager.getInstance().getChannelStore().addGroup(videoGroup);

            // Only refresh listeners are told, after both groups are added.
            notifyRefresh();
        }
    }

    /** Told the outcome of booking (subscribing) a channel: a result code and the booked channel. */
    public interface OnChannelBookListener {
        void onChannelBookResult(int result, com.wellatro.news.data.Channel channel);
    }

    /**
     * This and the other empty subinterfaces below add no members; an implementation of any of
     * them can be passed where OnChannelBookListener or OnChannelDeleteListener is expected.
     */
    public interface BookResultListener extends OnChannelBookListener {
    }

    public interface ChannelBookListener extends OnChannelBookListener {
    }

    public interface BookChannelListener extends OnChannelBookListener {
    }

    /** Told the result code of deleting (unsubscribing) a channel. */
    public interface OnChannelDeleteListener {
        void onChannelDelete(int result);
    }

    public interface DeleteListener extends OnChannelDeleteListener {
    }

    public interface DeleteChannelListener extends OnChannelDeleteListener {
    }

    public interface DeleteCallback extends OnChannelDeleteListener {
    }

    public interface OnDeleteChannelListener extends OnChannelDeleteListener {
    }

    public interface OnBookChannelListener extends OnChannelBookListener {
    }

    /** Told the outcome of saving a group's channels: the kept channels, the deleted ids, a result code. */
    public interface SaveCallback {
        void onSaved(List<com.wellatro.news.data.Channel> channels, List<String> deletedIds, int errorCode);
    }

    /** Told when a group's channel list or the highlighted channel changes. */
    public interface ChannelListChangeListener {
        void onChannelListChanged(int eventType, com.wellatro.news.data.Group group);

        void onChannelHighlightChanged();
    }

    /**
     * Adds nothing to ChannelListChangeListener and can be registered with addListener like it.
     */
    public interface ChannelListener extends ChannelListChangeListener {
    }

    // ---- The channels and groups of com.wellatro.news.data, kept in AccountManager2's UserDataCache.

    private final java.util.Set<String> deletedChannelIds = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());
    /**
     * Ids marked as new by bookChannel and unmarked by clearNewChannelMark; like deletedChannelIds
     * above, it lives in memory and is wrapped for use from several threads.
     */
    private final java.util.Set<String> newChannelMarks = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());
    /**
     * The two change flags are set by their setters and read and cleared together in
     * shouldRefreshOnResume; volatile makes a write on one thread visible to a later read on
     * another.
     */
    private volatile boolean channelsChanged;
    private volatile boolean realEstateChanged;
    private volatile boolean topChannelEnabled;

    /**
     * The cache is fetched from AccountManager2 on each call, so no copy is kept here.
     */
    private static com.wellatro.news.data.UserDataCache userData() {
        return AccountManager2.getInstance().getUserDataCache();
    }

    /**
     * A key matches a channel by id or by fromId; a null channel or a null key never matches.
     */
    private static boolean matches(com.wellatro.news.data.Channel c, String key) {
        return c != null && key != null && (key.equals(c.id) || key.equals(c.fromId));
    }

    /** The booked channel whose id or fromId is the key, in any group. */
    public com.wellatro.news.data.Channel findChannel(String key) {
        // A linear scan where the first match wins, so a key that is one channel's id and
        // another's fromId returns whichever comes first.
        for (com.wellatro.news.data.Channel c : userData().getAllChannels())
            if (matches(c, key))
                return c;
        return null;
    }

    /** The booked channel whose id or fromId is the key, in the group with that id or fromId. */
    public com.wellatro.news.data.Channel findChannel(String key, String groupKey) {
        // The group key may be the group's id or its fromId; a missing group gives null.
        com.wellatro.news.data.Group group = getGroupById(groupKey);
        if (group != null)
            for (com.wellatro.news.data.Channel c : group.channels)
                if (matches(c, key))
                    return c;
        return null;
    }

    /**
     * These lookups forward to findChannel, and their names do not change the matching, which
     * accepts an id or a fromId either way.
     */
    public com.wellatro.news.data.Channel findChannelById(String id) {
        return findChannel(id);
    }

    public com.wellatro.news.data.Channel getChannelById(String id) {
        return findChannel(id);
    }

    public com.wellatro.news.data.Channel getChannelByFromId(String fromId) {
        return findChannel(fromId);
    }

    public com.wellatro.news.data.Channel getChannelByFromId(String fromId, String groupFromId) {
        return findChannel(fromId, groupFromId);
    }

    public com.wellatro.news.data.Channel findBookedChannel(String fromId, String groupFromId) {
        return findChannel(fromId, groupFromId);
    }

    public com.wellatro.news.data.Channel findChannelInGroup(String fromId, String groupFromId) {
        return findChannel(fromId, groupFromId);
    }

    public com.wellatro.news.data.Channel getChannelByName(String name) {
        // Names are compared with TextUtils.equals, so a null name finds the first channel that
        // has no name.
        for (com.wellatro.news.data.Channel c : userData().getAllChannels())
            if (c != null && TextUtils.equals(c.name, name))
                return c;
        return null;
    }

    /** The channel the user is on now (ChannelState's current channel). */
    public com.wellatro.news.data.Channel getCurrentChannel() {
        // Tries the current channel id first, then falls back to the current fromId when no
        // channel matches.
        ChannelState state = ChannelState.getInstance();
        com.wellatro.news.data.Channel c = findChannel(state.currentChannelId);
        return c != null ? c : findChannel(state.currentChannelFromId);
    }

    public boolean hasChannel(String key) {
        return findChannel(key) != null;
    }

    /** The group whose id or fromId is the key. */
    public com.wellatro.news.data.Group getGroupById(String key) {
        // A null key returns at once, since the loop calls equals on the key.
        if (key == null)
            return null;
        for (com.wellatro.news.data.Group g : userData().getUserGroups())
            if (key.equals(g.id) || key.equals(g.fromId))
                return g;
        return null;
    }

    public com.wellatro.news.data.Group findGroupByFromId(String fromId) {
        return getGroupById(fromId);
    }

    /** The first group that holds the channel with that id or fromId. */
    public com.wellatro.news.data.Group getGroupByChannelId(String key) {
        // Groups are scanned in order, so a channel booked in two groups yields the earlier one.
        for (com.wellatro.news.data.Group g : userData().getUserGroups())
            for (com.wellatro.news.data.Channel c : g.channels)
                if (matches(c, key))
                    return g;
        return null;
    }

    public com.wellatro.news.data.Group findGroupByChannelId(String key) {
        return getGroupByChannelId(key);
    }

    public String getGroupFromId(String groupKey) {
        com.wellatro.news.data.Group g = getGroupById(groupKey);
        return g == null ? null : g.fromId;
    }

    public String getGroupIdByFromId(String groupFromId) {
        com.wellatro.news.data.Group g = getGroupById(groupFromId);
        return g == null ? null : g.id;
    }

    /**
     * Same as getGroupIdByFromId: the key may be an id or a fromId, and the group's id comes back.
     */
    public String getGroupId(String groupKey) {
        return getGroupIdByFromId(groupKey);
    }

    public String getGroupName(String groupKey) {
        com.wellatro.news.data.Group g = getGroupById(groupKey);
        return g == null ? null : g.name;
    }

    /** The channels of the group with that id or fromId; empty when there is none. */
    public List<com.wellatro.news.data.Channel> getChannels(String groupKey) {
        com.wellatro.news.data.Group g = getGroupById(groupKey);
        // Returns a copy, so callers may change it without touching the group, and a missing group
        // gives a new empty list rather than null.
        return g == null ? new ArrayList<com.wellatro.news.data.Channel>() : new ArrayList<com.wellatro.news.data.Channel>(g.channels);
    }

    public List<com.wellatro.news.data.Channel> getChannelsInGroup(String groupKey) {
        return getChannels(groupKey);
    }

    public List<com.wellatro.news.data.Channel> getChannelsOfGroup(String groupKey) {
        return getChannels(groupKey);
    }

    public List<com.wellatro.news.data.Channel> getGroupChannels(String groupKey) {
        return getChannels(groupKey);
    }

    /** The channel's place in the group's list, or -1 when the group does not hold it. */
    public int getChannelDisplayCount(String groupFromId, String channelFromId) {
        // Gives the index, not a count: a channel third in the list returns 2.
        com.wellatro.news.data.Group g = getGroupById(groupFromId);
        if (g != null)
            for (int i = 0; i < g.channels.size(); i++)
                if (matches(g.channels.get(i), channelFromId))
                    return i;
        return -1;
    }

    /** In the user's group data, or in the group the home shows (the channel store's), which a booking joins. */
    public boolean isBookedInGroup(com.wellatro.news.data.Channel channel, String groupFromId) {
        if (channel == null)
            return false;
        // The key is the fromId, or the id when the fromId is empty. The channel store's group is
        // checked first, then the user-data group through findChannel.
        String key = TextUtils.isEmpty(channel.fromId) ? channel.id : channel.fromId;
        ChannelGroup shown = UserManager.getInstance().getChannelStore().findGroup(groupFromId);
        if (shown != null && shown.channels != null)
            for (Channel c : shown.channels)
                if (c != null && (key.equals(c.id) || key.equals(c.fromId)))
                    return true;
        return findChannel(key, groupFromId) != null;
    }

    public boolean isChannelInGroup(com.wellatro.news.data.Channel channel, String groupFromId) {
        return isBookedInGroup(channel, groupFromId);
    }

    /** True for a channel the user deleted in this session. */
    public boolean isDeleted(String key) {
        // Memory only: deleteChannel adds ids, and bookChannel removes them when the channel is
        // booked again.
        return deletedChannelIds.contains(key);
    }

    public boolean isChannelBlocked(String fromId) {
        return isDeleted(fromId);
    }

    public boolean isHomeSettingHidden(String fromId) {
        return isDeleted(fromId);
    }

    public boolean isHomeChannel(String key) {
        // Compared with ChannelState's home channel id; a null key gives false.
        return key != null && key.equals(ChannelState.getInstance().homeChannelId);
    }

    public void onHomeChannelSet() {
        notifyRefresh();
    }

    public boolean isNewChannelMarked(String id) {
        return newChannelMarks.contains(id);
    }

    public void clearNewChannelMark(String id) {
        newChannelMarks.remove(id);
    }

    public void setChannelsChanged(boolean changed) {
        channelsChanged = changed;
    }

    public void setRealEstateChanged(boolean changed) {
        realEstateChanged = changed;
    }

    public void setTopChannelEnabled(boolean enabled) {
        topChannelEnabled = enabled;
    }

    /** True once after the channels changed; the flag is cleared by asking. */
    public boolean shouldRefreshOnResume() {
        // Both flags are cleared on every call. After setChannelsChanged(true), the first call
        // returns true and the next false.
        boolean changed = channelsChanged || realEstateChanged;
        channelsChanged = false;
        realEstateChanged = false;
        return changed;
    }

    /** Asks the server for the user's channels again (force skips the wait between syncs). */
    public void fetchChannels(boolean force) {
        // force refills the retry budget through resetRetryCount, or nudges it while a sync runs,
        // before trying.
        if (force)
            resetRetryCount();
        syncWithRetry();
    }

    public void fetchGroups() {
        syncWithRetry();
    }

    public ChannelItem getPinnedChannel() {
        // The store's default channel, the same one buildSubscribeCallback attaches media channels
        // to.
        return UserManager.getInstance().getChannelStore().getDefaultChannel();
    }

    /** A channel opened as a list of contents rather than as a booked channel page. */
    public static boolean isContentListChannel(Channel channel) {
        // For a non-null channel this is the opposite of isNormalChannel; null gives false for
        // both.
        return channel != null && !isNormalChannel(channel);
    }

    public static boolean opensAsContentList(Channel channel) {
        return isContentListChannel(channel);
    }

    public static boolean opensAsBookedChannel(Channel channel) {
        return isNormalChannel(channel);
    }

    public BaseRequest reorderChannels(List<Channel> subscribed, List<Channel> deleted, String source, String groupId, ChannelEditCallback callback) {
        // Same request and callback as updateChannels.
        return updateChannels(subscribed, deleted, source, groupId, callback);
    }

    /** Books the channel into the app's current group. */
    public void bookChannel(com.wellatro.news.data.Channel channel, String actionSrc, OnChannelBookListener listener) {
        // The group id comes from the application and the group fromId from ChannelState. The
        // first picks the store's group, the second the user-data group.
        bookChannel(HipuApplication.getInstance().currentGroupId, channel, actionSrc, ChannelState.getInstance().currentGroupFromId, listener);
    }

    public void bookChannel(String groupId, com.wellatro.news.data.Channel channel, String actionSrc, int insertAt, OnChannelBookListener listener) {
        // The fromId is found in the user data; when no group matches it is null, and only the
        // store's group can take the channel.
        bookChannel(groupId, channel, actionSrc, getGroupFromId(groupId), insertAt, listener);
    }

    public void subscribe(String groupId, com.wellatro.news.data.Channel channel, String actionSrc, int insertAt, OnChannelBookListener listener) {
        bookChannel(groupId, channel, actionSrc, insertAt, listener);
    }

    public void bookChannel(String groupId, com.wellatro.news.data.Channel channel, String actionSrc, String groupFromId, OnChannelBookListener listener) {
        bookChannel(groupId, channel, actionSrc, groupFromId, -1, listener);
    }

    public void bookChannelInGroup(String groupId, com.wellatro.news.data.Channel channel, String actionSrc, com.wellatro.news.data.Group group, OnChannelBookListener listener) {
        bookChannel(groupId, channel, actionSrc, group == null ? null : group.fromId, -1, listener);
    }

    /**
     * Books the channel (by id, else by fromId) with channel/create; on success the channel takes
     * the server id and joins the local group. The listener gets 0 and the channel, or the error
     * code (-1 without an answer) and null.
     */
    private void bookChannel(String groupId, final com.wellatro.news.data.Channel channel, String actionSrc, final String groupFromId, int insertAt, final OnChannelBookListener listener) {
        // A null channel makes the listener get -1 and null, without any request.
        final String bookedGroupId = groupId;
        if (channel == null) {
            if (listener != null)
                listener.onChannelBookResult(-1, null);
            return;
        }
        CreateChannelRequest r = new CreateChannelRequest(new RequestCallback() {
            @Override
            public void onResult(RequestResult result) {
                CreateChannelRequest request = (CreateChannelRequest) result;
                if (request.getStatus().isSuccess() && request.getResult().isSuccess()) {
                    LinkedList<Channel> created = request.getCreatedChannels();
                    // The server's id overwrites the caller's channel object, but only when the
                    // first created channel has a non-empty id.
                    if (created != null && !created.isEmpty() && !TextUtils.isEmpty(created.getFirst().id))
                        channel.id = created.getFirst().id;
                    // Booking undoes an earlier delete in this session for both the id and the
                    // fromId, and marks the channel as new.
                    deletedChannelIds.remove(channel.id);
                    deletedChannelIds.remove(channel.fromId);
                    newChannelMarks.add(channel.id);
                    com.wellatro.news.data.Group group = getGroupById(groupFromId);
                    // The channel joins the user-data group unless it is already booked there; a
                    // missing group is skipped.
                    if (group != null && !userData().isChannelBooked(channel, group.id))
                        group.addChannel(channel);
                    // The group the home screen shows (the channel store's) gets the channel too, as a tab.
                    ChannelGroup shown = UserManager.getInstance().getChannelStore().findGroup(bookedGroupId);
                    // The created channel object, not the caller's, is added to the store's group,
                    // and only when isSubscribed does not already report the caller's channel;
                    // that group's listeners are then told.
                    if (shown != null && created != null && !created.isEmpty() && !isSubscribed(channel)) {
                        shown.channels.add(created.getFirst());
                        notifyChannelChanged(0, shown);
                    }
                    notifyRefresh();
                    if (listener != null)
                        listener.onChannelBookResult(0, channel);
                } else if (listener != null) {
                    // On failure the listener gets -1 for a transport failure or the server's code
                    // otherwise, and a null channel.
                    listener.onChannelBookResult(request.getStatus().isSuccess() ? request.getResult().getCode() : -1, null);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // One id is sent: the channel's id, or its fromId when the id is empty. actionSrc takes
        // the place that subscribeChannels fills with a title.
        r.setChannelIds(new String[]{TextUtils.isEmpty(channel.id) ? channel.fromId : channel.id}, actionSrc, groupId, insertAt);
        r.send();
    }

    /**
     * Deletes the channel with channel/delete; on success it leaves every local group. The
     * listener gets 0, or the error code (-1 without an answer).
     */
    public void deleteChannel(final com.wellatro.news.data.Channel channel, final OnChannelDeleteListener listener) {
        // A null channel, or one without an id, fails at once with -1 and sends nothing.
        if (channel == null || TextUtils.isEmpty(channel.id)) {
            if (listener != null)
                listener.onChannelDelete(-1);
            return;
        }
        DeleteChannelRequest r = new DeleteChannelRequest(new RequestCallback() {
            @Override
            public void onResult(RequestResult result) {
                DeleteChannelRequest request = (DeleteChannelRequest) result;
                if (request.getStatus().isSuccess() && request.getResult().isSuccess()) {
                    // Both keys are recorded so that isDeleted answers for either one.
                    deletedChannelIds.add(channel.id);
                    if (!TextUtils.isEmpty(channel.fromId))
                        deletedChannelIds.add(channel.fromId);
                    // The channel leaves every user-data group and the channel store before
                    // listeners are told.
                    for (com.wellatro.news.data.Group g : userData().getUserGroups())
                        g.removeChannel(channel.id);
                    UserManager.getInstance().getChannelStore().removeChannel(channel.id, null);
                    notifyRefresh();
                    if (listener != null)
                        listener.onChannelDelete(0);
                } else if (listener != null) {
                    listener.onChannelDelete(request.getStatus().isSuccess() ? request.getResult().getCode() : -1);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        r.addDeletedChannel(channel.id);
        r.send();
    }

    /**
     * removeChannel, unbookChannel and unsubscribe all forward to deleteChannel.
     */
    public void removeChannel(com.wellatro.news.data.Channel channel, OnChannelDeleteListener listener) {
        deleteChannel(channel, listener);
    }

    public void unbookChannel(com.wellatro.news.data.Channel channel, OnChannelDeleteListener listener) {
        deleteChannel(channel, listener);
    }

    public void unsubscribe(com.wellatro.news.data.Channel channel, OnChannelDeleteListener listener) {
        deleteChannel(channel, listener);
    }

    public interface BookCallback extends OnChannelBookListener {
    }

    public interface OnChannelBookCallback extends OnChannelBookListener {
    }

    /** Told the error code of removing groups (0 on success). */
    public interface ResultCallback {
        void onFinished(int errorCode);
    }

    /**
     * Adapts a ResultCallback to ChannelDeleteCallback. The adapter itself is never null, so the
     * empty-array path of removeChannels can call it, and a null ResultCallback is skipped inside.
     */
    public void removeChannels(String[] groupIds, final ResultCallback callback) {
        removeChannels(groupIds, new ChannelDeleteCallback() {
            @Override
            public void onDeleted(int errCode) {
                if (callback != null)
                    callback.onFinished(errCode);
            }
        });
    }

    public interface BookListener extends OnChannelBookListener {
    }

    public interface ChannelBookResultCallback extends OnChannelBookListener {
    }

    public interface OnChannelBookResultListener extends OnChannelBookListener {
    }

    public interface ChannelDeleteListener extends OnChannelDeleteListener {
    }

    /** Told the error code and the channels of a group after a change of their order. */
    public interface ChannelListCallback {
        void onResult(int errCode, List<ChannelItem> channels);
    }

    public com.wellatro.news.data.Group getGroupByFromId(String groupFromId) {
        return getGroupById(groupFromId);
    }

    public com.wellatro.news.data.Channel findChannelByFromId(String fromId) {
        return findChannel(fromId);
    }

    public List<com.wellatro.news.data.Channel> getChannelsByGroupId(String groupKey) {
        return getChannels(groupKey);
    }

    /** The id of the booked channel whose id or fromId is the key. */
    public String getChannelId(String key) {
        com.wellatro.news.data.Channel c = findChannel(key);
        return c == null ? null : c.id;
    }

    public void bookChannel(String groupId, com.wellatro.news.data.Channel channel, String actionSrc, com.wellatro.news.data.Group group, OnChannelBookListener listener) {
        bookChannelInGroup(groupId, channel, actionSrc, group, listener);
    }

    /**
     * Copies only id, fromId and name into a new local Channel; the other fields keep their
     * defaults.
     */
    private static Channel toLocal(com.wellatro.news.data.Channel c) {
        Channel local = new Channel();
        local.id = c.id;
        local.fromId = c.fromId;
        local.name = c.name;
        return local;
    }

    private static List<Channel> toLocal(List<com.wellatro.news.data.Channel> channels) {
        // A null list gives null, which the request receives as is.
        if (channels == null)
            return null;
        List<Channel> list = new ArrayList<Channel>();
        for (com.wellatro.news.data.Channel c : channels)
            list.add(toLocal(c));
        return list;
    }

    /**
     * Sends the channels to add and to delete for a group (see updateChannels); on success the
     * deleted ones leave the local group. The callback gets the added channels with their server
     * ids, the deleted ids and the server code.
     */
    public void updateGroupChannels(List<com.wellatro.news.data.Channel> subscribed, List<com.wellatro.news.data.Channel> deleted, String source, final String groupId, final SaveCallback callback) {
        ChannelUpdateRequest r = new ChannelUpdateRequest(new RequestCallback() {
            @Override
            public void onResult(RequestResult result) {
                ChannelUpdateRequest request = (ChannelUpdateRequest) result;
                // Stays empty on failure, so the callback gets an empty list rather than null.
                List<com.wellatro.news.data.Channel> added = new ArrayList<com.wellatro.news.data.Channel>();
                boolean ok = request.getStatus().isSuccess() && request.getResult().isSuccess();
                if (ok) {
                    com.wellatro.news.data.Group group = getGroupById(groupId);
                    // Only deletions are applied to the user-data group; added channels are
                    // converted and returned but not inserted here.
                    if (group != null && request.getDeletedIds() != null)
                        group.removeChannels(request.getDeletedIds());
                    if (request.getSubscribedChannels() != null)
                        for (Channel c : request.getSubscribedChannels()) {
                            com.wellatro.news.data.Channel d = new com.wellatro.news.data.Channel();
                            d.id = c.id;
                            d.fromId = c.fromId;
                            d.name = c.name;
                            added.add(d);
                        }
                    notifyRefresh();
                }
                // The code is 0 on success, the server's code when only the result failed, and -1
                // when the transport failed.
                if (callback != null)
                    callback.onSaved(added, request.getDeletedIds(), ok ? 0 : request.getStatus().isSuccess() ? request.getResult().getCode() : -1);
            }

            @Override
            public void onCancel() {
            }
        });
        // Converted to local Channel objects, the type the request takes.
        r.setChannels(toLocal(subscribed), toLocal(deleted), source, groupId);
        r.send();
    }

    public static boolean isSubscribed(Channel channel) {
        // Overload for the local Channel type, answered by the channel store.
        return UserManager.getInstance().getChannelStore().isSubscribed(channel);
    }

    /** Only a channel the user booked in that group offers pull-to-refresh on its page. */
    public boolean canPullToRefresh(com.wellatro.news.data.Channel channel, String groupFromId) {
        return isBookedInGroup(channel, groupFromId);
    }

    /**
     * Puts the group's channels in the order of the ids (channels not named keep their order
     * after them) and tells the listeners; the callback gets 0 and the new list, or -1 when the
     * group is not stored. Ids that the group lacks (channels added in the editor) are fetched
     * with the others, and the group takes them in the ids' order.
     */
    public void updateChannelOrder(String groupId, String[] channelIds, ChannelListCallback callback) {
        // A missing group or channel list calls back -1 and null and changes nothing.
        ChannelGroup group = getChannel(groupId);
        if (group == null || group.channels == null) {
            if (callback != null)
                callback.onResult(-1, null);
            return;
        }
        List<Channel> ordered = new ArrayList<Channel>();
        List<String> named = new ArrayList<String>();
        // Each non-null id goes into named, and the first stored channel with that id that is not
        // yet placed is appended to ordered. Example: stored [a,b,c] and ids [c,x,a] give ordered
        // [c,a] and named [c,x,a].
        if (channelIds != null)
            for (String id : channelIds) {
                if (id != null)
                    named.add(id);
                for (Channel ch : group.channels)
                    if (TextUtils.equals(ch.id, id) && !ordered.contains(ch)) {
                        ordered.add(ch);
                        break;
                    }
            }
        // More names than matches means some ids, x above, were not in the group. A null id is not
        // put in named, but it can still match a stored channel whose id is null.
        boolean added = named.size() > ordered.size();
        // Channels not named keep their old relative order after the named ones, so [c,a] becomes
        // [c,a,b].
        for (Channel ch : group.channels)
            if (!ordered.contains(ch))
                ordered.add(ch);
        // The list is replaced in place, so anyone else holding the group's list object sees the
        // new order.
        group.channels.clear();
        group.channels.addAll(ordered);
        // markDirty flags the store for saving; listeners and the callback are told before any
        // fetch starts.
        UserManager.getInstance().getChannelStore().markDirty();
        notifyChannelChanged(0, group);
        notifyRefresh();
        if (callback != null)
            callback.onResult(0, new ArrayList<ChannelItem>(ordered));
        if (added) {
            // Ids of the remaining stored channels are added after the named ones, so the fetch
            // asks for the full list, [c,x,a,b]. buildFetchCallback then replaces the group's list
            // with the server's answer.
            for (Channel ch : ordered)
                if (!TextUtils.isEmpty(ch.id) && !named.contains(ch.id))
                    named.add(ch.id);
            // With a null callback, the fetched list reaches only the listeners.
            fetchChannelItems(groupId, named.toArray(new String[0]), null);
        }
    }

    public static boolean isSubscribed(ChannelItem item) {
        // A ChannelItem that is not a Channel is converted by toChannel first; null gives false.
        return item != null && isSubscribed(item instanceof Channel ? (Channel) item : item.toChannel());
    }

    public void subscribeChannel(String groupId, ChannelItem item, String title, int insertAt, ChannelSubscribeCallback callback) {
        // The item is converted the same way as in isSubscribed(ChannelItem) and then subscribed
        // as one channel.
        subscribeChannel(groupId, item instanceof Channel ? (Channel) item : item.toChannel(), title, insertAt, callback);
    }

    /** The booked channel (id or fromId) of the group (id or fromId). */
    public com.wellatro.news.data.Channel getChannel(String key, String groupKey) {
        return findChannel(key, groupKey);
    }

    /** Tells the channel-list listeners that the group's list changed (and its highlight, if asked). */
    public void updateChannels(int eventType, com.wellatro.news.data.Group group, boolean highlightChanged) {
        // Each listener gets its list callback and then, when highlightChanged is set, its
        // highlight callback, before the next listener is called.
        for (ChannelListChangeListener listener : listChangeListeners) {
            listener.onChannelListChanged(eventType, group);
            if (highlightChanged)
                listener.onChannelHighlightChanged();
        }
    }
}
