/*
 * Plays one video URL in an inflated layout holding a VideoSurfaceView, thumbnail, loading
 * spinner, control bar, title bar and thin bottom progress bar. Callers bind a title and URL, then
 * call startPlayback, which creates the player if needed and starts asynchronous preparation.
 * onPrepared then enables the controls, starts playback and shows the controllers for two seconds.
 * Progress refresh and auto-hide go through messages 2 and 1 on a ControlHandler, and separate
 * listener classes read and set private state through the static accessors. Full screen moves this
 * view into the activity's decor view and back to its saved parent, swapping orientation and
 * system UI flags.
 */
package com.wellatro.news.ui.widgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;

import unnamed.CompletionListener;
import unnamed.ControlHandler;
import unnamed.ErrorListener;
import unnamed.FullScreenClickListener;
import unnamed.FullScreenListener;
import unnamed.PlayButtonListener;
import unnamed.PlaybackListener;
import unnamed.SeekBarListener;
import unnamed.SystemUiVisibilityListener;
import unnamed.TitleBarClickListener;
import unnamed.VideoClickListener;

public class MediaPlayerView extends FrameLayout implements
			MediaPlayer.OnBufferingUpdateListener,
			MediaPlayer.OnPreparedListener,
			MediaPlayer.OnVideoSizeChangedListener,
			SurfaceHolder.Callback {

	private static final String TAG = MediaPlayerView.class.getSimpleName();

	private MediaPlayer mediaPlayer;
	private VideoSurfaceView videoSurface;
	private View titleBarContainer;
	private View titleBar;
	private TextView titleText;
	private ImageView thumbnail;

	private View controlBar;
	private ImageButton playButton;
	private ImageButton fullScreenButton;
	private ImageButton playButtonSmall;
	private SeekBar seekBar;
	private ProgressBar bottomProgress;
	private ProgressBar loadingProgress;
	private TextView totalTimeView;
	private TextView currentTimeView;
	private StringBuilder timeBuilder;
	private Formatter timeFormatter;

	/**
	 * Set only after prepareAsync was accepted and cleared in onPrepared, so it marks the window
	 * in which a prepare is pending.
	 */
	private boolean isPreparing = false;
	/**
	 * True from onPrepared until release. While it is true, loadVideo returns without touching the
	 * player; while it is false, hideControllers hides the bars even when nothing is playing.
	 */
	private boolean isPrepared = false;
	/**
	 * Tracks whether showControls has run since the last hideControllers; showControllers skips
	 * rebuilding the bars while it is true.
	 */
	private boolean controllersShowing = false;
	private boolean isDragging = false;
	private boolean isFullScreen = false;
	private boolean isReleased = false;
	private boolean isChangingOrientation = false;

	private FullScreenListener fullScreenListener;
	private PlaybackListener playbackListener;
	/**
	 * The layout that held this view before it entered full screen; exiting re-adds the view
	 * there, so it is only set once an enter has happened.
	 */
	private ViewGroup parentView;

	private String videoUrl;
	private String title;
	/**
	 * Latest buffering percentage from the player, starting at -1 until the first report;
	 * updateProgress scales it by 10 onto the bars' 0-1000 range.
	 */
	private int bufferPercent = -1;

	public MediaPlayerView(final Context context) {
		super(context);
		initView();
	}

	public MediaPlayerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MediaPlayerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MediaPlayerView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	private void initView() {
		// We construct our view by inflating an XML file
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.layout_video_view, this, true);
		videoSurface = (VideoSurfaceView) findViewById(R.id.videoSurface);
		videoSurface.setOnClickListener(videoClickListener);
		// Registering the surface callback lets surfaceCreated attach the display to a player that
		// already exists when the surface appears.
		videoSurface.getHolder().addCallback(this);
		thumbnail = (ImageView) findViewById(R.id.thumbnail);
		loadingProgress = (ProgressBar) findViewById(R.id.loading);
		loadingProgress.setVisibility(View.GONE);
		playButtonSmall = (ImageButton) findViewById(R.id.playSmall);
		playButtonSmall.setOnClickListener(playClickListener);
		bottomProgress = (ProgressBar) findViewById(R.id.bottomProgress);
		// Both progress bars use a 0-1000 scale so updateProgress can write per-mille positions
		// into either one.
		bottomProgress.setMax(1000);

		// The control bar's children are looked up inside it rather than across the whole view.
		initControlBar((View) findViewById(R.id.headbar));
		initTitleBar();
	}

	private void initTitleBar() {
		titleBar = findViewById(R.id.titleBar);
		titleText = (TextView) findViewById(R.id.titleText);
		titleBarContainer = findViewById(R.id.titleBarContainer);
		titleBarContainer.setOnClickListener(new TitleBarClickListener(this));

		// The title bar stays hidden in the inline layout; toggleFullScreen and showControls show
		// it only in full screen.
		titleBar.setVisibility(View.GONE);
	}

	private void initControlBar(final View controlBar) {
		this.controlBar = controlBar;
		playButton = (ImageButton) this.controlBar.findViewById(R.id.play);
		playButton.setOnClickListener(playClickListener);
		playButton.setVisibility(View.GONE);
		fullScreenButton = (ImageButton) this.controlBar.findViewById(R.id.fullScreen);
		fullScreenButton.setOnClickListener(fullScreenClickListener);
		currentTimeView = (TextView) this.controlBar.findViewById(R.id.currentTime);
		seekBar = (SeekBar) this.controlBar.findViewById(R.id.mediaController_progress);
		seekBar.setOnSeekBarChangeListener(seekListener);
		seekBar.setMax(1000);
		totalTimeView = (TextView) this.controlBar.findViewById(R.id.totalTime);
		// Tapping the total time also toggles full screen, through the same listener as the
		// button.
		totalTimeView.setOnClickListener(fullScreenClickListener);
		timeBuilder = new StringBuilder();
		// The Formatter appends into timeBuilder, so stringForTime must clear the builder before
		// each format.
		timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
	}

	/**
	 * These listeners are field initializers, which run before the constructor body calls
	 * initView, so they are non-null when initView registers them.
	 */
	private Handler handler = new ControlHandler(this);

	private MediaPlayer.OnCompletionListener completionListener = new CompletionListener(this);

	private MediaPlayer.OnErrorListener errorListener = new ErrorListener(this);

	private OnClickListener videoClickListener = new VideoClickListener(this);

	private OnClickListener playClickListener = new PlayButtonListener(this);

	private OnClickListener fullScreenClickListener = new FullScreenClickListener(this);

	private SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(this);

	/**
	 * Pauses or starts depending on isPlaying, tells the playback listener which one happened,
	 * then refreshes both play icons; with no player it does nothing.
	 */
	public void togglePlayPause() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				if (playbackListener != null) {
					playbackListener.onPlaybackPaused();
				}
			} else {
				mediaPlayer.start();
				if (playbackListener != null) {
					playbackListener.onPlaybackStarted();
				}
			}
			updatePlayIcon();
		}
	}

	/**
	 * Shows the bars only when they are hidden and the thumbnail is not covering the video,
	 * refreshing progress first so the bar appears with current values. Icons are refreshed and a
	 * progress refresh is posted on every call.
	 */
	public void showControllers(int timeout) {
		if (!controllersShowing && thumbnail.getVisibility() != View.VISIBLE) {
			updateProgress();
			if (playButton != null) {
				playButton.requestFocus();
			}
			showControls();
			controllersShowing = true;
		}
		updatePlayIcon();
		updateFullScreenIcon();
		// message 2 refreshes the progress, message 1 hides the controllers
		handler.removeMessages(2);
		handler.sendEmptyMessage(2);
		Message msg = handler.obtainMessage(1);
		// A timeout of 0 schedules no auto-hide and leaves any earlier pending hide in place; any
		// other value replaces the pending hide, e.g. show() schedules one for 2000 ms.
		if (timeout != 0) {
			handler.removeMessages(1);
			handler.sendMessageDelayed(msg, timeout);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setImmersiveMode(Activity activity) {
		int oldUiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();
		int newUiOptions = oldUiOptions;

		// Tests whether immersive sticky is already set: ORing it in leaves the value unchanged
		// only if the bit was present.
		if ((newUiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == newUiOptions) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			Log.i(TAG, "Turning immersive mode mode off. ");
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			Log.i(TAG, "Turning immersive mode mode on.");
		}

		// Each flag is flipped only from the SDK level checked here; lower levels leave it as it
		// was.
		if (Build.VERSION.SDK_INT >= 14){
			newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}

		if (Build.VERSION.SDK_INT >= 16){
			newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}

		// Immersive mode: Backward compatible to KitKat (19).
		// Note that this flag does nothing on API < 19.
		if (Build.VERSION.SDK_INT >= 18){
			newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}

		activity.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
	}

	/**
	 * Stores the title and URL and shows the title; nothing is loaded until startPlayback.
	 */
	public void bindData(String title, String videoUrl) {

		Log.v(TAG, "bindData");

		this.title = title;
		setVideoUrl(videoUrl);
		titleText.setText(this.title);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void toggleFullScreen() {

		Log.v(TAG, "toggleFullScreen");

		Context context = getContext();
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			Configuration configuration = getResources().getConfiguration();
			int orientation = configuration.orientation;
			View content = activity.getWindow().getDecorView();
			if (content instanceof FrameLayout) {
				HipuApplication.getInstance().fullScreenStateFlag = false;
				FrameLayout frameLayout = (FrameLayout) content;

				content.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));

				// Flips the play state as part of the switch, so a playing video pauses and a
				// paused one starts.
				togglePlayPause();

				HipuApplication.getInstance().fullScreenStateFlag = false;
				// Exiting: the view leaves the decor view, returns to the parent saved on entry,
				// and the activity goes back to portrait.
				if (isFullScreen) {
					titleBar.setVisibility(View.GONE);
					isChangingOrientation = true;
					frameLayout.removeView(this);
					parentView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					isChangingOrientation = false;
				} else {
					isChangingOrientation = true;
					// Entering: the current parent is saved before removal so the exit branch can
					// put the view back.
					parentView = (ViewGroup) getParent();
					parentView.removeView(this);
					frameLayout.addView(this, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					titleBar.setVisibility(View.VISIBLE);
				}
				// isFullScreen is flipped after the layout move, so each branch above sees the old
				// state, and before the listener calls, so they see the new one.
				setImmersiveMode(activity);
				isFullScreen = !isFullScreen;
				if (fullScreenListener != null) {
					if (isFullScreen) {
						fullScreenListener.onEnterFullScreen();
					} else {
						fullScreenListener.onExitFullScreen();
					}
				}
			}
		}
	}

	/**
	 * Shows the controllers with a 2000 ms auto-hide.
	 */
	public void show() {
		showControllers(2000);
	}

	public boolean isControllerShowing() {
		return controllersShowing;
	}

	/**
	 * Leaves full screen first so the view is back in its own parent, releases the player, and
	 * creates a fresh unprepared one in its place, so a later startPlayback loads the URL again.
	 * With no player it only sets the released flag.
	 */
	public void release() {
		if (mediaPlayer != null) {
			if (isFullScreen) {
				toggleFullScreen();
			}
			mediaPlayer.release();
			mediaPlayer = null;
			isPrepared = false;
			createMediaPlayer();
			Log.i(MediaPlayerView.class.getSimpleName(), "Release media player");
		}
		isReleased = true;
	}

	/**
	 * Creates a player only when none exists, routes its audio through the music stream, and
	 * registers this view's listeners through setMediaPlayer.
	 */
	public void createMediaPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			setMediaPlayer(mediaPlayer);
			// If the surface is not ready yet, surfaceCreated attaches the display later.
			if (videoSurface.getHolder().getSurface().isValid()) {
				mediaPlayer.setDisplay(videoSurface.getHolder());
			}
			isReleased = false;
		}
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	/**
	 * Ensures a player exists, then starts asynchronous loading; playback begins in onPrepared.
	 */
	public void startPlayback() {
		if (mediaPlayer == null) {
			createMediaPlayer();
		}
		// start() will do after the onPrepared is notified
		loadVideo();
	}

	@Override
	public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
		bufferPercent = percent;
	}

	/**
	 * Called once prepareAsync finishes. The player is not playing at this point, so
	 * togglePlayPause takes the start branch and notifies the playback listener of a start.
	 */
	@Override
	public void onPrepared(final MediaPlayer mp) {

		// hide the loading progress
		loadingProgress.setVisibility(View.GONE);

		// enable controls will allow user to seek video progress bar
		enableControls();

		// start the video
		togglePlayPause();

		// show the controls
		show();

		// update playback state
		isPreparing = false;
		isPrepared = true;
	}

	/**
	 * Passes the frame's width-to-height ratio to the surface so it resizes to match, e.g.
	 * 1280x720 gives about 1.78.
	 */
	@Override
	public void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height) {
		videoSurface.setVideoWidthHeightRatio((float) width / height);
	}

	@Override
	public void surfaceChanged(final SurfaceHolder holder, final int format,
	                           final int width, final int height) {
		// do nothing
	}

	/**
	 * Without a display set, the player decodes but shows no picture; a surface created before a
	 * player exists is attached when the player is created.
	 */
	@Override
	public void surfaceCreated(final SurfaceHolder holder) {
		if (mediaPlayer != null) {
			mediaPlayer.setDisplay(holder);
		}
	}

	@Override
	public void surfaceDestroyed(final SurfaceHolder holder) {
		// do nothing
	}

	/**
	 * Registers this view for prepare, buffering and size events, and the separate listener
	 * objects for errors and completion.
	 */
	public void setMediaPlayer(final MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnErrorListener(errorListener);
		mediaPlayer.setOnCompletionListener(completionListener);
		mediaPlayer.setOnVideoSizeChangedListener(this);
	}

	public void setMediaPlayerListener(PlaybackListener listener) {
		this.playbackListener = listener;
	}

	public void setOnFullScreenListener(final FullScreenListener fullScreenListener) {
		this.fullScreenListener = fullScreenListener;
	}

	/**
	 * Takes effect at the next loadVideo that runs while the player is not prepared.
	 */
	public void setVideoUrl(final String videoUrl) {
		this.videoUrl = videoUrl;
	}

	// ---------------------------------------------------------------------------------------------
	// Static accessors for the external listener classes.

	public static String formatTime(MediaPlayerView view, final int milliseconds) {
		return view.stringForTime(milliseconds);
	}

	public static boolean isReleased(MediaPlayerView view) {
		return view.isReleased;
	}

	/**
	 * The setters in this block return the value they were given.
	 */
	public static boolean setChangingOrientation(MediaPlayerView view, boolean changing) {
		view.isChangingOrientation = changing;
		return changing;
	}

	public static MediaPlayer getPlayer(MediaPlayerView view) {
		return view.mediaPlayer;
	}

	public static boolean setDragging(MediaPlayerView view, boolean dragging) {
		view.isDragging = dragging;
		return dragging;
	}

	public static PlaybackListener getPlaybackListener(MediaPlayerView view) {
		return view.playbackListener;
	}

	public static boolean isPreparing(MediaPlayerView view) {
		return view.isPreparing;
	}

	public static Handler getControlHandler(MediaPlayerView view) {
		return view.handler;
	}

	public static TextView getCurrentTimeView(MediaPlayerView view) {
		return view.currentTimeView;
	}

	public static int refreshProgress(MediaPlayerView view) {
		return view.updateProgress();
	}

	public static void refreshPlayIcon(MediaPlayerView view) {
		view.updatePlayIcon();
	}

	public static SeekBar getSeekBar(MediaPlayerView view) {
		return view.seekBar;
	}

	public static String getLogTag() {
		return TAG;
	}

	public static ProgressBar getLoadingProgress(MediaPlayerView view) {
		return view.loadingProgress;
	}

	public static void revealThumbnail(MediaPlayerView view) {
		view.showThumbnail();
	}

	public static boolean isDragging(MediaPlayerView view) {
		return view.isDragging;
	}

	// ---------------------------------------------------------------------------------------------
	// Internal methods below.

	private String stringForTime(final int milliseconds) {
		// Splits whole seconds into hours, minutes and seconds, dropping leftover milliseconds.
		// For example, 3,725,000 ms gives 1:02:05, and 65,000 ms gives 01:05 because the hours
		// field appears only when it is above zero.
		int totalSeconds = milliseconds / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		timeBuilder.setLength(0);
		return hours > 0 ?
				timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
				timeFormatter.format("%02d:%02d", minutes, seconds).toString();
	}

	/**
	 * Writes the playback position into whichever bar is visible, the seek bar while the controls
	 * are up or the bottom bar otherwise, and refreshes both time labels. Returns the position in
	 * ms, or 0 without touching the UI when there is no player or the user is dragging the seek
	 * bar.
	 */
	private int updateProgress() {
		int position = 0;
		if (mediaPlayer == null || isDragging) {
			return position;
		}

		try {
			boolean controlBarVisible = controlBar.getVisibility() == View.VISIBLE;
			position = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();
			if (seekBar != null) {
				// A duration of 0 or less leaves the position bars untouched. Example: position
				// 30,000 of 120,000 ms gives 250 of 1000.
				if (duration > 0) {
					// Use long to avoid overflow.
					int pos = (int) (1000L * position / duration);
					if (controlBarVisible) {
						seekBar.setProgress(pos);
					} else {
						bottomProgress.setProgress(pos);
					}
				}
				// The buffer percentage maps onto the same 0-1000 scale, so 45% becomes 450.
				int percent = bufferPercent * 10;
				if (controlBarVisible) {
					seekBar.setSecondaryProgress(percent);
				} else {
					bottomProgress.setSecondaryProgress(percent);
				}
			}

			if (totalTimeView != null) {
				totalTimeView.setText(stringForTime(duration));
			}
			if (currentTimeView != null) {
				currentTimeView.setText(stringForTime(position));
			}

		} catch (Exception e) {
			// Player calls made in the wrong state throw; the failure is only logged, and the
			// position read so far is returned.
			e.printStackTrace();
		}
		return position;
	}

	/**
	 * The large and small play buttons both show pause while playing and play otherwise.
	 */
	private void updatePlayIcon() {
		if (mediaPlayer != null && playButton != null) {
			if (mediaPlayer.isPlaying()) {
				playButton.setImageResource(R.drawable.ic_pause);
				playButtonSmall.setImageResource(R.drawable.ic_pause_small);
			} else {
				playButton.setImageResource(R.drawable.ic_play);
				playButtonSmall.setImageResource(R.drawable.ic_play_small);
			}
		}
	}

	private void updateFullScreenIcon() {
		if (isFullScreen) {
			fullScreenButton.setImageResource(R.drawable.ic_exit_fullscreen);
		} else {
			fullScreenButton.setImageResource(R.drawable.ic_fullscreen);
		}
	}

	/**
	 * The bottom bar is hidden while the full control bar is up, since updateProgress writes
	 * progress to only one of them at a time.
	 */
	private void showControls() {
		controlBar.setVisibility(View.VISIBLE);
		bottomProgress.setVisibility(View.GONE);
		if (isFullScreen) {
			titleBar.setVisibility(View.VISIBLE);
		}
		playButtonSmall.setVisibility(View.VISIBLE);
	}

	private void hideControls() {
		controlBar.setVisibility(View.GONE);
		bottomProgress.setVisibility(View.VISIBLE);
		playButtonSmall.setVisibility(View.GONE);
	}

	/**
	 * Besides showing the still image, this blocks showControllers until something hides the
	 * thumbnail again.
	 */
	private void showThumbnail() {
		thumbnail.setVisibility(View.VISIBLE);
		hideControllers();
	}

	/**
	 * Called from onPrepared, once the player is ready to seek and start.
	 */
	private void enableControls() {
		playButton.setEnabled(true);
		seekBar.setEnabled(true);
	}

	private void loadVideo() {

		Log.v(TAG, "loadVideo");

		// No player, an empty URL or an already prepared player means there is nothing to load.
		if (mediaPlayer == null || TextUtils.isEmpty(videoUrl)) {
			return;
		}

		// already prepared
		if (isPrepared) {
			return;
		}

		boolean failed = false;
		try {
			mediaPlayer.setDataSource(getContext(), Uri.parse(videoUrl));
			// prepareAsync returns at once, and the player reports completion through onPrepared.
			// Until then the spinner shows, the controls are hidden and the thumbnail is removed
			// so the surface can show the video.
			mediaPlayer.prepareAsync();
			mediaPlayer.setLooping(false);
			isPreparing = true;
			loadingProgress.setVisibility(View.VISIBLE);
			hideControllers();
			thumbnail.setVisibility(View.GONE);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			failed = true;
		} catch (SecurityException e) {
			e.printStackTrace();
			failed = true;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			failed = true;
		} catch (IOException e) {
			e.printStackTrace();
			failed = true;
		}

		// Any setup failure falls back to the thumbnail, which also hides the controllers.
		if (failed) {
			showThumbnail();
		}
	}

	/**
	 * Hides the bars, and in full screen the title bar. It returns early when there is no player,
	 * or when the player is prepared and not playing, so a paused video keeps its controls. A
	 * player in an illegal state counts as not playing.
	 */
	public void hideControllers() {
		boolean isPlaying = false;
		try {
			if (mediaPlayer != null) {
				isPlaying = mediaPlayer.isPlaying();
			}
		} catch (IllegalStateException e) {
			isPlaying = false;
		}
		if (mediaPlayer == null || !(isPlaying || !isPrepared)) {
			return;
		}
		try {
			hideControls();
			if (isFullScreen) {
				titleBar.setVisibility(View.GONE);
			}
		} catch (IllegalArgumentException e) {
			// A visibility error here is logged, and the showing flag is still cleared below.
			Log.w("MediaController", "already removed");
		}
		controllersShowing = false;
	}

}
