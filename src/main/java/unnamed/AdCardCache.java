/*
 * Keeps at most one card in each of three slots (top, backup and default) and hands cards to a
 * single registered CardListener. cacheCard feeds the top slot and showCard the default or backup
 * slot, but only once the card's image file exists at StorageUtil's cached path; if it does not,
 * an ImageSaveRequest downloads the image first. The apply methods run in runnables posted through
 * HipuApplication.post and work through the instance field, so getInstance must have been called
 * before then. dispatchCard and getCurrentCard choose top over backup over default.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.File;

public class AdCardCache {

    public static boolean enabled = true;
    private static AdCardCache instance;

    /**
     * The single receiver of onCardReady; setListener replaces any earlier one.
     */
    CardListener listener;
    private AdCard defaultCard = null;
    private AdCard backupCard = null;
    private AdCard topCard = null;

    private AdCardCache() {
    }

    public static AdCardCache getInstance() {

        if (instance == null) {
            synchronized (AdCardCache.class) {
                if (instance == null) {
                    instance = new AdCardCache();
                }
            }
        }
        return instance;
    }

    /**
     * Static and synchronized on the class, whereas showCard locks the instance. Null cards and
     * cards without an image are ignored. A SecurityException on the existence check counts as a
     * missing file and leads to a download.
     */
    public static synchronized void cacheCard(final AdCard card) {
        if (card != null) {
            if (!TextUtils.isEmpty(card.getImage())) {
                final String url = card.getImage();
                final String filePath = StorageUtil.getCachedFilePath(url, 0);
                boolean fileExists = false;
                final File file = new File(filePath);
                try {
                    fileExists = file.exists();
                } catch (SecurityException e) {
                }
                if (fileExists) {
                    applyTop(card);
                } else {
                    // the card is applied only once its image has been downloaded
                    new ImageSaveRequest(url, new ParsedResponse.ResponseListener() {

                        @Override
                        public void onResponse(Object response) {
                            onDownloaded((Void) response);
                        }

                        public void onDownloaded(Void localUri) {
                            // Re-checks the file after the download reports success; if the file
                            // is still absent, or the request fails (the error listener does
                            // nothing), the card is not applied.
                            boolean fileExists = false;
                            try {
                                fileExists = file.exists();
                            } catch (SecurityException e) {

                            }
                            if (fileExists) {
                                applyTop(card);
                            }
                        }
                    }, new ParsedResponse.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }, filePath);
                }
            }
        }
    }

    /**
     * Follows the same check-or-download flow as cacheCard; isDefault true targets the default
     * slot and false the backup slot.
     */
    public synchronized void showCard(final AdCard card, final boolean isDefault) {
        if (card != null) {
            if (!TextUtils.isEmpty(card.getImage())) {
                final String url = card.getImage();
                final String filePath = StorageUtil.getCachedFilePath(url, 0);
                boolean fileExists = false;
                final File file = new File(filePath);
                try {
                    fileExists = file.exists();
                } catch (SecurityException e) {
                }
                if (fileExists) {
                    if (isDefault) {
                        applyDefault(card);
                    } else {
                        applyBackup(card);
                    }

                } else {
                    new ImageSaveRequest(url, new ParsedResponse.ResponseListener() {
                        @Override
                        public void onResponse(Object response) {
                            onDownloaded((Void) response);
                        }

                        public void onDownloaded(Void localUri) {
                            boolean fileExists = false;
                            try {
                                fileExists = file.exists();
                            } catch (SecurityException e) {

                            }
                            if (fileExists) {
                                if (isDefault) {
                                    applyDefault(card);
                                } else {
                                    applyBackup(card);
                                }
                            }
                        }
                    }, new ParsedResponse.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }, filePath);
                }
            }
        }
    }

    /**
     * Empties all three slots without notifying the listener; it does nothing if getInstance was
     * never called.
     */
    public static synchronized void clear() {

        if (instance != null) {
            instance.backupCard = null;
            instance.defaultCard = null;
            instance.topCard = null;
        }

    }

    /**
     * The default slot takes the card only while neither a top nor a backup card is held and any
     * held default has a different aid; a repeat of the same aid is dropped silently.
     */
    private static void applyDefault(final AdCard card) {


        HipuApplication.getInstance().post(new Runnable() {

            @Override
            public void run() {
                if (instance.topCard == null && instance.backupCard == null && (instance.defaultCard == null || card.getAid() != instance.defaultCard.getAid())) {
                    instance.defaultCard = card;
                    if (instance.listener != null) {
                        instance.listener.onCardReady(card);
                    }
                }
            }
        });

    }

    /**
     * A card with noFlag set empties every slot and is announced without being stored, so
     * getCurrentCard and dispatchCard have nothing to give until another card arrives. Otherwise
     * the backup slot takes the card only when no top card is held and its aid differs from the
     * held backup.
     */
    private static void applyBackup(final AdCard card) {
        HipuApplication.getInstance().post(new Runnable() {

            @Override
            public void run() {
                if (isNoFlag(card)) {
                    clear();
                    if (instance.listener != null) {
                        instance.listener.onCardReady(card);
                    }
                } else if (instance.topCard == null && (instance.backupCard == null || card.getAid() != instance.backupCard.getAid())) {
                    instance.backupCard = card;
                    if (instance.listener != null) {
                        instance.listener.onCardReady(card);
                    }
                }
            }
        });

    }

    /**
     * The top slot is replaced whenever the aid changes. Example: with a top card of aid 5 held, a
     * card with aid 5 is ignored, while one with aid 6 replaces it and is announced.
     */
    private static void applyTop(final AdCard card) {
        HipuApplication.getInstance().post(new Runnable() {

            @Override
            public void run() {
                if (instance.topCard == null || card.getAid() != instance.topCard.getAid()) {
                    instance.topCard = card;
                    if (instance.listener != null) {
                        instance.listener.onCardReady(card);
                    }
                }
            }
        });

    }

    /**
     * Re-announces the current card, choosing top, then backup, then default; nothing is sent when
     * no listener is set or all slots are empty. With showPlaceholder, a new blank card with aid
     * 8080808080 is sent instead and no slot changes.
     */
    public synchronized void dispatchCard(final boolean showPlaceholder) {

        HipuApplication.getInstance().post(new Runnable() {

            @Override
            public void run() {
                if (instance.listener != null) {
                    if (showPlaceholder) {
                        AdCard card = new AdCard();
                        card.setAid(8080808080L);
                        instance.listener.onCardReady(card);
                    } else {
                        if (instance.topCard != null) {
                            instance.listener.onCardReady(instance.topCard);
                        } else if (instance.backupCard != null) {
                            instance.listener.onCardReady(instance.backupCard);
                        } else if (instance.defaultCard != null) {
                            instance.listener.onCardReady(instance.defaultCard);
                        }
                    }
                }
            }
        });


    }

    /**
     * volatile, so a value written on one thread is seen by readers on other threads.
     */
    private volatile boolean fullScreen;

    /** A video plays full screen: no buoy ad is shown over it meanwhile. */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        GlobalState.adsPaused = fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setListener(CardListener cardListener) {
        listener = cardListener;

    }

    /**
     * The listener is removed only if it is the one passed in.
     */
    public void clearListener(CardListener cardListener) {
        if (listener == cardListener) {
            listener = null;
        }
    }

    /**
     * Uses the same priority as dispatchCard but reads the slots directly without posting; returns
     * null when all three slots are empty.
     */
    public AdCard getCurrentCard() {
        return topCard != null ? topCard : (backupCard != null ? backupCard : defaultCard);
    }

    public static boolean isNoFlag(AdCard card) {
        return card != null && card.noFlag;
    }

    public static boolean isPlaceholder(AdCard card) {
        return card != null && card.getAid() == 8080808081L;
    }

    public interface CardListener {
        public void onCardReady(AdCard card);
    }

}
