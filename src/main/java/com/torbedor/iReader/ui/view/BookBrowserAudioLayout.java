/*
 * Shows one audiobook as a card: a cover with a voice badge, title, author and an extra line on
 * the left, and a pill-shaped play button on the right whose icon and label follow playback.
 * bind() fills the views from an AudioBookInfo and picks the first button state. After that, the
 * inner PlayStateListener receives player events from PluginRely, drops those for other book ids
 * and posts each change to a handler, where setPlayState redraws the button. setPlayState is the
 * one place that switches the loading icon, the wave and the label, and it records currentState
 * and playing so later refreshes can reapply the last state. The attach, detach and visibility
 * hooks re-register or remove the listener, stop the animations and reapply the stored state, and
 * resumeLastPlay asks PluginRely to continue the last played chapter.
 */
package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.glide.ZyImageLoader;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.presenter.BookBrowserPresenter;

import unnamed.WaveDrawable;
import unnamed.AudioBookInfo;

public class BookBrowserAudioLayout extends RelativeLayout {
	
	 public static final int PLAY_ICON_SIZE = 26;
	 public static final String TEXT_RESUME_PLAY = "继续播放";
     public static final String TEXT_FREE_LISTEN = "免费试听";
     public static final String TEXT_PLAYING = "播放中";
	
     /**
      * Values stored in currentState. setPlayState tests the literals 1 and 2 and treats every
      * other value, including STATE_STOPPED, as stopped.
      */
     public static final int STATE_PLAYING = 1;
     public static final int STATE_PAUSED = 2;
     public static final int STATE_STOPPED = 0;
     
     /**
      * Pixel sizes converted once from dp when the class loads. BUTTON_HEIGHT gets its value from
      * its own initializer and the rest from the static block below.
      */
     public static final int BUTTON_HEIGHT = Util.dipToPixel2(24);
     public static final int BUTTON_WIDTH;
     public static final int GAP_TINY;
     public static final int ICON_PADDING;
     public static final int LOADING_ICON_SIZE;
     public static final int VOICE_ICON_SIZE;
     public static final int COVER_WIDTH;
     public static final int MARGIN_MEDIUM;
     public static final int COVER_HEIGHT;
     /**
      * Length in milliseconds of one cycle of the loading animation. It is read only when the
      * animator is first built, so a later change does not affect an animator that already exists.
      */
     public static int ANIM_DURATION = 800;
     public AnimImageView coverView;
     /**
      * Last state passed to setPlayState. It is kept even when no book is bound, so refreshState
      * can reapply it after the view becomes visible or is attached again.
      */
     public int currentState;
     /**
      * True after a STATE_PLAYING or STATE_PAUSED update and false after any other; isPlaying
      * returns it.
      */
     public boolean playing;
     public TextView titleView, authorView, extraView;
     /**
      * Book set by bind(). While it is null, setPlayState only records the state and leaves the
      * button untouched.
      */
     public AudioBookInfo audioItem;
	 public PlayStateListener playStateListener;
	 /**
	  * Built lazily by startLoadingAnimation and reused. It is cancelled, not discarded, when the
	  * loading icon is hidden or the view is detached or hidden.
	  */
	 public ValueAnimator loadingAnimator;
	 public LinearLayout buttonLayout;
	 public ImageView loadingIcon;
	 public View waveView;
	 public WaveDrawable waveDrawable;
	 public TextView stateTextView;
	

    
    public BookBrowserAudioLayout(Context paramContext) {
        this( paramContext, null);
    }

	static {
	     // Each size is converted from dp with Util.dipToPixel2, except the cover height, which
	     // uses dipToPixel4 with a fractional dp value and is truncated to int.
	     GAP_TINY = Util.dipToPixel2(2);
	     ICON_PADDING = Util.dipToPixel2(3);
	     MARGIN_MEDIUM = Util.dipToPixel2(7);
	     VOICE_ICON_SIZE = Util.dipToPixel2(16);
	     LOADING_ICON_SIZE = Util.dipToPixel2(18);
	     BUTTON_WIDTH = Util.dipToPixel2(67);
	     COVER_WIDTH = Util.dipToPixel2(47);
	     COVER_HEIGHT = (int) Util.dipToPixel4(62.67f);
	}
    public BookBrowserAudioLayout(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }
    
    public BookBrowserAudioLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initViews(paramContext);
    }
    
    /**
     * getAudioItem and updateState are what the inner listener uses to read the bound book and to
     * reach the private setPlayState; updateState is a plain pass-through.
     */
    public static ImageView getLoadingIcon(BookBrowserAudioLayout paramBookBrowserAudioLayout) {
        return paramBookBrowserAudioLayout.loadingIcon;
    }
    public static AudioBookInfo getAudioItem(BookBrowserAudioLayout paramBookBrowserAudioLayout) {
        return paramBookBrowserAudioLayout.audioItem;
    }
    public static void updateState(BookBrowserAudioLayout paramBookBrowserAudioLayout, int paramInt, boolean paramBoolean) {
        paramBookBrowserAudioLayout.setPlayState(paramInt, paramBoolean);
    }
    
    /**
     * Background of the whole card: shape 0 is GradientDrawable.RECTANGLE, drawn with a 1dp stroke
     * and 4dp rounded corners.
     */
    private Drawable createOutlineDrawable(Context paramContext) {
        GradientDrawable localGradientDrawable = new GradientDrawable();
        localGradientDrawable.setShape( 0);
        localGradientDrawable.setStroke( Util.dipToPixel2(1), 570227964);
        localGradientDrawable.setColor(-671088640);
        localGradientDrawable.setCornerRadius(Util.dipToPixel2(paramContext, 4));
        return localGradientDrawable;
    }
    
    /**
     * Fill for the play button. A 12dp radius on a 24dp-high button makes its short ends fully
     * rounded.
     */
    private Drawable createPillDrawable(Context paramContext) {
        GradientDrawable localGradientDrawable = new GradientDrawable();
        localGradientDrawable.setShape( 0);
        localGradientDrawable.setCornerRadius(  Util.dipToPixel2(12));
        localGradientDrawable.setColor(-1551027);
        return localGradientDrawable;
    }
    
    /**
     * Builds the right-hand button as a horizontal row of the loading icon, the wave view and the
     * state label, in a fixed BUTTON_WIDTH by BUTTON_HEIGHT box anchored to the right edge and
     * centered vertically. The three children are kept in fields because setPlayState later shows,
     * hides and shifts them.
     */
    private LinearLayout createButtonLayout(Context paramContext) {
		LinearLayout localLinearLayout = new LinearLayout(paramContext);
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams( BUTTON_WIDTH,  BUTTON_HEIGHT);

        localLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT);
        localLayoutParams.addRule( RelativeLayout.CENTER_VERTICAL);
        localLinearLayout.setLayoutParams(localLayoutParams);
        // 17 is Gravity.CENTER, so the children sit in the middle of the pill on both axes.
        localLinearLayout.setGravity( 17);
        localLinearLayout.setBackgroundDrawable(createPillDrawable(paramContext));
        localLinearLayout.setOrientation( 0);
        this.loadingIcon = new ImageView(paramContext);
        this.loadingIcon.setLayoutParams(new LinearLayout.LayoutParams( LOADING_ICON_SIZE,  LOADING_ICON_SIZE));
        this.loadingIcon.setPadding( ICON_PADDING,  ICON_PADDING,  ICON_PADDING,  ICON_PADDING);
        this.loadingIcon.setImageResource( R.drawable.voice_control_loading_white);
        // Hidden until setPlayState receives STATE_PLAYING, which also starts the looping
        // loadingAnimator.
        this.loadingIcon.setVisibility( View.GONE);
        localLinearLayout.addView(this.loadingIcon);
        this.waveView = new View(paramContext);
        // The wave is drawn as the background of a plain View the same size as the icon.
        // setPlayState and stopWave are the only places in this class that start or stop it.
        this.waveDrawable = new WaveDrawable(waveView, 0.0f);
        this.waveDrawable.setLooping(true);
        this.waveView.setBackgroundDrawable(waveDrawable);
        this.waveView.setLayoutParams(new LinearLayout.LayoutParams( LOADING_ICON_SIZE,  LOADING_ICON_SIZE));
        // Pulled 1dp to the left. A translation moves only the drawing, not the slot the row lays
        // out.
        this.waveView.setTranslationX(-Util.dipToPixel2(1));
        localLinearLayout.addView(this.waveView);
        // The label text is set only by setPlayState, so it stays empty until the first state
        // update made with a bound book.
        this.stateTextView = new TextView(paramContext);
        this.stateTextView.setTextColor(-197380);
        this.stateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        this.stateTextView.setMaxLines(1);
        this.stateTextView.setIncludeFontPadding(false);
        localLinearLayout.addView(this.stateTextView);
        return localLinearLayout;
    }
    
    /**
     * Builds the whole child tree in code once per instance, from the card background through the
     * cover, badge and text lines to the button, then registers the play-state listener. The
     * RIGHT_OF and BELOW rules refer to view ids, so each view's id must be set before a later
     * view names it.
     */
    private void initViews(Context paramContext) {
        setBackgroundDrawable(createOutlineDrawable(paramContext));
        // 12dp padding on every side of the card, so every child, including the right-aligned
        // button, sits inside this inset.
        int i = Util.dipToPixel2(paramContext, 12);
        setPadding(i, i, i, i);
        this.coverView = new AnimImageView(paramContext);
        this.coverView.setDefaultImageResource( R.drawable.booklist_channel_cover);
        this.coverView.setId( R.id.iv_avatar);
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams( COVER_WIDTH,  COVER_HEIGHT);
        localLayoutParams.rightMargin = Util.dipToPixel2(8);
        this.coverView.setLayoutParams(localLayoutParams);
        // Ratio of height over width, about 1.33 from the 62.67dp by 47dp cover size.
        this.coverView.setAspectRatio(COVER_HEIGHT * 1.0f / COVER_WIDTH);
        addView(this.coverView);
        ImageView localImageView = new ImageView(paramContext);
        localImageView.setImageResource(R.drawable.cover_voice);
        localLayoutParams = new RelativeLayout.LayoutParams( VOICE_ICON_SIZE,  VOICE_ICON_SIZE);
        // Only a bottom-align rule is set, so the badge also takes the default left position and
        // overlays the cover's bottom-left corner, inset by GAP_TINY.
        localLayoutParams.addRule( RelativeLayout.ALIGN_BOTTOM, this.coverView.getId());
        localLayoutParams.bottomMargin = GAP_TINY;
        localLayoutParams.leftMargin = GAP_TINY;
        localImageView.setLayoutParams(localLayoutParams);
        addView(localImageView);
        this.titleView = new TextView(paramContext);
        this.titleView.setId( R.id.tv_title);
        localLayoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The right margin equals the button width, so long titles are ellipsized before they
        // reach the button. The author line uses the same margin.
        localLayoutParams.rightMargin = BUTTON_WIDTH;
        localLayoutParams.addRule( RelativeLayout.RIGHT_OF,  this.coverView.getId());
        localLayoutParams.topMargin =  Util.dipToPixel2(2);
        this.titleView.setLayoutParams(localLayoutParams);
        this.titleView.setTextColor(-197380);
        this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        this.titleView.setMaxLines(1);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setIncludeFontPadding(false);
        addView(this.titleView);
        this.authorView = new TextView(paramContext);
        this.authorView.setId( R.id.id_book_author);
        localLayoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams.addRule( RelativeLayout.RIGHT_OF, this.coverView.getId());
        // Stacks the author under the title. The extra line is stacked under the author in the
        // same way.
        localLayoutParams.addRule( RelativeLayout.BELOW, this.titleView.getId());
        localLayoutParams.rightMargin = BUTTON_WIDTH;
        localLayoutParams.topMargin = MARGIN_MEDIUM;
        this.authorView.setLayoutParams(localLayoutParams);
        this.authorView.setTextColor(-1510146820);
        this.authorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        this.authorView.setMaxLines(1);
        this.authorView.setEllipsize(TextUtils.TruncateAt.END);
        this.authorView.setIncludeFontPadding(false);
        addView(this.authorView);
        this.extraView = new TextView(paramContext);
        localLayoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams.addRule( RelativeLayout.RIGHT_OF, this.coverView.getId());
        localLayoutParams.addRule( RelativeLayout.BELOW, this.authorView.getId());
        localLayoutParams.topMargin = MARGIN_MEDIUM;
        this.extraView.setLayoutParams(localLayoutParams);
        this.extraView.setTextColor(-1510146820);
        this.extraView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        this.extraView.setMaxLines(1);
        this.extraView.setEllipsize(TextUtils.TruncateAt.END);
        this.extraView.setIncludeFontPadding(false);
        addView(this.extraView);
        // Added last, so RelativeLayout draws the button above the text views wherever they
        // overlap.
        this.buttonLayout = createButtonLayout(paramContext);
        addView(this.buttonLayout);
        // Registered here and again on each attach; removed in onDetachedFromWindow.
        this.playStateListener = new PlayStateListener(null);
        PluginRely.addPlayStateCallback(this.playStateListener);
    }
    
    /**
     * Clears the old bitmap before the request so the previous cover is not shown while the new
     * one loads, and tags the view with the URL. The loader is asked for the given width and
     * height.
     */
    private void loadCover(AnimImageView paramAnimImageView, String coverUrl, int paramInt1, int paramInt2) {
        paramAnimImageView.setImageBitmap(null, false);
        paramAnimImageView.setTag(coverUrl);
        ZyImageLoader.getInstance().get(coverUrl, new CoverLoadCallback(this, paramAnimImageView), paramInt1, paramInt2);
    }
    
    /**
     * Applies one of three button looks and records the state. STATE_PLAYING hides the wave and
     * shows the loading icon with its animator. STATE_PAUSED hides the loading icon and runs the
     * wave. Any other value hides both and shows TEXT_RESUME_PLAY when paramBoolean is true, or
     * TEXT_FREE_LISTEN otherwise. For example, bind() with a playing book calls this with 2, which
     * gives the running wave and TEXT_PLAYING.
     */
    private void setPlayState(int paramInt, boolean paramBoolean) {
        this.currentState = paramInt;
        // currentState is saved before this check, so a state set while no book is bound is still
        // reapplied by refreshState later.
        if (this.audioItem == null) {
            return;
        }
        if (1 == paramInt) {
            this.waveView.setVisibility(View.GONE);
            this.waveDrawable.stop();
            this.loadingIcon.setVisibility(View.VISIBLE);
            startLoadingAnimation();
            this.stateTextView.setText(TEXT_PLAYING);
            // Both active states pull the label left by GAP_TINY; the stopped branch puts it back
            // at 0.
            this.stateTextView.setTranslationX(-GAP_TINY);
            this.playing = true;
            return;
        }
        if (2 == paramInt) {
            stopLoadingAnimation();
            this.waveView.setVisibility(View.VISIBLE);
            this.waveDrawable.start();
            this.stateTextView.setText(TEXT_PLAYING);
            this.stateTextView.setTranslationX(-GAP_TINY);
            this.playing = true;
            return;
        }
        // Branch taken for STATE_STOPPED and for any unknown value.
        stopLoadingAnimation();
        this.waveDrawable.stop();
        this.waveView.setVisibility( View.GONE);
        if (paramBoolean) {
            this.stateTextView.setText(TEXT_RESUME_PLAY);
        } else {
            this.stateTextView.setText(TEXT_FREE_LISTEN);
        }
        this.stateTextView.setTranslationX( 0.0f);
        this.playing = false;
    }
    
    /**
     * Starts the looping 0-to-1 animator, building it on first use: one linear cycle per
     * ANIM_DURATION milliseconds, restarting forever, with WaveUpdateListener receiving each
     * frame. The isRunning check keeps repeated STATE_PLAYING updates from restarting a cycle
     * already in progress.
     */
    private void startLoadingAnimation() {
        if (this.loadingAnimator == null) {
            this.loadingAnimator = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f });
            this.loadingAnimator.setDuration( ANIM_DURATION);
            this.loadingAnimator.setInterpolator(new LinearInterpolator());
            this.loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
            this.loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            this.loadingAnimator.addUpdateListener(new WaveUpdateListener(this));
        }
        if (!this.loadingAnimator.isRunning()) {
            this.loadingAnimator.start();
        }
    }
    
    /**
     * Cancels the animator but keeps it for reuse, and hides the loading icon. It does nothing to
     * the animator if the animator was never built.
     */
    private void stopLoadingAnimation() {
        if (this.loadingAnimator != null) {
            this.loadingAnimator.cancel();
        }
        if (this.loadingIcon != null) {
            this.loadingIcon.setVisibility( GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding leaves exactly one registration, even though initViews already
        // added the listener before the first attach.
        if (this.playStateListener != null) {
            PluginRely.removePlayStateCallback(this.playStateListener);
            PluginRely.addPlayStateCallback(this.playStateListener);
        }
        // While detached, the listener was removed, so player events from that time were not seen.
        // Reapplying currentState redraws the button with the current canResume() value.
        if (this.audioItem != null) {
            refreshState();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the wave and the loading animator, then unregisters the listener so player events
        // no longer post updates for this view.
        stopWave();
        if (this.loadingAnimator != null) {
            this.loadingAnimator.cancel();
        }
        if (this.playStateListener != null) {
            PluginRely.removePlayStateCallback(this.playStateListener);
        }
    }
    
    @Override
    public void onVisibilityChanged(View paramView, int paramInt) {
        super.onVisibilityChanged(paramView, paramInt);
        // When the view becomes visible with no bound book, setPlayState only records
        // STATE_STOPPED, because it returns before touching any view. With a book, the button is
        // redrawn from currentState. Any other visibility stops the wave and cancels the animator
        // and leaves the views as they are.
        if (paramInt == VISIBLE) {
            if (this.audioItem == null) {
                setPlayState(STATE_STOPPED, false);
            } else {
                refreshState();
            }
        } else {
            stopWave();
            if (this.loadingAnimator != null) {
                this.loadingAnimator.cancel();
            }
        }
    }
    
    /**
     * Stops only the wave drawable. Callers cancel the loading animator separately.
     */
    public void stopWave() {
        this.waveDrawable.stop();
    }
    
    /**
     * Redraws the button as stopped with TEXT_RESUME_PLAY before asking PluginRely to pause.
     */
    public void pausePlayback() {
        setPlayState(STATE_STOPPED, true);
        PluginRely.pause();
    }
    
    /**
     * Requires audioItem to be non-null; the callers in this class check it first. canResume()
     * picks the label only when the stored state is stopped.
     */
    public void refreshState() {
        setPlayState(this.currentState, this.audioItem.canResume());
    }
    
    /**
     * Always replaces audioItem and reloads the cover at the cover's pixel size. A book that
     * reports isPlaying() is shown with STATE_PAUSED, whose look is the running wave with
     * TEXT_PLAYING. Any other book gets the stopped look, whose label follows canResume().
     */
    public void bind(AudioBookInfo paramAudioBookInfo) {
        this.audioItem = paramAudioBookInfo;
        loadCover(this.coverView, paramAudioBookInfo.coverUrl,  COVER_WIDTH,  COVER_HEIGHT);
        this.titleView.setText(paramAudioBookInfo.bookName);
        this.authorView.setText(paramAudioBookInfo.author);
        this.extraView.setText(paramAudioBookInfo.extraText);
        // Text and cover are shown even without a book id, and the button is then reset to the
        // stopped state.
        if (TextUtils.isEmpty(paramAudioBookInfo.bookId)) {
            setPlayState(STATE_STOPPED, false);
            return;
        }
        if (paramAudioBookInfo.isPlaying()) {
            setPlayState(STATE_PAUSED, true);
        } else {
            setPlayState(STATE_STOPPED, paramAudioBookInfo.canResume());
        }
    }
    
    public boolean isPlaying() {
        return this.playing;
    }
    
    /**
     * Handles clicks on the whole pill. setOnAudioListener below makes the label clickable with
     * its own handler, and the label then takes its own clicks instead of this one.
     */
    public void setButtonClickListener(OnClickListener paramOnClickListener) {
        this.buttonLayout.setOnClickListener(paramOnClickListener);
    }
    
    /**
     * Starts playback of the bound book's last played chapter and reports it to the presenter,
     * returning true only when a play request was made. It returns false for no book, an empty or
     * non-positive id, no stored last-play bundle, or a bundle without mChapterId. For example,
     * bookId "123" with a bundle holding mChapterId 5 calls PluginRely.play(123, the book name, 5,
     * the stored chapter name, playParam) and then onPlayStarted(audioItem, false).
     */
    public boolean resumeLastPlay(BookBrowserPresenter paramPresenter) {
        if ((this.audioItem == null) || (TextUtils.isEmpty(this.audioItem.bookId))) {
            return false;
        }
        // bookId must parse as an int; for any other text, Integer.valueOf throws
        // NumberFormatException.
        int bookId = Integer.valueOf(this.audioItem.bookId).intValue();
        if (bookId <= 0) {
            return false;
        }
        // The loading look is shown before the last-play lookup.
        setPlayState(STATE_PLAYING, false);
        Bundle localBundle = PluginRely.getLastPlayTasker(bookId);
        if (localBundle != null) {
            // -1 is the default when the bundle has no chapter id, and it is treated as nothing to
            // resume.
            int chapterId = localBundle.getInt("mChapterId", -1);
            if (chapterId != -1) {
                PluginRely.play(bookId, this.audioItem.bookName, chapterId, localBundle.getString("mChapterName"), this.audioItem.playParam);
                paramPresenter.onPlayStarted(this.audioItem, false);
                return true;
            }
        }
        return false;
       
    }

	/**
	 * Receives player events from PluginRely, which may concern any book. Only the state-change,
	 * error and cancel callbacks act, each only when the event's book id equals the bound book's
	 * id. Each posts the redraw to the handler from APP.getCurrHandler() instead of touching views
	 * directly; the other callbacks are empty.
	 */
	public class PlayStateListener implements PluginRely.OnPlayStateChangedListener {
        public PlayStateListener() {
        }

        /* synthetic */
        public PlayStateListener(CoverLoadCallback callback) {
            // The argument is ignored; initViews passes null.
            this();
        }

        public void loadPlayTasker(int paramInt1, int paramInt2) {
        }

        public void loadPlayTaskerFinish(Bundle paramBundle) {
        }

        public void loadFeeTasker(Bundle paramBundle) {
        }

        public void onMediaParepared(Bundle paramBundle, int paramInt) {
        }

        public void onPlayPositionChanged(Bundle paramBundle, int paramInt) {
        }

        public void onBufferingProgressChanged(Bundle paramBundle, int paramInt) {
        }

        /**
         * Maps the player's code to this layout's state constants, with unknown codes treated as
         * stopped. The mapped state is posted with paramBoolean true, so a stopped event shows
         * TEXT_RESUME_PLAY whatever canResume() says. For example, code 3 for the bound book posts
         * STATE_PAUSED, which shows the running wave.
         */
        public void onPlayerStateChanged(Bundle bundle, int i) {
            Runnable task;
            final int playerState;

            switch (i) {
                case 4:
                    // STATE_STOPPED
                    playerState = STATE_STOPPED;
                    break;
                case 1:
                case 5:
                    // STATE_PLAYING
                    playerState = STATE_PLAYING;
                    break;
                case 3:
                    // STATE_PAUSED
                    playerState = STATE_PAUSED;
                    break;
                default:
                    playerState = STATE_STOPPED;
                    break;
            }

            // The bundle must carry an mBookId equal to the bound book id parsed as an int. A null
            // bundle, no bound book or an empty id drops the event.
            if (bundle != null && getAudioItem(BookBrowserAudioLayout.this) != null
                    && !TextUtils.isEmpty(getAudioItem(BookBrowserAudioLayout.this).bookId)
                    && bundle.getInt("mBookId") == Integer.valueOf(getAudioItem(BookBrowserAudioLayout.this).bookId).intValue()) {
                task = () -> updateState(BookBrowserAudioLayout.this, playerState, true);
                APP.getCurrHandler().post(task);
            }
        }

        /**
         * Error and cancel for the bound book both reset the button to stopped. The label is
         * chosen from canResume() at the time the posted task runs.
         */
        @Override
        public void onMediaError(final int bookId, final int playerState, final Exception e) {
            if (getAudioItem(BookBrowserAudioLayout.this) != null
                    && !TextUtils.isEmpty(getAudioItem(BookBrowserAudioLayout.this).bookId)
                    && bookId == Integer.valueOf(getAudioItem(BookBrowserAudioLayout.this).bookId).intValue()) {
                Runnable playErrorTask = () ->
                        updateState(BookBrowserAudioLayout.this, STATE_STOPPED,
                                getAudioItem(BookBrowserAudioLayout.this).canResume()
                        );
                APP.getCurrHandler().post(playErrorTask);
            }
        }

        @Override
        public void cancel(final int bookId, final int playerState) {
            if (getAudioItem(BookBrowserAudioLayout.this) != null
                    && !TextUtils.isEmpty(getAudioItem(BookBrowserAudioLayout.this).bookId)
                    && bookId == Integer.valueOf(getAudioItem(BookBrowserAudioLayout.this).bookId).intValue()) {
                Runnable playCancelTask = () ->
                        updateState(BookBrowserAudioLayout.this, STATE_STOPPED,
                                getAudioItem(BookBrowserAudioLayout.this).canResume()
                        );
                APP.getCurrHandler().post(playCancelTask);
            }
        }
    }

    /** Told when the play button of the bar is pressed. */
    public interface OnAudioListener {
        void onPlayClick();
    }

    /**
     * Called from a click on the state label only. It may stay null, and clicks then do nothing.
     */
    public OnAudioListener audioListener;

    public void setOnAudioListener(OnAudioListener listener) {
        audioListener = listener;
        if (stateTextView != null) {
            // The listener field is read at click time, so a later setOnAudioListener call
            // replaces the handler. Each call also installs a new click listener on the label.
            stateTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (audioListener != null) {
                        audioListener.onPlayClick();
                    }
                }
            });
        }
    }
}
