/*
 * Wraps one XmPlayerManager. It turns play requests into track lists and turns player events into
 * history, statistics and sleep-timer actions. A request goes from click_Nth_Track_In_Album to
 * playListWithCallback to getTracksFromYd. That method fetches a page of up to 50 tracks on an IO
 * thread and converts them on the main thread. It then records the doc as last played and hands
 * the list to the player. The inner XmPlayerStatusListener is registered once, when the singleton
 * is created. Each event saves history, reports play time per album through the MediaReportElement
 * maps, and fans out to the listeners added here.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ximalaya.ting.android.opensdk.auth.model.XmlyAuth2AccessToken;
import com.ximalaya.ting.android.opensdk.auth.utils.AccessTokenKeeper;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.pay.AlbumPriceTypeDetail;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;
import com.wellatro.network.QueryMap;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.AlbumBeanFieldsWriter;
import com.wellatro.news.ui.newslist.newstructure.xima.authorize.XmAuthorize;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AsyncTaskHelper;
import unnamed.AppContext;
import unnamed.ApiFactory;
import unnamed.ChannelState;
import unnamed.ClickUtil2;
import unnamed.CountdownTimerCommand;
import unnamed.DocLikeService;
import unnamed.EventTracker;
import unnamed.InsightConfig;
import unnamed.Logger;
import unnamed.LoginStateChecker;
import unnamed.ReportEvent;
import unnamed.ToastUtil;
import unnamed.TimerCommand;

public class XimaPlayerHelper {
    private static final String TAG = "XimaPlayerHelper";
    /**
     * Set once under the class lock in getInstance. It is volatile so the double-checked read sees
     * a fully set-up helper.
     */
    private static volatile XimaPlayerHelper INSTANCE = null;
    /**
     * actionId is reset to this value after each reportEvent, so an action id goes out with at
     * most one event.
     */
    private static String ACTION_ID_DEFAULT = "";
    /**
     * Doc of the album now loaded into the player. It is written when a track list is fetched, and
     * read when saving play history and filling reports.
     */
    public String lastPlayDocId;
    public String lastPlayDocCtype;
    public boolean lastPlayDocIdIsPaid;
    /**
     * Earlier values of lastPlayDocId and its paid flag. onSoundSwitch saves history for the
     * outgoing track under these, because a fetch may already have replaced the current ones.
     */
    String prevLastPlayDocId;
    boolean prevLastPlayDocIdIsPaid;
    /**
     * Static and shared by all callers. reportEvent sends nothing while it is null or its page is
     * 0.
     */
    private static XimaPlayEventParams ximaPlayParams;
    /**
     * Copy-on-write, so the event loops below can iterate while listeners are added or removed
     * without concurrent-modification errors.
     */
    private static List<IXmPlayerStatusListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Report elements keyed by album id. reportPlayElement looks up the finished track's album
     * here when no pending element is set.
     */
    private Map<Long, MediaReportElement> mediaReportElementMap = new HashMap<>();
    /**
     * Element held for the next reportPlayElement call. That call uses it ahead of the map lookup
     * and then clears it, so it is used once.
     */
    private MediaReportElement preMediaReportElement;
    /**
     * Album id to album doc id, sent as srcId in play reports.
     */
    private Map<Long, String> albumIdDocIdMap = new HashMap<>();

    public void clearMediaReportElement() {
        mediaReportElementMap.clear();
        albumIdDocIdMap.clear();
    }

    /**
     * Makes the element already mapped for this album the pending one, or null if the album has
     * none.
     */
    public void updatePreMediaReportElement(long albumId) {
        preMediaReportElement = mediaReportElementMap.get(albumId);
    }

    public MediaReportElement getMediaReportElement(long albumId) {
        return mediaReportElementMap.get(albumId);
    }

    /**
     * The element being replaced becomes the pending one, so the next report goes out with it. The
     * new element is stored with play method 2.
     */
    public void putMediaReportElement(long albumId, MediaReportElement mediaReportElement) {
        preMediaReportElement = mediaReportElementMap.get(albumId);
        mediaReportElementMap.put(albumId, mediaReportElement.playMethod(2));
    }

    public void putAlbumDocId(long albumId, String albumDocId){
        albumIdDocIdMap.put(albumId, albumDocId);
    }

    /**
     * Set by setPowerOff. While true, pause resets the playlist instead of reporting, and pause
     * and sound switch skip saving history. Play start and sound switch clear it.
     */
    private boolean isPowerOff = false;

    /**
     * Assigned only in getInstance.
     */
    XmPlayerManager xmPlayerManager;

    public static XimaPlayerHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (XimaPlayerHelper.class) {
                if (INSTANCE == null) {
                    XimaPlayerHelper helper = new XimaPlayerHelper();
                    helper.xmPlayerManager = XmPlayerManager.getInstance(AppContext.getApplication());
                    helper.xmPlayerManager.addPlayerStatusListener(helper.mPlayerStatusListener);
                    INSTANCE = helper;
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Compares only the first price entry of each album: the price types must be equal and the
     * prices within 0.01. Example: 9.90 against "9.899" differs by 0.001, so they count as the
     * same. A null album, or a NullPointerException while reading, gives false.
     */
    public static boolean albumPriceInfoAreSame(AlbumBean albumBean, Album ximaAlbum) {
        if (ximaAlbum == null || albumBean == null) {
            return false;
        }
        try {
            AlbumPriceTypeDetail ximaPriceType = ximaAlbum.getPriceTypeInfos().get(0);
            AlbumBean.PriceTypeInfo ydPriceType = albumBean.getPrice_type_info().get(0);
            boolean isSameType = ximaPriceType.getPriceType() == ydPriceType.getPrice_type();
            return isSameType && !(Math.abs(ximaPriceType.getPrice()-Double.valueOf(ydPriceType.getPrice())) > 0.01);
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * The methods from here on mostly pass straight through to the SDK player manager.
     */
    public List<Track> getPlayList() {
        return xmPlayerManager.getPlayList();
    }

    public void updateTrackInPlayList(Track tr) {
        xmPlayerManager.updateTrackInPlayList(tr);
    }

    public PlayableModel getCurrSound() {
        return xmPlayerManager.getCurrSound();
    }

    public int getCurrentIndex() {
        return xmPlayerManager.getCurrentIndex();
    }

    public boolean hasNext() {
        return xmPlayerManager.hasNextSound();
    }

    public boolean isPause() {
        // True only when the player manager exists and reports status 5.
        return (xmPlayerManager != null && xmPlayerManager.getPlayerStatus() == 5);
    }

    public boolean isPlaying() {
        return (xmPlayerManager != null && xmPlayerManager.isPlaying());
    }
    /**
     * Registered with the SDK once, in getInstance. This is where player events enter the class.
     */
    public XmPlayerStatusListener mPlayerStatusListener = new XmPlayerStatusListener();
    /**
     * Sleep timer. It is replaced with a fresh instance each time it finishes, so the next
     * countdown starts clean.
     */
    public TimerCommand timerCmd = new CountdownTimerCommand("定时关闭");
    /**
     * Time of the last start or progress callback, -1 before playback first starts. The gap
     * between callbacks feeds the timer.
     */
    private long lastProgressTs = -1L;

    /**
     * Handles every player event: updates history, statistics and the timer, and forwards the
     * event to each registered listener.
     */
    public class XmPlayerStatusListener implements IXmPlayerStatusListener {
        /**
         * Last position from onPlayProgress. Pause, stop and switch save it as the track's last
         * played position.
         */
        public int progress = 0;
        /**
         * Start of the current play stretch in ms. It becomes -1 once the stretch is counted, so a
         * later pause, stop or switch does not count it again.
         */
        public long startAt = 0L;
        /**
         * Milliseconds of the current track played across pauses. It is reset to 0 on sound
         * switch.
         */
        public long playTime = 0L;

        private XmPlayerStatusListener() {
        }

        /**
         * Reports how much of the track was played. It does nothing when the track or its album is
         * missing, or the duration is 0.
         */
        private void reportPlayElement(Track track) {
            if (track == null || track.getAlbum() == null || track.getDuration() == 0) {
                return;
            }
            boolean isCroppingPoint = false;
            // A pending element wins and is then cleared. Otherwise the album's mapped element is
            // used. If the saved position is within 1000 ms of the end, the track counts as played
            // to its end. Example: duration 300 s and last position 299,500 ms differ by 500 ms,
            // so isCroppingPoint is true.
            MediaReportElement mediaReportElement = preMediaReportElement;
            if (preMediaReportElement != null) {
                mediaReportElement = preMediaReportElement;
                preMediaReportElement = null;
            } else if (Math.abs(track.getDuration()*1000 - track.getLastPlayedMills()) >= 1000) {
                mediaReportElement = getMediaReportElement(track.getAlbum().getAlbumId());
            } else {
                isCroppingPoint = true;
                mediaReportElement = getMediaReportElement(track.getAlbum().getAlbumId());
            }
            if (mediaReportElement != null) {
                // Duration is in seconds, so it is multiplied by 1000, and played time is capped
                // at it. Example: duration 120 and playTime 130,000 give progress 120,000 and
                // ratio 1.0.
                long progress = Math.min(track.getDuration() * 1000, playTime);
                // A track with a negative data id is reported under lastPlayDocId instead of its
                // own id.
                mediaReportElement.docId(String.valueOf(track.getDataId() < 0 ? lastPlayDocId : track.getDataId()))
                        .srcId(albumIdDocIdMap.get(track.getAlbum().getAlbumId()))
                        .completeInfo(track.getDuration() * 1000, progress,
                                (progress + 0.0) / (track.getDuration() * 1000))
                        .report();
                // The play method is set after the report, so it only affects this element's next
                // report: 1 after a track ran to its end, 2 otherwise.
                if (isCroppingPoint) {
                    mediaReportElement.playMethod(1);
                } else {
                    mediaReportElement.playMethod(2);
                }
            }
        }

        /**
         * 暂停播放
         */
        @Override
        public void onPlayPause() {
            Track track = (Track) getCurrSound();
            // History is saved only outside power-off mode, using the position from the last
            // progress callback.
            if (track != null && !isPowerOff) {
                track.setLastPlayedMills(progress);
                XimaPlayHistoryHelper.getInstance().setPlayHistory(track, lastPlayDocId, lastPlayDocIdIsPaid);
            }
            for (Iterator<IXmPlayerStatusListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                IXmPlayerStatusListener listener = iterator.next();
                listener.onPlayPause();
            }
            reportEvent(102);
            Logger.d(TAG, "onPlayPause");
            reportTrack(track, false);
            // Counts the stretch since start. Example: start at 10,000 ms and pause at 25,500 ms
            // report 15 seconds and add 15,500 ms to playTime.
            if (startAt > 0) {
                int playSeconds = (int) (System.currentTimeMillis() - startAt) / 1000;
                reportToUmeng(playSeconds, track);
                playTime = playTime + (System.currentTimeMillis() - startAt);
                startAt = -1;
            }
            EventTracker.recordEvent(AppContext.getContext(), "xima_player", "pause");

            // In power-off mode the playlist is cleared instead of reported; setPowerOff already
            // sent the report.
            if (isPowerOff) {
                xmPlayerManager.resetPlayList();
            } else {
                reportPlayElement(track);
            }
        }

        /**
         * 播放开始
         */
        @Override
        public void onPlayStart() {
            // Any new start ends power-off mode.
            isPowerOff = false;
            for (Iterator<IXmPlayerStatusListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                IXmPlayerStatusListener listener = iterator.next();
                listener.onPlayStart();
            }
            reportEvent(101);
            Logger.d(TAG, "onPlayStart");
            startAt = System.currentTimeMillis();
            EventTracker.recordEvent(AppContext.getContext(), "xima_player", "play");
            // Starts the timer clock, so the first progress callback measures from here.
            lastProgressTs = System.currentTimeMillis();
        }

        /**
         * 播放停止
         */
        @Override
        public void onPlayStop() {
            Track track = (Track) getCurrSound();
            // Unlike pause, stop saves history even in power-off mode.
            if (track != null) {
                track.setLastPlayedMills(progress);
                XimaPlayHistoryHelper.getInstance().setPlayHistory(track, lastPlayDocId, lastPlayDocIdIsPaid);
            }
            for (Iterator<IXmPlayerStatusListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                IXmPlayerStatusListener listener = iterator.next();
                listener.onPlayStop();
            }
            Logger.e(TAG, "onPlayStop", false);
            if (startAt > 0) {
                int playSeconds = (int) (System.currentTimeMillis() - startAt) / 1000;
                reportToUmeng(playSeconds, track);
                playTime = playTime + (System.currentTimeMillis() - startAt);
                startAt = -1;
            }
            reportPlayElement(track);
        }

        /**
         * 播放错误
         */
        @Override
        public boolean onError(XmPlayerException exception) {
            for (Iterator<IXmPlayerStatusListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                IXmPlayerStatusListener listener = iterator.next();
                listener.onError(exception);
            }
            Logger.d(TAG, "onError");
            // Always returns false, whatever the listeners do with the error.
            return false;
        }

        /**
         * 播放准备
         */
        @Override
        public void onSoundPrepared() {
        }

        /**
         * 播放切换
         */
        @Override
        public void onSoundSwitch(PlayableModel last, PlayableModel current) {
            Logger.d(TAG, "onSoundSwitch");
            Track lastTrack = (Track) last;
            Track track = (Track) current;
            // The outgoing track is handled first. Its history uses the prev doc fields, because
            // the fetch for the new list has already moved the current ones into prev.
            if (lastTrack != null && !isPowerOff) {
                lastTrack.setLastPlayedMills(progress);
                XimaPlayHistoryHelper.getInstance().setPlayHistory(lastTrack, prevLastPlayDocId, prevLastPlayDocIdIsPaid);
                if (startAt > 0) {
                    int playSeconds = (int) (System.currentTimeMillis() - startAt) / 1000;
                    reportToUmeng(playSeconds, lastTrack);
                    playTime = playTime + (System.currentTimeMillis() - startAt);
                    startAt = -1;
                }
                reportPlayElement(lastTrack);
            }
            // Reset for the incoming track whether or not the outgoing one was handled.
            playTime = 0L;
            isPowerOff = false;
            for (Iterator<IXmPlayerStatusListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                IXmPlayerStatusListener listener = iterator.next();
                listener.onSoundSwitch(last, current);
            }
            // Reports the new track at once. reportTrack first drops a still-queued report for the
            // same doc and track.
            reportTrack(track, true);

            if (!LoginStateChecker.isLoggedIn()) {
                ToastUtil.showLoginPrompt();
            } else {
                ToastUtil.showPlayTip();
            }
        }

        /**
         * 播放完成
         */
        @Override
        public void onSoundPlayComplete() {
            for (Iterator<IXmPlayerStatusListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                IXmPlayerStatusListener listener = iterator.next();
                listener.onSoundPlayComplete();
            }
            Logger.d(TAG, "onSoundPlayComplete");
            reportTrack((Track)getCurrSound(), false);
            // Lets the timer count finished tracks. If that ends the timer, the player pauses
            // after 1000 ms and a new timer replaces it.
            timerCmd.onTrackComplete();
            if (timerCmd.isFinished()) {
                xmPlayerManager.pausePlayInMillis(1000);
                timerCmd = new CountdownTimerCommand("定时关闭");
            }
        }

        /**
         * 正在加载
         */
        @Override
        public void onBufferingStart() {
        }

        /**
         * 加载完成
         */
        @Override
        public void onBufferingStop() {
        }

        /**
         * 缓冲进度
         */
        @Override
        public void onBufferProgress(int percent) {
        }

        /**
         * 播放进度
         */
        @Override
        public void onPlayProgress(int currentPos, int duration) {
            // Passes the whole seconds since the last callback to the timer. Example: a 1,200 ms
            // gap gives 1 and an 800 ms gap gives 0. If the timer finishes, playback pauses and
            // the timer is replaced.
            if (!timerCmd.isFinished() && lastProgressTs > 0) {
                timerCmd.setElapsedSeconds((int) (System.currentTimeMillis() - lastProgressTs)/1000);
                if (timerCmd.isFinished()) {
                    XimaPlayerHelper.getInstance().pause();
                    timerCmd = new CountdownTimerCommand("定时关闭");
                }
            }
            // Updated on every callback, even while the timer is idle, so the next gap is measured
            // from here.
            lastProgressTs = System.currentTimeMillis();
            progress = currentPos;
            for (Iterator<IXmPlayerStatusListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                IXmPlayerStatusListener listener = iterator.next();
                listener.onPlayProgress(currentPos, duration);
            }
        }
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    public synchronized void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends an event for the current track only when params exist with a non-zero page and a track
     * is current. Card and action id are added only when set, and the action id is then reset.
     */
    private void reportEvent(int eventId) {
        Track currTrack = (Track) getInstance().getCurrSound();
        if (null != ximaPlayParams && ximaPlayParams.getPage() != 0 && currTrack != null) {
            ReportEvent.Builder builder = new ReportEvent.Builder(eventId)
                    .setPage(ximaPlayParams.getPage());
            if (ximaPlayParams.getCard() != 0) {
                builder.setCard(ximaPlayParams.getCard());
            }

            if (!TextUtils.isEmpty(ximaPlayParams.getActionId())) {
                builder.setActionId(ximaPlayParams.actionId);
            }
            if (currTrack.getAlbum() != null) {
                builder.setAlbumId(String.valueOf(currTrack.getAlbum().getAlbumId()));
            }
            builder.setCType(ximaPlayParams.getCType())
                    .setChannelName(ximaPlayParams.getChannelName())
                    .put("track_id", currTrack.getDataId())
                    .report();
            ximaPlayParams.actionId = ACTION_ID_DEFAULT;
        }
    }

    /**
     * Sends play time in seconds. It drops values of 0 or less and over 7200. The label holds tens
     * of seconds: 125 s becomes "12". A track with a negative data id and an album also sends a
     * second event that adds the album id.
     */
    private void reportToUmeng(int seconds, Track track) {
        final String KEY_PLAYTIME = "ximalaya_play_duration";
        final String KEY_3RD_PLAYTIME = "ximalaya_3rd_play_duration";
        final String KEY_PLAYTIME_LOG="listen";
        final String KEY_PLAYTIME_LOG_3RD_ALBUM_ID="AlbumId";
        Logger.d("PLAY_LENGTH_TAG", String.valueOf(seconds) + " seconds");
        if (seconds <= 0) {
            return;
        }
        if (seconds > 3600 * 2) { //排除异常数据
            return;
        }
        HashMap<String, String> labelMap = new HashMap<String, String>();
        labelMap.put(KEY_PLAYTIME_LOG, String.valueOf(seconds / 10));
        EventTracker.sendEvent(null, KEY_PLAYTIME, labelMap);
        if (track == null) {
            return;
        }

        if (track.getDataId() < 0 && track.getAlbum() != null) { //3rd
            labelMap.put(KEY_PLAYTIME_LOG_3RD_ALBUM_ID, String.valueOf(track.getAlbum().getAlbumId()));
            EventTracker.sendEvent(null, KEY_3RD_PLAYTIME, labelMap);
        }
    }

    /**
     * Converts a track from the album response into an SDK Track through a Gson round trip, so
     * fields match by JSON name. Any failure is rethrown as a RuntimeException.
     */
    public static Track fillTrackWithYDTracks(AlbumBean.Tracks ydTrack) {
        Gson gson = new Gson();
        Type ydTrackType = new TypeToken<Track>(){}.getType();
        try {
            String json = gson.toJson(ydTrack);
            Track trackYDHacking = gson.fromJson(json, ydTrackType);
            return trackYDHacking;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the shared event params to fixed page, card, content type and channel values in both
     * branches. It then opens NewsActivity with the album and track as extras. With a null
     * activity, only the params change.
     */
    private static void launchActivityForXimalaya(@Nullable Activity context, long albumId,
            boolean isAlbumPaid, long trackId, int sortedIndex,
            int type, String albumDocId, String ctype, long localSubscribeAlbumSize, PushMeta pushMeta, MediaReportElement mediaReportElement) {
        if (ximaPlayParams == null) {
            ximaPlayParams = new XimaPlayEventParams()
                    .setPage(302)
                    .setCard(114)
                    .setCType("Album")
                    .setChannelName("电台");
        } else {
            ximaPlayParams
                    .setPage(302)
                    .setCard(114)
                    .setCType("Album")
                    .setChannelName("电台");
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("testOpenDocWithInternalServer", false);
        intent.putExtra("xima_album_id", albumId);
        intent.putExtra("xima_album_ispaid", isAlbumPaid);
        intent.putExtra("xima_track_id", trackId);
        intent.putExtra("xima_track_order", sortedIndex);
        intent.putExtra("push_meta", pushMeta);
        intent.putExtra("docid", albumDocId);
        intent.putExtra("ctype", ctype);
        intent.putExtra("xima_local_subscribe_count", localSubscribeAlbumSize);
        //区分跳转源
        if (mediaReportElement != null) {
            intent.putExtra("source_type", mediaReportElement.sourceType);
            intent.putExtra("deeplink_preset_id", mediaReportElement.presetId);
            intent.putExtra("media_report_element", mediaReportElement);
        }
        context.startActivity(intent);
    }

    /**
     * Event parameters; setters return this so calls can be chained.
     */
    public static class XimaPlayEventParams {
        public String cType;
        public int card = 0;
        public int page = 0;
        /**
         * Starts as ACTION_ID_DEFAULT and goes back to it after each reportEvent.
         */
        public String actionId = ACTION_ID_DEFAULT;
        public String channelName;

        public String getCType() {
            return cType;
        }

        public int getCard() {
            return card;
        }

        public int getPage() {
            return page;
        }

        public String getActionId() {
            return actionId;
        }

        public String getChannelName() {
            return channelName;
        }

        public XimaPlayEventParams setCType(String cardType) {
            cType = cardType;
            return this;
        }

        public XimaPlayEventParams setCard(int card) {
            this.card = card;
            return this;
        }

        public XimaPlayEventParams setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public XimaPlayEventParams setPage(int page) {
            this.page = page;
            return this;
        }

        public XimaPlayEventParams setActionId(String actionId) {
            this.actionId = actionId;
            return this;
        }
    }

    /**
     * Replaces the shared static params that reportEvent reads.
     */
    public void setXimaPlayParams(XimaPlayEventParams params) {
        ximaPlayParams = params;
    }

    public float getTempo() {
        return xmPlayerManager.getTempo();
    }

    public void setTempo(float rate) {
        xmPlayerManager.setTempo(rate);
    }

    public int getPlayerStatus() {
        return xmPlayerManager.getPlayerStatus();
    }

    /**
     * Queues ReportRunnable. At a start, a queued run for the same doc and track id is removed and
     * the run is posted at once; otherwise it is posted with a 2000 ms delay. Because the one
     * runnable is reused, set changes the track any queued run will read.
     */
    private void reportTrack(Track track, boolean isStart) {
        if (track == null) return;
        if (isStart) {
            if (reportRunnable.getLastPlayDocId() != null && reportRunnable.getLastPlayDocId().equalsIgnoreCase(lastPlayDocId)
                    && reportRunnable.getLastTrack() != null && reportRunnable.getLastTrack().getDataId() == track.getDataId()) {
                AsyncTaskHelper.remove(reportRunnable);
            }
            reportRunnable.set(track, lastPlayDocId);
            AsyncTaskHelper.post(reportRunnable);
        } else {
            reportRunnable.set(track, lastPlayDocId);
            AsyncTaskHelper.postDelayed(reportRunnable, 2000);
        }
    }

    /**
     * A single shared instance, so AsyncTaskHelper.remove can find the run that was posted
     * earlier.
     */
    private ReportRunnable reportRunnable = new ReportRunnable();

    /**
     * Remembers the last handled track id and position, so a run with the same track and unchanged
     * position stops early.
     */
    public static class ReportRunnable implements Runnable {
        private long lastTrackId;
        private int lastPlayedMills;
        private Track track;
        private String lastPlayDocId;

        public String getLastPlayDocId() {
            return lastPlayDocId;
        }

        public Track getLastTrack() {
            return track;
        }

        @Override
        public void run() {
            if (track == null) return;
            if (lastTrackId == track.getDataId() && lastPlayedMills == track.getLastPlayedMills()) { //移除重复的回报
                return;
            }
            if (lastTrackId == track.getDataId()) {
                int progress = lastPlayedMills /1000;
            } else {
                int progress = track.getLastPlayedMills() / 1000;
            }

            // Stored after each run, so the next run compares against this one.
            lastTrackId = track.getDataId();
            lastPlayedMills = track.getLastPlayedMills();
        }

        public void set(Track track, String lastPlayDocId) {
            this.track = track;
            this.lastPlayDocId = lastPlayDocId;
        }
    }

    /**
     * Marks each playlist track whose id is in the paid list as authorized and gives it back to
     * the player. If the current sound was among them and the player is playing or in status 0,
     * the current index is played again.
     */
    public void afterTrackListPaid(List<Long> paidXimaSubStreamIds) {
        List<Track> playList = getInstance().getPlayList();
        if (playList == null) {
            return;
        }
        for (int i=0;i<playList.size();i++) {
            Track track = playList.get(i);
            if (paidXimaSubStreamIds.contains(track.getDataId())) {
                track.setAuthorized(true);
                getInstance().updateTrackInPlayList(track);
            }
        }
        PlayableModel currTrack = getInstance().getCurrSound();
        if (currTrack != null && paidXimaSubStreamIds.contains(currTrack.getDataId())) {
            if (getInstance().isPlaying() || getInstance().getPlayerStatus() == 0) {
                getInstance().play(getInstance().getCurrentIndex());//重放流程
            }
        }
    }

    /**
     * Like afterTrackListPaid, but matches tracks by album id and changes only tracks not yet
     * authorized. Replay happens only if the current sound, compared with equals, was one of the
     * changed tracks.
     */
    public void afterWholeAlbumPaid(long paidAlbumId) {
        List<Track> playList = getInstance().getPlayList();
        if (playList == null) {
            return;
        }
        boolean supposedToBePlaying = false;
        PlayableModel currTrack = getInstance().getCurrSound();
        for (int i=0;i<playList.size();i++) {
            Track track = playList.get(i);
            if (track.getAlbum() != null && track.getAlbum().getAlbumId() == paidAlbumId && !track.isAuthorized()) {
                track.setAuthorized(true);
                getInstance().updateTrackInPlayList(track);
                if (track.equals(currTrack)) {
                    supposedToBePlaying = true;
                }
            }
        }
        if (supposedToBePlaying) {
            if (getInstance().isPlaying() || getInstance().getPlayerStatus() == 0) {
                getInstance().play(getInstance().getCurrentIndex());//重放流程
            }
        }
    }

    public boolean getPowerOff() {
        return isPowerOff;
    }

    /**
     * Sends the current track's report before raising the flag, so it still goes out. Then it
     * tells the listeners playback stopped, without calling the SDK player.
     */
    public void setPowerOff() {
        mPlayerStatusListener.reportPlayElement((Track) getCurrSound());
        isPowerOff = true;
        for (Iterator<IXmPlayerStatusListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
            IXmPlayerStatusListener listener = iterator.next();
            listener.onPlayStop();
        }
    }
    /**
     * Retries left after a 206 result. It is reset to 2 on any other result and when retries run
     * out.
     */
    private int retryTime = 2;

    /**
     * Runs only for logged-in users. If the stored token is missing, or its expiry is earlier than
     * the current time in seconds from ClickUtil2.toSeconds, authorization is set up again.
     */
    private void ximalayaTokenExpiredCheck() {if (!InsightConfig.getInstance().isLogin()) return;
        XmlyAuth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(HipuApplication.getInstance().getApplicationContext());
        if (accessToken == null || accessToken.getExpiresAt() < ClickUtil2.toSeconds(System.currentTimeMillis())) {
            XmAuthorize.getInstance().init(HipuApplication.getInstance().getApplicationContext());
        }
    }

    /**
     * Overload without a local subscribe count; it passes -1.
     */
    public void click_Nth_Track_In_Album(@Nullable Activity activity, boolean isRandomPlay,
            long albumId, boolean isAlbumPaid, long trackId, int trackOrderNum,
            int type, String docId, String cType, PushMeta pushMeta, MediaReportElement mediaReportElement) {
        click_Nth_Track_In_Album(activity, isRandomPlay,
                albumId, isAlbumPaid, trackId, trackOrderNum,
                type, docId, cType, -1L, pushMeta, mediaReportElement);
    }

    /**
     * Random play opens NewsActivity and plays nothing here. Otherwise it fetches and plays the
     * album page holding the track. On a 206 result it retries with a null activity, at most
     * twice.
     */
    public void click_Nth_Track_In_Album(@Nullable Activity activity, boolean isRandomPlay,
            long albumId, boolean isAlbumPaid, long trackId, int trackOrderNum,
            int type, String docId, String cType, long localSubscribeAlbumSize, PushMeta pushMeta,
            MediaReportElement mediaReportElement) {
        ximalayaTokenExpiredCheck();
        if (isRandomPlay) {
            launchActivityForXimalaya(activity, albumId, isAlbumPaid, trackId, trackOrderNum, type, docId, cType, localSubscribeAlbumSize, pushMeta, mediaReportElement);
            return;
        }
        if (mediaReportElement != null) {
            mediaReportElement.page(42);
        } else {
            if (ChannelState.getInstance().isFirstLaunch()) {
                throw new NullPointerException();
            }
        }

        playListWithCallback(docId, cType, String.valueOf(albumId), isAlbumPaid, trackId, trackOrderNum, mediaReportElement, new XimaPlayerHelper.FetchTrackListCallback() {
            @Override
            public void onResult(int code, String msg, AlbumBean albumBean) {
                if (code == 0) {
                    retryTime = 2;
                } else if (code == 206) {//OAuth认证失败
                    // Decrements after the check. Starting from 2, the first retry waits
                    // (2-1)*2000 = 2000 ms and the second (2-0)*2000 = 4000 ms. After that the
                    // toast shows and the counter goes back to 2.
                    if (retryTime -- > 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The retry passes pushMeta as null and goes through the overload
                                // that uses -1 for the subscribe count.
                                click_Nth_Track_In_Album(null, false, albumId, isAlbumPaid, trackId,
                                        trackOrderNum, type, docId, cType, null, mediaReportElement);
                            }
                        }, (2- retryTime)*2000);
                    } else {
                        ToastUtil.show("喜马拉雅OAuth认证失败，请稍后再试~", false);
                        retryTime = 2;
                    }
                } else {
                    retryTime = 2;
                }

            }
        });
    }

    /**
     * Code 0 is success. The fetch path passes the album on success and uses code 1 when the
     * request fails.
     */
    public interface FetchTrackListCallback {
        void onResult(int code, String msg, AlbumBean albumBean);
    }

    private static final String IS_PAID = "isPaid";
    private static final String START = "start";
    private static final String PAGE = "page";
    private static final String COUNT = "count";

    /**
     * Requests 50 tracks for the doc, starting at the start offset given in requestParams. The
     * request runs on an IO thread and the result is handled on the main thread.
     */
    private void getTracksFromYd(Map<String, String> requestParams, int indexInList, boolean isSameTrackId, MediaReportElement mediaReportElement, FetchTrackListCallback callback) {
        QueryMap map = QueryMap.newInstance()
                .putSafety("docid", requestParams.get("docid"))
                .putSafety(START, requestParams.get(START))
                .putSafety(COUNT, 50);

        ApiFactory.create(DocLikeService.class).fetchXimaDetail(map)
                .doOnNext(new AlbumBeanFieldsWriter(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<XimaDetailBean>() {
            @Override
            public void accept(final XimaDetailBean ximaAlbum) throws Exception {
                List<Track> tracks = new ArrayList<>();
                // A conversion error ends the loop; the tracks converted before it are still
                // played.
                try {
                    for (AlbumBean.Tracks ydTrack : ximaAlbum.getAlbumBean().getTracks()) {
                        tracks.add(fillTrackWithYDTracks(ydTrack));
                    }
                } catch (Exception e) {

                }


                // The current doc fields move to prev first, so onSoundSwitch can save the
                // outgoing track's history under its own doc.
                prevLastPlayDocId = lastPlayDocId;
                prevLastPlayDocIdIsPaid = lastPlayDocIdIsPaid;
                lastPlayDocId = requestParams.get("docid");
                lastPlayDocCtype = requestParams.get("ctype");
                lastPlayDocIdIsPaid = "true".equalsIgnoreCase(requestParams.get(IS_PAID));

                // The report element is stored only when one was given.
                if (mediaReportElement != null) {
                    // Also makes any element already stored for this album the pending one, which
                    // the next play report uses.
                    putMediaReportElement(ximaAlbum.getAlbumBean().getId(), mediaReportElement.playMethod(2));
                }
                putAlbumDocId(ximaAlbum.getAlbumBean().getId(), ximaAlbum.getAlbumBean().getDocid());
                playList(tracks, indexInList);
                if (callback != null) callback.onResult(0, "null", ximaAlbum.getAlbumBean());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onResult(1, "读取专辑信息出错", null);
            }
        });
    }

    /**
     * Splits the album index into a 50-track page and an offset within it. Example: index 123
     * gives page 3, offset 23 and start 100, so the 24th track of the fetched page plays.
     */
    public void playListWithCallback(String docId, String cType, String albumId, boolean isAlbumPaid, long itemId, int indexInAlbum, MediaReportElement mediaReportElement, FetchTrackListCallback callback) {
        boolean isSameTrackId = false;
        Track currentTrack = (Track) xmPlayerManager.getCurrSound();
        // isSameTrackId becomes true only when the current sound is this same track of this album.
        if (currentTrack != null
                && String.valueOf(currentTrack.getAlbum().getAlbumId()).equalsIgnoreCase(albumId)) {
            if (itemId == currentTrack.getDataId()) {
                isSameTrackId = true;
            }
        }

        int start, page;
        page = (indexInAlbum/50)+1;
        start = indexInAlbum % 50;

        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("album_id", albumId);
        requestParams.put(COUNT, String.valueOf(50));
        requestParams.put(PAGE, String.valueOf(page));
        requestParams.put("docid", docId);
        requestParams.put(START, String.valueOf((page - 1) *50));
        requestParams.put("ctype", cType);
        requestParams.put(IS_PAID, isAlbumPaid ? "true" : "false"); 

        getTracksFromYd(requestParams, start, isSameTrackId, mediaReportElement, callback);
    }

    // Index of the track with the given id, or defaultIndex if it is not in the list
    final int getTrackIndex(TrackList trackList, long trackId, int defaultIndex) {
        List<Track> tracks = trackList.getTracks();
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).getDataId() == trackId) {
                return i;
            }
        }
        return defaultIndex;
    }

    /**
     * Hands the list to the SDK, which plays from indexInList; onSoundSwitch then handles the
     * outgoing track.
     */
    public void playList(List<Track> tracks, int indexInList) {
        xmPlayerManager.playList(tracks, indexInList);
    }

    public void play(int indexInList) {
        xmPlayerManager.play(indexInList);
    }

    public void play() {
        xmPlayerManager.play();
    }

    public void playNext() {
        xmPlayerManager.playNext();
    }

    public void playPre() {
        xmPlayerManager.playPre();
    }

    public void seekTo(int msec) {
        xmPlayerManager.seekTo(msec);
    }

    public void pause() {
        xmPlayerManager.pause();
    }

    public void stop() {
        xmPlayerManager.stop();
    }
}
