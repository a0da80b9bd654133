/*
 * Shows a full-screen player for the shared AudioPlayManager.INSTANCE and turns taps into calls on
 * it. onCreate inflates the layout and wires views in initView. It then observes four of the
 * manager's LiveData streams (track change, pause state, timer and playback progress) to refresh
 * cover, title, buttons and seek bar, and onDestroy removes those observers. onClick either drives
 * the manager directly (play, pause, skip, jump between segments) or opens a bottom sheet for the
 * play list, timer, tempo or audio type, and most branches send a report event. mDocId and mCard
 * track the current item, and curTimestamp carries the segment start found by the progress
 * observer to the segment buttons.
 */
package com.wellatro.news.voice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.voice.bean.NewsAlbum;
import com.wellatro.nightmode.widget.YdSeekBar;
import com.wellatro.player.bean.base.BaseMusicItem;
import com.wellatro.player.bean.dto.ChangeMusic;
import com.wellatro.player.bean.dto.PlayingMusic;
import com.wellatro.xiaomi.R;

import java.util.TreeMap;

import unnamed.ActionLogger;
import unnamed.AudioPlayManager;
import unnamed.CountdownCommand;
import unnamed.DebugToast;
import unnamed.InsightConfig;
import unnamed.Logger2;
import unnamed.ReportEvent;
import unnamed.TimerCommand;

public class AudioPlayActivity extends HipuBasedCommentActivity implements View.OnClickListener {

    /**
     * Filled by the show methods, and replaced with a new sheet every time the matching button is
     * tapped.
     */
    public AudioPlayTimerSelectFragment timerSelectFragment;
    public AudioPlayTempoSelectFragment tempoSelectFragment;
    public AudioPlayVncSelectFragment audioPlayVncSelectFragment;
    private ImageView ivPlayBack;
    private ImageView ivPlayMore;
    private TextView tvPlayTitle;
    private ImageView ivPlayNews;
    private YdNetworkImageView ivPlayIcon;
    private View ivPlayList;
    private View ivPlayTime;
    private TextView tvPlayTime;
    private View ivPlaySpeed;
    private TextView tvPlaySpeed;
    private View ivPlayAudioType;
    private TextView tvPlayAudioType;
    private YdSeekBar seekBar;
    private TextView audioNow;
    private TextView audioLength;
    private TextView tvPlayPrevious;
    private ImageView ivPlayPrevious;
    private ImageView ivPlayPause;
    private ImageView ivPlayNext;
    private TextView tvPlayNext;
    private YdNetworkImageView backgroundImageView;

    /**
     * Key of the breakpoint at or below the last reported position, on the breakpoint map's scale
     * (the seek bar value times 1000). Stays -1 until a progress event finds such a key, and keeps
     * its old value when a later event finds none.
     */
    private int curTimestamp = -1;

    public AudioPlayActivity() {
        super("uiAudioPlay");
    }

    /**
     * Sends report 2502 on page 6101 with the given action code and whatever mDocId holds at that
     * moment, which the change-music observer sets to the current item's id.
     */
    private void clickReport(int action) {
        new ReportEvent.Builder(2502)
                .setPage(6101)
                .setAction(action)
                .setDocId(mDocId)
                .send();
    }

    private void initView() {
        ivPlayBack = findViewById(R.id.ivPlayBack);
        ivPlayMore = findViewById(R.id.ivPlayMore);
        tvPlayTitle = findViewById(R.id.tvPlayTitle);
        ivPlayNews = findViewById(R.id.ivPlayNews);
        ivPlayIcon = findViewById(R.id.ivPlayIcon);
        backgroundImageView = findViewById(R.id.backgroundImageView);
        ivPlayList = findViewById(R.id.ivPlayList);
        ivPlayTime = findViewById(R.id.ivPlayTime);
        tvPlayTime = findViewById(R.id.tvPlayTime);
        ivPlaySpeed = findViewById(R.id.ivPlaySpeed);
        tvPlaySpeed = findViewById(R.id.tvPlaySpeed);
        ivPlayAudioType = findViewById(R.id.ivPlayAudioType);
        tvPlayAudioType = findViewById(R.id.tvPlayAudioType);
        seekBar = findViewById(R.id.seekBar);
        audioNow = findViewById(R.id.audioNow);
        audioLength = findViewById(R.id.audioLength);
        tvPlayPrevious = findViewById(R.id.tvPlayPrevious);
        ivPlayPrevious = findViewById(R.id.ivPlayPrevious);
        ivPlayPause = findViewById(R.id.ivPlayPause);
        ivPlayNext = findViewById(R.id.ivPlayNext);
        tvPlayNext = findViewById(R.id.tvPlayNext);
        ivPlayBack.setOnClickListener(this);
        ivPlayMore.setOnClickListener(this);
        ivPlayPause.setOnClickListener(this);
        ivPlayNext.setOnClickListener(this);
        ivPlayPrevious.setOnClickListener(this);
        tvPlayPrevious.setOnClickListener(this);
        ivPlayNews.setOnClickListener(this);
        tvPlayNext.setOnClickListener(this);
        ivPlayList.setOnClickListener(this);
        ivPlayTime.setOnClickListener(this);
        ivPlaySpeed.setOnClickListener(this);
        ivPlayAudioType.setOnClickListener(this);
        // Seeking happens once, when the user lets go of the thumb. The progress callbacks are
        // empty, so dragging moves only the bar, and onStopTrackingTouch passes the bar's value to
        // seekTo on the same scale the progress observer fills it with.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AudioPlayManager.INSTANCE.seekTo(seekBar.getProgress());
                clickReport(6667);
            }
        });
        // Shows the current tempo before any change-music event arrives to refresh it.
        updateTempoText(AudioPlayManager.INSTANCE.getTempo());
    }

    /**
     * Does nothing for a null context or for an Activity that is already finishing.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Intent intent = new Intent(context, AudioPlayActivity.class);
        context.startActivity(intent);

    }

    /**
     * Hands the chosen timer to the manager and labels the timer button with the command's title,
     * or with the fixed default label when the title is empty. A null command is ignored and
     * leaves the current timer and label untouched.
     */
    private void processTimerCmd(TimerCommand timerCommand) {
        if (timerCommand == null) {
            return;
        }
        boolean isCountdownTimer = (timerCommand instanceof CountdownCommand);
        final AudioPlayManager instance = AudioPlayManager.INSTANCE;
        instance.setTimer(timerCommand);
        String title = timerCommand.getTitle();
        if (!TextUtils.isEmpty(title)) {
            tvPlayTime.setText(title);
        } else {
            tvPlayTime.setText("定时");
        }
    }

    private void showPlayListFragment() {
        AuduiPlayListBottomFragment auduiAlbumListBottomSheetFragment = AuduiPlayListBottomFragment.newInstance();
        auduiAlbumListBottomSheetFragment.show(getSupportFragmentManager(), null);
    }

    private void showTempoSelectFragment() {
        // The callback reads and writes the manager's tempo directly and also refreshes the speed
        // label, because none of the observers registered in onCreate reacts to a tempo change on
        // its own.
        this.tempoSelectFragment = AudioPlayTempoSelectFragment.newInstance(new AudioPlayTempoSelectFragment.TempoAction() {
            @Override
            public float getTempo() {
                return AudioPlayManager.INSTANCE.getTempo();
            }

            @Override
            public void setTempo(float speed) {
                AudioPlayManager.INSTANCE.setTempo(speed);
                updateTempoText(speed);
            }

        });
        tempoSelectFragment.show(getSupportFragmentManager(), null);
    }

    private void showTimerSelectFragment() {
        // getSelected lets the sheet mark the manager's current timer, and a selection goes
        // through processTimerCmd so the manager and the label change together.
        this.timerSelectFragment = AudioPlayTimerSelectFragment.newInstance(new AudioPlayTimerSelectFragment.TimerAction() {

            @Override
            public TimerCommand getSelected() {
                return AudioPlayManager.INSTANCE.getTimer();
            }

            @Override
            public void onSelect(TimerCommand timerCommand) {
                processTimerCmd(timerCommand);
            }
        });
        timerSelectFragment.show(getSupportFragmentManager(), null);
    }

    private void showVncSelectFragment() {
        this.audioPlayVncSelectFragment = AudioPlayVncSelectFragment.newInstance();
        audioPlayVncSelectFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Normal speed 1.0 and 0 show the plain default label. Any other value is shown as the float's
     * string plus X, e.g. 1.5 gives 1.5X and 2.0 gives 2.0X.
     */
    private void updateTempoText(float float1) {
        if (float1 == 0 || float1 == 1.0f) {
            tvPlaySpeed.setText("倍速");
            return;
        }
        String text = float1 + "X";
        tvPlaySpeed.setText(text);
    }

    @Override
    public void onClick(View p1) {
        // The report code is chosen from the state before togglePlayPause runs: 6686 when playback
        // was running, 6687 when it was paused.
        if (p1 == ivPlayPause) {
            AudioPlayManager instance = AudioPlayManager.INSTANCE;
            if (instance.isPlaying()) {
                clickReport(6686);
            } else {
                clickReport(6687);
            }
            instance.togglePlayPause();
        } else if (p1 == ivPlayNext) {
            AudioPlayManager.INSTANCE.playNext();
            clickReport(6670);
        } else if (p1 == ivPlayPrevious) {
            AudioPlayManager.INSTANCE.playPrevious();
            clickReport(6671);
        } else if (p1 == tvPlayPrevious) {
            // Jumps to the previous segment start, and subtracting 1000 skips the start of the
            // segment the position is in. With keys {0, 30000, 60000} and position 45,
            // curTimestamp is 30000, floorKey(29000) is 0 and seekTo(0) runs. Keys are divided by
            // 1000 to return to the seek bar's scale. With no earlier key a debug toast is shown,
            // and the report is sent even when nothing moves.
            AudioPlayManager manager = AudioPlayManager.INSTANCE;
            BaseMusicItem musicItem = manager.getCurrentMusic();
            if (musicItem != null) {
                TreeMap<Integer, String> map = musicItem.getBreakpointInfo();
                if (map != null) {
                    Logger2.d("audioplay", "curTimestamp : " + curTimestamp);
                    Integer key = map.floorKey(curTimestamp -1000);
                    if (key != null) {
                        Logger2.d("audioplay", "lastTimestamp : " + key + " ,value: " + map.get(key));
                        manager.seekTo(key / 1000);
                    } else {
                        DebugToast.show(this, "当前为第一段");
                    }
                }
            }
            clickReport(6668);
        } else if (p1 == tvPlayNext) {
            // Jumps to the next segment start: with the same keys and curTimestamp 30000,
            // ceilingKey(31000) is 60000 and seekTo(60) runs. While curTimestamp is still -1,
            // ceilingKey(999) picks the first key from 999 upward.
            AudioPlayManager manager = AudioPlayManager.INSTANCE;
            BaseMusicItem musicItem = manager.getCurrentMusic();
            if (musicItem != null) {
                TreeMap<Integer, String> map = musicItem.getBreakpointInfo();
                if (map != null) {
                    Logger2.d("audioplay", "curTimestamp : " + curTimestamp);
                    Integer key = map.ceilingKey(curTimestamp + 1000);
                    if (key != null) {
                        Logger2.d("audioplay", "nextTimestamp : " + key + " ,value: " + map.get(key));
                        manager.seekTo(key / 1000);
                    } else {
                        DebugToast.show(this, "当前为最后一段");
                    }
                }
            }
            clickReport(6669);
        } else if (p1 == ivPlayMore) {
            onMoreClicked(ivPlayMore);
        } else if (p1 == ivPlayBack) {
            finish();
        } else if (p1 == ivPlayList) {
            showPlayListFragment();
            clickReport(6663);
        } else if (p1 == ivPlayTime) {
            showTimerSelectFragment();
            clickReport(6664);
        } else if (p1 == ivPlaySpeed) {
            showTempoSelectFragment();
            clickReport(6665);
        } else if (p1 == ivPlayAudioType) {
            showVncSelectFragment();
            clickReport(6666);
        } else if (p1 == ivPlayNews) {
            // The news button does nothing while no change-music event has supplied a card.
            if (mCard == null) return;
            Intent intent = new Intent(this, NewsActivity.class);
            // A doc-type card with its own doc id opens that doc, and otherwise the current item's
            // id is used. REORDER_TO_FRONT brings an existing NewsActivity in the task forward
            // instead of stacking another.
            if (TextUtils.equals(mCard.action, "doc") && !TextUtils.isEmpty(mCard.actionParamsDocid)) {
                intent.putExtra("docid", mCard.actionParamsDocid);
            } else {
                intent.putExtra("docid", mDocId);
            }
            intent.putExtra("channel_from_id", mCard.channelFromId);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            clickReport(6662);
        }
    }

    @Override
    public String getActionSrc() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_play_layout);
        getToolBarContainer().setVisibility(View.GONE);
        initView();

        final AudioPlayManager instance = AudioPlayManager.INSTANCE;
        // Runs on each track change, and only while this activity is started, since the observer
        // is bound to its lifecycle. The cover and the blurred background both use the item's
        // image, or the default album drawable when the image URL is empty.
        instance.getChangeMusicLiveData().observe(this, changeMusic -> {
            Logger2.d("audioplay", "AudioPlayActivity ChangeMusic");
            if (!TextUtils.isEmpty(changeMusic.getImg())) {
                ivPlayIcon.withImageUrl_2(changeMusic.getImg()).build();
                backgroundImageView.withImageUrl_2(changeMusic.getImg()).withBlurEffect_3(60, 24).build();
            } else {
                ivPlayIcon.withImage_5(R.drawable.bg_album_default).build();
                backgroundImageView.withImage_5(R.drawable.bg_album_default).withBlurEffect_3(60, 24).build();
            }
            tvPlayTitle.setText(changeMusic.getTitle());
            // mDocId and mCard follow the playing item, so reports and the news button refer to
            // it. mCard is taken from NewsMusic items and cleared for other item types.
            mDocId = changeMusic.getMusicId();
            if (changeMusic.getMusicItem() instanceof NewsAlbum.NewsMusic) {
                NewsAlbum.NewsMusic musicItem = (NewsAlbum.NewsMusic) changeMusic.getMusicItem();
                mCard = musicItem.getCard();
            } else {
                mCard = null;
            }

            tvPlayAudioType.setText(InsightConfig.getInstance().getAudioTypeName());
            // The news button is made invisible, keeping its space, only for quick_news cards that
            // lack an action or action params. Items without a card keep it visible, and a tap
            // then does nothing.
            if (mCard != null && mCard.cType.equals("quick_news") &&
                    (TextUtils.isEmpty(mCard.action)
                            || TextUtils.isEmpty(mCard.actionParams))) {
                ivPlayNews.setVisibility(View.INVISIBLE);
            } else {
                ivPlayNews.setVisibility(View.VISIBLE);

            }
            updateTempoText(AudioPlayManager.INSTANCE.getTempo());

        });

        instance.getPauseLiveData().observe(this, isPause -> {
            Logger2.d("audioplay", "AudioPlayActivity Pause = " + isPause);
            // A paused player shows the play icon and a playing one the stop icon, matching what
            // togglePlayPause will do on the next tap.
            if (isPause) {
                ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_player));
            } else {
                ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_stop_player));
            }
        });

        // The emitted value is ignored. The label is rebuilt from the manager's current timer with
        // the same title-or-default rule as processTimerCmd.
        instance.getTimerData().observe(this, integer -> {
            TimerCommand timerCommand = AudioPlayManager.INSTANCE.getTimer();
            String title = timerCommand.getTitle();
            if (!TextUtils.isEmpty(title)) {
                tvPlayTime.setText(title);
            } else {
                tvPlayTime.setText("定时");
            }
        });

        instance.getPlayingMusicData().observe(this, musicProgress -> {
            int progress = musicProgress.getPlayerPosition();

            // Max is set before progress because SeekBar clamps progress to its current max. In
            // the other order, a position past the previous track's length would be cut short.
            seekBar.setMax(musicProgress.getDuration());
            seekBar.setProgress(progress);
            audioNow.setText(musicProgress.getNowTime());
            audioLength.setText(musicProgress.getAllTime());
            BaseMusicItem musicItem = AudioPlayManager.INSTANCE.getCurrentMusic();
            if (musicItem != null) {
                TreeMap<Integer, String> map = musicItem.getBreakpointInfo();
                if (map != null) {
                    // Progress is scaled by 1000 to match the breakpoint keys, e.g. position 45
                    // against keys {0, 30000, 60000} gives curTimestamp 30000. A position before
                    // the first key leaves curTimestamp unchanged.
                    Integer key = map.floorKey(progress * 1000);
                    if ( key != null ) {
                        curTimestamp = key;
                    }
                }
            }
        });

        // Logs action 2 on page 78 once per creation of the activity.
        new ActionLogger.Builder(2)
                .setPage(78)
                .send();
    }

    @Override
    public boolean isAttachFloatingView() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the four observers registered in onCreate from the shared manager.
        final AudioPlayManager instance = AudioPlayManager.INSTANCE;
        instance.getChangeMusicLiveData().removeObservers(this);
        instance.getPauseLiveData().removeObservers(this);
        instance.getPlayingMusicData().removeObservers(this);
        instance.getTimerData().removeObservers(this);
    }

}
