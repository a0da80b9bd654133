/*
 * Hosts a video player in a floating view and, once an embed or short video completes, shows an
 * overlay with either a continue panel or a replay panel. The continue panel runs a five-second
 * circular countdown that plays the first related card when it ends. Played cards are pushed onto
 * a history stack that the previous button pops, and each switch of card clears the related list
 * until new related cards are supplied. Overlay visibility follows the player's controls and
 * fullscreen state, and a side list of related cards slides in from the right. Callers learn about
 * video switches, favorites, toggles and cancels through the listener interfaces.
 */
package com.wellatro.news.ui.widgets.video;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.YdCircleView;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.util.ArrayList;

import com.wellatro.news.data.card.Card;
import unnamed.DensityUtil;
import unnamed.EmbedVideoCard;
import unnamed.EmptyViewHolder;
import unnamed.LoadingCircleAnimation;
import unnamed.NetworkUtil;
import unnamed.RecommendTitleViewHolder;
import unnamed.RecommendVideoViewHolder;
import unnamed.VideoCard;

public class FloatContinuousPlayerView extends FloatVideoView
        implements View.OnClickListener, View.OnTouchListener, MediaPlayerView.MediaPlayerListener,
        MediaPlayerView.OnDragEndListener, MediaPlayerView.OnReplayListener {
    /**
     * Static, so it is shared by every instance of this view. It is flipped by the continue toggle
     * button, and it only allows auto play when canContinuous is also true (see
     * isContinuousEnabled).
     */
    public static boolean continuePlayEnabled = true;
    private static final String TAG = FloatContinuousPlayerView.class.getSimpleName();
    protected ImageButton beforeButton, nextButton, playNextButton, replayButton;
    protected TextView cancelText, nextText;
    protected TextView recommendVideoButton;
    protected TextView favoriteButton;
    protected TextView toggleContinueText;
    protected TextView titleText;
    protected View backView;
    // related video list
    protected YdRecyclerView recommendList;
    /**
     * Per-video permission to auto play the next card. It is set back to true by onCardPlay and
     * onPlayerReset, and cleared by cancel, by opening the recommend list after completion, or by
     * an empty related list.
     */
    protected boolean canContinuous = true;
    protected boolean favorite = false;
    protected boolean fullScreen = false;
    /**
     * True means the overlay info controls are hidden. toggleVideoInfo flips it, so callers set it
     * to the opposite of the wanted state before calling toggleVideoInfo.
     */
    protected boolean infoHidden = false;
    protected boolean paused = false;
    // recommend list is shown or not
    protected boolean recommendShown = false;
    /**
     * Candidate next cards, with index 0 being the next one to play. The adapter holds this same
     * list object, so clearing it here also empties the recommend list once the adapter is
     * notified.
     */
    protected ArrayList<Card> relatedVideos = null;
    /**
     * Stack of previously played cards. Play actions push the outgoing card and playBefore pops
     * the last one.
     */
    protected ArrayList<Card> history = null;
    protected RecommendAdapter recommendAdapter = null;
    protected YdCircleView loadingView;
    protected RelativeLayout infoLayout, continueLayout, replayLayout;
    /**
     * Created lazily on first use and reused for every later show or hide slide.
     */
    private TranslateAnimation showAnimation, hideAnimation;
    // use to start playing after loading
    private LoadingCircleAnimation loadingAnimation;
    // video play change listener
    private VideoChangeListener videoChangeListener = null;
    // video favorite change listener
    private FavoriteListener favoriteListener = null;
    // show next video info listener
    private ShowNextInfoListener showNextInfoListener = null;
    // play next video button click listener
    private NextClickListener clickNextListener = null;
    // auto play next video listener
    private AutoNextListener autoNextListener = null;
    private ReplayListener replayListener = null;
    private RecommendListClickListener recommendListClickListener = null;
    private RecommendVideoClickListener recommendVideoClickListener = null;
    private ContinuousToggleListener toggleContinuousListener = null;
    private CancelListener cancelContinuousListener = null;

    public FloatContinuousPlayerView(Context context) {
        super(context);
    }

    public FloatContinuousPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatContinuousPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout into this view and wires the player's full-screen, media, drag-end and
     * replay callbacks to this instance. It also registers itself as the handler for the info
     * toggle.
     */
    @Override
    protected void initViews() {
        log("init");

        inflate(getContext(), R.layout.video_continue_play_layout, this);

        backgroundView = findViewById(R.id.video_background_view);
        infoLayout = (RelativeLayout) findViewById(R.id.rlInfo);
        backView = findViewById(R.id.vBack);

        player = (MediaPlayerView) findViewById(R.id.video_player_view);

        player.setOnFullScreenListener(new FullScreenListener());
        player.setMediaPlayerListener(this);
        player.setBackgroundColor(Color.BLACK);
        player.setTitleBarVisible(false);
        player.setForceDisableFullScreen(false);
        player.setOnDragEndListener(this);
        player.setOnReplayListener(this);

        setOnToggleInfoListener(this);
        videoPrepared = false;

        recommendVideoButton = (TextView) findViewById(R.id.tvRecommendVideo);
        favoriteButton = (TextView) findViewById(R.id.tvFavoriteVideo);
        toggleContinueText = (TextView) findViewById(R.id.tvToggleContinue);
        titleText = (TextView) findViewById(R.id.tvVideoTitle);
        recommendVideoButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        toggleContinueText.setOnClickListener(this);

        // Must run after infoLayout is looked up, because every overlay button is found inside
        // infoLayout; otherwise those fields stay null.
        bindViews();

        // set continue switch text by current state
        toggleContinueText.setText(getContext().getText(continuePlayEnabled
                ? R.string.off_continue_play : R.string.on_continue_play));
    }

    /**
     * On a size change, recomputes the title width, sizes the back view to one third of the
     * height, and stretches the background view over the full bounds. For example, with a width of
     * 1080px, no padding, dp2px(180) = 540 and dp2px(65) = 195, the title gets 1080 - 540 - 195 =
     * 345px.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            int titleWidth = (right - left) - getPaddingLeft() - getPaddingRight() - DensityUtil.dp2px(180.0f)
                    - DensityUtil.dp2px(65.0f);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(titleWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams.width = titleWidth;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            titleText.setLayoutParams(layoutParams);

            // Example: a height of 900px gives a back view 300px tall across the full inner width.
            int w = right - left - getPaddingLeft() - getPaddingRight();
            int h = (bottom - top) / 3;
            FrameLayout.LayoutParams layoutParams2 =
                    (FrameLayout.LayoutParams) backView.getLayoutParams();

            if (layoutParams2 == null) {
                layoutParams2 = new FrameLayout.LayoutParams(w, h);
            } else {
                // When existing params already have this height, neither width nor height is
                // rewritten.
                if (h != layoutParams2.height) {
                    layoutParams2.width = w;
                    layoutParams2.height = h;
                }
            }

            backView.setLayoutParams(layoutParams2);

            final FrameLayout.LayoutParams backgroundLayoutParams =
                    (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
            // The background uses the raw bounds, including padding, unlike the title and back
            // view.
            backgroundLayoutParams.width = right - left;
            backgroundLayoutParams.height = bottom - top;
            backgroundView.setLayoutParams(backgroundLayoutParams);
        }
    }


    @Override
    public void onClick(View v) {
        log("onClick: " + v.getId());
        switch (v.getId()) {
            case R.id.ibBefore:
                playBefore();
                break;
            case R.id.ibReplay:
                // Restarts the current card from the beginning through the normal play path before
                // telling the replay listener.
                onCardPlay(currentCard);
                if (replayListener != null) {
                    replayListener.onReplay();
                }
                break;
            case R.id.ibNext:
                // The listener receives currentCard after playNext, which is the new card. If the
                // related list was empty, it is the unchanged card.
                playNext();
                if (clickNextListener != null) {
                    clickNextListener.onClickNext(currentCard);
                }
                break;
            case R.id.ibPlayNext:
                playNext();
                if (clickNextListener != null) {
                    clickNextListener.onClickNext(currentCard);
                }
                break;
            case R.id.tvCancel:
                // Stops auto play for this video only. If the video has completed,
                // updateContinueText redraws the overlay, which now shows the replay panel.
                canContinuous = false;
                updateContinueText();
                if (cancelContinuousListener != null) {
                    cancelContinuousListener.onCancel(currentCard);
                }
                break;
            case R.id.tvToggleContinue:
                // Changes the static flag, so the new setting applies to all instances. While
                // playing, the hide timer is reset so the controls stay up after the tap.
                continuePlayEnabled = !continuePlayEnabled;
                updateContinueText();
                if (!completed) {
                    player.resetHideTimer();
                }
                if (toggleContinuousListener != null) {
                    toggleContinuousListener.onToggle(continuePlayEnabled);
                }
                break;
            case R.id.tvFavoriteVideo:
                // The listener is called after applyFavorite, so it receives the new value.
                applyFavorite(!favorite);
                if (favoriteListener != null) {
                    favoriteListener.onFavorite(currentCard, favorite);
                }
                if (!completed) {
                    player.resetHideTimer();
                }
                break;
            case R.id.tvRecommendVideo:
                // Opening the list after completion turns off auto play. Through
                // updateContinueText this stops the countdown and switches to the replay panel, so
                // the next card does not start while the user browses.
                if (completed) {
                    setCanContinuous(false);
                }
                showRecommendList();
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.rlInfo) {
            if (recommendShown && isCompleted()) {
                hideRecommendList();
            }
        }
        return false;
    }

    @Override
    public void onPlayerReset() {
        player.setCenterPlayVisible(true);
        completed = false;
        canContinuous = true;
        onReset();
        hideVideoInfo();
    }

    @Override
    public void onReplay() {
        replayCard(currentCard);
        player.setCenterPlayVisible(true);
        if (replayListener != null) {
            replayListener.onReplay();
        }
    }


    // dispatch life cycle event

    @Override
    public void onPause() {
        // The countdown is paused before the parent pauses. paused then blocks the countdown's end
        // handler from starting the next card.
        log("onPause");
        pauseLoading();
        super.onPause();
        paused = true;
    }

    private void pauseLoading() {
        // A non-null animation on the loading view means the countdown is running.
        Animation t = loadingView.getAnimation();
        if (t != null) {
            loadingAnimation.pause();
        }
    }

    @Override
    public void onResume() {
        log("onResume");
        resumeLoading();
        super.onResume();
        paused = false;
    }

    @Override
    protected void onDismiss() {
        // After the parent handles dismissal, the view is hidden and its resources are released.
        super.onDismiss();
        setVisibility(View.GONE);
        // release resource
        releaseResources();
    }

    private void resumeLoading() {
        // Only resumes when the loading circle is visible and the countdown animation has been
        // created.
        if (loadingView.getVisibility() == VISIBLE && loadingAnimation != null) {
            loadingAnimation.resume();
        }
    }

    protected void applyFavorite(boolean favorite) {
        // Stores the state and updates the button label. It does not notify favoriteListener; only
        // a click does.
        log("doFavorite: " + favorite);
        this.favorite = favorite;
        if (favoriteButton != null) {
            favoriteButton.setText(
                    getContext().getText(favorite ? R.string.favorite_video : R.string.not_favorite_video));
        }
    }

    public void playNext() {
        // With no related cards, this ends continuous mode. It disables the recommend button,
        // closes the list, and forces the player out of fullscreen with fullscreen disabled.
        if (isEmptyList(relatedVideos)) {
            canContinuous = false;
            recommendVideoButton.setEnabled(false);
            hideRecommendList();
            log("playNext is empty");
            player.setForceDisableFullScreen(true);
            player.exitFullScreen();
        } else {
            if (history == null) {
                history = new ArrayList<Card>();
            }
            // Pushes the outgoing card, takes the first related card, and plays it. The related
            // list is then cleared, so a fresh list must arrive through setRelatedVideo for the
            // new card.
            history.add(currentCard);
            currentCard = relatedVideos.remove(0);
            onCardPlay(currentCard);
            relatedVideos.clear();
            if (recommendAdapter != null) {
                recommendAdapter.notifyDataSetChanged();
            }
            log("playNext: " + currentCard.id + " url: " + getCardUrl(currentCard));
        }
    }

    public void playCard(Card card) {
        // Selecting the card that is already current does nothing. Otherwise it works like
        // playNext with a caller-chosen card, without notifying the adapter.
        if (currentCard != card) {
            hideRecommendList();
            if (history == null) {
                history = new ArrayList<Card>();
            }
            history.add(currentCard);
            currentCard = card;
            onCardPlay(card);
            if (relatedVideos != null) {
                relatedVideos.clear();
            }
            log("playCard: " + currentCard.id + " url: " + getCardUrl(currentCard));
        }
    }

    protected void playBefore() {
        log("playBefore");
        // Pops the most recent history card and reports the change. With an empty history, it just
        // replays the current card without notifying videoChangeListener.
        if (!isEmptyList(history)) {
            currentCard = history.remove(history.size() - 1);
            if (videoChangeListener != null) {
                videoChangeListener.onVideoChange(currentCard);
            }
        }
        onCardPlay(currentCard);
    }

    protected void updateContinueText() {
        // The label names the action the toggle will take: when auto play is enabled, it offers to
        // turn it off.
        toggleContinueText.setText(getContext().getText(
                continuePlayEnabled ? R.string.off_continue_play : R.string.on_continue_play));
        // After completion, the running countdown is stopped and reset to angle 0 before the
        // continue view is rebuilt. If auto play is still on, showContinueView then finds no
        // animation and starts a new full five-second countdown.
        if (completed) {
            if (loadingView != null && loadingView.getAnimation() != null) {
                loadingView.clearAnimation();
                loadingView.setAngle(0);
            }
            showContinueView(currentCard);
        }
    }

    protected void hideVideoInfo() {
        // Setting false before toggling makes the toggle end with the info hidden.
        infoHidden = false;
        toggleVideoInfo();
    }

    protected void toggleVideoInfo() {
        log("toggleVideoInfo: " + !infoHidden);
        infoHidden = !infoHidden;
        // init continue play switch visible state
        final int visible;
        // The initial 8 is never read, because every branch below overwrites gone before use.
        int gone = 8;
        if (infoHidden) {
            visible = View.GONE;
        } else {
            visible = View.VISIBLE;
        }
        // The toggle text and back view follow the hidden state directly. The favorite, title and
        // recommend controls appear only in fullscreen.
        toggleContinueText.setVisibility(visible);
        backView.setVisibility(visible);
        gone = !infoHidden && fullScreen ? View.VISIBLE : View.GONE;
        favoriteButton.setVisibility(gone);
        // The title stays hidden while a completed video shows the continue countdown.
        gone = !infoHidden && fullScreen && (!isCompleted() || !isContinuousEnabled())
                ? View.VISIBLE
                : View.GONE;
        titleText.setVisibility(gone);
        gone = !infoHidden && fullScreen ? View.VISIBLE : View.GONE;
        recommendVideoButton.setVisibility(gone);
    }

    protected void showRecommendList() {
        log("showRecommendList");
        // An empty or null list is still shown, and it then contains only the title row.
        if (isEmptyList(relatedVideos)) {
            log("is null or empty");
        }

        // On first use, builds the vertical RecyclerView and an adapter bound to the current
        // relatedVideos list. It starts GONE until it is shown below.
        if (recommendList == null) {
            log("init");
            recommendList = (YdRecyclerView) findViewById(R.id.lvRecommend);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recommendList.setLayoutManager(linearLayoutManager);

            recommendAdapter = new RecommendAdapter();
            recommendList.setAdapter(recommendAdapter);
            recommendAdapter.setItems(relatedVideos);
            recommendList.setVisibility(GONE);
        }

        if (recommendShown) {
            log("already showed");
            return;
        }
        recommendShown = true;
        recommendList.setVisibility(VISIBLE);

        if (showAnimation == null) {
            // Slides in from 170dp to the right of its place to 0 over 420ms.
            showAnimation = new TranslateAnimation(DensityUtil.dp2px(170.0f), 0.0f, 0.0f, 0.0f);
            showAnimation.setDuration(420);
        }
        recommendList.startAnimation(showAnimation);
        // While the video is still playing, the player controls are hidden so they do not overlap
        // the list.
        if (!isCompleted()) {
            player.hideControls();
        }
        if (recommendListClickListener != null) {
            recommendListClickListener.onRecommendListClick();
        }
        try {
            // Reporting is wrapped so that a failure there does not stop the list from showing.
            reportRelatedVideos(relatedVideos, "relatedVideoFullScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideRecommendList() {
        log("hideRecommendList");
        // Does nothing if the list was never built or is already hidden.
        if (recommendList == null) {
            log("is null or empty");
            return;
        }

        if (!recommendShown) {
            log("already hide");
            return;
        }

        recommendShown = false;
        if (hideAnimation == null) {
            hideAnimation = new TranslateAnimation(0.0f, DensityUtil.dp2px(170.0f), 0.0f, 0.0f);
            hideAnimation.setDuration(420);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {}

                // The list is set to GONE only when the slide-out ends, so it stays visible while
                // sliding.
                public void onAnimationEnd(Animation animation) {
                    recommendList.setVisibility(GONE);
                }

                public void onAnimationRepeat(Animation animation) {}
            });
        }
        recommendList.startAnimation(hideAnimation);

        // After completion, the controls are brought back immediately once the list starts to
        // close.
        if (isCompleted()) {
            player.showControls(0);
        }
    }

    @Override
    public void onControlsHidden() {
        // Hides the info overlay together with the player controls. While playing, it also closes
        // the recommend list.
        infoHidden = false;
        toggleVideoInfo();
        if (!isCompleted()) {
            hideRecommendList();
        }
    }

    @Override
    public void onControlsShown() {
        // Setting true before the toggle makes the info overlay visible along with the controls.
        infoHidden = true;
        toggleVideoInfo();
    }

    @Override
    public void onCompleted(Card card) {
        // Without a network, the error is shown and the video is not marked completed, so no
        // continue or replay panel appears.
        if (NetworkUtil.isNetworkAvailable() == false) {
            showNetworkError();
            return;
        }
        log("onCompleted: " + card.id + " url: " + getCardUrl(currentCard));
        completed = true;
        player.setCenterPlayVisible(false);
        // Only embed or short cards trigger the completion listener and the continue or replay
        // overlay.
        if (isEmbedCard(card) || isShortCard(card)) {
            if (completeListener != null) {
                completeListener.onComplete();
            }
            showInfoLayout(card);
            showContinueView(card);
        }
    }

    @Override
    protected void showInfoLayout(Card card) {
        log("inflateViewStub: " + card.id + " url: " + getCardUrl(currentCard));
        infoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showContinueView(Card card) {
        int gone = 8;
        log("showViewStub: " + isContinuousEnabled());
        if (continueLayout != null && replayLayout != null) {
            // An empty related list forces replay mode. This also keeps the get(0) calls below
            // from running on an empty list.
            if (isEmptyList(relatedVideos)) {
                canContinuous = false;
            }

            // Fullscreen uses larger spacing. For example, the previous and next buttons sit 100dp
            // from center instead of 50dp.
            int buttonMargin = DensityUtil.dp2px(fullScreen ? 100.0f : 50.0f);
            RelativeLayout.LayoutParams beforeLp =
                    (RelativeLayout.LayoutParams) beforeButton.getLayoutParams();
            beforeLp.rightMargin = buttonMargin;
            RelativeLayout.LayoutParams nextLp =
                    (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
            nextLp.leftMargin = buttonMargin;

            RelativeLayout.LayoutParams loadingLp =
                    (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
            loadingLp.topMargin = DensityUtil.dp2px(fullScreen ? 59.0f : 29.0f);

            RelativeLayout.LayoutParams playLp =
                    (RelativeLayout.LayoutParams) playNextButton.getLayoutParams();
            playLp.topMargin = DensityUtil.dp2px(fullScreen ? 60.0f : 30.0f);
            playLp.bottomMargin = DensityUtil.dp2px(fullScreen ? 40.0f : 17.0f);

            if (!fullScreen) {
                continueLayout.setPadding(0, DensityUtil.dp2px(10.0f), 0, 0);
            } else {
                continueLayout.setPadding(0, DensityUtil.dp2px(40.0f), 0, 0);
            }

            // The continue and replay panels are mutually exclusive, and the player is told which
            // mode applies.
            continueLayout.setVisibility(isContinuousEnabled() ? VISIBLE : GONE);
            replayLayout.setVisibility(isContinuousEnabled() ? GONE : VISIBLE);
            player.setContinuousMode(isContinuousEnabled());
            player.showControls(0);

            // The previous button needs history to pop, and the next button needs a related card.
            beforeButton.setVisibility(isEmptyList(history) ? GONE : VISIBLE);
            nextButton.setVisibility(isEmptyList(relatedVideos) ? GONE : VISIBLE);
            // In windowed mode with auto play on, the toggle text is hidden while the countdown
            // shows.
            toggleContinueText.setVisibility(isContinuousEnabled() && !fullScreen ? gone : VISIBLE);
            titleText.setVisibility(!isContinuousEnabled() && fullScreen ? VISIBLE : gone);

            if (isContinuousEnabled()) {
                nextText.setText(getContext().getString(
                        R.string.recommend_next, relatedVideos.get(0).title));
                player.showNextCover(relatedVideos.get(0).image, 1000);

                // The countdown animation and its end listener are created once and reused for
                // later completions.
                if (loadingAnimation == null) {
                    loadingAnimation = new LoadingCircleAnimation(loadingView);
                    loadingAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {}

                        public void onAnimationEnd(Animation animation) {
                            log("onAnimationEnd");
                            // Auto play starts only if continuous mode is still on, the loading
                            // circle is still on screen, and the host is not paused. This way
                            // cancel, toggle, reset and onPause all stop it.
                            if (isContinuousEnabled() && loadingView.isShown() && !paused) {
                                playNext();
                                if (autoNextListener != null) {
                                    autoNextListener.onAutoNext(currentCard);
                                }
                            }
                        }

                        public void onAnimationRepeat(Animation animation) {}
                    });
                }
                // If a countdown is already running, it is left alone, so redraws such as a
                // fullscreen change do not restart it.
                if (loadingView.getAnimation() == null) {
                    loadingView.setAngle(0);
                    loadingAnimation.setCircleView(loadingView);
                    // The countdown lasts 5000ms before the next card plays.
                    loadingAnimation.setDuration(5000);
                    loadingView.startAnimation(loadingAnimation);
                }
            } else {
                player.showReplay();
            }

            if (showNextInfoListener != null) {
                showNextInfoListener.onShowNextInfo(card, isContinuousEnabled());
            }
        } else {
            log("rlContinue or rlReplay is null");
        }
    }

    @Override
    public void onCardBound(Card card, View v, View maskView) {
        // Keeps the title text in step with the card bound by the parent.
        super.onCardBound(card, v, maskView);
        titleText.setText(card.title);
    }

    @Override
    public void onCardAttached(View behindLayout, View videoContainer, View maskView,
            Card card, boolean completed) {
        super.onCardAttached(behindLayout, videoContainer, maskView, card, completed);
        titleText.setText(card.title);
    }

    @Override
    public void onCardSwapped(View view, int seekbarHeightPerVisibleHeight, int position,
            Card card, View behindLayout, View videoContainer) {
        super.onCardSwapped(view, seekbarHeightPerVisibleHeight, position, card, behindLayout,
                videoContainer);
        titleText.setText(card.title);
    }

    private void bindViews() {
        // Looks up every overlay control inside infoLayout and routes its clicks to onClick.
        // Touches on the layout itself go to onTouch.
        log("bindItems");
        if (infoLayout != null) {
            beforeButton = (ImageButton) infoLayout.findViewById(R.id.ibBefore);
            nextButton = (ImageButton) infoLayout.findViewById(R.id.ibNext);
            playNextButton = (ImageButton) infoLayout.findViewById(R.id.ibPlayNext);
            replayButton = (ImageButton) infoLayout.findViewById(R.id.ibReplay);
            cancelText = (TextView) infoLayout.findViewById(R.id.tvCancel);
            nextText = (TextView) infoLayout.findViewById(R.id.tvNext);
            loadingView = (YdCircleView) infoLayout.findViewById(R.id.cvLoading);
            continueLayout = (RelativeLayout) infoLayout.findViewById(R.id.rlContinue);
            replayLayout = (RelativeLayout) infoLayout.findViewById(R.id.rlReplay);

            beforeButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            playNextButton.setOnClickListener(this);
            replayButton.setOnClickListener(this);
            nextText.setOnClickListener(this);
            cancelText.setOnClickListener(this);
            infoLayout.setOnTouchListener(this);
        }
    }

    @Override
    protected void onReset() {
        // Hides the overlay, stops and resets any countdown, leaves continuous mode, and tells the
        // listener that no next card is pending.
        infoLayout.setVisibility(View.GONE);
        if (loadingView.getAnimation() != null) {
            loadingView.clearAnimation();
            loadingView.setAngle(0);
        }
        player.setContinuousMode(false);
        if (showNextInfoListener != null) {
            showNextInfoListener.onShowNextInfo(currentCard, false);
        }
    }


    @Override
    public void onCardPlay(Card card) {
        // currentCard is logged before the parent handles the new card.
        log("playCurrentCard: " + currentCard.id + " url: " + getCardUrl(currentCard));
        super.onCardPlay(card);
        // prepare for next play
        canContinuous = true;
        titleText.setText(card.title);
        toggleContinueText.setVisibility(View.VISIBLE);
        player.setCenterPlayVisible(true);
        if (showNextInfoListener != null) {
            showNextInfoListener.onShowNextInfo(card, false);
        }
    }

    /**
     * Keeps the reference rather than a copy. If the list is already built, the adapter gets the
     * same object, so later clears affect both.
     */
    public void setRelatedVideo(ArrayList<Card> relatedCards) {
        this.relatedVideos = relatedCards;
        if (recommendAdapter != null) {
            recommendAdapter.setItems(relatedVideos);
        }
    }

    public void setButtonContainerVisible(boolean visible) {
        View buttonContainerLayout = findViewById(R.id.buttonContainer);
        buttonContainerLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnVideoChangeListener(VideoChangeListener videoChangeListener) {
        this.videoChangeListener = videoChangeListener;
    }

    public void setOnVideoFavoriteListener(FavoriteListener favoriteListener) {
        this.favoriteListener = favoriteListener;
    }

    public void setOnShowNextInfoListener(ShowNextInfoListener listener) {
        this.showNextInfoListener = listener;
    }

    public void setOnClickNextListener(NextClickListener clickNextListener) {
        this.clickNextListener = clickNextListener;
    }

    public void setOnAutoNextListener(AutoNextListener autoNextListener) {
        this.autoNextListener = autoNextListener;
    }

    public void setOnReplayListener(ReplayListener listener) {
        this.replayListener = listener;
    }

    public void setOnClickRecommendListListener(RecommendListClickListener listener) {
        this.recommendListClickListener = listener;
    }

    public void setOnClickRecommendVideoListener(RecommendVideoClickListener listener) {
        this.recommendVideoClickListener = listener;
    }

    public void setOnToggleContinuousListener(ContinuousToggleListener listener) {
        this.toggleContinuousListener = listener;
    }

    public void setOnCancelContinuousListener(CancelListener listener) {
        this.cancelContinuousListener = listener;
    }

    public void setFavorite(boolean favorite) {
        // Only a change is applied, and favoriteListener is not called from here.
        if (favorite != this.favorite) {
            applyFavorite(favorite);
        }
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCanContinuous(boolean can) {
        log("setCanContinuous: this.can: " + canContinuous + " can: " + can);
        // The overlay is redrawn only when the value actually changes.
        if (canContinuous != can) {
            canContinuous = can;
            updateContinueText();
        }
    }

    private boolean isContinuousEnabled() {
        log("isContinuous can: " + canContinuous + " is: " + continuePlayEnabled);
        // Auto play needs both the shared setting and the per-video permission.
        return continuePlayEnabled && canContinuous;
    }

    private String getCardUrl(Card card) {
        // Returns an empty string for cards that are neither a VideoCard nor an embed card. Its
        // only use is in log messages.
        String url = "";
        if (card instanceof VideoCard) {
            url = ((VideoCard) card).videoUrl;
        } else if (isEmbedCard(card)) {
            url = ((EmbedVideoCard) card).playUrl;
        }
        return url;
    }

    /**
     * Has an empty body, so every log call in this class discards its message, although the
     * message strings are still built.
     */
    private void log(String message) {
    }

    private boolean isEmptyList(ArrayList list) {
        // Treats null and empty alike, so callers need no separate null check.
        return list == null || list.isEmpty();
    }

    public interface VideoChangeListener {
        void onVideoChange(Card card);
    }

    public interface FavoriteListener {
        void onFavorite(Card card, boolean isFavorite);
    }

    /**
     * canContinuePlay is true only when the continue panel is shown with auto play enabled. Resets
     * and new plays report false.
     */
    public interface ShowNextInfoListener {
        void onShowNextInfo(Card card, boolean canContinuePlay);
    }

    public interface NextClickListener {
        void onClickNext(Card card);
    }

    public interface AutoNextListener {
        void onAutoNext(Card card);
    }

    public interface ReplayListener {
        void onReplay();
    }

    public interface RecommendListClickListener {
        void onRecommendListClick();
    }

    public interface RecommendVideoClickListener {
        void onRecommendVideoClick(Card card);
    }

    public interface ContinuousToggleListener {
        void onToggle(boolean isContinuousOn);
    }

    public interface CancelListener {
        void onCancel(Card card);
    }

    /**
     * Tracks fullscreen changes, updates the fullscreen-only controls, and re-lays a completed
     * overlay with the new margins.
     */
    public class FullScreenListener extends VideoFullScreenListener {
        protected FullScreenListener() {
            super();
        }

        @Override
        public void onGoToFullscreen() {
            log("onGoToFullscreen");
            super.onGoToFullscreen();
            fullScreen = true;
            // The fullscreen buttons appear only if the overlay was already visible, which is
            // signalled by the toggle text, or the video has completed.
            if (toggleContinueText.getVisibility() == VISIBLE || completed) {
                recommendVideoButton.setVisibility(VISIBLE);
                favoriteButton.setVisibility(VISIBLE);
                titleText.setVisibility(VISIBLE);
            }
            // Even then, the title is hidden after completion.
            if (completed) {
                titleText.setVisibility(GONE);
            }
            checkComplete();
        }

        @Override
        public void onReturnFromFullScreen() {
            log("onReturnFromFullScreen");
            super.onReturnFromFullScreen();
            fullScreen = false;
            // These controls exist only in fullscreen, so leaving it hides them and closes the
            // recommend list.
            recommendVideoButton.setVisibility(View.GONE);
            favoriteButton.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            hideRecommendList();
            checkComplete();
        }

        private void checkComplete() {
            // Redraws the continue view so its margins match the new mode. A running countdown is
            // kept, because showContinueView does not restart it.
            log("doWhenVideoComplete: " + completed);
            if (completed) {
                showContinueView(currentCard);
            }
        }
    }

    /**
     * Shows a title row at position 0 followed by one row per related card. Every position from 1
     * upward maps to items at index position - 1.
     */
    public class RecommendAdapter extends RecyclerView.Adapter {
        private final int TYPE_TITLE = 0;
        private final int TYPE_ITEM = 1;
        ArrayList<Card> items = null;
        private LayoutInflater inflater = null;

        RecommendAdapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            log("onCreateViewHolder: " + viewType);
            RecyclerView.ViewHolder holder = null;
            // Returns no holder when the inflater is missing. onBindViewHolder checks for that
            // null.
            if (inflater == null) {
                log("Inflater is null!");
                return null;
            }

            switch (viewType) {
                case TYPE_TITLE:
                    View t = inflater.inflate(R.layout.recommend_video_continue_title, parent, false);
                    holder = new RecommendTitleViewHolder(t);
                    break;
                case TYPE_ITEM:
                    View v = inflater.inflate(R.layout.recommend_video_continue, parent, false);
                    holder = new RecommendVideoViewHolder(v);
                    break;
                default:
                    holder = new EmptyViewHolder(parent.getContext());
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            log("onBindViewHolder: " + position);
            if (holder == null) {
                log("Holder is null!");
                return;
            }

            // The title row has no data to bind.
            if (position == 0) {
                log("Title");
                return;
            }

            // Shifts past the title row. For example, adapter position 3 binds items.get(2).
            position -= 1;
            if (items != null && position >= 0 && position < items.size()) {
                // A click on an item plays that card the same way playCard does, then refreshes
                // the list and tells the video-click listener.
                final Card card = items.get(position);
                ((RecommendVideoViewHolder) holder).bind(getContext(), card);
                ((RecommendVideoViewHolder) holder).setItemPadding(DensityUtil.dp2px(15.0f));
                holder.itemView.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        hideRecommendList();
                        if (history == null) {
                            history = new ArrayList<Card>();
                        }
                        history.add(currentCard);
                        currentCard = card;
                        onCardPlay(currentCard);
                        // This is the same list the adapter holds in items, so the refresh that
                        // follows leaves only the title row.
                        relatedVideos.clear();
                        notifyDataSetChanged();
                        if (recommendVideoClickListener != null) {
                            recommendVideoClickListener.onRecommendVideoClick(currentCard);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the title and item types are ever returned.
            return position == 0 ? TYPE_TITLE : TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            // Always at least 1, for the title row, even when there are no items.
            return items != null ? items.size() + 1 : 1;
        }

        void setItems(ArrayList<Card> newItems) {
            // Stores the caller's list as is and refreshes every row, including the title.
            items = newItems;
            notifyItemRangeChanged(0, getItemCount());
            notifyDataSetChanged();
        }
    }
}
