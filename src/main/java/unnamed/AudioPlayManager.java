package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.voice.bean.NewsAlbum;
import com.wellatro.player.bean.dto.ChangeMusic;
import com.wellatro.player.bean.dto.PlayingMusic;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The news read-aloud player. It plays the news of an album (e.g. a channel's list) one after the
 * other: each news' audio is fetched from the server in the voice chosen in InsightConfig and
 * played by AudioPlayerService. Track changes, pause state, progress and the sleep timer are sent
 * out as LiveData (on the main thread).
 */
public class AudioPlayManager implements AudioPlayerService.PlaybackObserver, AudioPlayerService.QueueInterceptor {
    public static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private static final String TAG = "audioplay";
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;

    private final MutableLiveData<ChangeMusic> changeMusicLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> pauseLiveData = new MutableLiveData<>();
    private final MutableLiveData<PlayingMusic> playingMusicData = new MutableLiveData<>();
    private final MutableLiveData<Integer> timerData = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private NewsAlbum album;
    private int index;
    private NewsAlbum.NewsMusic currentMusic;
    /** The card handed to the service for the current news. */
    private AudioCard currentCard;
    private boolean playing;
    private float tempo = 1.0f;
    private TimerCommand timer = AudioTimerOptions.off();

    private AudioPlayerService service;
    private boolean bound;
    private Runnable pendingAction;
    /** Set while this manager itself switches or stops the service, so the idle state it passes is not taken as an end. */
    private boolean switching;
    /** Set when the service reported the end of the current news, until the next one is started. */
    private boolean ending;
    private ApiCallback<JSONObject> audioRequest;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((AudioPlayerService.LocalBinder) binder).getService();
            service.addObserver(AudioPlayManager.this);
            service.setQueueInterceptor(AudioPlayManager.this);
            Runnable action = pendingAction;
            pendingAction = null;
            if (action != null) {
                action.run();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            bound = false;
        }
    };

    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (!isServiceOnCurrent() || service.getPlaybackState() != STATE_STARTED) {
                return;
            }
            playingMusicData.setValue(new PlayingMusic(service.getCurrentPosition() / 1000, service.getDuration() / 1000));
            timer.setElapsedSeconds(1);
            if (timer.isFinished()) {
                Logger2.d(TAG, "timer finished, pause");
                pause();
                setTimer(null);
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    private AudioPlayManager() {
    }

    public LiveData<ChangeMusic> getChangeMusicLiveData() {
        return changeMusicLiveData;
    }

    /** true while paused or stopped. */
    public LiveData<Boolean> getPauseLiveData() {
        return pauseLiveData;
    }

    public LiveData<PlayingMusic> getPlayingMusicData() {
        return playingMusicData;
    }

    /** 1 while a sleep timer runs, 0 when it is off; the timer itself is {@link #getTimer()}. */
    public LiveData<Integer> getTimerData() {
        return timerData;
    }

    // ---- album ----

    /** Takes the album to play from; the news playing now keeps playing (and its place is kept if the album has it). */
    public void setAlbum(NewsAlbum album) {
        this.album = album;
        int pos = indexOf(currentMusic);
        index = pos >= 0 ? pos : 0;
    }

    public NewsAlbum getCurrentAlbum() {
        return album;
    }

    public boolean isAlbumMode() {
        return album != null;
    }

    public boolean isAlbumEmpty() {
        return album == null || album.getMusics().isEmpty();
    }

    /** Replaces the news of the current album, e.g. after the channel's list was refreshed. */
    public void setPlayList(List<NewsAlbum.NewsMusic> musics) {
        if (album == null) {
            album = new NewsAlbum();
        }
        album.setMusics(musics);
        int pos = indexOf(currentMusic);
        index = pos >= 0 ? pos : 0;
    }

    public List<NewsAlbum.NewsMusic> getPlayList() {
        return album == null ? new ArrayList<NewsAlbum.NewsMusic>() : album.getMusics();
    }

    /** How many news of the album come after the current one. */
    public int getRemainingMusicNum() {
        return album == null ? 0 : Math.max(0, album.getMusics().size() - 1 - index);
    }

    /**
     * Queues a news: with playNext 1 right after the current one, else at the end of the album.
     * A news already in the album is moved.
     */
    public void addMusic(int playNext, NewsAlbum.NewsMusic music) {
        if (music == null) {
            return;
        }
        if (album == null) {
            album = new NewsAlbum();
        }
        List<NewsAlbum.NewsMusic> musics = album.getMusics();
        int old = indexOf(music);
        if (old >= 0 && musics.get(old) != currentMusic) {
            musics.remove(old);
            if (old < index) {
                index--;
            }
        } else if (old >= 0) {
            return;
        }
        if (playNext == 1) {
            musics.add(Math.min(index + 1, musics.size()), music);
        } else {
            musics.add(music);
        }
    }

    public NewsAlbum.NewsMusic getCurrentMusic() {
        return currentMusic;
    }

    private int indexOf(NewsAlbum.NewsMusic music) {
        return music == null ? -1 : indexOf(music.getMusicId());
    }

    /** Position of the news with this doc id (its own id, or the doc its card links to). */
    private int indexOf(String docId) {
        if (album == null || TextUtils.isEmpty(docId)) {
            return -1;
        }
        List<NewsAlbum.NewsMusic> musics = album.getMusics();
        for (int i = 0; i < musics.size(); i++) {
            NewsAlbum.NewsMusic m = musics.get(i);
            if (docId.equals(m.getMusicId())
                    || (m.getCard() != null && docId.equals(m.getCard().actionParamsDocid))) {
                return i;
            }
        }
        return -1;
    }

    // ---- playback ----

    public boolean isPlaying() {
        return playing;
    }

    /** Resumes the current news if it is in the album, else plays the album from its current place. */
    public void play() {
        if (isServiceOnCurrent() && indexOf(currentMusic) >= 0) {
            index = indexOf(currentMusic);
            if (service.getPlaybackState() == STATE_PAUSED) {
                service.resumePlayback();
            }
            return;
        }
        playAt(index);
    }

    /** Plays the news of the album with this doc id. */
    public void play(String docId) {
        int pos = indexOf(docId);
        if (pos >= 0) {
            playAt(pos);
        }
    }

    /** Plays the album again from its first news. */
    public void reset() {
        playAt(0);
    }

    public void playAt(int position) {
        if (album == null || position < 0 || position >= album.getMusics().size()) {
            return;
        }
        index = position;
        currentMusic = album.getMusics().get(position);
        setPaused(false);
        changeMusicLiveData.setValue(new ChangeMusic(currentMusic));
        fetchAudio(currentMusic);
    }

    public void playNext() {
        if (album != null && index + 1 < album.getMusics().size()) {
            playAt(index + 1);
        }
    }

    public void playPrevious() {
        if (index > 0) {
            playAt(index - 1);
        }
    }

    public void pause() {
        if (isServiceOnCurrent()) {
            service.pausePlayback();
        }
        setPaused(true);
    }

    public void togglePlayPause() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /** Stops playing; the album is kept. */
    public void stop() {
        cancelRequest();
        handler.removeCallbacks(progressTicker);
        if (isServiceOnCurrent()) {
            switching = true;
            service.stop(true);
            switching = false;
        }
        currentMusic = null;
        currentCard = null;
        setPaused(true);
    }

    /** @param seconds position in the current news */
    public void seekTo(int seconds) {
        if (isServiceOnCurrent()) {
            service.seekTo(seconds * 1000);
        }
    }

    public float getTempo() {
        return tempo;
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
        if (isServiceOnCurrent()) {
            service.setSpeed(tempo);
        }
    }

    public TimerCommand getTimer() {
        return timer;
    }

    /** null turns the timer off. */
    public void setTimer(TimerCommand timer) {
        this.timer = timer != null ? timer : AudioTimerOptions.off();
        timerData.setValue(TextUtils.isEmpty(this.timer.getTitle()) ? 0 : 1);
    }

    /** The voice is kept for the next news fetched. */
    public void changeVoice(int voiceId) {
        InsightConfig.getInstance().setVoiceId(voiceId);
    }

    private void setPaused(boolean paused) {
        playing = !paused;
        pauseLiveData.setValue(paused);
    }

    private boolean isServiceOnCurrent() {
        if (service == null || currentMusic == null) {
            return false;
        }
        PlayReport item = service.getCurrentItem();
        return item != null && TextUtils.equals(item.publishId, currentMusic.getMusicId());
    }

    private void cancelRequest() {
        if (audioRequest != null) {
            audioRequest.dispose();
            audioRequest = null;
        }
    }

    /** Gets the news' audio url and breakpoints in the chosen voice, then plays it. */
    private void fetchAudio(final NewsAlbum.NewsMusic music) {
        cancelRequest();
        audioRequest = new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // paused or moved on while the audio was being fetched
                if (music != currentMusic || !playing) {
                    return;
                }
                JSONObject result = data == null || data.optInt("code", -1) != 0 ? null : data.optJSONObject("result");
                String url = result == null ? null : result.optString("audio_url");
                if (TextUtils.isEmpty(url)) {
                    Logger2.d(TAG, "no audio for " + music.getMusicId() + ", skip");
                    onTrackEnded();
                    return;
                }
                JSONArray points = result.optJSONArray("breakpoint_info");
                if (points != null) {
                    TreeMap<Integer, String> map = new TreeMap<>();
                    for (int i = 0; i < points.length(); i++) {
                        JSONObject p = points.optJSONObject(i);
                        if (p != null) {
                            map.put(p.optInt("timestamp"), p.optString("text"));
                        }
                    }
                    music.setBreakpointInfo(map);
                }
                startService(music, url);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (music == currentMusic) {
                    setPaused(true);
                }
            }
        };
        ApiFactory.create(NewsVoiceApi.class)
                .getNewsAudio(music.getMusicId(), InsightConfig.getInstance().getVoiceId())
                .compose(RxTransformers.<JSONObject>ioTransformer())
                .subscribe(audioRequest);
    }

    private void startService(NewsAlbum.NewsMusic music, String url) {
        final AudioCard card = new AudioCard();
        card.publishId = music.getMusicId();
        card.docId = music.getMusicId();
        card.category = music.getTitle();
        card.relatedAudios = new ArrayList<>();
        card.relatedAudios.add(new AudioCard.AudioItem(music.getTitle(), url, 0, "news", music.getMusicId()));
        currentCard = card;
        withService(new Runnable() {
            @Override
            public void run() {
                if (currentCard != card) {
                    return;
                }
                ArrayList<AudioCard> cards = new ArrayList<>();
                cards.add(card);
                ending = false;
                switching = true;
                service.setQueueInterceptor(AudioPlayManager.this);
                service.setPlaylist(new PlayQueue(cards, 0));
                switching = false;
            }
        });
    }

    private void withService(Runnable action) {
        if (service != null) {
            action.run();
            return;
        }
        pendingAction = action;
        if (!bound) {
            Context context = AppContextHolder.getContext();
            bound = context.bindService(new Intent(context, AudioPlayerService.class), connection, Context.BIND_AUTO_CREATE);
        }
    }

    /** The current news ended: count it for the timer, then go on with the next one. */
    private void onTrackEnded() {
        ending = false;
        timer.onTrackComplete();
        if (timer.isFinished()) {
            setTimer(null);
            setPaused(true);
            return;
        }
        if (album != null && index + 1 < album.getMusics().size()) {
            playAt(index + 1);
        } else {
            setPaused(true);
        }
    }

    // ---- AudioPlayerService callbacks ----

    @Override
    public void onPlaybackStateChanged(int previous, int current) {
        if (previous == current || switching) {
            return;
        }
        if (current == STATE_STARTED && isServiceOnCurrent()) {
            if (tempo != 1.0f) {
                service.setSpeed(tempo);
            }
            setPaused(false);
            handler.removeCallbacks(progressTicker);
            handler.post(progressTicker);
        } else if (current == STATE_PAUSED && isServiceOnCurrent()) {
            setPaused(true);
        } else if (current == 0 && currentCard != null && !ending) {
            // stopped by the service: lost audio focus, error, or mobile data refused
            handler.removeCallbacks(progressTicker);
            setPaused(true);
        }
    }

    @Override
    public void onPlaybackError(int what, String message) {
        Logger2.d(TAG, "play error " + what + " " + message);
    }

    @Override
    public Activity getActivity() {
        return ActivityStack.getInstance().getCurrentActivity();
    }

    /** Called by the service at the end of its queue; for this manager's news it ends the news here. */
    @Override
    public boolean interceptPlaylist(AudioCard currentItem, String category, List<AudioCard.AudioItem> queue) {
        if (currentItem == null || currentItem != currentCard) {
            return false;
        }
        ending = true;
        handler.removeCallbacks(progressTicker);
        handler.post(new Runnable() {
            @Override
            public void run() {
                onTrackEnded();
            }
        });
        return true;
    }
}
