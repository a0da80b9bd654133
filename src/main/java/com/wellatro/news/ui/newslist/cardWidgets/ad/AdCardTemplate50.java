/*
 * Video ad card built on the cover-image template. It finds a cover image, a player container and
 * a media player view, and a click listener on the container starts the player flow. Playback
 * callbacks track play time and report start, stop and completion through AdCardHelper. Event bus
 * messages can stop playback or toggle full screen. The static accessors expose the private player
 * fields to helper classes such as the click listener and the delayed reset runnable.
 */
package com.wellatro.news.ui.newslist.cardWidgets.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.MediaPlayerView;

import unnamed.AdCardHelper;
import unnamed.EventHub;
import unnamed.FullScreenListener;
import unnamed.PlaybackListener;
import unnamed.PlayerContainerClickListener;
import unnamed.PlayerDelayRunnable;
import unnamed.PlayerEvent;

public class AdCardTemplate50 extends AdCardTemplate3 implements PlaybackListener, FullScreenListener
{

	private static final String TAG3 = AdCardTemplate50.class.getSimpleName();
	private ImageView coverImage4;
	private FrameLayout playerContainer;
	private MediaPlayerView mediaPlayer;

	/**
	 * Start time of the current play in milliseconds; 0 means no play is in progress.
	 */
	private long playStartTime;
	/**
	 * Milliseconds played across all intervals for the current ad; it is cleared on each bind.
	 */
	private long totalPlayTime = 0;

	private OnClickListener containerClickListener = new PlayerContainerClickListener(this);

	public AdCardTemplate50(Context context)
	{
		this(context, null);
	}

	public AdCardTemplate50(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@TargetApi(11)
	public AdCardTemplate50(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	private void addViewToContainer(View playerView)
	{
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		playerContainer.addView(playerView, lp);
	}

	/**
	 * Adds time since the last start, only while a play is in progress, so each interval is
	 * counted once; the total is reported on every call.
	 */
	private void updatePlayTime(boolean finished)
	{
		long endTime = System.currentTimeMillis();
		if (playStartTime != 0)
		{
			totalPlayTime += endTime - playStartTime;
			playStartTime = 0;
		}
		// -1 is reported when nothing has been played. Otherwise the total is truncated to whole
		// seconds, so 2500 ms gives 2 and 800 ms gives 0.
		int seconds = -1;
		if (totalPlayTime != 0)
		{
			seconds = (int) (totalPlayTime / 1000);
		}
		AdCardHelper.reportPlayTime(adData, seconds, finished);
	}

	@Override
	protected void initViews()
	{
		if (initialized == false)
		{
			super.initViews();
			coverImage4 = (ImageView) findViewById(R.id.cover_image);
			playerContainer = (FrameLayout) findViewById(R.id.player_container);
			playerContainer.setOnClickListener(containerClickListener);
			mediaPlayer = (MediaPlayerView) findViewById(R.id.player_view);
		}
	}

	@Override
	protected void bindData()
	{
		super.bindData();
		// Cleared after the parent's binding so time from an earlier ad is not reported for this
		// one.
		totalPlayTime = 0;
	}

	/**
	 * Reports the play time so far, schedules PlayerDelayRunnable 300 ms later, shows both cover
	 * images again, reattaches the container's click listener and unregisters from EventHub.
	 */
	public void resetPlayer()
	{
		if (mediaPlayer != null)
		{
			updatePlayTime(false);
			postDelayed(new PlayerDelayRunnable(this), 300);
		}
		coverImage4.setVisibility(VISIBLE);
		coverImage.setVisibility(VISIBLE);
		playerContainer.setOnClickListener(containerClickListener);
		EventHub.getInstance().unregister(this);
	}

	@Override
	public void onPlayStart()
	{
		// The start is reported before the timestamp is taken; each later stop or completion adds
		// the time since this moment.
		AdCardHelper.reportPlayStart(adData);
		playStartTime = System.currentTimeMillis();
	}

	@Override
	public void onPlayStop()
	{
		updatePlayTime(false);
	}

	@Override
	public void onPlayComplete()
	{
		updatePlayTime(true);
	}

	@Override
	public void onEnterFullScreen()
	{
		// Sets an application-wide flag that other code can read while this player is in full
		// screen.
		HipuApplication.getInstance().videoFullScreen = true;
	}

	@Override
	public void onExitFullScreen()
	{
		HipuApplication.getInstance().videoFullScreen = false;
	}

	// called by event bus.
	public void onEventMainThread(PlayerEvent event)
	{
		if (event == null)
		{
			return;
		}
		// Both flags can arrive in one event: the stop is handled first, and then full screen is
		// toggled if a player exists.
		if (event.stopPlay)
		{
			resetPlayer();
		}
		if (mediaPlayer != null && event.toggleFullScreen)
		{
			mediaPlayer.toggleFullScreen();
		}
	}

	/**
	 * Static accessors let classes outside this type read and replace the private player fields.
	 */
	public static MediaPlayerView getMediaPlayer(AdCardTemplate50 template)
	{
		return template.mediaPlayer;
	}

	public static MediaPlayerView setMediaPlayer(AdCardTemplate50 template, MediaPlayerView player)
	{
		template.mediaPlayer = player;
		return player;
	}

	public static FrameLayout getPlayerContainer(AdCardTemplate50 template)
	{
		return template.playerContainer;
	}

	public static ImageView getCoverImage(AdCardTemplate50 template)
	{
		return template.coverImage4;
	}

	/**
	 * Adds the view to the player container so that it fills the container in both directions.
	 */
	public static void addPlayerView(AdCardTemplate50 template, View playerView)
	{
		template.addViewToContainer(playerView);
	}
}
