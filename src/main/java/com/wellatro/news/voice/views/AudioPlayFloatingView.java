/*
 * Shows a draggable floating mini player for audio playback, with a spinning cover, play/pause
 * controls, a speed selector and a title link. Taps are routed through one click handler that
 * calls the shared AudioPlayManager singleton and sends a report event. While the view is
 * attached, two LiveData observers bound to the top activity keep the icons, the cover animation
 * and the title in step with the manager. A theme broadcast receiver repaints the view for night
 * mode. The observers and the receiver are registered on attach and removed on detach.
 */
package com.wellatro.news.voice.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.widgets.floatingview.FloatingMagnetView;
import com.wellatro.news.voice.bean.NewsAlbum;
import com.wellatro.news.voice.ui.AudioPlayActivity;
import com.wellatro.player.bean.dto.ChangeMusic;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityStack;
import unnamed.AppContextHolder;
import unnamed.AudioPlayManager;
import unnamed.DrawableUtils;
import unnamed.FloatingCloseEvent;
import unnamed.Logger2;
import unnamed.ReceiverRegistrar;
import unnamed.ReportEvent;
import unnamed.ThemeManager;

public class AudioPlayFloatingView extends FloatingMagnetView implements View.OnClickListener {
    /**
     * Speed panel that the first cover tap opens and the second closes; it starts hidden.
     */
    public View speedPanel;
    public YdNetworkImageView coverImage;
    public TextView titleText;
    public ImageView rewindButton;
    public ImageView forwardButton;
    public TextView speedText;
    public ImageView playPauseButton;
    public ImageView closeButton;
    public LinearLayout controlLayout;
    /**
     * Music id of the current track, set by musicObserver; it is the docid used on title click
     * when the card gives none.
     */
    public String currentDocId = "";

    public RotateAnimation rotateAnimation;
    /**
     * Card of the current track; it is only replaced when the new item is a NewsMusic, so
     * otherwise the previous card stays.
     */
    public Card currentCard;

    /**
     * Inflates the layout into this view with the application context, not an activity, so the
     * view does not hold a single activity.
     */
    public AudioPlayFloatingView() {
        super(AppContextHolder.getContext(), null);
        initViews(inflate(AppContextHolder.getContext(), R.layout.layout_floating_music_play_view, this));
    }

    /**
     * Must run before applyTheme, which dereferences every control found here.
     */
    public final void initViews(View layout) {
        speedPanel = layout.findViewById(R.id.fl_speed_panel);
        controlLayout = (LinearLayout) layout.findViewById(R.id.ll_control_layout);
        speedPanel.setVisibility(GONE);
        coverImage = layout.findViewById(R.id.iv_music_play_float_cover);
        speedText = layout.findViewById(R.id.music_playing_float_speed);
        rewindButton = layout.findViewById(R.id.iv_music_play_float_rewind);
        forwardButton = layout.findViewById(R.id.iv_music_play_float_forward);
        playPauseButton = layout.findViewById(R.id.iv_music_play_float_play_pause);
        titleText = layout.findViewById(R.id.tv_music_name);
        // Looked up on this view rather than on layout; inflate returned this same root, so both
        // find the same child.
        closeButton = (ImageView) findViewById(R.id.iv_music_play_float_close_btn);
        coverImage.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        speedText.setOnClickListener(this);

        //cover img rotate anim
        rotateAnimation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);
        // A repeat count of -1 is Animation.INFINITE, so the cover spins nonstop until
        // pauseObserver clears it.
        rotateAnimation.setRepeatCount(-1);
        coverImage.setAnimation(rotateAnimation);
        applyTheme();

        // One report event for each floating view that is built.
        new ReportEvent.Builder(2501).action(6674).send();
    }

    /**
     * Hides the speed panel from outside; it does nothing when the panel is already hidden.
     */
    public void collapse() {
        if (speedPanel.getVisibility() == View.VISIBLE) {
            Logger2.d("audioplay", "packUpFloatingView");
            speedPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The cover acts as a two-step toggle: the first tap shows the panel with the current
        // speed, and the second opens the full player and hides the panel again.
        if (v == coverImage) {
            if (speedPanel.getVisibility() == View.GONE) {
                float speed = AudioPlayManager.INSTANCE.getTempo();
                // A tempo of 0 is treated as normal speed, so the label reads ×1.0 and not ×0.0.
                if (speed == 0) {
                    speed = 1.0f;
                }
                Logger2.d("audioplay", "getCurrentSpeed = " + speed);
                // Formats the float directly, so 1.0f shows as "×1.0" and 0.75f as "×0.75"; these
                // strings must match the cycle in the speedText branch.
                speedText.setText("×" + speed);
                speedPanel.setVisibility(View.VISIBLE);
                reportStat(6674);

            } else {
                if (ActivityStack.getInstance().getCurrentActivity() != null) {
                    AudioPlayActivity.launch(ActivityStack.getInstance().getCurrentActivity());
                }
                speedPanel.setVisibility(GONE);
                reportStat(6679);
            }
        } else if (v == rewindButton) {
            AudioPlayManager.INSTANCE.togglePlayPause();
            reportStat(6684);
        } else if (v == forwardButton) {
            AudioPlayManager.INSTANCE.togglePlayPause();
            reportStat(6685);
        } else if (v == playPauseButton) {
            AudioPlayManager.INSTANCE.togglePlayPause();
            reportStat(6676);
        } else if (v == titleText) {
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            if (activity != null && currentCard != null) {
                Intent i = new Intent(activity, NewsActivity.class);
                // Uses the card's own docid for "doc" actions that carry one; otherwise it falls
                // back to the track's music id.
                if (TextUtils.equals(currentCard.action, "doc") && !TextUtils.isEmpty(currentCard.actionParamsDocid)) {
                    i.putExtra("docid", currentCard.actionParamsDocid);
                } else {
                    i.putExtra("docid", currentDocId);
                }
                i.putExtra("channel_from_id", currentCard.channelFromId);
                // REORDER_TO_FRONT brings an existing NewsActivity forward instead of stacking a
                // new copy.
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(i);
            }
            reportStat(6680);
        } else if (v == closeButton) {
            // Removes the floating view, stops playback, then posts the close event; the false
            // flag is passed through as it stands.
            ActivityStack.getInstance().closeFloatingView();
            AudioPlayManager.INSTANCE.stop();
            reportStat(6678);
            EventBus.getDefault().post(new FloatingCloseEvent(false));
        } else if (v == speedText) {
            // Steps through 0.75 → 1.0 → 1.25 → 1.5 → 2.0 → 0.75, keyed on the label text. A label
            // outside this set, such as "×1.1" from a tempo of 1.1, matches no branch, so the
            // tempo is unchanged and the stat is still sent.
            if ("×0.75".equals(speedText.getText().toString())) {
                speedText.setText("×1.0");
                AudioPlayManager.INSTANCE.setTempo(1.0f);
            } else if ("×1.0".equals(speedText.getText().toString())) {
                speedText.setText("×1.25");
                AudioPlayManager.INSTANCE.setTempo(1.25f);
            } else if ("×1.25".equals(speedText.getText().toString())) {
                speedText.setText("×1.5");
                AudioPlayManager.INSTANCE.setTempo(1.5f);
            } else if ("×1.5".equals(speedText.getText().toString())) {
                speedText.setText("×2.0");
                AudioPlayManager.INSTANCE.setTempo(2.0f);
            } else if ("×2.0".equals(speedText.getText().toString())) {
                speedText.setText("×0.75");
                AudioPlayManager.INSTANCE.setTempo(0.75f);
            }
            reportStat(6677);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme receiver lives only while the view is attached and is paired with the
        // unregister in onDetachedFromWindow.
        ReceiverRegistrar.register(getContext(), themeReceiver);
        Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
        // The observers are bound to the top activity's lifecycle, so they only deliver while that
        // activity is at least started. If there is no such activity, nothing is observed until
        // the next attach.
        if (coverImage != null && currentActivity instanceof LifecycleOwner) {
            Logger2.d("audioplay", "onAttachedToWindow currentActivity = " + currentActivity.getClass().getSimpleName());
            AudioPlayManager.INSTANCE.getChangeMusicLiveData().observe((LifecycleOwner) currentActivity, musicObserver);
            AudioPlayManager.INSTANCE.getPauseLiveData().observe((LifecycleOwner) currentActivity, pauseObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ReceiverRegistrar.unregister(getContext(), themeReceiver);
        Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
        // Removal is by observer instance, whatever activity is on top here: it may differ from
        // the one observed at attach time, or be none, so the lifecycle owner is not used.
        if (currentActivity instanceof LifecycleOwner) {
            Logger2.d("audioplay", "onDetachedFromWindow currentActivity = " + currentActivity.getClass().getSimpleName());
        }
        // removeObserver is a no-op for an observer that was never added, so this is fine even
        // when the attach branch was skipped.
        AudioPlayManager.INSTANCE.getChangeMusicLiveData().removeObserver(musicObserver);
        AudioPlayManager.INSTANCE.getPauseLiveData().removeObserver(pauseObserver);
    }

    /**
     * Every control tap is sent as a 2502 event; the action id tells which control was used.
     */
    public final void reportStat(int actionId) {
        new ReportEvent.Builder(2502).action(actionId).send();
    }

    public Observer<Boolean> pauseObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            Logger2.d("audioplay", "AudioPlayFloatingView Pause " + aBoolean);
            // True means paused: the rewind icon is hidden, the forward icon is shown and the
            // cover stops spinning. False reverses all three.
            if (aBoolean) {
                rewindButton.setVisibility(GONE);
                forwardButton.setVisibility(View.VISIBLE);
                if (rotateAnimation != null) {
                    coverImage.clearAnimation();
                }
            } else {
                rewindButton.setVisibility(View.VISIBLE);
                forwardButton.setVisibility(GONE);
                if (rotateAnimation != null) {
                    coverImage.startAnimation(rotateAnimation);
                }
            }
        }
    };

    public Observer<ChangeMusic> musicObserver = new Observer<ChangeMusic>() {
        @Override
        public void onChanged(ChangeMusic changeMusic) {
            Logger2.d("audioplay", "AudioPlayFloatingView ChangeMusic");
            // Reloads the cover and resets the label to ×1.0 on each track change; the manager's
            // tempo is not changed here.
            coverImage.withImageUrl_2(changeMusic.getImg()).build();
            speedText.setText("×1.0");
            currentDocId = changeMusic.getMusicId();
            if (changeMusic.getMusicItem() instanceof NewsAlbum.NewsMusic) {
                currentCard = ((NewsAlbum.NewsMusic) changeMusic.getMusicItem()).getCard();
            }
            Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
            // Without a card there is nothing to compare, so title visibility keeps its last
            // state.
            if (currentCard == null) {
                return;
            }
            // Hides the title when the top NewsActivity already shows this track, matched by the
            // card's docid or by the music id, because opening it again would lead to the same
            // page.
            if (currentActivity instanceof NewsActivity && (((NewsActivity) currentActivity).getDocId().equals(currentCard.actionParamsDocid) || currentDocId.equals(((NewsActivity) currentActivity).getDocId()))) {
                titleText.setVisibility(View.GONE);
            } else if (currentCard.cType.equals("quick_news") && (TextUtils.isEmpty(currentCard.action) || TextUtils.isEmpty(currentCard.actionParams))) {
                //fast news
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
            }
        }
    };

    public final BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repaints the whole view on any broadcast that reaches this receiver.
            applyTheme();
        }
    };

    public final void applyTheme() {
        // In night mode the icons are tinted CO2_night and otherwise white_night; the text uses
        // CO1_night or CO1, and the container background swaps between its night and day
        // drawables.
        forwardButton.setImageDrawable(DrawableUtils.getTintedDrawable(R.drawable.icon_music_main_forward, getResources().getColor(ThemeManager.getInstance().isNightMode() ? R.color.CO2_night : R.color.white_night)));
        rewindButton.setImageDrawable(DrawableUtils.getTintedDrawable(R.drawable.icon_music_main_rewind, getResources().getColor(ThemeManager.getInstance().isNightMode() ? R.color.CO2_night : R.color.white_night)));
        closeButton.setImageDrawable(DrawableUtils.getTintedDrawable(R.drawable.icon_music_main_close, getResources().getColor(ThemeManager.getInstance().isNightMode() ? R.color.CO2_night : R.color.white_night)));
        playPauseButton.setImageDrawable(DrawableUtils.getTintedDrawable(R.drawable.icon_music_main_play_pause, getResources().getColor(ThemeManager.getInstance().isNightMode() ? R.color.CO2_night : R.color.white_night)));
        titleText.setTextColor(ThemeManager.getInstance().isNightMode() ? getResources().getColor(R.color.CO1_night) : getResources().getColor(R.color.CO1));
        speedText.setTextColor(ThemeManager.getInstance().isNightMode() ? getResources().getColor(R.color.CO1_night) : getResources().getColor(R.color.CO1));
        controlLayout.setBackground(ThemeManager.getInstance().isNightMode() ?
                getResources().getDrawable(R.drawable.floating_music_play_float_container_bg_night) : getResources().getDrawable(R.drawable.floating_music_play_float_container_bg));
    }
}
