/*
 * Shows a mini audio player that widens and narrows its pill-shaped child view. It also shows a
 * round, rotating cover image and a subtitle, and shows the title, play/pause, next and close
 * controls only while the pill is wider than its collapsed width. show() loads the title, subtitle
 * and cover, downloading the cover into COVER_DIR when it is not cached, and reset() hides
 * everything. Tapping the pill toggles expand() and collapse(). expand() arms a delayed
 * auto-collapse that re-arms itself while lastInteractionTime keeps moving past extendBaseTime.
 * Control clicks change playerStatus, call the PlayerCallback and post NewHeatAudioStatusEvent on
 * EventBus. init() must run, which onFinishInflate does, before show(), reset() or any click,
 * because the view fields are null until then.
 */
package com.wellatro.news.extensions.audio.ui;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.event.NewHeatAudioStatusEvent;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageSizeChangeEvent;
import unnamed.DownloadRequestBuilder;
import unnamed.LoginStateChecker;
import unnamed.Logger;
import unnamed.ThemeManager;
import unnamed.InsightConfig;
import unnamed.AsyncTaskHelper;
import unnamed.ReceiverRegistrar;
import unnamed.DownloadCallback;
import unnamed.DrawableUtils;
import unnamed.ClickUtil;
import unnamed.StorageUtils;
import unnamed.ToastUtil;
import unnamed.ClickUtil2;
import unnamed.DebugToast;
import unnamed.DensityUtils;
import unnamed.DownloadRecorder;

public class NativeExpandablePlayer extends YdFrameLayout implements View.OnClickListener {
    /**
     * Cover images are cached here under a file name derived from the audio URL by
     * StorageUtils.getFileName(url, 3, null).
     */
    public static final String COVER_DIR = StorageUtils.getRootDir() + File.separator + "static_image" + File.separator + "expandable_player_cover";

    public final String logTag;
    public final String clickSource;
    public final long sleepDurationMillis;
    public final long collapseDelayMillis;
    /**
     * Slack added to extendBaseTime in hasRecentInteraction; an interaction counts only if it is
     * more than this many ms after the timer base.
     */
    public final long extendGraceMillis;
    /**
     * Stays -1 until show() sets it; inflateLoadingView picks one icon background for 0, another
     * for 1, and a third for any other value.
     */
    public int themeStyle;
    /**
     * Makes onFinishInflate call init() at most once.
     */
    public boolean needsInit;
    public LinearLayout container;
    /**
     * Child view whose layout width WidthAnimation changes and which receives the toggle click.
     */
    public NativeExpandablePlayer miniPlayer;
    public PlayerCallback callback;
    /**
     * Set at the start and cleared at the end of the expand animation; show() checks it so
     * controls are not forced visible mid-expansion.
     */
    public boolean animating;
    /**
     * Tracks whether the pill is expanded, not whether audio plays: expand() sets it, and
     * animateCollapse() and reset() clear it; ToggleClickListener uses it to choose expand or
     * collapse.
     */
    public boolean playing;
    public String extraInfo;
    public String subtitle;
    /**
     * Collapsed width, measured on the first toggle click; WidthAnimation never goes below it and
     * hides the controls when it reaches it.
     */
    public int minWidth;
    /**
     * Full width used by the expand and collapse animations; it is baked into each WidthAnimation
     * when that animation is created.
     */
    public int targetWidth;
    public boolean keepVisible;
    /**
     * These three are volatile because the runnable posted by scheduleAutoCollapse reads and
     * writes them after a delay.
     */
    public volatile long extendBaseTime;
    public volatile long lastInteractionTime;
    public volatile boolean autoCollapsePending;
    public LinearLayout.LayoutParams layoutParams;
    public String audioUrl;
    public String programTitle;
    public YdNetworkImageView coverImage;
    /**
     * 1 after reset(), 3 after show() or resumePlayback(), 4 after pausePlayback();
     * setControlButtonStatus shows the play button only for 4.
     */
    public int playerStatus;
    /**
     * Compared with ClickUtil2.convertTime(now()) when the expand animation starts; once that
     * value is past it, the cover image is hidden.
     */
    public long hideDeadline;
    public TextView titleView;
    public TextView subTitleView;
    public View loadingView;
    public View rotatingIcon;
    public ImageView playButton;
    public ImageView pauseButton;
    public ImageView nextButton;
    public View closeButton;
    public ObjectAnimator rotateAnimator;
    /**
     * Play time that startRotation seeks to; removeLoadingView resets it to 0, so a rebuilt cover
     * starts from 0 degrees.
     */
    public long rotationPlayTime;
    public final Context context;
    public Animation expandAnimation;
    public Animation collapseAnimation;
    /**
     * Name of the cached cover for the current audioUrl; needsCoverReload compares a freshly
     * derived name against it.
     */
    public String coverFileName;
    public final BroadcastReceiver networkReceiver;
    public final Animation.AnimationListener expandListener;
    public final Animation.AnimationListener collapseListener;
    /**
     * Only onFinish acts, loading the downloaded file into the rotating icon; errors and cancels
     * leave the icon as it is.
     */
    public final DownloadCallback downloadListener;

    /**
     * All three constructors set the same defaults and listeners; child views are not looked up
     * here, so coverImage, buttons and container stay null until init().
     */
    public NativeExpandablePlayer(Context context) {
        super(context, null);
        logTag = NativeExpandablePlayer.class.getSimpleName();
        clickSource = "clickOnMiniPlayer";
        sleepDurationMillis = 5000L;
        collapseDelayMillis = 100L;
        extendGraceMillis = 100L;
        themeStyle = -1;
        needsInit = true;
        networkReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                updateButtonColors();
            }
        };
        // On expand start, marks animating, then hides the cover if the deadline has passed, or
        // else shows it when keepVisible is set.
        expandListener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                animating = true;
                if (ClickUtil2.convertTime(now()) > hideDeadline) {
                    coverImage.setVisibility(View.GONE);
                } else if (keepVisible) {
                    coverImage.setVisibility(View.VISIBLE);
                    noOp();
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                animating = false;
            }
        };
        // Hides the cover only after the collapse has finished, so it stays visible while the pill
        // narrows.
        collapseListener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                coverImage.setVisibility(View.GONE);
            }
        };
        downloadListener = new DownloadCallback() {
            public void onStart(String id, long offset, long totalSize, float progress) {
            }

            public void onProgress(String id, long offset, long totalSize, float progress) {
            }

            public void onFinish(String id, File file) {
                NativeExpandablePlayer.this.loadCoverImage();
            }

            public void onError(String id, String message) {
            }

            public void onCancel(String id) {
            }

            public void onPause(String id) {
            }

            public void onResume(String id, long offset, long totalSize, float progress) {
            }
        };
        this.context = context;
    }

    public NativeExpandablePlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        logTag = NativeExpandablePlayer.class.getSimpleName();
        clickSource = "clickOnMiniPlayer";
        sleepDurationMillis = 5000L;
        collapseDelayMillis = 100L;
        extendGraceMillis = 100L;
        themeStyle = -1;
        needsInit = true;
        networkReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                updateButtonColors();
            }
        };
        expandListener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                animating = true;
                if (ClickUtil2.convertTime(now()) > hideDeadline) {
                    coverImage.setVisibility(View.GONE);
                } else if (keepVisible) {
                    coverImage.setVisibility(View.VISIBLE);
                    noOp();
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                animating = false;
            }
        };
        collapseListener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                coverImage.setVisibility(View.GONE);
            }
        };
        downloadListener = new DownloadCallback() {
            public void onStart(String id, long offset, long totalSize, float progress) {
            }

            public void onProgress(String id, long offset, long totalSize, float progress) {
            }

            public void onFinish(String id, File file) {
                NativeExpandablePlayer.this.loadCoverImage();
            }

            public void onError(String id, String message) {
            }

            public void onCancel(String id) {
            }

            public void onPause(String id) {
            }

            public void onResume(String id, long offset, long totalSize, float progress) {
            }
        };
        this.context = context;
    }

    public NativeExpandablePlayer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        logTag = NativeExpandablePlayer.class.getSimpleName();
        clickSource = "clickOnMiniPlayer";
        sleepDurationMillis = 5000L;
        collapseDelayMillis = 100L;
        extendGraceMillis = 100L;
        themeStyle = -1;
        needsInit = true;
        networkReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                updateButtonColors();
            }
        };
        expandListener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                animating = true;
                if (ClickUtil2.convertTime(now()) > hideDeadline) {
                    coverImage.setVisibility(View.GONE);
                } else if (keepVisible) {
                    coverImage.setVisibility(View.VISIBLE);
                    noOp();
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                animating = false;
            }
        };
        collapseListener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                coverImage.setVisibility(View.GONE);
            }
        };
        downloadListener = new DownloadCallback() {
            public void onStart(String id, long offset, long totalSize, float progress) {
            }

            public void onProgress(String id, long offset, long totalSize, float progress) {
            }

            public void onFinish(String id, File file) {
                NativeExpandablePlayer.this.loadCoverImage();
            }

            public void onError(String id, String message) {
            }

            public void onCancel(String id) {
            }

            public void onPause(String id) {
            }

            public void onResume(String id, long offset, long totalSize, float progress) {
            }
        };
        this.context = context;
    }

    public static void noOp() {
    }

    /**
     * Before Lollipop, setBackgroundResource can replace the view's padding with the drawable's
     * padding, so the four paddings are saved and put back; newer versions set the background
     * directly.
     */
    public static void setBackgroundCompat(@NonNull View view, @DrawableRes int backgroundRes) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int paddingTop = view.getPaddingTop();
            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            view.setBackgroundResource(backgroundRes);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            view.setBackgroundResource(backgroundRes);
        }
    }

    /**
     * Lazily builds one centered 40dp square params object and caches it, so every loading view
     * added to the container shares this same instance.
     */
    private LinearLayout.LayoutParams getParams() {
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(40.0F), DensityUtils.dp2px(40.0F));
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;
        }
        return layoutParams;
    }

    /**
     * Shows or hides the controls as a group; when visible, only one of play and pause appears:
     * play for status 4 (paused), pause otherwise, e.g. status 3 shows pause.
     */
    private void setControlButtonStatus(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        titleView.setVisibility(visibility);
        if (isVisible) {
            if (playerStatus == 4) {
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
            } else {
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
            }
        } else {
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
        }
        nextButton.setVisibility(visibility);
        closeButton.setVisibility(visibility);
    }

    /**
     * Tints the play, pause and next icons with the night or day color chosen from ThemeManager;
     * it runs from init() and on each networkReceiver broadcast, so the buttons must already be
     * looked up.
     */
    public final void updateButtonColors() {
        playButton.setImageDrawable(DrawableUtils.tint(2131231954, getResources().getColor(ThemeManager.getInstance().isNightMode() ? 2131100786 : 2131099840)));
        pauseButton.setImageDrawable(DrawableUtils.tint(2131231953, getResources().getColor(ThemeManager.getInstance().isNightMode() ? 2131100786 : 2131099840)));
        nextButton.setImageDrawable(DrawableUtils.tint(2131231956, getResources().getColor(ThemeManager.getInstance().isNightMode() ? 2131100786 : 2131099840)));
        System.out.println("setButtonColor:" + ThemeManager.getInstance().isNightMode());
    }

    /**
     * A null or non-ImageView view returns true, so the first show() with no loading view builds
     * one; a failed LoginStateChecker.check() returns false; otherwise only a changed derived file
     * name forces a rebuild, e.g. showing the same URL twice keeps the existing view.
     */
    public final boolean needsCoverReload(View view, String audioUrl) {
        if (!(view instanceof ImageView)) {
            return true;
        } else if (!LoginStateChecker.check()) {
            return false;
        } else {
            return !TextUtils.equals(StorageUtils.getFileName(audioUrl, 3, null), coverFileName);
        }
    }

    /**
     * Looks up the child views, attaches the toggle and control listeners, and measures
     * targetWidth on the first layout; it needs the children inflated, which onFinishInflate
     * guarantees.
     */
    public void init() {
        container = (LinearLayout) findViewById(2131364827);
        miniPlayer = (NativeExpandablePlayer) findViewById(2131362108);
        titleView = (TextView) findViewById(androidx.media.R.id.title);
        playButton = (ImageView) findViewById(2131362306);
        pauseButton = (ImageView) findViewById(2131362305);
        nextButton = (ImageView) findViewById(2131362324);
        coverImage = (YdNetworkImageView) findViewById(2131361860);
        if (coverImage != null) {
            coverImage.withStrokeWidth_2(0);
        }
        closeButton = findViewById(2131364799);
        miniPlayer.setOnClickListener(new ToggleClickListener());
        // Takes the width of the container's grandparent, or the screen width when there is no
        // parent or grandparent, then removes itself so the width is measured only once; below API
        // 16 only the older remove method exists.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (container.getParent() != null) {
                    targetWidth = container.getParent().getParent() == null ? DensityUtils.getScreenWidth() : ((ViewGroup) container.getParent().getParent()).getWidth();
                } else {
                    targetWidth = DensityUtils.getScreenWidth();
                }
                if (Build.VERSION.SDK_INT >= 16) {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        targetWidth -= DensityUtils.dp2px(0.0F) + DensityUtils.dp2px(0.0F);
        // Each control dispatches to onClick, which branches on the view id.
        ClickUtil.bind(pauseButton, this);
        ClickUtil.bind(playButton, this);
        ClickUtil.bind(nextButton, this);
        ClickUtil.bind(titleView, this);
        ClickUtil.bind(coverImage, this);
        updateButtonColors();
    }

    /**
     * Decodes the whole file; a file that exists but does not decode counts as missing, so
     * inflateLoadingView downloads it again.
     */
    public static boolean coverFileExists(String coverFileName) {
        if (TextUtils.isEmpty(coverFileName)) {
            return false;
        }
        return BitmapFactory.decodeFile(COVER_DIR + File.separator + coverFileName) != null;
    }

    /**
     * Draws a filled circle, then draws the source with SRC_IN so only pixels inside the circle
     * survive; the size is taken from the width alone, e.g. a 200x300 input gives a 200x200 output
     * with center (100,100) and radius 100, dropping the bottom 100 rows.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        final int size = bitmap.getWidth();
        Paint paint = new Paint(1);
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawCircle((float) (size / 2), (float) (size / 2), (float) (size / 2), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        return output;
    }

    /**
     * Does nothing when no loading view exists; when called from downloadListener after a rebuild,
     * it loads whatever coverFileName is current at that moment, and a decode failure keeps the
     * previous image.
     */
    public void loadCoverImage() {
        if (rotatingIcon != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(COVER_DIR + File.separator + coverFileName);
            if (bitmap != null) {
                bitmap = toCircleBitmap(bitmap);
                ((ImageView) rotatingIcon).setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Builds the rotating cover and subtitle view and inserts it at index 1 of the container;
     * resetPlayerView removes any previous one first.
     */
    public final void inflateLoadingView() {
        loadingView = LayoutInflater.from(getContext()).inflate(2131559754, null);
        rotatingIcon = loadingView.findViewById(2131363243);
        subTitleView = (TextView) loadingView.findViewById(2131363244);
        int iconBackgroundRes;
        if (themeStyle == 0) {
            iconBackgroundRes = 2131231805;
        } else {
            iconBackgroundRes = themeStyle == 1 ? 2131231804 : 2131231958;
        }
        setBackgroundCompat(rotatingIcon, iconBackgroundRes);
        // The name is derived before a null URL is replaced with an empty string, so getFileName
        // receives the raw value.
        this.coverFileName = StorageUtils.getFileName(audioUrl, 3, null);
        if (audioUrl == null) {
            audioUrl = "";
        }
        // download the cover only when it is not cached yet
        if (!coverFileExists(this.coverFileName) && !audioUrl.isEmpty() && InsightConfig.getInstance().isEnabled()) {
            (new DownloadRecorder()).record(audioUrl, this.coverFileName, false);
            // The forced download runs in the background; when it finishes, downloadListener calls
            // loadCoverImage, so the icon first shows its background and then the cover.
            YDDownloadManager.Companion.getInstance().download((new DownloadRequestBuilder()).setUrl(audioUrl).setDir(COVER_DIR).setFileName(this.coverFileName).setForce(true).build(), this.downloadListener);
        } else {
            loadCoverImage();
        }
        container.addView(loadingView, 1, getParams());
    }

    /**
     * Rotates 0 to 360 degrees in 10 s at constant speed; -1 and 1 are ValueAnimator.INFINITE and
     * RESTART, so the rotation loops until removeLoadingView cancels it.
     */
    public final void createRotateAnimator() {
        rotateAnimator = ObjectAnimator.ofFloat(rotatingIcon, "rotation", new float[]{0.0F, 360.0F});
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setRepeatMode(1);
        rotateAnimator.setDuration(10000L);
    }

    /**
     * The width is fixed when the animation is built, so a width change needs a new animation,
     * which the ImageSizeChangeEvent handler creates.
     */
    public final void createExpandAnimation() {
        expandAnimation = new WidthAnimation(miniPlayer, targetWidth, true);
        expandAnimation.setDuration(500L);
        expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        expandAnimation.setAnimationListener(expandListener);
    }

    public final void createDefaultCollapse() {
        createCollapseAnimation(500);
    }

    public final void createCollapseAnimation(int duration) {
        collapseAnimation = new WidthAnimation(miniPlayer, targetWidth, false);
        collapseAnimation.setDuration(duration);
        collapseAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        collapseAnimation.setAnimationListener(collapseListener);
    }

    /**
     * Seeking after start() resumes from rotationPlayTime; rotateAnimator must exist, which
     * resetPlayerView ensures whenever show() builds a loading view.
     */
    public final void startRotation() {
        rotateAnimator.start();
        rotateAnimator.setCurrentPlayTime(rotationPlayTime);
    }

    /**
     * Clearing rotatingIcon lets needsCoverReload see null, so the next show() inflates a fresh
     * loading view; rotationPlayTime is reset even when there was no view.
     */
    public final void removeLoadingView() {
        if (loadingView != null) {
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }
            rotatingIcon.setAnimation(null);
            container.removeView(loadingView);
            loadingView = null;
            rotatingIcon = null;
        }
        rotationPlayTime = 0L;
    }

    /**
     * Removing first keeps only one loading view at index 1; the animator is created after
     * inflation because it targets the new rotatingIcon.
     */
    public final void resetPlayerView() {
        removeLoadingView();
        inflateLoadingView();
        createRotateAnimator();
    }

    /**
     * The first call measures targetWidth the same way the layout listener does; later calls reuse
     * the cached animation. The timer is armed only when none is pending, so repeated expands do
     * not stack timers, and setting extendBaseTime to the tap's lastInteractionTime keeps that tap
     * from counting as a later interaction.
     */
    public final void expand() {
        if (expandAnimation == null) {
            targetWidth = container.getParent() != null ? (container.getParent().getParent() == null ? DensityUtils.getScreenWidth() : ((ViewGroup) container.getParent().getParent()).getWidth()) : DensityUtils.getScreenWidth();
            createExpandAnimation();
        }
        startAnimation(expandAnimation);
        if (!autoCollapsePending) {
            extendBaseTime = lastInteractionTime;
            scheduleAutoCollapse(5000L);
        }
        playing = true;
    }

    public final void collapse() {
        animateCollapse(500);
    }

    /**
     * The cached animation is given the requested duration each time, e.g. playNext collapses in
     * 100 ms with the same object that collapse() runs for 500 ms.
     */
    public final void animateCollapse(int duration) {
        playing = false;
        if (collapseAnimation == null) {
            createCollapseAnimation(duration);
        }
        collapseAnimation.setDuration(duration);
        startAnimation(collapseAnimation);
    }

    /**
     * Titles longer than two characters get a line break after the second, e.g. "abcdef" becomes
     * "ab\ncdef". Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, where the player is reset
     * instead of shown. Controls appear only if the pill is already expanded and not
     * mid-expansion.
     */
    public void show(String title, String audioUrl, String programTitle, String extraInfo, int themeStyle) {
        this.themeStyle = themeStyle;
        this.audioUrl = audioUrl;
        this.programTitle = programTitle;
        if (!TextUtils.isEmpty(title) && title.length() > 2) {
            this.subtitle = title.substring(0, 2) + "\n" + title.substring(2);
        } else {
            this.subtitle = title;
        }
        this.extraInfo = extraInfo;
        titleView.setText(this.programTitle);
        playerStatus = 3;
        if (getResources().getConfiguration().orientation == 2) {
            reset();
            return;
        }
        if (miniPlayer.getVisibility() == View.GONE) {
            miniPlayer.setVisibility(View.VISIBLE);
        }
        if (needsCoverReload(rotatingIcon, this.audioUrl)) {
            resetPlayerView();
        }
        if (playing && !animating) {
            setControlButtonStatus(true);
        }
        // subTitleView comes from the loading view, so this relies on a loading view having been
        // built by this or an earlier show().
        subTitleView.setText(this.subtitle);
        startRotation();
    }

    /**
     * Sets status 1 and hides the player; extraInfo and themeStyle are kept.
     */
    public void reset() {
        playerStatus = 1;
        removeLoadingView();
        miniPlayer.setVisibility(View.GONE);
        setControlButtonStatus(false);
        playing = false;
        programTitle = "";
        subtitle = "";
        audioUrl = "";
    }

    public int getPlayerStatus() {
        return playerStatus;
    }

    public void collapseSoon() {
        collapseAfter(500);
    }

    /**
     * Acts only when expanded, so a delayed collapse after a manual collapse does nothing.
     */
    public void collapseAfter(int duration) {
        if (playing) {
            animateCollapse(duration);
        }
    }

    public final long now() {
        return System.currentTimeMillis();
    }

    // true when the user interacted after the auto-collapse timer was armed
    public final boolean hasRecentInteraction() {
        return lastInteractionTime > extendBaseTime + extendGraceMillis;
    }

    // collapses after the delay unless there was an interaction in between, then re-arms the timer
    public final void scheduleAutoCollapse(long delayMillis) {
        Logger.d(logTag, "sleepTime will be " + delayMillis / 1000L);
        autoCollapsePending = true;
        AsyncTaskHelper.postDelayed(new Runnable() {
            public void run() {
                if (NativeExpandablePlayer.this.hasRecentInteraction()) {
                    Logger.d(NativeExpandablePlayer.this.logTag, "actionAfterExtend, " + (now() - lastInteractionTime) / 1000L);
                    extendBaseTime = lastInteractionTime;
                    scheduleAutoCollapse(5000L - (now() - lastInteractionTime));
                } else {
                    collapseSoon();
                    autoCollapsePending = false;
                }
            }
        }, delayMillis);
    }

    /**
     * Acts only from status 3; in any other status it records the interaction and does nothing
     * more.
     */
    public void pausePlayback() {
        lastInteractionTime = now();
        if (playerStatus == 3) {
            playerStatus = 4;
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            if (callback != null) {
                callback.pause();
            }
        }
    }

    /**
     * Moves to status 3 from any status, but only when canPlayOnNetwork passes.
     */
    public void resumePlayback() {
        lastInteractionTime = now();
        if (canPlayOnNetwork()) {
            playerStatus = 3;
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
            if (callback != null) {
                callback.play();
            }
        }
    }

    /**
     * Collapses in 100 ms, then dismisses on nextButton's handler after the same 100 ms; it does
     * not call callback.play.
     */
    public void playNext() {
        lastInteractionTime = now();
        animateCollapse(100);
        nextButton.postDelayed(() -> dismiss(), 100L);
    }

    public final void onTitleTapped() {
        lastInteractionTime = now();
        if (callback != null) {
            callback.onTitleClick();
        } else {
            DebugToast.show("title\u70b9\u51fb");
        }
    }

    /**
     * Returns the LoginStateChecker.check() result; on failure it shows a hint and pauses through
     * the callback.
     */
    public final boolean canPlayOnNetwork() {
        if (LoginStateChecker.check()) {
            return true;
        } else {
            ToastUtil.showHint();
            if (callback != null) {
                callback.pause();
            }
            return false;
        }
    }

    /**
     * onClick builds (false,false) for pause, (true,false) for play and (false,true) for next.
     */
    public final NewHeatAudioStatusEvent buildStatusEvent(boolean isPlaying, boolean isPlayBegin) {
        NewHeatAudioStatusEvent event = new NewHeatAudioStatusEvent();
        event.setPlayOrPowerOff(isPlaying);
        event.setPlayBegin(isPlayBegin);
        return event;
    }

    /**
     * Animations are started on this view while WidthAnimation changes miniPlayer's width, so
     * clearAnimation here stops them.
     */
    private void dismiss() {
        clearAnimation();
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        ReceiverRegistrar.register(context, networkReceiver);
    }

    /**
     * Every click first clears the helper's play params, even for unmatched ids. A cover click
     * goes through titleView.callOnClick back into this method as a title click. Status events are
     * posted after the local handler whether or not it changed state, e.g. a play blocked by
     * canPlayOnNetwork still posts (true,false).
     */
    public void onClick(View v) {
        XimaPlayerHelper.getInstance().setXimaPlayParams(null);
        switch (v.getId()) {
            case androidx.media.R.id.title:
                onTitleTapped();
                break;
            case 2131361860:
                titleView.callOnClick();
                break;
            case 2131362305:
                pausePlayback();
                EventBus.getDefault().post(buildStatusEvent(false, false));
                break;
            case 2131362306:
                resumePlayback();
                EventBus.getDefault().post(buildStatusEvent(true, false));
                break;
            case 2131362324:
                playNext();
                EventBus.getDefault().post(buildStatusEvent(false, true));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        ReceiverRegistrar.unregister(context, networkReceiver);
    }

    /**
     * Only ImageSizeChangeEvent is handled: an expanded player collapses using the old animation,
     * then targetWidth becomes the screen width and both animations are rebuilt with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ImageSizeChangeEvent) {
            if (playing) {
                collapse();
            }
            targetWidth = DensityUtils.getScreenWidth() - (DensityUtils.dp2px(0.0F) + DensityUtils.dp2px(0.0F));
            createExpandAnimation();
            createDefaultCollapse();
        }
    }

    /**
     * Runs init() once, after the children exist so findViewById can find them.
     */
    public void onFinishInflate() {
        super.onFinishInflate();
        if (needsInit) {
            init();
        }
        needsInit = false;
    }

    /**
     * Null is ignored, so once set, a callback cannot be cleared through this method.
     */
    public void setCallback(PlayerCallback callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    public void setPlayVisibility(int visibility) {
        playButton.setVisibility(visibility);
    }

    /**
     * Clears any running animation so the new one starts cleanly, and records the collapsed width
     * once, on the first tap, before any animation has changed it.
     */
    public class ToggleClickListener implements View.OnClickListener {
        public ToggleClickListener() {
        }

        public final void onClick(View v) {
            lastInteractionTime = now();
            clearAnimation();
            if (minWidth == 0) {
                minWidth = miniPlayer.getMeasuredWidth();
            }
            if (!playing) {
                expand();
            } else {
                collapse();
            }
        }
    }

    /**
     * Width is maxWidth*t when expanding and maxWidth*(1-t) when collapsing, clamped to minWidth.
     * For example, with maxWidth 1000 and minWidth 120, expanding at t=0.1 gives 100, which is
     * clamped to 120 with controls hidden, while t=0.5 gives 500 with controls shown.
     */
    public class WidthAnimation extends Animation {
        public final View targetView;
        public final int maxWidth;
        public final boolean expanding;

        public WidthAnimation(View targetView, int maxWidth, boolean expanding) {
            this.targetView = targetView;
            this.maxWidth = maxWidth;
            this.expanding = expanding;
        }

        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // The float result is truncated toward zero by the int cast.
            int currentWidth = (int) (expanding ? (float) maxWidth * interpolatedTime : (float) maxWidth * (1.0F - interpolatedTime));
            if (currentWidth > minWidth) {
                targetView.getLayoutParams().width = currentWidth;
                setControlButtonStatus(true);
            } else {
                targetView.getLayoutParams().width = minWidth;
                setControlButtonStatus(false);
            }
            targetView.requestLayout();
        }

        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        /**
         * Returning true tells the framework this animation changes the view's bounds.
         */
        public boolean willChangeBounds() {
            return true;
        }
    }

    public interface PlayerCallback {
        void play();

        void pause();

        void onTitleClick();

        void onDismiss();
    }
}
