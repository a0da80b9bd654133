/*
 * Drives one audio-player row in a RecyclerView from a bound AudioPlayerService. bind starts and
 * binds the service. Once connected, the holder registers as a playback observer, works out
 * whether its own AudioCard is the item being played, and paints the title, times, disc artwork
 * and button icons. The play, previous, next and seek controls call into the service.
 * onPlaybackStateChanged and a half-second runnable that reposts itself keep the icons, spinning
 * disc and progress bar in step. Call setItem before bind, because updateState does nothing
 * without an item, and call unbind to stop the updates and drop the observer.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.image.YdNetworkImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

public class AudioPlayerViewHolder extends RecyclerView.ViewHolder implements AudioPlayerService.PlaybackObserver {

    private TextView titleView;
    private TextView nowTimeView;
    private TextView lengthView;
    private TextView sourceView;
    private ImageView prevButton;
    private ImageView nextButton;
    private ImageView playButton;
    private YdNetworkImageView discImage;
    private RotateAnimation discRotation;
    private volatile SeekBar seekBar;
    private AudioCard item;
    private Activity activity;

    /**
     * Set while the user drags the seek bar, so progressUpdater stops overwriting the time text
     * and the bar under the finger.
     */
    private volatile boolean userSeeking = false;
    /**
     * Track length in whole seconds, set from the service in updateViews and on a 2-to-3 state
     * change. progressUpdater and the seek listener divide or multiply by it to convert between
     * seconds and a 0-100 percent.
     */
    private int totalDuration = 1000000;
    /**
     * Holds 0, 1 or 2 with the meanings labelled in updateViews' switch. updateState and the
     * play-button handler set it, and every control listener reads it at tap time to decide
     * whether to act on the service.
     */
    private int playState = 0;
    /**
     * Weak reference to the row, so the reposting runnable and the service callbacks do not keep a
     * detached view alive; each use checks for null.
     */
    private WeakReference<View> viewRef;
    private boolean initialized = false;

    /**
     * Acts only while this holder's item is the one playing (state 1). It reads the position in
     * whole seconds and, unless the user is dragging, shows it and sets the bar to
     * position*100/length; for example, 30 s of a 300 s track gives 10.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (playState == 1) {
                int nowSeconds = 0;
                if (playerService != null) {
                    nowSeconds = playerService.getCurrentPosition() / 1000;
                }
                if (!userSeeking && nowTimeView != null) {
                    nowTimeView.setText(formatTime(nowSeconds));
                    // A zero length would divide by zero below, and a length shorter than the
                    // position would push the percent past 100, so 100000 s is used instead.
                    if (totalDuration < nowSeconds || totalDuration == 0) {
                        totalDuration = 100 *1000;
                    }
                    int percent = nowSeconds * 100 / totalDuration;
                    seekBar.setProgress(percent);
                }
            }
            // Reposts every 500 ms whatever the state. Only unbind removing the callback, or the
            // row view being collected, ends the loop.
            if (viewRef.get() != null) {
                viewRef.get().postDelayed(this, 500);
            }
        }
    };

    /**
     * rotationOffset表示差量,用于同步顺时针方向的位置
     */
    private long rotationOffset = 0;
    /**
     * While true, discRotation's frame hook pins its elapsed time, holding the disc still at its
     * current angle; see setRotating for when it is set.
     */
    private boolean rotating = false;
    /**
     * Null until onServiceConnected and again after a disconnect; updateState and updateViews
     * return early while it is null.
     */
    private AudioPlayerService playerService = null;
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            playerService = ((AudioPlayerService.LocalBinder)iBinder).getService();
            playerService.addObserver(AudioPlayerViewHolder.this);
            // Paints the row from the service's current state; this does nothing if setItem has
            // not yet been called.
            updateState();
            if (viewRef.get() != null) {
                // Starts the 500 ms progress loop, once for each connection.
                viewRef.get().post(progressUpdater);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this only when the service's process is lost, not on unbindService, so
            // unbind removes the observer itself.
            if (playerService != null) {
                playerService.removeObserver(AudioPlayerViewHolder.this);
                playerService = null;
            }
        }
    };

    /**
     * Looks up the child views once and builds the disc animation: a full linear turn about the
     * centre every 7.5 s, repeating forever. Tagging the row with this holder lets code that holds
     * only the view reach it.
     */
    public AudioPlayerViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.audioCurTitle);
        nowTimeView = (TextView) itemView.findViewById(R.id.audioNow);
        lengthView = (TextView) itemView.findViewById(R.id.audioLength);
        sourceView = (TextView) itemView.findViewById(R.id.audioSrc);
        prevButton = (ImageView) itemView.findViewById(R.id.playPrev);
        nextButton = (ImageView) itemView.findViewById(R.id.playNext);
        playButton = (ImageView) itemView.findViewById(R.id.audioControl);
        discImage = (YdNetworkImageView) itemView.findViewById(R.id.audioDisc);
        discRotation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f) {
            // When rotating is set, the first frame records how far into the turn the animation
            // is. Each later frame moves the start time so the elapsed time stays at that offset,
            // which freezes the angle. For example, 2000 ms into a turn the disc stays at 96
            // degrees; once rotating clears, time runs on from 2000 ms, so the disc resumes from
            // that angle instead of jumping.
            @Override
            public boolean getTransformation(long currentTime, Transformation outTransformation) {
                if (rotating && rotationOffset == 0) {
                    rotationOffset = currentTime - getStartTime();
                }
                if (rotating) {
                    setStartTime(currentTime - rotationOffset);
                }
                return super.getTransformation(currentTime, outTransformation);
            }
        };
        discRotation.setInterpolator(new LinearInterpolator());
        discRotation.setRepeatCount(Animation.INFINITE);
        discRotation.setDuration(7500);
        seekBar = (SeekBar) itemView.findViewById(R.id.seekbar);
        viewRef = new WeakReference<>(itemView);
        itemView.setTag(this);
    }

    /**
     * A null argument leaves the previous item in place.
     */
    public void setItem(AudioCard item) {
        if (item != null) {
            this.item = item;
        }
    }

    /**
     * Sets playState to 0 when the service has no current item or reports state 0. It sets 1 when
     * the current item's publishId matches this card's docId, ignoring case, and 2 otherwise, then
     * repaints.
     */
    private void updateState() {
        if (item == null || playerService == null) {
            return;
        }
        PlayReport reportItem = playerService.getCurrentItem();
        if (reportItem == null || playerService.getPlaybackState() == 0) {
            playState = 0;
        } else {
            try {
                if (item.docId.equalsIgnoreCase(reportItem.publishId)) {
                    playState = 1;
                } else {
                    playState = 2;
                }
            } catch (Exception e) {
                playState = 2;
            }
        }
        updateViews();
    }

    /**
     * Repaints the whole row from playState and the service, and reinstalls the click and seek
     * listeners, which read playState when tapped rather than when installed. Assumes item is set;
     * updateState checks that before calling.
     */
    private void updateViews() {
        if (playerService == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.sourceName)) {
            sourceView.setText("来自：" + item.sourceName);
        }
        // The disc stays hidden until an image loads; with no URL, or when loading fails, it stays
        // hidden.
        discImage.setVisibility(View.INVISIBLE);
        String imageUrl = item.imageUrl;
        // The literal string "false" in imageUrl is treated as no image URL, so the first of
        // imageUrls is used instead, or none when that list is empty.
        if ("false".equalsIgnoreCase(item.imageUrl)) {
            if (item.imageUrls != null && item.imageUrls.size() >= 1) {
                imageUrl = item.imageUrls.get(0);
            } else {
                imageUrl = null;
            }
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            discImage.setImageUrl(imageUrl, 4, false, true, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Clears any earlier animation so the disc spin starts fresh each time an
                    // image arrives.
                    discImage.setAnimation(null);
                    discImage.setVisibility(View.VISIBLE);
                    discImage.startAnimation(discRotation);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        }
        discImage.setDefaultImageResId(R.drawable.fm_player_image_bg);
        discImage.setBackgroundColor(0);
        PlayReport reportItem = playerService.getCurrentItem();
        String title;
        switch (playState) {
            case 0: // not playing
            case 2: // is playing, but the played item is not this item
                // The service is not playing this card, so the row shows the card's own title and
                // length, a zeroed position, the play icon and a held disc.
                title = item.title;
                titleView.setText(title);
                nowTimeView.setText(formatTime(0));
                lengthView.setText(formatTime(item.duration));
                playButton.setBackgroundResource(R.drawable.fm_player_play);
                setRotating(false);
                seekBar.setProgress(0);
                break;
            case 1: // playing and it is what we want
                playerService.fillItemMetadata(item, reportItem);
                title = reportItem.channelName;
                // getDuration is in milliseconds and is turned into whole seconds, the unit that
                // formatTime, the progress loop and the seek math all use.
                totalDuration = playerService.getDuration(); // milliseconds
                totalDuration /= 1000; // second
                int curDuration = playerService.getCurrentPosition() / 1000; // second
                titleView.setText(title);
                nowTimeView.setText(formatTime(curDuration));
                lengthView.setText(formatTime(totalDuration));
                // Service state 1 shows the loading icon turning once every 1.5 s. State 3 shows
                // the pause icon, lets the disc turn and refreshes the audio URL. Any other state
                // shows the play icon and holds the disc.
                if (playerService.getPlaybackState() == 1) {
                    playButton.setBackgroundResource(R.drawable.fm_player_loading);
                    RotateAnimation loadingRotation = new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    loadingRotation.setInterpolator(new LinearInterpolator());
                    loadingRotation.setRepeatCount(Animation.INFINITE);
                    loadingRotation.setDuration(1500);
                    playButton.startAnimation(loadingRotation);
                } else {
                    playButton.setAnimation(null);
                    if (playerService.getPlaybackState() == 3) {
                        playButton.setBackgroundResource(R.drawable.fm_player_pause);
                        setRotating(true);
                        syncPlaybackUri();
                    } else { // paused or completed
                        playButton.setBackgroundResource(R.drawable.fm_player_play);
                        setRotating(false);
                    }
                }
                break;
            default:
                return;
        }

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For state 0, the handler queues just this card and shows the loading icon at
                // once. The new playState then follows the service's state read right after
                // setPlaylist.
                if (playState == 0) {
                    ArrayList<AudioCard> itemTempList = new ArrayList<>();
                    itemTempList.add(item);
                    PlayQueue playQueue = new PlayQueue(itemTempList, 0);
                    playButton.setBackgroundResource(R.drawable.fm_player_loading);
                    playerService.setPlaylist(playQueue);
                    ActionReporter.reportOptionalString(101, 34, 114, (String) null);//clicked start
                    AnalyticsReporter.reportEventWithAction(null, "audioPlayer", "playInPlayerCase0");
                    if (playerService.getPlaybackState() == 0) {
                        playState = 0;
                    } else {
                        playState = 1;
                    }
                    updateViews();
                } else if (playState == 2) {
                    // Another item is playing, so the current player is released before this
                    // card's one-item queue replaces it.
                    playerService.releasePlayer(true);
                    ArrayList<AudioCard> itemTempList = new ArrayList<>();
                    itemTempList.add(item);
                    PlayQueue playQueue = new PlayQueue(itemTempList, 0);
                    playerService.setPlaylist(playQueue);
                    ActionReporter.reportOptionalString(101, 34, 114, (String) null);//clicked start
                    AnalyticsReporter.reportEventWithAction(null, "audioPlayer", "playInPlayerCase2");
                    if (playerService.getPlaybackState() == 0) {
                        playState = 0;
                    } else {
                        playState = 1;
                    }
                    updateViews();
                } else {
                    // This card is current: service state 3 toggles to pause, and any other state
                    // resumes.
                    if (playerService.getPlaybackState() == 3) {
                        playerService.pausePlayback();
                        ActionReporter.reportOptionalString(102, 34, 114, (String) null);//clicked pause
                        AnalyticsReporter.reportEventWithAction(null, "audioPlayer", "playInPlayerCase1Pause");
                    } else {
                        playerService.resumePlayback();
                        ActionReporter.reportOptionalString(103, 34, 114, (String) null);//clicked resume
                        AnalyticsReporter.reportEventWithAction(null, "audioPlayer", "playInPlayerCase1Resume");
                    }
                }
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous and next act only while this card is current. When the service returns
                // false, a tip about the first or last item is shown instead.
                if (playState == 1) {
                    if (!playerService.playPrevious()) {
                        ToastUtil.showToast(HipuApplication.getInstance().getString(R.string.play_tip_first), false);
                    } else {
                        ActionReporter.reportOptionalString(105, 34, 114, (String) null);//clicked prev
                        AnalyticsReporter.reportEventWithAction(null, "audioPlayer", "prevInPlayer");
                    }
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playState == 1) {
                    if (!playerService.playNext()) {
                        ToastUtil.showToast(HipuApplication.getInstance().getString(R.string.play_tip_last), false);
                    } else {
                        ActionReporter.reportOptionalString(104, 34, 114, (String) null);//clicked next
                        AnalyticsReporter.reportEventWithAction(null, "audioPlayer", "nextInPlayer");
                    }
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last seek target in seconds, computed while dragging and sent when the drag ends.
            int seekPosition;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (playState == 1 && fromUser) {
                    // Maps the 0-100 bar to seconds: progress 40 on a 300 s track gives 120 s,
                    // shown as 02:00 before release.
                    seekPosition = progress * totalDuration / 100; // same unit as totalDuration, i.e. seconds
                    nowTimeView.setText(formatTime(seekPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userSeeking = false;
                if (playState == 1) {
                    // The service takes milliseconds, so 120 s becomes 120000. Nothing is sent if
                    // the card stopped being current during the drag.
                    playerService.seekTo(seekPosition * 1000); // milliseconds
                }
            }
        });
    }

    /**
     * Binds for the observer link and also starts the service, so the service keeps running after
     * this holder unbinds.
     */
    public void bind(Activity context) {
        activity = context;
        Intent service = new Intent(context, AudioPlayerService.class);
        context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
        Intent startService = new Intent(context, AudioPlayerService.class);
        context.startService(startService);
    }

    /**
     * Reverses bind: unbinds, drops the observer itself because onServiceDisconnected is not
     * called here, and stops the progress loop.
     */
    public void unbind(Activity context) {
        context.unbindService(serviceConnection);
        if (playerService != null) {
            playerService.removeObserver(this);
        }
        if (viewRef.get() != null) {
            viewRef.get().removeCallbacks(progressUpdater);
        }
    }

    @Override
    public void onPlaybackError(int i, String s) {

    }

    /**
     * The observer interface asks for the activity passed to the last bind call; this is null
     * before any bind.
     */
    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Reacts only when nothing is current or the current item is this card. Each oldState/newState
     * pair updates the icon and disc directly, without a full repaint.
     */
    @Override
    public void onPlaybackStateChanged(int oldState, int newState) {
        PlayReport reportItem = playerService.getCurrentItem();
        if (reportItem == null || reportItem.publishId.equalsIgnoreCase(item.docId)) {
            //Only do state switch when the item in playing is this
            if (oldState == 3 && newState == 4) {
                // From 3 to 4 the icon becomes play and the disc holds still; 4 to 3 reverses
                // this.
                setRotating(false);
                playButton.setBackgroundResource(R.drawable.fm_player_play);
            } else if (oldState == 4 && newState == 3) {
                setRotating(true);
                playButton.setBackgroundResource(R.drawable.fm_player_pause);
            } else if (newState == 1) {
                // Entering state 1 shows the spinning loading icon and holds the disc.
                playButton.setBackgroundResource(R.drawable.fm_player_loading);
                RotateAnimation loadingRotation = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                loadingRotation.setInterpolator(new LinearInterpolator());
                loadingRotation.setRepeatCount(Animation.INFINITE);
                loadingRotation.setDuration(1500);
                playButton.startAnimation(loadingRotation);
                setRotating(false);
            } else if (oldState == 1 &&
                    (newState == 2 || newState == 0)) {
                // Leaving state 1 for 2 or 0 stops the loading spin and shows the play icon.
                playButton.setAnimation(null);
                playButton.setBackgroundResource(R.drawable.fm_player_play);
            } else if (oldState == 2
                    && newState == 3) {
                playButton.setBackgroundResource(R.drawable.fm_player_pause);
                setRotating(true);
                syncPlaybackUri();
                // A 2-to-3 change may start this card after another one. playState becomes 1 only
                // once the new current item matches this card, and the length and title are read
                // fresh from the service.
                if (item.docId.equalsIgnoreCase(
                        playerService.getCurrentItem().publishId)) {
                    playState = 1;
                }
                totalDuration = playerService.getDuration(); // milliseconds
                totalDuration /= 1000; // second
                lengthView.setText(formatTime(totalDuration));
                titleView.setText(playerService.getCurrentItem().channelName);
            } else if (oldState == 3
                    && newState == 0) {
                // Reaching 0 from 3, or from 1 below, resets the row to not playing, with a zeroed
                // length.
                playButton.setBackgroundResource(R.drawable.fm_player_play);
                setRotating(false);
                playState = 0;
                lengthView.setText(formatTime(0));
            } else if (oldState == 1
                    && newState == 0) {
                playButton.setBackgroundResource(R.drawable.fm_player_play);
                setRotating(false);
                playState = 0;
                lengthView.setText(formatTime(0));
            }
        }
    }

    /**
     * A true argument clears rotating so the disc turns. False resets the offset and sets
     * rotating, so the next frame records and holds the current angle. Callers pass true while
     * audio plays and false otherwise.
     */
    private void setRotating(boolean stopRotation) {
        if (stopRotation) {
            rotating = false;
        } else {
            rotationOffset = 0;
            rotating = true;
        }
    }

    /**
     * Turns seconds into mm:ss and adds an hh: prefix from one hour up. For example, 3725 gives
     * 01:02:05, 125 gives 02:05, and zero or a negative value gives 00:00. Hours are capped at 23,
     * so 90000 s shows 23:00:00.
     */
    private String formatTime(int totalSeconds) {
        String time;
        if (totalSeconds <= 0) {
            time = "00:00";
        } else {
            int hours = totalSeconds / 3600;
            int minutes = totalSeconds % 3600 / 60;
            int seconds = totalSeconds % 3600 % 60;
            time = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
            if (hours != 0) {
                hours = hours > 23 ? 23 : hours;
                time = String.format("%02d", hours) + ":" + time;
            }
        }
        return time;
    }

    /**
     * Acts only on cards with a non-empty audioUrl from AudioCard.defaultSource. It sets the URL's
     * playaid query parameter to the video URL of the current default-source item and copies that
     * item's channel name as the title. When there is no such item, it removes playaid and takes
     * the title from the first related audio.
     */
    private void syncPlaybackUri() {
        // Uri.getQueryParameterNames, used by withQueryParam, needs API 11.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        if (TextUtils.isEmpty(item.audioUrl) || !AudioCard.defaultSource.equalsIgnoreCase(item.audioSrc)) {
            return;
        }
        Uri preVideoUriParsed = Uri.parse(item.audioUrl);
        PlayReport reportItem = findPlayingInfo();
        if (reportItem == null) {
            item.audioUrl = withQueryParam(preVideoUriParsed, "playaid", null).toString();
            try {
                // Only a null or empty relatedAudios is caught here.
                item.title = item.relatedAudios.get(0).title;
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                // On failure the card keeps its previous title, although audioUrl has already lost
                // playaid.
                e.printStackTrace(); // null pointerException maybe thrown AudioCard.relatedAudios
            }
        } else {
            Uri newVideoUri = withQueryParam(preVideoUriParsed, "playaid", reportItem.videoUrl);
            item.audioUrl = newVideoUri.toString();
            item.title = reportItem.channelName;
        }
    }

    /**
     * Returns the service's current item only when its sourceId equals AudioCard.defaultSource.
     * Returns null when there is no service, no item, or an item from another source.
     */
    private PlayReport findPlayingInfo() {
        PlayReport reportItem = null;
        if (playerService != null) {
            reportItem = playerService.getCurrentItem();
            if (reportItem == null || !AudioCard.defaultSource.equalsIgnoreCase(reportItem.sourceId)) {
                reportItem = null;
            }
        }
        return reportItem;
    }

    /**
     * Rebuilds the query with key set to value and keeps the other parameters. A null or empty
     * value drops key, and a missing key is appended at the end. For example, a=1&playaid=x with
     * value y gives a=1&playaid=y, and with null gives a=1. Because getQueryParameter returns only
     * the first value, a repeated name keeps just its first value.
     */
    private static Uri withQueryParam(Uri original, String key, String value) {
        Set<String> queryParameterNames = original.getQueryParameterNames();
        Uri.Builder newUriBuilder = original.buildUpon().clearQuery();
        boolean keyFound = false;
        for (String keyInSet : queryParameterNames) {
            if (keyInSet.equals(key)) {
                keyFound = true;
                if (!TextUtils.isEmpty(value)) {
                    newUriBuilder.appendQueryParameter(keyInSet, value);
                }
            } else {
                newUriBuilder.appendQueryParameter(keyInSet, original.getQueryParameter(keyInSet));
            }
        }
        if (!keyFound && !TextUtils.isEmpty(value)) {
            newUriBuilder.appendQueryParameter(key, value);
        }
        return newUriBuilder.build();
    }
}
