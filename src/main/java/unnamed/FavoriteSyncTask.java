/*
 * Pulls the user's favourites of one type from the server page by page and mirrors them into
 * FavoriteDao. Start, finish and cancellation are reported to a listener through the given
 * Handler. Each page asks for up to 100 items newer than the stored last-sync timestamp and then
 * moves that timestamp forward. The loop ends when a page comes back empty, a request fails, or
 * cancel() is called. After the first pass, a type not yet marked in the shared syncedTypes array
 * is checked once against the server's count. If the server holds more than 5 items beyond the
 * local count, the timestamp is cleared and a second, full pass runs.
 */
package unnamed;

import android.os.Handler;
import android.util.SparseBooleanArray;

import java.security.InvalidParameterException;
import java.util.LinkedList;

public class FavoriteSyncTask implements Runnable {

    public interface SyncListener {
        void onStart();

        void onPageLoaded();

        void onCancel();
    }

    /**
     * hasMore drops when a page is empty. cancelled is set by a failed page or by the user.
     * userCancelled is set only by cancel() and survives reset().
     */
    private boolean hasMore = true;
    private volatile boolean cancelled = false;
    private volatile boolean userCancelled = false;

    private Handler handler;
    private SyncListener listener;

    private int favoriteType;
    private SparseBooleanArray syncedTypes;

    public FavoriteSyncTask(Handler handler, SyncListener listener, int favoriteType, SparseBooleanArray syncedTypes) {
        // The handler is required because every listener callback is posted through it; the
        // listener itself may be null.
        if (handler == null) throw new InvalidParameterException();
        this.handler = handler;
        this.listener = listener;
        this.favoriteType = favoriteType;
        this.syncedTypes = syncedTypes;
    }

    public static long getLastSyncTime(int favoriteType) {
        return UserPreferences.getInstance().getLastSyncTime(favoriteType);
    }

    public static void setLastSyncTime(long value, int favoriteType) {
        UserPreferences.getInstance().setLastSyncTime(value, favoriteType);
    }

    public static void clearLastSyncTime(int favoriteType) {
        // A zero timestamp makes the next page request start from zero, and the first successful
        // page then wipes the stored favourites of this type before saving.
        setLastSyncTime(0, favoriteType);
    }

    public void cancel() {
        userCancelled = true;
        cancelled = true;
    }

    private void reset() {
        hasMore = true;
        // reset() keeps a user cancel but drops a cancel caused by a failed page, so the second
        // pass can still run.
        cancelled = userCancelled;
    }

    private void fetchPage() {
        final GetLikeListApi getLikeListApi = new GetLikeListApi(null);
        getLikeListApi.loadLikes(getLastSyncTime(favoriteType), 100, "news",
                false, favoriteType);
        try {
            getLikeListApi.execute();
        } catch (Exception e) {
            e.printStackTrace();
            // A request that throws counts as a cancel, which ends the loop, and the listener
            // later gets onCancel.
            cancelled = true;
            return;
        }

        if (getLikeListApi.getStatus().isSuccessful()) {
            // A zero timestamp means a full sync, so the local copy is emptied first; type 10
            // clears through clearJokes and every other type through clearDocs.
            if (getLastSyncTime(favoriteType) == 0) {
                if (favoriteType == 10) {
                    FavoriteDao.clearJokes();
                } else {
                    FavoriteDao.clearDocs();
                }
            }

            // The timestamp advances before the items are saved, so the next page asks only for
            // entries after this one.
            setLastSyncTime(getLikeListApi.getTimestamp(), favoriteType);

            LinkedList<ArticleRecord> list = getLikeListApi.getItems();
            if (list == null || list.isEmpty()) {
                hasMore = false;
            } else {
                LinkedList<ArticleRecord> filteredList = new LinkedList<>();
                for (ArticleRecord card : list) {
                    // entries carrying invalid info are removed locally instead of saved
                    if (card.invalidInfo != null) {
                        // An entry is removed as a joke if either the task's type is 10 or its own
                        // contentType is "10".
                        boolean isJoke = favoriteType == 10 || "10".equals(card.contentType);
                        FavoriteDao.removeById(card.docId, isJoke);
                    } else {
                        filteredList.add(card);
                    }
                }
                FavoriteDao.saveAll(filteredList);
            }
        } else {
            cancelled = true;
        }
    }

    @Override
    public void run() {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
        }

        /* fetch pages from server until hasMore == false or cancelled */
        for (; ; ) {
            if (hasMore && !cancelled) {
                fetchPage();
            } else {
                break;
            }
        }

        // The result of the first pass is reported before the count check, so the listener may see
        // onPageLoaded and then onStart again.
        if (listener != null) {
            if (cancelled) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancel();
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPageLoaded();
                    }
                });
            }
        }

        // bCount stays true when no second pass is needed, including for types already checked.
        boolean bCount = true;
        /* verify server count */
        if (!isSynced(favoriteType)) {
            bCount = verifyServerCount(favoriteType);
            // A restart happens only on a count mismatch that the user did not cancel. onStart is
            // posted again to announce the second pass.
            if (!bCount && !userCancelled) {
                reset();
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart();
                        }
                    });
                }

            }
        }

        if (bCount || userCancelled)
            return;

        // The timestamp was cleared by verifyServerCount, so this pass starts from zero and its
        // first page empties the local store.
        for (; ; ) {
            if (hasMore && !cancelled) {
                fetchPage();
            } else {
                break;
            }
        }

        if (listener != null) {
            if (cancelled) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancel();
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPageLoaded();
                    }
                });
            }
        }
    }

    private boolean isSynced(int type) {
        // syncedTypes is supplied by the caller and may be shared across tasks; each type is
        // verified at most once while that array lives.
        return syncedTypes.get(type, false);
    }

    private boolean verifyServerCount(int type) {
        /* When the server holds more than 5 items beyond the local count, the local timestamp
           is cleared so that a full synchronization follows.
         */
        boolean ret = true;
        // The type is marked before the request, so a failed count request still counts as checked
        // and ret stays true.
        syncedTypes.append(type, true);
        GetLikeCountApi getLikeCountApi = new GetLikeCountApi(null);
        try {
            getLikeCountApi.addParams(type);
            getLikeCountApi.execute();
            int countInServer = getLikeCountApi.getTotal();
            int countInDb = FavoriteDao.countFavorites(type);
            // With 20 items on the server and 14 locally, 20 - 5 = 15 > 14, so a full resync
            // follows; with 15 locally, the counts are only logged.
            if (countInServer - 5 > countInDb) {
                clearLastSyncTime(type);
                ret = false;
            } else {
                LogUtils.logInfo("Favorite", "Favorite count in server: " + countInServer +
                        ", count in db: " + countInDb);
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
