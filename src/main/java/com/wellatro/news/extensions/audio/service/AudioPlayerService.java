/*
 * Plays a queue of audio items through one MediaPlayer as a bound Android service, tracking states
 * 0 idle, 1 initialized, 2 prepared, 3 started and 4 paused in updatePlaybackState, which also
 * logs listening time and notifies weakly held observers. Setting a queue runs initPlayer, which
 * takes audio focus and creates the player, then checkWifiAndPlay, which may ask the user through
 * a dialog before setDataSourceAndPrepare. onPrepared starts playback and puts the service in the
 * foreground with a notification. onCompletion advances the queue or, at its end, fetches more
 * items. Calls, focus changes, headset unplugging and noisy-audio broadcasts pause or resume
 * playback, and releasePlayer(true) drops the queue and current item.
 */
package com.wellatro.news.extensions.audio.service;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.NewsItem;
import unnamed.AudioListFetcher;
import unnamed.PlayStatsReporter;
import unnamed.PlayReport;
import unnamed.RecordCache;
import unnamed.PlayQueue;
import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.AudioCard;
import unnamed.AudioPlayList;
import unnamed.NetworkUtils;
import unnamed.FlavorConfig;
import unnamed.RealtimeLog;

public class AudioPlayerService extends Service implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {

	/**
	 * Client callbacks; getActivity is used only to host the no-Wi-Fi dialog, and only the most
	 * recently added observer is asked for it.
	 */
	public interface PlaybackObserver {
		void onPlaybackStateChanged(int previous, int current);

		void onPlaybackError(int what, String message);

		Activity getActivity();
	}

	/**
	 * Returning true means the interceptor has taken the fetched items, so they are not appended
	 * to the queue.
	 */
	public interface QueueInterceptor {
		boolean interceptPlaylist(AudioCard currentItem, String category,
				List<AudioCard.AudioItem> queue);
	}

	/** binder */
	private final IBinder binder = new LocalBinder();

	/** current state: 0 idle, 1 initialized, 2 prepared, 3 started, 4 paused */
	private int playState = 0;

	/** audio play queue */
	private volatile PlayQueue playlist;

	/** play queue item to play */
	private volatile PlayReport currentItem;

	/** audio play player */
	private MediaPlayer mediaPlayer;
	/**
	 * Created lazily in initPlayer; mediaPlayer is only ever created there after this is set, so
	 * releasePlayer can abandon focus through it.
	 */
	private AudioManager audioManager;

	/** play state change callbacks */
	private ArrayList<WeakReference<PlaybackObserver>> observers = new ArrayList<WeakReference<PlaybackObserver>>();
	/**
	 * Held weakly so the service does not keep the interceptor alive; null means there is no
	 * interceptor.
	 */
	private WeakReference<QueueInterceptor> queueInterceptorRef = null;

	public void setQueueInterceptor(final QueueInterceptor interceptor) {
		if (interceptor == null) {
			queueInterceptorRef = null;
		} else {
			queueInterceptorRef = new WeakReference<QueueInterceptor>(
					interceptor);
		}
	}

	/**
	 * Does nothing while a player exists, so callers release the old player first. If focus is
	 * refused, mediaPlayer stays null and later start, pause and seek calls have nothing to act
	 * on.
	 */
	private void initPlayer() {
		if (mediaPlayer == null) {
			if (audioManager == null) {
				audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			}
			if (audioManager.requestAudioFocus(audioFocusListener,
					AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setLooping(false);
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setOnErrorListener(this);
				mediaPlayer.setOnPreparedListener(this);
				mediaPlayer.setOnSeekCompleteListener(this);
				// Needs currentItem to be set already, because its title field is the address that
				// gets played.
				checkWifiAndPlay();
			}
			// else: we fail to gain audio focus, play not allowed yet
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

	/**
	 * Besides storing the new state, entering state 3 takes a snapshot of the current item and
	 * leaving state 3 logs the time spent playing. Observers are then told of the change, even
	 * when old and new states are equal.
	 */
	private void updatePlaybackState(int stateNew) {
		int stateOld = playState;
		playState = stateNew;
		/* analytics */
		if (stateNew == 3 && stateOld != stateNew) {
			// playState is already 3 here, so getDuration reads the player instead of returning 0.
			durationSec = getDuration() / 1000;
			startTimeSec = (int) (System.currentTimeMillis() / 1000);
			docId = getCurrentItem().publishId;
			sourceId = getCurrentItem().channelName;
			title = getCurrentItem().category;
			// The hash of the played address is the key for the saved resume position, in seconds.
			itemId = getCurrentItem().title.hashCode();
			int pos = RecordCache.getInstance().get(itemId);
			// Example: saved 120 with a 300000 ms duration gives a seek to 117000 ms and resumeSec
			// 117. Saved values of 3 or less, or past the end, are ignored and the current
			// position is used.
			if (pos > 3 && pos * 1000 < getDuration()) {
				pos -= 3;
				seekInternal(pos * 1000);
				resumeSec = pos;
			} else {
				resumeSec = getCurrentPosition() / 1000;
			}

			logMeta = getCurrentItem().referrer;
			impId = getCurrentItem().url;
			sourceExtra = getCurrentItem().videoUrl;
			sourceType = getCurrentItem().sourceId;
			extraInfo = getCurrentItem().extra;
		}
		if (stateOld == 3 && stateOld != stateNew) {
			// startTimeSec is reused to hold elapsed seconds. Example: started at 1000, left at
			// 1045, gives 45, and the cache stores resumeSec + 45.
			startTimeSec = (int) (System.currentTimeMillis() / 1000)
					- startTimeSec;
			RecordCache.getInstance().put(itemId, resumeSec + startTimeSec);

			// The resume position is saved before this check. Example: with durationSec 60, an
			// elapsed 75 is over 70 and is not reported.
			if (startTimeSec < 0 || startTimeSec > durationSec + 10)
				; // discard unexpected or incorrect time value
			else {
				RealtimeLog log = new RealtimeLog(null);
				log.reportAudioPlay(docId, sourceId, logMeta, startTimeSec * 1000, true, 0L,
						0L, -1, impId);
				log.send();
				// Video stats are sent for video-type sources, or for any source once the task has
				// been removed.
				if (PlayReport.SOURCE_TYPE_VIDEO.equalsIgnoreCase(sourceType) || taskRemoved)
					PlayStatsReporter.reportVideoPlay(durationSec, resumeSec,
							startTimeSec, sourceExtra, extraInfo);
			}
		}
		/* analytics end */

		for (Iterator<WeakReference<PlaybackObserver>> iter = observers
				.iterator(); iter.hasNext();) {
			// Null entries and entries whose observer has been collected are removed through the
			// iterator while walking the list.
			WeakReference<PlaybackObserver> item = iter.next();
			if (item != null) {
				PlaybackObserver o = item.get();
				if (o == null)
					iter.remove();
				else
					o.onPlaybackStateChanged(stateOld, stateNew);
			} else
				iter.remove();
		}
	}

	/**
	 * Snapshot taken when playback enters state 3 and read when it leaves; title holds the item's
	 * category, not its title.
	 */
	String docId, sourceId, title, logMeta, impId;
	int startTimeSec, durationSec, resumeSec, itemId;
	String sourceExtra, sourceType;
	PlayReport.ReportExtra extraInfo;

	public int getPlaybackState() {
		return playState;
	}

	/**
	 * Three outcomes: move to the next queued item, fetch more items when the queue is at its end
	 * and auto-fetch is on, or stop.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (playlist.hasNext()) {
			playlist.next();
			currentItem = playlist.createCurrentPlayItem();
			if (currentItem == null) {
				// The queue could not build an item, so everything is released and the queue
				// dropped.
				releasePlayer(true);
				updatePlaybackState(0);
			} else {
				// load and play next item
				releasePlayer(false);
				// State 1 is set before initPlayer so the new item starts from the initialized
				// state.
				updatePlaybackState(1);
				initPlayer();
			}
		} else {
			if (autoFetchEnabled) {
				final AudioCard currentSel = playlist.getFirstItem();
				if (currentSel != null) {
					// The fetch is asynchronous; the return below leaves the state unchanged until
					// the listener runs.
					AudioListFetcher.fetch(currentSel, new AudioListFetcher.OnFetchListener() {
						@Override
						public void onFetched(List<AudioCard.AudioItem> result) {
							if (result == null || result.size() == 0) {
								// With nothing fetched, playback stops only if still in state 3.
								if (playState == 3) {
									releasePlayer(true);
									updatePlaybackState(0);
								}
							} else if (playlist != null) {
								// let the interceptor take the items, else append them to the playlist
								boolean _r = false;
								// The interceptor receives the queue's first card, the category
								// that was fetched and the items.
								if (queueInterceptorRef != null) {
									QueueInterceptor qi = queueInterceptorRef.get();
									if (qi != null) {
										_r = qi.interceptPlaylist(
												playlist.getFirstItem(),
												currentSel.category, result);
									}
								}
								if (!_r)
									playlist.getSubItems().addAll(result);

								// Moves onto the first appended item; if the interceptor took the
								// items instead, the queue may not have grown.
								playlist.next();
								currentItem = playlist.createCurrentPlayItem();
								if (currentItem == null) {
									releasePlayer(true);
									updatePlaybackState(0);
								} else {
									// load and play next item
									releasePlayer(false);
									updatePlaybackState(1);
									initPlayer();
								}
							}
						}
					});
					return;
				}
			}

			/* last item to play */
			if (playState == 3 || playState == 0) {
				// At the last item with no fetch started, the player is released and the queue
				// cleared, but only from state 3 or 0.
				releasePlayer(true);
				updatePlaybackState(0);
			}
		}
	}

	/**
	 * Reports the extra code for video sources and tells observers before the state goes to 0.
	 * Returning false lets MediaPlayer go on to call onCompletion.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		PlayReport currentPlay = getCurrentItem();
		if (currentPlay != null) {
			String errorCode = String.valueOf(extra);
			if (PlayReport.SOURCE_TYPE_VIDEO.equalsIgnoreCase(currentPlay.sourceId))
				PlayStatsReporter.reportVideoError(currentPlay.videoUrl,
						errorCode);
		}
		// Error notification skips cleared references but does not remove them.
		for (WeakReference<PlaybackObserver> item : observers)
			if (item != null && item.get() != null)
				item.get().onPlaybackError(what, String.valueOf(extra));

		updatePlaybackState(0);
		return false;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
	}

	/**
	 * The prepared state is recorded first because startPlayback only acts in state 2 or 4.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		updatePlaybackState(2);
		startPlayback();
	}

	/**
	 * The service is not recreated by the system after being killed.
	 */
	@Override
	public int onStartCommand(Intent arg0, int arg1, int arg2) {
		return START_NOT_STICKY;
	}

	/**
	 * start if prepared/paused; while a call is active, pause and resume after the call
	 */
	private void startPlayback() {
		// During a call, stateBeforeCall is set to 3 so the call listener starts playback when the
		// call ends. pausePlayback changes nothing here, since the state is 2 or 4, not 3.
		if (mediaPlayer != null
				&& (playState == 2 || playState == 4)) {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			if (tm.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
				stateBeforeCall = 3;
				pausePlayback();
			} else {
				mediaPlayer.start();
				updatePlaybackState(3);
				// The notification reads currentItem, so an item must be set whenever playback
				// starts.
				startForeground(1, buildNotification("test"));
			}
		}
	}

	/**
	 * Acts only from state 3; in any other state the call does nothing.
	 */
	public void pausePlayback() {
		if (mediaPlayer != null && playState == 3) {
			mediaPlayer.pause();
			updatePlaybackState(4);
		}
	}

	public void resumePlayback() {
		startPlayback();
	}

	/**
	 * Does nothing when no player exists. Focus is abandoned either way; the flag decides whether
	 * the current item and queue are dropped and the foreground notification removed.
	 */
	public void releasePlayer(boolean abandonAudioFocus) {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			audioManager.abandonAudioFocus(audioFocusListener);
			if (abandonAudioFocus) {
				currentItem = null;
				playlist = null;
				updatePlaybackState(0);
				stopForeground(true);
			}
		}
	}

	/**
	 * The item's title field is the address to play. An empty title does nothing and the state
	 * stays as the caller set it.
	 */
	private void checkWifiAndPlay() {
		if (mediaPlayer != null && currentItem != null) {
			if (TextUtils.isEmpty(currentItem.title)) {

			} else {
				final String urlToPlay = currentItem.title;
				// Plays at once on Wi-Fi, or when the user has already allowed playback without
				// it.
				if ("wifi".equalsIgnoreCase(NetworkUtils
						.getNetworkType(HipuApplication.getInstance()
								.getApplicationContext()))
						|| HipuApplication.getInstance().allowAudioWithoutWifi) {
					setDataSourceAndPrepare(urlToPlay);
				} else {
					Activity act = null;
					// With no observers there is no Activity to show the dialog, so playback is
					// abandoned by setting state 0.
					if (observers.size() == 0)
						updatePlaybackState(0);
					else {
						// The last-added observer may have been collected, and then the dialog is
						// not shown.
						PlaybackObserver lastObserver = observers.get(observers.size() - 1).get();
						if (lastObserver != null)
							act = lastObserver.getActivity();
						if (act == null) {
							updatePlaybackState(0);
						} else {

							// Display alert here
							new SimpleDialog.Builder()
									.setMessage(
											getString(R.string.play_audio_without_wifi))
									.setLeftText(getString(R.string.cancel))
									.setRightText(
											getString(R.string.play_audio_without_wifi_go_on))
									.setListener(new SimpleDialog.ButtonListener() {
										// Cancel sets state 0 and reports the refusal; the player
										// and queue are kept.
										@Override
										public void onLeftClick(Dialog dialog) {
											updatePlaybackState(0);
											dialog.dismiss();
											ContentValues v = new ContentValues();
											v.put("actionSrc", "no");
											ActionReporter.reportWithValues(3081, v);
											AnalyticsReporter.reportEventWithAction(null, "playAudioWithoutWIFI", "no");
										}

										@Override
										public void onRightClick(Dialog dialog) {
											// The flag is application-wide, so later items skip
											// the dialog.
											HipuApplication.getInstance().allowAudioWithoutWifi = true;
											setDataSourceAndPrepare(urlToPlay);
											dialog.dismiss();
											ContentValues v = new ContentValues();
											v.put("actionSrc", "yes");
											ActionReporter.reportWithValues(3081, v);
											AnalyticsReporter.reportEventWithAction(null, "playAudioWithoutWIFI", "yes");
										}
									}).build(act).show();
							// Reported when the dialog appears; the state stays as it was until
							// the user chooses.
							ContentValues v = new ContentValues();
							v.put("actionSrc", "hintShown");
							ActionReporter.reportWithValues(3081, v);
							AnalyticsReporter.reportEventWithAction(null, "playAudioWithoutWIFI", "hintShown");
						}
					}
				}
			}
		}
	}

	/**
	 * reset clears any previous source so the same player can be reused. Preparation is
	 * asynchronous and ends in onPrepared or onError.
	 */
	private void setDataSourceAndPrepare(String uri) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(uri);
			mediaPlayer.prepareAsync();

			// State 1 is set only after prepareAsync is accepted; onPrepared later moves to 2 and
			// starts. On any exception the error is reported and the player released.
			updatePlaybackState(1);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			failPrepare();
		} catch (SecurityException e) {
			e.printStackTrace();
			failPrepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			failPrepare();
		} catch (IOException e) {
			e.printStackTrace();
			failPrepare();
		}

	}

	/**
	 * onError sets state 0 and tells observers; releasing with true then drops the queue as well.
	 */
	private void failPrepare() {
		onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNKNOWN);
		releasePlayer(true);
	}

	public PlayReport getCurrentItem() {
		return currentItem;
	}

	/**
	 * Returns true only when loading of the next item has begun. False means there is no queue or
	 * next item, or the item could not be built, which also stops playback.
	 */
	public boolean playNext() {
		if (playlist != null && playlist.hasNext()) {
			playlist.next();
			currentItem = playlist.createCurrentPlayItem();
			if (currentItem == null) {
				releasePlayer(true);
				updatePlaybackState(0);
				return false;
			} else {
				// load and play next item
				releasePlayer(false);
				updatePlaybackState(1);
				initPlayer();
				return true;
			}
		}
		return false;
	}

	/**
	 * Works like playNext, moving backwards through the queue.
	 */
	public boolean playPrevious() {
		if (playlist != null && playlist.hasPrevious()) {
			playlist.previous();
			currentItem = playlist.createCurrentPlayItem();
			if (currentItem == null) {
				releasePlayer(true);
				updatePlaybackState(0);
				return false;
			} else {
				// load and play previous item
				releasePlayer(false);
				updatePlaybackState(1);
				initPlayer();
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns 0 in states 0 and 1, when nothing is prepared.
	 */
	public int getDuration() {
		return mediaPlayer == null || playState == 0
				|| playState == 1 ? 0
				: mediaPlayer.getDuration();
	}

	public int getCurrentPosition() {
		return mediaPlayer == null || playState == 0
				|| playState == 1 ? 0
				: mediaPlayer.getCurrentPosition();
	}

	/**
	 * If the previous state was 3, the brief switch to 4 logs the listening span. The resume
	 * position is then cleared to 0 so that returning to 3 takes the real position rather than
	 * seeking back to the saved one.
	 */
	public void seekTo(int pos) {
		if (mediaPlayer != null) {
			int prevState = getPlaybackState();
			updatePlaybackState(4);
			RecordCache.getInstance().put(itemId, 0);
			mediaPlayer.seekTo(pos);
			updatePlaybackState(prevState);
		}
	}

	/** Sets the play speed of the started player (Android 6 and later); 1.0 is normal speed. */
	public void setSpeed(float speed) {
		if (mediaPlayer != null && playState == 3 && android.os.Build.VERSION.SDK_INT >= 23) {
			mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
		}
	}

	/**
	 * Seeks without changing state or the resume cache; used when restoring a saved position.
	 */
	private void seekInternal(int pos) {
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(pos);
		}
	}

	/**
	 * Matches by identity and returns the stored reference, so removeObserver can remove that
	 * exact entry.
	 */
	private WeakReference<PlaybackObserver> findObserverRef(
			PlaybackObserver callback) {
		if (callback != null)
			for (WeakReference<PlaybackObserver> item : observers)
				if (item != null && item.get() != null)
					if (callback == item.get())
						return item;
		return null;
	}

	/**
	 * Duplicates are ignored; a new observer goes last, where the no-Wi-Fi dialog looks for an
	 * Activity.
	 */
	public void addObserver(PlaybackObserver callback) {
		if (findObserverRef(callback) == null)
			observers.add(new WeakReference<PlaybackObserver>(callback));
	}

	public void removeObserver(PlaybackObserver callback) {
		WeakReference<PlaybackObserver> ref = findObserverRef(callback);
		if (ref != null)
			observers.remove(ref);
	}

	public void clearObservers() {
		observers.clear();
	}

	/**
	 * The tap opens NewsActivity for the current item in audio page mode. Request code 0 with
	 * FLAG_UPDATE_CURRENT means each new notification replaces the extras of the earlier
	 * PendingIntent.
	 */
	private Notification buildNotification(String tit) {
        Intent notificationIntent = new Intent(HipuApplication.getInstance().getApplicationContext(), NewsActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.putExtra("docid", currentItem.publishId);
        notificationIntent.putExtra("pageType", NewsItem.PageType.Audio);
        notificationIntent.putExtra("source_type", 22);
        notificationIntent.putExtra("logmeta", currentItem.referrer);
        notificationIntent.putExtra("impid", currentItem.url);
        PendingIntent pendingIntent = PendingIntent.getActivity(HipuApplication.getInstance().getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        int iconId = R.drawable.comment_login_wellatro_icon;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(currentItem.category)
            .setContentText(FlavorConfig.isNewsFlavor.booleanValue() ? "新闻资讯" + getString(R.string.audio_playing_notification) : "星河新闻" + getString(R.string.audio_playing_notification))
            .setContentIntent(pendingIntent)
            .setTicker("正在播放")
            .setOngoing(true)
            .setSmallIcon(iconId)
            .setShowWhen(false);
        if (android.os.Build.VERSION.SDK_INT > 16) builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        Notification notification = builder.build();
        // Assigning flags replaces any the builder set with the ongoing flag alone.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        return notification;
	}

	/** auto fetch-play next playlist when current list is end */
	boolean autoFetchEnabled = true;

	/**
	 * Returns null when no queue is set.
	 */
	public List<AudioCard.AudioItem> getPlaylistItems() {
		return playlist == null ? null : playlist.getSubItems();
	}

	/**
	 * Expects a non-null queue. If no item can be built, the queue is dropped and playback stops;
	 * otherwise any running player is released and a new one started for the queue's current item.
	 */
	public void setPlaylist(PlayQueue _playlist) {
		playlist = _playlist;
		currentItem = playlist.createCurrentPlayItem();
		if (currentItem == null) {
			playlist = null;
			// The player and its focus are released first, then the field is cleared; the state
			// is also reset through updatePlaybackState when no player existed.
			releasePlayer(true);
			mediaPlayer = null;
			updatePlaybackState(0);
		} else {
			if (mediaPlayer != null) {
				releasePlayer(false);
				// stop the current item first
				updatePlaybackState(0);
			}
			// Clearing the field lets initPlayer create a fresh player.
			mediaPlayer = null;
			initPlayer();
		}
	}

	/**
	 * Plays the related audios of the list's first news audio card (its own audio when it has
	 * none), starting at the list's index.
	 */
	public void setPlayList(AudioPlayList list) {
		// An empty list is ignored and leaves current playback as it is.
		if (list.getCards().isEmpty()) {
			return;
		}
		com.wellatro.news.ui.newslist.data.AudioCard card = list.getCards().get(0);
		AudioCard item = new AudioCard();
		item.publishId = card.docid;
		item.docId = card.docid;
		item.category = card.title;
		item.relatedAudios = new ArrayList<AudioCard.AudioItem>();
		// A card with no related audios becomes a single item from its own audio at position 0.
		if (card.mRelatedAudios.isEmpty()) {
			item.relatedAudios.add(new AudioCard.AudioItem(card.title, card.mAudioUrl, 0, card.mAudioSrc, card.mAudioInfo));
		}
		for (com.wellatro.news.ui.newslist.data.AudioCard.RelatedAudio audio : card.mRelatedAudios) {
			item.relatedAudios.add(new AudioCard.AudioItem(audio.mTitle, audio.mAudioUrl, audio.mPos, audio.mAudioSrc, audio.mAudioInfo));
		}
		ArrayList<AudioCard> cards = new ArrayList<AudioCard>();
		cards.add(item);
		// The list's index chooses the item to start from inside the single built card.
		setPlaylist(new PlayQueue(cards, list.getIndex()));
	}

	/** Stops and releases the player. */
	public void stop(boolean abandonAudioFocus) {
		// State 0 is set here even when no player existed and releasePlayer did nothing.
		releasePlayer(abandonAudioFocus);
		updatePlaybackState(0);
	}

	/**
	 * The fetch runs while the current item starts; fetched items are appended straight to the
	 * given queue without asking the interceptor.
	 */
	public void setPlaylistAtItem(final PlayQueue _playlist,
			final AudioCard mandatoryAudioItem) {
		playlist = _playlist;
		currentItem = playlist.createCurrentPlayItem();
		AudioListFetcher.fetch(mandatoryAudioItem, new AudioListFetcher.OnFetchListener() {
			@Override
			public void onFetched(List<AudioCard.AudioItem> result) {
				if (result == null || result.size() == 0) {

				} else {
					_playlist.getSubItems().addAll(result);
				}
			}
		});
		if (currentItem == null) {
			playlist = null;
			releasePlayer(true);
			mediaPlayer = null;
			updatePlaybackState(0);
		} else {
			if (mediaPlayer != null) {
				releasePlayer(false);
				// stop the current item first
				updatePlaybackState(0);
			}
			mediaPlayer = null;
			initPlayer();
		}
	}

	/**
	 * Copies channel, referrer and address from the metadata only where the card lacks them, then
	 * appends the card; a queue must already be set.
	 */
	public void fillItemMetadata(AudioCard itm, PlayReport metadata) {
		if (metadata != null) {
			if (itm.channelName == null)
				itm.channelName = metadata.channelName;
			if (itm.referrer == null)
				itm.referrer = metadata.referrer;
			if (TextUtils.isEmpty(itm.url))
				itm.url = metadata.url;
		}
		playlist.addItem(itm);
	}

	/** BC register/un */
	@Override
	public void onCreate() {
		// Registers for call-state changes, which pause and later resume playback.
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
		registerHeadsetReceiver();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		unregisterHeadsetReceiver();
		super.onDestroy();
	}

	/**
	 * taskRemoved is set before leaving state 3, so the span that ends here reports video stats
	 * whatever the source type.
	 */
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		taskRemoved = true;
		updatePlaybackState(0);
		stopForeground(true);
		releasePlayer(true); // Quit when clear up from recent apps.
		super.onTaskRemoved(rootIntent);
	}

	/** state to restore once a call ends */
	int stateBeforeCall = 0;
	/**
	 * Example: a call arriving in state 3 saves 3 and pauses; going back to idle resumes and
	 * resets the saved state to 0. A call arriving while paused saves nothing, so no resume
	 * follows.
	 */
	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			if (state == TelephonyManager.CALL_STATE_IDLE) {
				if (stateBeforeCall == 3)
					resumePlayback();
				stateBeforeCall = 0;
			} else {
				int stateNow = getPlaybackState();
				if (stateNow == 3) {
					stateBeforeCall = stateNow;
					pausePlayback();
				}
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};

	/** set when the task is removed from recent apps */
	boolean taskRemoved = false;

	/** auto resume when audio focus is regained */
	boolean resumeOnFocus = false;

	/**
	 * A brief loss pauses and resumes on regain only if it was playing; a full loss releases the
	 * player and queue. Ducking is ignored.
	 */
	AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
				// pause it
				if (playState == 3)
					resumeOnFocus = true;
				pausePlayback();
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				// stop playback and release
				releasePlayer(true);
				resumeOnFocus = false;
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
				// nothing to do
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
				// being what you do before
				if (resumeOnFocus) {
					resumePlayback();
					resumeOnFocus = false;
				}
			}
		}
	};

	/** headset unplugged / audio becoming noisy */
	public class ExtraEventReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if (!TextUtils.isEmpty(action)) {
					if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
						if (intent.hasExtra("state")) {
							// A state of 0 means the headset was unplugged, which pauses playback
							// that is running.
							int state = intent.getIntExtra("state", 0);
							if (state == 0 && playState == 3)
								pausePlayback();
						} else
							; // undetermined state
					} else if (action
							.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
						if (playState == 3)
							pausePlayback();
					}
				}
			}
		}
	};

	/**
	 * Set in onCreate and cleared in onDestroy, so unregistering happens at most once.
	 */
	ExtraEventReceiver headsetReceiver;

	private void registerHeadsetReceiver() {
		headsetReceiver = new ExtraEventReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		registerReceiver(headsetReceiver, filter);
	}

	private void unregisterHeadsetReceiver() {
		if (headsetReceiver != null) {
			unregisterReceiver(headsetReceiver);
			headsetReceiver = null;
		}
	}

	/** Local Binder */
	public class LocalBinder extends Binder {
		/**
		 * Bound clients call the service directly through this, in the same process.
		 */
		public AudioPlayerService getService() {
			return AudioPlayerService.this;
		}
	}
}
