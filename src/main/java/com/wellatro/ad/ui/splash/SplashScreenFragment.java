/*
 * Shows one splash advertisement, choosing an image, video, GIF, flip-page, multi-image,
 * multi-video, mixed or H5 layout from the config's template number, and wires tap, swipe and
 * shake triggers that end in clickLaunchActivity and the presenter. newInstance hands the config,
 * helper, presenter and state listener over as fields, which onCreateView reads to build the
 * layout. Each show method records what it displayed in mShowType; while that stays -1, the skip
 * header and VR icon are not set up and onResume reports no view event. The skip and back buttons,
 * the header animation end and closeSplash all converge on mHelper.j().
 */
package com.wellatro.ad.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.thirdad.AllClickParamData;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.video.VideoManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.AdDownloadHelper;
import unnamed.AdSplashHelper;
import unnamed.AppConfig;
import unnamed.AsyncTaskHelper;
import unnamed.CenterSnapHelper;
import unnamed.DensityUtils;
import unnamed.FlipPageTransformer;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.MainTabFragment;
import unnamed.MediaViewHolder;
import unnamed.MultiImageAdapter;
import unnamed.MultiVideoAdapter;
import unnamed.MultiVideoViewHolder;
import unnamed.PlayableViewHolder;
import unnamed.ShakeSensorHelper;
import unnamed.SplashPresenter;
import unnamed.SplashReportHelper;
import unnamed.SplashSettings;
import unnamed.StatusBarUtil;
import unnamed.WebZipHelper;

public class SplashScreenFragment extends BaseFragment implements MainTabFragment {
    private static final String TAG = SplashScreenFragment.class.getSimpleName();

    /**
     * Named values for mConfig.getTabType(); canClick, canScroll, canShake and initClickTipView
     * compare against the raw numbers, so renumbering these constants changes nothing there.
     */
    public static final int TAB_UI_TYPE_DEFAULT = 2;
    public static final int TAB_UI_TYPE_SHAKE = 1;
    public static final int TAB_UI_TYPE_LIGHT_WAVE = 3;
    public static final int TAB_UI_TYPE_UP_SCROLL = 4;
    public static final int TAB_UI_TYPE_CLICK_SCROLL = 5;
    public static final int TAB_UI_TYPE_CLICK_SHAKE = 6;
    public static final int TAB_UI_TYPE_SHAKE_SCROLL = 7;

    /**
     * Bundle keys written in newInstance and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String IMAGE_PATH = "image_path";
    private static final String CLICK_URL = "click_url";
    private static final String SPLASH_ID = "splash_id";
    private static final String VIDEO_PATH = "video_path";
    public static final int REQUEST_SHOW_SPLASH = 304;

    /**
     * Values stored in mShowType by the show methods. reportViewEvent tells only VIEW_IMAGE and
     * VIEW_VIDEO apart, and only for template 36; the mixed splash also records VIEW_MULTI_IMAGE.
     */
    private static final int VIEW_IMAGE = 0;
    private static final int VIEW_VIDEO = 1;
    private static final int VIEW_GIF = 2;
    private static final int VIEW_MULTI_VIDEO = 3;
    private static final int VIEW_H5 = 4;
    private static final int VIEW_FLIP_IMAGE = 5;
    private static final int VIEW_MULTI_IMAGE = 6;

    private View rootView;
    private View mSplashBg;
    /**
     * Comes from AppConfig in onCreate, or a default instance when that returns null, so
     * onCreateView can read the logo from it without a null check.
     */
    private AdSplashScreenUIData mSplashScreenUIData;

    /**
     * Copied from the arguments in onCreate. mImage_path is overwritten for template 87 when
     * exactly one image is cached; mClick_URL is null unless the config type was 0, 3 or 4, and
     * mVideoPath is null unless the template was 36.
     */
    private String mImage_path;
    private String mClick_URL;
    private String mAid;
    private String mVideoPath;

    /**
     * Built in newInstance with the same config and helper; clickLaunchActivity, the single-video
     * failure path and the H5 path forward to it, and its e field supplies the video player
     * provider.
     */
    private SplashPresenter presenter;

    private AdSplashHelper mHelper;
    /**
     * Taken from AppConfig in newInstance and may be null, so each call on it is guarded.
     */
    private ISplashStateListener mSplashStateListener;

    private SplashScreenConfig mConfig;
    /**
     * Passed to the normal skip header; -1 when the two-argument newInstance is used.
     */
    private long mSplashDuration;
    /**
     * -1 until a show method succeeds; gates initVrButton, initSkipButton and reportViewEvent.
     */
    private int mShowType = -1;
    private FrameLayout mLogoFrame;

    private TextView adFlag;
    private NormalSplashHeader normalSplashHeader;

    /**
     * Set in onCreate; clickLaunchActivity measures template 36 play time from it.
     */
    private long startTime;

    private FrameLayout clickTipView;
    private ShakeSensorHelper sensorManagerHelper;
    private View mVrIcon;
    /**
     * Set when the first accepted shake triggers the click listener, so later shakes in the same
     * fragment do nothing.
     */
    private boolean shaken;

    private SplashVideoView mSplashVideoView;

    /**
     * lastShakeTime is written on every shake event, including rejected ones; lastLaunchTime only
     * on each accepted click.
     */
    private long lastShakeTime;
    private long lastLaunchTime;

    private LottieAnimationView slideAnimationView;
    private LinearLayout lSlideAnimationView;
    private AnimationSet animationSet;
    private ImageView iconUp;
    private RecyclerView mMultiView;
    private MultiVideoAdapter mMultiVideoAdapter;
    /**
     * Flags read when deciding whether the header animation end, the flip last-page launch and
     * onDestroyView should still act. mHasClicked is set only through setHasClicked.
     */
    private boolean mHasClicked;
    private boolean mHasBackPressClicked;
    /**
     * Adapter position of the item the snap helper last centred; starts at 0.
     */
    private int currentPosition;
    private boolean isScrolling;
    /**
     * Cached child view of the current item, found lazily by the resume, pause and release
     * helpers; only the multi-video snap listener refreshes it after that.
     */
    private View currentVideoView;
    /**
     * Turns true after any scroll of the multi-item list comes to rest; from then on the header
     * animation end skips j() for ads with more than one item.
     */
    private boolean slide;
    /**
     * Defaults to true; changed only through slideFinish and read in onDestroyView.
     */
    private boolean slideAdFinish = true;
    private Splash3DFlipTip flipTip;
    private ViewPager viewPager;
    /**
     * Last page index seen by the flip pager listener; starts at 0, so scrolling while still on
     * the first page triggers nothing.
     */
    private int lastPagePos;
    /**
     * Created only for one third-party ad kind in onCreateView; posts the delayed second report in
     * reportViewEvent and is cleared in onDestroyView.
     */
    private Handler mTencentReportHandler;

    /**
     * mHasViewEventReport keeps reportViewEvent to one report per fragment even though onResume
     * can run many times.
     */
    private boolean mViewSplashShowResult;
    private boolean mHasViewEventReport;
    /**
     * -999 marks coordinates not yet captured; the touch listeners overwrite them, and
     * clickLaunchActivity forwards whatever is present, so a click with no recorded touch sends
     * -999 values.
     */
    private int downX = -999, downY = -999 ;
    private int upX = -999, upY = -999;
    private boolean mHasSkipBtnClicked;
    /**
     * Shared by tap targets and the shake handler, so every tap or shake launch passes through
     * this debounce; swipes call clickLaunchActivity directly.
     */
    private View.OnClickListener splashViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // debounce: shake and click can both fire this listener
            if (System.currentTimeMillis() - lastLaunchTime > 300) {
                lastLaunchTime = System.currentTimeMillis();
                clickLaunchActivity();
            }
        }
    };

    /**
     * Minimum GIF width and height in pixels accepted by ensureValidGif.
     */
    private static final int MINIMAL_LENGHT = 10;

    /**
     * Uses -1 as the splash duration.
     */
    public static SplashScreenFragment newInstance(@NonNull SplashScreenConfig config, @Nullable AdSplashHelper helper) {
        return newInstance(config, helper, -1);
    }

    /**
     * Config, helper, presenter and listener are stored as plain fields, not in the Bundle, so
     * only the four strings below survive when the system recreates the fragment from its
     * arguments. When a helper is given, its session and push flag are copied into the config
     * first, so the presenter and onCreateView see them.
     */
    public static SplashScreenFragment newInstance(@NonNull SplashScreenConfig config, @Nullable AdSplashHelper helper, long splashDuration) {
        SplashScreenFragment fragment = new SplashScreenFragment();
        if (helper != null) {
            config.session = helper.q();
            config.isPushSplash = helper.p();
        }
        fragment.mConfig = config;
        fragment.mHelper = helper;
        fragment.mSplashDuration = splashDuration;
        fragment.mSplashStateListener = AppConfig.h().i();
        fragment.presenter = new SplashPresenter(config, helper, AppConfig.h().i(), fragment);
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_PATH, config.getLocalImageFilePath());
        // Only config types 0, 3 and 4 pass a click URL; for any other type the presenter receives
        // null in clickLaunchActivity.
        bundle.putString(CLICK_URL, config.getType() == 0 || config.getType() == 4 || config.getType() == 3 ? config.getClickUrl() : null);
        bundle.putString(SPLASH_ID, String.valueOf(config.getAid()));
        // The video path is stored only for template 36, the only template onCreateView tries as a
        // single video.
        bundle.putString(VIDEO_PATH, config.getTemplate() == 36 ? config.getVideoLocalPath() : null);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the four path fields stay null and the image and video branches close
        // the splash.
        if (getArguments() != null) {
            mImage_path = getArguments().getString(IMAGE_PATH);
            mClick_URL = getArguments().getString(CLICK_URL);
            mAid = getArguments().getString(SPLASH_ID);
            mVideoPath = getArguments().getString(VIDEO_PATH);
        }

        mSplashScreenUIData = AppConfig.h().j();
        if (mSplashScreenUIData == null) {
            mSplashScreenUIData = new AdSplashScreenUIData();
        }
        startTime = System.currentTimeMillis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger2.d("AdvertisementLog", "SplashScreenFragment onCreateView");
        // The layout holds every splash variant at once; the show methods pick one by toggling
        // visibilities of its widgets.
        rootView = inflater.inflate(R.layout.ad_guide_splash_screen_fragment, container, false);
        // Paired with onFragmentResume in onResume and onFragmentDestroy in onDestroyView.
        VideoManager.P1().onFragmentCreate(this, null);
        mSplashBg = rootView.findViewById(R.id.splash_bg);
        mLogoFrame = rootView.findViewById(R.id.splashScreenLogoFrame);


        normalSplashHeader = rootView.findViewById(R.id.normal_splash_header);
        ((ImageView) rootView.findViewById(R.id.logoImage)).setImageResource(mSplashScreenUIData.getSplashLogo());
        ((ImageView) rootView.findViewById(R.id.splash_logo_image)).setImageResource(mSplashScreenUIData.getSplashLogo());

        // Runs before the template branch because the multi-item snap listeners later toggle
        // clickTipView, so the container must already be set up.
        initClickTipView(rootView);

        if (mConfig != null) {
            LinearLayout splashAdLogoLayout = rootView.findViewById(R.id.splash_ad_logo);
            YdNetworkImageView splashAdIcon = rootView.findViewById(R.id.splash_ad_logo_icon);
            if (!TextUtils.isEmpty(mConfig.getSplashIconUrl())) {
                splashAdLogoLayout.setVisibility(View.VISIBLE);
                // 设置饱和度
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 draws the icon in grayscale.
                cm.setSaturation(0);//设置饱和度
                splashAdIcon.setColorFilter(new ColorMatrixColorFilter(cm));
                splashAdIcon.withImageUrl_2(mConfig.getSplashIconUrl()).build();
            }

            // Only this ad kind gets a main-thread handler; reportViewEvent uses it for a delayed
            // second report.
            if (ThirdAdData.isTencentAd(mConfig)) {
                mTencentReportHandler = new Handler(Looper.getMainLooper());
            }

            SplashSettings.h().C();
            // Session 3 skips these report-helper calls; the same session value later selects the
            // slide header instead of the skip countdown in initSkipButton.
            if (mConfig.session != 3) {
                SplashReportHelper.q(mConfig);
                SplashReportHelper.i(true);
                SplashReportHelper.s(System.currentTimeMillis());
            }
            // Dispatch on the template number. Each multi-item branch checks its cached files
            // first and, on failure, notifies the listener, calls closeSplash without a path and
            // returns early, leaving mShowType at -1.
            if (mConfig.getTemplate() == 106) {
                showH5Splash(rootView);
            } else if (mConfig.getTemplate() == 16) {
                showGifSplash(rootView);
            } else if (mConfig.getTemplate() == 86) {
                // Multi-video needs at least one local file and exactly one local path per video
                // URL; for example two URLs with one cached file fail here.
                if (mConfig.multiVideoLocalPath.size() <= 0 ||
                        mConfig.getMultiVideoUrl().size() != mConfig.multiVideoLocalPath.size()) {
                    if (mSplashStateListener != null)
                        mSplashStateListener.e();
                    closeSplash(null);
                    return rootView;
                }
                showMultiVideoSplash(rootView);
            } else if (mConfig.getTemplate() == 96) {
                if (!invalidMultiImage()) {
                    if (mSplashStateListener != null)
                        mSplashStateListener.e();
                    closeSplash(null);
                    return rootView;
                }
                showFlipImageSplash(rootView);
            } else if (mConfig.getTemplate() == 87) {
                if (!invalidMultiImage()) {
                    if (mSplashStateListener != null)
                        mSplashStateListener.e();
                    closeSplash(null);
                    return rootView;
                }
                // With exactly one cached image, the multi-image ad is shown through the
                // single-image layout using that file's path.
                Iterator<String> it = mConfig.multiImageLocalPath.values().iterator();
                if (mConfig.multiImageLocalPath.size() == 1) {
                    mImage_path = it.next();
                    showImageSplash(rootView);
                } else {
                    showMultiImageSplash(rootView);
                }
            } else if (mConfig.getTemplate() == 89) {
                if (!invalidMultiImage()) {
                    if (mSplashStateListener != null)
                        mSplashStateListener.e();
                    closeSplash(null);
                    return rootView;
                }
                showMultiImageLSplash(rootView);
            } else if (mConfig.getTemplate() == 85) {
                // The mixed template proceeds when every cached image decodes or a local video
                // path exists; only when both are missing does it close.
                if (!invalidMultiImage() && TextUtils.isEmpty(mConfig.getVideoLocalPath())) {
                    if (mSplashStateListener != null)
                        mSplashStateListener.e();
                    closeSplash(null);
                    return rootView;
                }
                showMixSplash(rootView);
            } else {
                // Anything else becomes the single video when template 36 has a video path, or
                // else the single image. Template 36 with hideSplashImage set to 1 and no video
                // path closes instead of showing the image.
                if (mConfig.getTemplate() == 36 && !TextUtils.isEmpty(mVideoPath)) {
                    showVideoSplash(rootView);
                } else {
                    if (TextUtils.isEmpty(mImage_path) || (
                            mConfig.getTemplate() == 36 && mConfig.getHideSplashImage() == 1)) {
                        if (mSplashStateListener != null)
                            mSplashStateListener.e();
                        closeSplash(null);
                        return rootView;
                    }
                    showImageSplash(rootView);
                }
            }

            // The H5 path sets mShowType before it can fall back, so it always gets a header; a
            // failed single video with no usable image leaves -1 and gets none.
            if (mShowType != -1) {
                initVrButton(rootView);
                initSkipButton(rootView);
            }
        } else {
            if (mSplashStateListener != null)
                mSplashStateListener.e();
        }

        return rootView;
    }


    /**
     * The VR icon shows only for template 76 on API 19 or newer; every other case hides it.
     */
    private void initVrButton(View root) {
        mVrIcon = root.findViewById(R.id.vricon);
        if (mConfig.getTemplate() == 76 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mVrIcon.setVisibility(View.VISIBLE);
        } else {
            mVrIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The logo frame is shown exactly when the video widget is hidden, so showing video hides the
     * logo.
     */
    private void setVideoWidgetVisibility(View root, boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        root.findViewById(R.id.splashVideoView).setVisibility(vis);
        root.findViewById(R.id.splashScreenLogoFrame).setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private static void setImageWidgetVisibility(View root, boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        root.findViewById(R.id.splashScreenImageView).setVisibility(vis);
    }

    private static void setGifWidgetVisibility(View root, boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        root.findViewById(R.id.splashScreenGif).setVisibility(vis);
    }

    /**
     * Toggles the multi-item list together with its slide hint animation.
     */
    private static void setMultiVideoWidgetVisibility(View root, boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        root.findViewById(R.id.multiView).setVisibility(vis);
        root.findViewById(R.id.slide_tip_anim).setVisibility(vis);
    }

    /**
     * Session 3 uses the slide header with a back button and an ad flag hidden when noFlag is 1;
     * any other session uses the normal header, which receives the config, the skip click handler,
     * mSplashDuration and an animator listener.
     */
    private void initSkipButton(View root) {
        if (mConfig.session == 3) {
            normalSplashHeader.setVisibility(View.GONE);
            root.findViewById(R.id.slide_splash_header).setVisibility(View.VISIBLE);
            adFlag = root.findViewById(R.id.ad_logo);
            if (mConfig.getNoFlag() == 1) {
                adFlag.setVisibility(View.GONE);
            } else {
                adFlag.setVisibility(View.VISIBLE);
            }
            initBackButton(root);
        } else {
            normalSplashHeader.setVisibility(View.VISIBLE);
            root.findViewById(R.id.slide_splash_header).setVisibility(View.GONE);
            AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                // When the header's animator ends without a click, j() runs only if the user has
                // not moved on: for template 86 when no slide happened or there is one video, for
                // template 96 while the pager is still on page 0, and for multi-image or mixed ads
                // when no slide happened or there is at most one item. Only the first two branches
                // also notify the listener.
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!mHasClicked && (!slide || mConfig.getMultiVideoUrl().size() == 1) && mConfig.getTemplate() == 86) {
                        if (mSplashStateListener != null)
                            mSplashStateListener.h();
                        releaseMultiVideo();
                        mHelper.j();
                    } else if (!mHasClicked && mConfig.getTemplate() == 96 && viewPager.getCurrentItem() == 0) {
                        if (mSplashStateListener != null)
                            mSplashStateListener.h();
                        mHelper.j();
                        normalSplashHeader.setVisibility(View.GONE);
                    } else if (!mHasClicked && mConfig.isMultiImage() && (!slide || mConfig.getImageUrls().length <= 1)) {
                        mHelper.j();
                    } else if (!mHasClicked && mConfig.getTemplate() == 85 && (!slide || mConfig.getMixLocalLength() <= 1)) {
                        mHelper.j();
                    }
                }
            };
            normalSplashHeader.e(mConfig, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSplashStateListener != null)
                        mSplashStateListener.h();
                    mHelper.j();
                    // Read by the delayed flip last-page launch and by onDestroyView.
                    mHasSkipBtnClicked = true;
                    // Only template 36 stops the single video view here. Multi-video players are
                    // released for every type.
                    if (mSplashVideoView != null && mConfig.getTemplate() == 36) {
                        mSplashVideoView.n(false);
                    }
                    releaseMultiVideo();
                }
            }, mSplashDuration, animatorListenerAdapter);
        }
    }

    /**
     * Back in the slide header sets the skip flag and calls j() like the skip button, but does not
     * notify the listener or touch any video players.
     */
    private void initBackButton(View root) {
        ImageView back = root.findViewById(R.id.slide_splash_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHasSkipBtnClicked = true;
                mHelper.j();
            }
        });
    }

    /**
     * Builds the tip shown over the splash for the config's tab type and attaches the triggers
     * that type allows: a click listener when canClick, a shake sensor when canShake, and always a
     * touch listener that records coordinates for swipe detection and click parameters. Removing
     * old children first keeps a repeated call from stacking tip views.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initClickTipView(View root) {
        clickTipView = root.findViewById(R.id.click_launch_tip_container);
        clickTipView.removeAllViews();
        // Tab type 0, or a config type of -1 on any template but 86, hides the tip; template 86
        // keeps it so its snap listener can toggle it per video.
        if (mConfig != null && (mConfig.getTabType() == 0 || (mConfig.getTemplate() != 86 && mConfig.getType() == -1))) {
            clickTipView.setVisibility(View.GONE);
        } else {
            if (mConfig != null && mConfig.getTabType() == 1) {
                clickTipView.setVisibility(View.VISIBLE);
                SplashShakeTabView shakeTipTabView = new SplashShakeTabView(getContext());
                shakeTipTabView.setDynamicText(mConfig.getTabEdit());
                clickTipView.addView(shakeTipTabView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (mConfig != null && mConfig.getTabType() == 3) {
                SplashLightWaveTabView lightWavetabView = new SplashLightWaveTabView(getContext());
                lightWavetabView.setDynamicText(mConfig.getTabEdit());
                clickTipView.setVisibility(View.VISIBLE);
                clickTipView.addView(lightWavetabView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (mConfig != null && mConfig.getTabType() == 4) {
                SplashUpScrollTabView scrollupTipTabView = new SplashUpScrollTabView(getContext());
                scrollupTipTabView.setDynamicText(mConfig.getTabEdit());
                clickTipView.addView(scrollupTipTabView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (isMultiTabType()) {
                SplashMultiTabView multiTabView = new SplashMultiTabView(getContext());
                multiTabView.setConfig(mConfig);
                clickTipView.addView(multiTabView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                clickTipView.setVisibility(View.VISIBLE);
                SplashClickTabView clickTipTabView = new SplashClickTabView(getContext());
                clickTipTabView.setDynamicText(mConfig.getTabEdit());
                clickTipView.addView(clickTipTabView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }


        if (canClick()) {
            clickTipView.setOnClickListener(splashViewClickListener);
        }


        // Shake is enabled for tab types 1, 6 and 7 and for the flip template 96 whatever its tab
        // type.
        if (canShake()) {
            sensorManagerHelper = new ShakeSensorHelper(clickTipView.getContext());
            sensorManagerHelper.c(mConfig.shakeSensitivity);
            sensorManagerHelper.b(new ShakeSensorHelper.OnShakeListener() {
                @Override
                public void a() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Shakes closer than 300 ms to the previous one are ignored; since
                    // lastShakeTime updates on every event, a steady shake every 200 ms never
                    // passes.
                    boolean interval = currentTimeMillis - lastShakeTime > 300;
                    lastShakeTime = currentTimeMillis;
                    boolean shakeClingClickable = interval && clickTipView.getVisibility() == View.VISIBLE;
                    // On the flip template each accepted shake turns one page right and hides the
                    // flip tip and header; it never calls the click listener, the last-page
                    // listener does the launch.
                    if (interval && mConfig.getTemplate() == 96) {
                        if (viewPager != null) {
                            viewPager.arrowScroll(View.FOCUS_RIGHT);
                            if (flipTip != null) {
                                flipTip.setBgVisible(false);
                                flipTip.setVisibility(View.GONE);
                            }

                            if (normalSplashHeader != null) {
                                normalSplashHeader.setVisibility(View.GONE);
                            }
                        }
                    } else if (shakeClingClickable) {
                        // Other templates launch once: the tip must be visible, the host activity
                        // present and not finishing, and shaken not yet set;
                        // sensorManagerHelper.e() is called before the click.
                        if (!shaken && getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                            shaken = true;
                            sensorManagerHelper.e();
                            splashViewClickListener.onClick(clickTipView);
                        }

                    }
                }
            });
        }

        // Returns false so the event continues to the click listener; ACTION_UP also runs the
        // swipe check.
        clickTipView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        System.out.println("clickTipView action: down");
                        break;
                    case MotionEvent.ACTION_UP:
                        System.out.println("clickTipView action: up");
                        upX = (int) event.getX();
                        upY = (int) event.getY();
                        hotZoneEventHandle();
                        break;
                }
                return false;
            }
        });

        // Full-screen ads raise the tip by getTipHeight(); others use the fixed
        // DensityUtils.a(22.0f) bottom margin.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) clickTipView.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, isFullScreen() ? getTipHeight() : DensityUtils.a(22.0f));
        clickTipView.setLayoutParams(lp);
    }

    /**
     * Tab types 5, 6 and 7 combine two triggers and share SplashMultiTabView.
     */
    private boolean isMultiTabType() {
        return mConfig != null && (mConfig.getTabType() == 5
                || mConfig.getTabType() == 6
                || mConfig.getTabType() == 7);
    }


    /**
     * Tap launches for every tab type except 1, 4 and 7, including unknown ones; false without a
     * config.
     */
    private boolean canClick() {
        return mConfig != null && (mConfig.getTabType() != 4 &&
                mConfig.getTabType() != 1 && mConfig.getTabType() != 7);
    }

    /**
     * Swipe detection applies to tab types 4, 5 and 7.
     */
    private boolean canScroll() {
        return mConfig != null && (mConfig.getTabType() == 4
                || mConfig.getTabType() == 5
                || mConfig.getTabType() == 7);
    }

    private boolean canShake() {
        return mConfig != null && (mConfig.getTabType() == 1
                || mConfig.getTabType() == 6
                || mConfig.getTabType() == 7
                || mConfig.getTemplate() == 96);
    }

    /**
     * A swipe counts when the finger moved more than 100 pixels on either axis between down and
     * up; for example down at (200, 900) and up at (210, 700) gives 200 vertically and launches.
     */
    private void hotZoneEventHandle() {
        if (canScroll() && (Math.abs(downY - upY) > 100 || Math.abs(downX - upX) > 100)) {
            clickLaunchActivity();
        }
    }

    /**
     * Same recording as the tip container's touch listener, attached to a splash content view when
     * canScroll; returns false so taps still reach the click listener.
     */
    private void hotZoneTouch(View targetView) {
        targetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        System.out.println("hotZoneTouch action: down");
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        System.out.println("hotZoneTouch action: up");
                        upX = (int) event.getX();
                        upY = (int) event.getY();
                        hotZoneEventHandle();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Returns the tip's bottom margin for full-screen ads. Template 6 derives it from how its
     * image scales to the screen; every other template picks a bucket by screen height, so a
     * 2340-pixel-tall screen gets the 136 bucket.
     */
    private int getTipHeight() {
        int tipViewheight = DensityUtils.a(104.0f);
        int screenWidth = DensityUtils.h();
        int screenHeight = DensityUtils.g();
        if (mConfig.getTemplate() == 6) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(mImage_path);
                if (bitmap != null) {
                    int imgWidth = bitmap.getWidth();
                    int imgHeight = bitmap.getHeight();
                    if (imgWidth <= 0 || imgHeight <= 0) {
                        return tipViewheight;
                    }

                    // Scale fits both axes when the image is larger on both, fills the height or
                    // width when only one is smaller, and fills both when it is smaller on both.
                    // An image matching the screen on one axis and not smaller on the other falls
                    // to the else case with scale 1.
                    float scale = 0;
                    if ((imgWidth > screenWidth) && (imgHeight > screenHeight)) {
                        float ratioWidth = 1.0f * screenWidth / imgWidth;
                        float ratioHeight = 1.0f * screenHeight / imgHeight;
                        scale = Math.min(ratioWidth, ratioHeight);
                    } else if ((imgWidth >= screenWidth) && (imgHeight < screenHeight)) {
                        scale = 1.0f * screenHeight / imgHeight;
                    } else if ((imgWidth < screenWidth) && (imgHeight >= screenHeight)) {
                        scale = 1.0f * screenWidth / imgWidth;
                    } else if ((imgWidth < screenWidth) && (imgHeight < screenHeight)) {
                        float ratioWidth = 1.0f * screenWidth / imgWidth;
                        float ratioHeight = 1.0f * screenHeight / imgHeight;
                        scale = Math.max(ratioWidth, ratioHeight);
                    } else {
                        scale = 1f;
                    }
                    // At scale 1 the unscaled image height is subtracted from the screen height,
                    // leaving the uncovered strip; any other scale drops that term to 0.
                    if (scale == 1f) {
                        screenHeight -= imgHeight;
                    } else {
                        screenHeight = 0;
                    }
                    int offset = 0;
                    if (imgWidth == 720 && imgHeight == 1280) {
                        offset = DensityUtils.a(70.0f);
                    } else if (imgWidth == 1080 && imgHeight == 1920) {
                        offset = DensityUtils.a(82.0f);
                    } else if (imgWidth == 1080 && imgHeight == 2340) {
                        offset = DensityUtils.a(136.f);
                    } else {
                        offset = DensityUtils.a(104.0f);
                    }
                    //image scale and distance on top of new canvas
                    tipViewheight = (int) (offset / scale) + screenHeight;
                    //margin on top of the end of the layout
                    tipViewheight = Math.max(DensityUtils.a(50.0f), tipViewheight);
                }
            } catch (Exception e) {
                // A decode failure, or a null bitmap above, keeps the 104 default.
                Logger2.n(e);
            }
        } else {
            //Screen precision map
            if (screenHeight <= 1280) {
                tipViewheight = DensityUtils.a(70.0f);
            } else if (screenHeight <= 1920) {
                tipViewheight = DensityUtils.a(82.0f);
            } else if (screenHeight <= 2160) {
                tipViewheight = DensityUtils.a(104.0f);
            } else {
                tipViewheight = DensityUtils.a(136.0f);
            }
        }

        return tipViewheight;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive full-screen flags are applied only on API 19 to 22.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < 23) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        VideoManager.P1().onFragmentResume(this);
        // If the ad was clicked before this resume, the splash closes instead of reporting;
        // otherwise reportViewEvent runs, which reports at most once.
        if (!mHasClicked) {
            reportViewEvent(mShowType);
        } else {
            closeSplash(null);
        }
    }

    @Override
    public void onDestroyView() {

        // The visible single video view gets true only when the slide finished and no back, skip
        // or click happened; every other exit passes false.
        if (mSplashVideoView != null && mSplashVideoView.getVisibility() == View.VISIBLE) {
            mSplashVideoView.n(slideAdFinish && !mHasBackPressClicked && !mHasSkipBtnClicked && !mHasClicked);
        }

        // Drops the pending delayed report so it cannot run after the view is gone.
        if (mTencentReportHandler != null) {
            mTencentReportHandler.removeCallbacksAndMessages(null);
        }

        if (sensorManagerHelper != null) {
            sensorManagerHelper.a();
        }

        // releaseMultiVideo runs on every teardown, even if the skip handler already ran it; with
        // no multi view it still calls presenter.e.a().
        releaseMultiVideo();

        VideoManager.P1().onFragmentDestroy(this);

        super.onDestroyView();
    }

    /**
     * Back press sets mHasBackPressClicked before calling AdDownloadHelper.M and j(); the flag
     * stops the delayed flip launch and changes what onDestroyView passes to the video view.
     */
    @Override
    public boolean onFragmentBackPressed() {
        mHasBackPressClicked = true;
        if (mConfig != null) {
            AdDownloadHelper.M(mConfig);
        }
        if (mHelper != null) {
            mHelper.j();
        }
        return false;
    }

    /**
     * Tries the single video first; mViewSplashShowResult holds what the video view's l()
     * returned, with an exception counting as false. On failure it falls back to the cached image
     * when one exists and is not hidden, telling the presenter through g(path, false), or else
     * hands the path to presenter.f. Only success shows the video widget and records VIEW_VIDEO.
     */
    private void showVideoSplash(View root) {
        setMultiVideoWidgetVisibility(root, false);
        setGifWidgetVisibility(root, false);
        setImageWidgetVisibility(root, false);

        mSplashVideoView = root.findViewById(R.id.splashVideoView);
        setHotZoneEvent(mSplashVideoView);

        // File.length() returns 0 for a missing file, so this log line does not throw for a bad
        // path.
        Logger.a("AdvertisementLog", "show video " + mVideoPath + " size : " + new File(mVideoPath).length());
        try {
            mSplashVideoView.setPlayerProvider(presenter.e);
            mViewSplashShowResult = mSplashVideoView.l(mConfig, mVideoPath);
        } catch (Exception e) {
            Logger2.n(e);
            String errorMsg = "Show Videof Splash meet exception, close splash immediately " + e.getMessage();

            mViewSplashShowResult = false;
        }

        if (!mViewSplashShowResult) {
            if (!TextUtils.isEmpty(mImage_path) && mConfig.getHideSplashImage() != 1) {
                showImageSplash(rootView);
                presenter.g(mVideoPath, false);
            } else {
                presenter.f(mVideoPath);
            }
        } else {
            setVideoWidgetVisibility(root, true);
            mShowType = VIEW_VIDEO;
        }
    }

    /**
     * Hides every other widget, validates the file with a full decode, then decodes it again for
     * display.
     */
    private void showImageSplash(View root) {
        setMultiVideoWidgetVisibility(root, false);
        setVideoWidgetVisibility(root, false);
        setImageWidgetVisibility(root, true);
        setGifWidgetVisibility(root, false);

        ImageView imageView = root.findViewById(R.id.splashScreenImageView);
        ImageView adLogoImage = root.findViewById(R.id.third_ad_logo);

        // stays true if the image check itself fails
        boolean shouldClose = true;
        try {
            shouldClose = !ensureValidImage(mImage_path);
            if (!shouldClose) {
                imageView.setImageBitmap(BitmapFactory.decodeFile(mImage_path));
                // Full-screen ads crop to fill and hide the logo frame; others scale the image to
                // the screen width through the matrix and resize the logo frame under it.
                if (isFullScreen()) {
                    mLogoFrame.setVisibility(View.GONE);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    Matrix matrix = imageView.getImageMatrix();
                    // For example a 720-pixel-wide image on a 1080-pixel screen gets scale 1.5,
                    // and its 1280-pixel height becomes 1920 for adjustLogoHeight.
                    float scale = (float) imageView.getResources().getDisplayMetrics().widthPixels / (float) imageView.getDrawable().getIntrinsicWidth();
                    matrix.postScale(scale, scale);
                    imageView.setImageMatrix(matrix);
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);

                    adjustLogoHeight(scale, imageView.getDrawable().getIntrinsicHeight() * scale);
                }

                // A platform logo badge is set for two third-party ad kinds and hidden for all
                // others.
                if (ThirdAdData.isTencentAd(mConfig)) {
                    adLogoImage.setImageResource(R.drawable.ad_tencent_logo);
                    adLogoImage.setVisibility(View.VISIBLE);
                } else if (ThirdAdData.isBaiDuAd(mConfig) && adLogoImage != null) {
                    adLogoImage.setVisibility(View.VISIBLE);
                    adLogoImage.setImageResource(R.drawable.ad_baidu_logo);
                } else {
                    if (adLogoImage != null) {
                        adLogoImage.setVisibility(View.GONE);
                    }
                }

                setHotZoneEvent(imageView);

                mShowType = VIEW_IMAGE;
            }
        } catch (Throwable e) {
            // Catching Throwable also turns an OutOfMemoryError from decoding into a close.
            String errorMsg = "Show Image Splash meet exception, close splash immediately " + e.getMessage();
            shouldClose = true;
        }

        // Closing with the path also records download_fail and passes the path to the helper's
        // g().
        if (shouldClose) {
            closeSplash(mImage_path);
        }
    }

    /**
     * Grows the logo frame under a width-scaled image on tall screens. When getScreenHeight is
     * 2340 and DensityUtils.h() is 1080, the ratio is about 2.17, above 1.778; with a 1920-pixel
     * image the remaining 420 pixels plus max(300, 1.5 x 300) = 450 give a frame 870 pixels high.
     * Lower ratios, or images filling the height, keep the layout's frame height.
     */
    private void adjustLogoHeight(float ratio, float realHeight) {
        if (isFullScreen()) {
            mLogoFrame.setVisibility(View.GONE);
            return;
        }
        mLogoFrame.setVisibility(View.VISIBLE);
        float physicalRatio = getScreenHeight() / DensityUtils.h();
        float remainHeight = getScreenHeight() - realHeight;
        if (physicalRatio > 1.778 && remainHeight > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLogoFrame.getLayoutParams();
            layoutParams.height = (int) (Math.max(300.0f, ratio * 300.0f) + remainHeight);
            mLogoFrame.setLayoutParams(layoutParams);
        }
    }

    /**
     * Full screen means the isFullScreen flag is 1, the ad is multi-image, or the template is 85
     * or 86.
     */
    private boolean isFullScreen() {
        return mConfig != null && (mConfig.isFullScreen == 1 || mConfig.isMultiImage()
                || mConfig.getTemplate() == 85 || mConfig.getTemplate() == 86);
    }

    private float getScreenHeight() {
        return isNavigationBarShown() ? DensityUtils.e().y - StatusBarUtil.c(getActivity()) : DensityUtils.e().y;
    }

    /**
     * Looks for the system navigation bar background view in the activity; if the window has none,
     * the bar counts as hidden.
     */
    private boolean isNavigationBarShown() {
        View home = getActivity().findViewById(android.R.id.navigationBarBackground);
        if (home == null) {
            return false;
        }
        int vis = home.getVisibility();
        return (vis != View.GONE) && (vis != View.INVISIBLE);
    }

    /**
     * True only for a non-empty path whose full decode returns a bitmap; exceptions are logged and
     * count as false. The decoded bitmap is not kept.
     */
    private boolean ensureValidImage(String imagePath) {
        boolean ensureValidImage = false;
        try {
            if (!TextUtils.isEmpty(imagePath)) {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (bitmap != null) {
                    Logger.b("AdvertisementLog", "Image can be decoded to bitmap ");
                    ensureValidImage = true;
                }
            }
        } catch (Exception e) {
            Logger.b("AdvertisementLog", "Splash Screen Fragment ensure valid image meet exception : " + e.getMessage());
        }

        if (!ensureValidImage) {
            Logger.b("AdvertisementLog", "Image CANNOT be decoded to bitmap !!!!");
        }

        return ensureValidImage;
    }

    public View getSplashBg() {
        return mSplashBg;
    }

    /**
     * Validates the GIF by size, measures it without decoding pixels, and loads it through the
     * network image view, looping once except in session 3.
     */
    private void showGifSplash(View root) {
        setMultiVideoWidgetVisibility(root, false);
        setVideoWidgetVisibility(root, false);
        setImageWidgetVisibility(root, false);
        setGifWidgetVisibility(root, true);

        YdNetworkImageView imageView = root.findViewById(R.id.splashScreenGif);

        // stays true if the gif check itself fails
        boolean shouldClose = true;
        try {
            shouldClose = !ensureValidGif();
            if (!shouldClose) {
                // inJustDecodeBounds fills only outWidth and outHeight; ensureValidGif has already
                // required a width of at least 10, so the division below cannot hit zero.
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mImage_path, newOpts);
                int height = newOpts.outHeight;
                int width = newOpts.outWidth;
                int metricsWidth = imageView.getResources().getDisplayMetrics().widthPixels;
                float ratio = (float) metricsWidth / (float) width;
                // Integer arithmetic: a 540x960 GIF on a 1080-pixel screen gives ratio 2.0 and
                // realHeight 960 x 1080 / 540 = 1920.
                int realHeight = height * metricsWidth / width;
                if (isFullScreen()) {
                    imageView.withResponseScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    imageView.withResponseScaleType(ImageView.ScaleType.FIT_START);
                }

                adjustLogoHeight(ratio, realHeight);
                if (mConfig.session == 3) {
                    imageView.withImageFile_3(mImage_path).build();
                } else {
                    imageView.withImageFile_3(mImage_path).withGifLoopCount_2(1).build();
                }

                setHotZoneEvent(imageView);

                mShowType = VIEW_GIF;
            }
        } catch (Exception e) {
            Logger2.n(e);
            String errorMsg = "Show Gif Splash meet exception, close splash immediately " + e.getMessage();
        }

        if (shouldClose) {
            closeSplash(mImage_path);
        }
    }

    /**
     * A failed bounds decode leaves outWidth and outHeight at -1, so unreadable files fail the
     * same check as tiny ones; a 5x200 GIF is rejected too.
     */
    private boolean ensureValidGif() {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mImage_path, newOpts);

        if (newOpts.outWidth < MINIMAL_LENGHT || newOpts.outHeight < MINIMAL_LENGHT) {
            Logger2.f("AdvertisementLog", "Gif's width or height is < " + MINIMAL_LENGHT + " ");
            return false;
        }
        return true;
    }

    /**
     * A null or empty path only calls j(); a real path also records download_fail and hands the
     * path to g().
     */
    private void closeSplash(String imagePath) {
        if (mHelper != null) {
            mHelper.j();
            if (!TextUtils.isEmpty(imagePath)) {
                mHelper.c("download_fail");
                mHelper.g(imagePath);
            }
        }
    }

    /**
     * Swipe tracking is attached only when canScroll, and the tap listener only when the config's
     * domain type is 0.
     */
    private void setHotZoneEvent(@NonNull View targetView) {
        if (canScroll()) {
            hotZoneTouch(targetView);
        }
        if (mConfig.getDomainType() == 0) {
            targetView.setOnClickListener(splashViewClickListener);
        }
    }


    /**
     * Collects the last recorded touch points and the root size, adds play progress for template
     * 36, then routes multi-video clicks to presenter.e with the centred item's data and
     * everything else to presenter.d.
     */
    private void clickLaunchActivity() {
        AllClickParamData allClickParamData = new AllClickParamData()
                .setDownX(downX)
                .setDownY(downY)
                .setUpX(upX)
                .setUpY(upY)
                .setWidth(rootView.getWidth())
                .setHeight(rootView.getHeight());

        // Progress is elapsed time over getSplashDuration as a percent: 1500 ms into a 5000
        // duration gives 30. Elapsed time is counted from onCreate.
        if (mConfig.getTemplate() == 36) {
            long duration = System.currentTimeMillis() - startTime;
            allClickParamData.setPDuration(duration)
                    .setPRate((int) (1.0f * duration / mConfig.getSplashDuration() * 100));
        }

        // If the current position has no bound holder, a multi-video click does nothing.
        if (mConfig != null && mConfig.getTemplate() == 86) {
            RecyclerView.ViewHolder viewHolder = mMultiView.findViewHolderForAdapterPosition(currentPosition);
            if (viewHolder instanceof MultiVideoViewHolder) {
                presenter.e(((MultiVideoViewHolder) viewHolder).s(), currentPosition, allClickParamData);
            }
        } else {
            presenter.d(mConfig, mSplashVideoView, mClick_URL, allClickParamData);
        }
    }

    /**
     * Finds the current item, treating position -1 as 0, and calls n() on it when its holder is
     * playable; pauseMultiVideo mirrors this with m() when the fragment is hidden.
     */
    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        if (currentVideoView == null && mMultiView != null) {
            currentVideoView = mMultiView.getLayoutManager().findViewByPosition(currentPosition == -1 ? 0 : currentPosition);
        }
        if (currentVideoView != null) {
            RecyclerView.ViewHolder viewHolder = mMultiView.getChildViewHolder(currentVideoView);
            if (viewHolder instanceof PlayableViewHolder) {
                ((PlayableViewHolder) viewHolder).n();
            }
        }
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        pauseMultiVideo();
    }

    private void pauseMultiVideo() {
        if (currentVideoView == null && mMultiView != null) {
            currentVideoView = mMultiView.getLayoutManager().findViewByPosition(currentPosition == -1 ? 0 : currentPosition);
        }
        if (currentVideoView != null) {
            RecyclerView.ViewHolder viewHolder = mMultiView.getChildViewHolder(currentVideoView);
            if (viewHolder instanceof PlayableViewHolder) {
                ((PlayableViewHolder) viewHolder).m();
            }
        }
    }

    /**
     * Calls u() on a multi-video holder or p() on a media holder for the current item, then always
     * calls a() on the presenter's e field, even when no list exists.
     */
    private void releaseMultiVideo() {
        if (currentVideoView == null && mMultiView != null) {
            currentVideoView = mMultiView.getLayoutManager().findViewByPosition(currentPosition == -1 ? 0 : currentPosition);
        }
        if (currentVideoView != null) {
            RecyclerView.ViewHolder viewHolder = mMultiView.getChildViewHolder(currentVideoView);
            if (viewHolder instanceof MultiVideoViewHolder) {
                ((MultiVideoViewHolder) viewHolder).u();
            } else if (viewHolder instanceof MediaViewHolder) {
                ((MediaViewHolder) viewHolder).p();
            }
        }
        presenter.e.a();
    }

    /**
     * Once true, the next onResume closes the splash and the header animation end no longer calls
     * j().
     */
    public void setHasClicked(boolean hasClicked) {
        this.mHasClicked = hasClicked;
    }

    /**
     * Exceptions from the listener are swallowed so that view reporting continues.
     */
    private void reportOfflineLog(@NonNull AdvertisementCard card) {
        try {
            if (mSplashStateListener != null) {
                mSplashStateListener.f(String.valueOf(card.getAid()), card.getTid(), card.getTemplate());
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Sends at most one view report, and only after something was shown; mShowType is the gate,
     * while the parameter only picks the show_splash extra for template 36. The flag is set before
     * sending, so a failing send is not retried on the next resume.
     */
    private void reportViewEvent(int showType) {
        if (mHasViewEventReport || mShowType == -1 || mConfig == null) {
            return;
        }

        final AdvertisementCard card = mConfig;

        reportOfflineLog(card);

        HashMap<String, String> extra = null;
        if (card.getTemplate() == 36) {
            extra = new HashMap<>();
            if (showType == VIEW_IMAGE) {
                extra.put("show_splash", "image");
            } else if (showType == VIEW_VIDEO) {
                extra.put("show_splash", "video");
            }
        }

        // Third-party ads send b0 first; one ad kind then sends S one second later on the main
        // thread, and the rest send T, with forceSend false for a single ad kind. Other ads send Z
        // with the same extra.
        if (ThirdAdData.isThirdAd(card)) {
            mHasViewEventReport = true;
            AdDownloadHelper.b0(card, extra);
            if (ThirdAdData.isTencentAd(card)) {
                if (mTencentReportHandler != null) {
                    mTencentReportHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTencentReportHandler.removeCallbacks(this);
                            AdDownloadHelper.S(card);
                        }
                    }, 1000);
                }
            } else {
                boolean forceSend = !ThirdAdData.isZhongshiAd(card);
                AdDownloadHelper.T(card, forceSend);
            }
        } else {
            mHasViewEventReport = true;
            AdDownloadHelper.Z(card, extra);
        }
    }

    /**
     * Returns true only when the local path map exists, has an entry, and every cached file
     * decodes; callers treat false as a reason to close. An empty map, or one undecodable file
     * among three, gives false.
     */
    private boolean invalidMultiImage() {
        if (mConfig != null && mConfig.multiImageLocalPath != null && mConfig.multiImageLocalPath.size() >= 1) {
            for (String path : mConfig.multiImageLocalPath.values()) {
                if (!ensureValidImage(path))
                    return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Shows the ad's images in a ViewPager with a flip transformer; pages advance by swipe or by
     * shake, and reaching the last page schedules a launch one second later.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showFlipImageSplash(View root) {
        setGifWidgetVisibility(root, false);
        setImageWidgetVisibility(root, false);
        setVideoWidgetVisibility(root, false);
        setMultiVideoWidgetVisibility(root, false);

        flipTip = new Splash3DFlipTip(getContext());
        flipTip.setDynamicText(mConfig.getButtonName());
        FrameLayout flipViewGroup = root.findViewById(R.id.flip_container);
        flipViewGroup.addView(flipTip);

        setHotZoneEvent(flipViewGroup);

        viewPager = root.findViewById(R.id.splash_image_pager);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setPageTransformer(true, new FlipPageTransformer());
        viewPager.setAdapter(new PagerAdapter() {
            // Views are cached by position and reused, so each image is decoded only the first
            // time its page is built; destroyItem detaches the view but keeps it cached.
            public SparseArray<View> views = new SparseArray<>();

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public int getCount() {
                // Page count comes from image_urls, and each page's file is looked up in
                // multiImageLocalPath by that page's URL.
                return mConfig.image_urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.ad_multi_image_item, container, false);
                    ImageView iv = view.findViewById(R.id.image_item);
                    iv.setImageBitmap(BitmapFactory.decodeFile(mConfig.multiImageLocalPath.get(mConfig.getImageUrls()[position])));
                    if (isFullScreen()) {
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        Matrix matrix = iv.getImageMatrix();
                        float scale = (float) iv.getResources().getDisplayMetrics().widthPixels / (float) iv.getDrawable().getIntrinsicWidth();
                        matrix.postScale(scale, scale);
                        iv.setImageMatrix(matrix);
                        iv.setScaleType(ImageView.ScaleType.MATRIX);
                    }
                    views.put(position, view);
                }

                container.addView(view);
                return view;
            }
        });
        mLogoFrame.setVisibility(isFullScreen() ? View.GONE : View.VISIBLE);
        // Replaces the pager's scroller so every page turn takes the scroller's fixed 1000 ms with
        // linear easing.
        ViewPagerScroller scroller = new ViewPagerScroller(getContext(), new LinearInterpolator());
        scroller.attachToViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Acts only when the reported position changes: a page before the last shows the
                // flip tip again, while the last page schedules the launch.
                if (position != lastPagePos) {
                    lastPagePos = position;
                    if (position != mConfig.image_urls.length - 1) {
                        flipTip.setVisibility(View.VISIBLE);
                    } else {
                        AsyncTaskHelper.t(new Runnable() {
                            @Override
                            public void run() { // last page reached: launch the ad
                                // Skipped if the view is gone or the user pressed skip or back
                                // during the one-second wait.
                                if (getView() != null && !mHasSkipBtnClicked && !mHasBackPressClicked) {
                                    clickLaunchActivity();
                                }
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mShowType = VIEW_FLIP_IMAGE;
    }

    /**
     * Vertical list of images with a centre snap: each newly centred item is reported once through
     * AdDownloadHelper.O, the slide hint hides on the last item, and a settled scroll stops the
     * auto skip.
     */
    private void showMultiImageSplash(View root) {
        setGifWidgetVisibility(root, false);
        setImageWidgetVisibility(root, false);
        setVideoWidgetVisibility(root, false);
        root.findViewById(R.id.splashScreenLogoFrame).setVisibility(View.GONE);
        mMultiView = root.findViewById(R.id.multiView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // setRecycleChildrenOnDetach returns item views to the shared pool when the list is
        // detached from the window.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        mMultiView.setLayoutManager(linearLayoutManager);

        slideAnimationView = root.findViewById(R.id.slide_tip_anim);
        slideAnimationView.playAnimation();
        // The hint animation is started even when it is hidden because there is only one image.
        slideAnimationView.setVisibility(mConfig.getImageUrls().length > 1 ? View.VISIBLE : View.GONE);
        MultiVideoAdapter adapter = new MultiVideoAdapter(presenter, mConfig);
        mMultiView.setAdapter(adapter);

        CenterSnapHelper helper = new CenterSnapHelper();
        helper.a(new CenterSnapHelper.CenterViewListener() {
            @Override
            public void centerView(View centerView) {
                int position = mMultiView.getChildAdapterPosition(centerView);
                // -1 means the centred view has no adapter position yet; it, like re-centring the
                // same item, is ignored.
                if (currentPosition != position && position != -1) {
                    currentPosition = position;
                    //url report
                    AdDownloadHelper.O(mConfig);
                    hideSlideTipView(position == adapter.getItemCount() - 1);
                }
                // The tip is shown on every centring unless the config type is -1.
                clickTipView.setVisibility(mConfig.getType() == -1 ? View.GONE : View.VISIBLE);
            }
        });

        mMultiView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any return to idle marks slide and calls stopAutoSkip, which acts only for ads
                // with more than one item; isScrolling is set on drag and cleared here.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                    slide = true; // slide over，then stop animation
                    stopAutoSkip();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !isScrolling) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        helper.attachToRecyclerView(mMultiView);

        mShowType = VIEW_MULTI_IMAGE;
    }

    /**
     * Same flow as showMultiImageSplash but with SplashMultiImageLayoutManager, MultiImageAdapter
     * and an up-arrow animation hint in place of the Lottie hint.
     */
    private void showMultiImageLSplash(View root) {
        setGifWidgetVisibility(root, false);
        setImageWidgetVisibility(root, false);
        setVideoWidgetVisibility(root, false);
        root.findViewById(R.id.splashScreenLogoFrame).setVisibility(View.GONE);
        mMultiView = root.findViewById(R.id.multiView);
        LinearLayoutManager linearLayoutManager = new SplashMultiImageLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        mMultiView.setLayoutManager(linearLayoutManager);

        lSlideAnimationView = root.findViewById(R.id.l_slide_tip_anim);

        iconUp = root.findViewById(R.id.icon_up);
        // iconUp and animationSet must be assigned before hideLSlideTipView, which starts or
        // clears the animation on them.
        animationSet = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.ad_icon_up_anim);

        hideLSlideTipView(mConfig.getImageUrls().length > 1 ? false : true);
        MultiImageAdapter adapter = new MultiImageAdapter(presenter, mConfig);
        mMultiView.setAdapter(adapter);

        CenterSnapHelper helper = new CenterSnapHelper();
        helper.a(new CenterSnapHelper.CenterViewListener() {
            @Override
            public void centerView(View centerView) {
                int position = mMultiView.getChildAdapterPosition(centerView);
                if (currentPosition != position && position != -1) {
                    currentPosition = position;
                    //url report
                    AdDownloadHelper.O(mConfig);
                    hideLSlideTipView(position == adapter.getItemCount() - 1);
                }
                clickTipView.setVisibility(mConfig.getType() == -1 ? View.GONE : View.VISIBLE);
            }
        });

        mMultiView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                    slide = true; // slide over，then stop animation
                    stopAutoSkip();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !isScrolling) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        helper.attachToRecyclerView(mMultiView);

        mShowType = VIEW_MULTI_IMAGE;
    }

    /**
     * Multi-video variant: besides the shared snap logic it caches the centred view for the play,
     * pause and release helpers and sets the tip per video.
     */
    private void showMultiVideoSplash(View root) {
        setGifWidgetVisibility(root, false);
        setImageWidgetVisibility(root, false);
        setVideoWidgetVisibility(root, false);
        root.findViewById(R.id.splashScreenLogoFrame).setVisibility(View.GONE);
        mMultiView = root.findViewById(R.id.multiView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        mMultiView.setLayoutManager(linearLayoutManager);

        slideAnimationView = root.findViewById(R.id.slide_tip_anim);
        slideAnimationView.playAnimation();
        slideAnimationView.setVisibility(mConfig.getMultiVideoUrl().size() > 1 ? View.VISIBLE : View.GONE);
        mMultiVideoAdapter = new MultiVideoAdapter(presenter, mConfig);
        mMultiView.setAdapter(mMultiVideoAdapter);

        CenterSnapHelper helper = new CenterSnapHelper();
        helper.a(new CenterSnapHelper.CenterViewListener() {
            @Override
            public void centerView(View centerView) {
                currentVideoView = centerView;
                int position = mMultiView.getChildAdapterPosition(centerView);
                if (currentPosition != position && position != -1) {
                    currentPosition = position;
                    //url report
                    AdDownloadHelper.O(mConfig);
                    hideSlideTipView(position == mMultiVideoAdapter.getItemCount() - 1);
                }
                // The tip follows the current video's click type; a missing list or a position
                // past its end counts as -1 and hides the tip, so with two click types position 2
                // hides it.
                int type = mConfig.multiClickType != null && currentPosition < mConfig.multiClickType.size() ? mConfig.multiClickType.get(currentPosition).clickType : -1;
                clickTipView.setVisibility(type == -1 ? View.GONE : View.VISIBLE);
            }
        });

        mMultiView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                    slide = true; // slide over，then stop animation
                    stopAutoSkip();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !isScrolling) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        helper.attachToRecyclerView(mMultiView);

        mShowType = VIEW_MULTI_VIDEO;
    }

    /**
     * Mixed images and video share MultiVideoAdapter; the slide hint is sized by the image URL
     * count, and the recorded type is VIEW_MULTI_IMAGE.
     */
    private void showMixSplash(View root) {
        setGifWidgetVisibility(root, false);
        setImageWidgetVisibility(root, false);
        setVideoWidgetVisibility(root, false);
        root.findViewById(R.id.splashScreenLogoFrame).setVisibility(View.GONE);
        mMultiView = root.findViewById(R.id.multiView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        mMultiView.setLayoutManager(linearLayoutManager);

        slideAnimationView = root.findViewById(R.id.slide_tip_anim);
        slideAnimationView.playAnimation();
        slideAnimationView.setVisibility(mConfig.getImageUrls().length > 1 ? View.VISIBLE : View.GONE);
        MultiVideoAdapter adapter = new MultiVideoAdapter(presenter, mConfig);
        mMultiView.setAdapter(adapter);

        CenterSnapHelper helper = new CenterSnapHelper();
        helper.a(new CenterSnapHelper.CenterViewListener() {
            @Override
            public void centerView(View centerView) {
                int position = mMultiView.getChildAdapterPosition(centerView);
                if (currentPosition != position && position != -1) {
                    currentPosition = position;
                    //url report
                    AdDownloadHelper.O(mConfig);
                    hideSlideTipView(position == adapter.getItemCount() - 1);
                }
                clickTipView.setVisibility(mConfig.getType() == -1 ? View.GONE : View.VISIBLE);
            }
        });

        mMultiView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                    slide = true; // slide over，then stop animation
                    stopAutoSkip();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !isScrolling) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        helper.attachToRecyclerView(mMultiView);

        mShowType = VIEW_MULTI_IMAGE;
    }

    /**
     * Records VIEW_H5 before anything can fail, so the header is set up even on the fallback. The
     * cached zip's local path without .zip is the key for WebZipHelper.a; an empty result sends
     * the code-site URL to presenter.f, otherwise a child web fragment gets the resolved URL and
     * the ad card.
     */
    private void showH5Splash(View root) {
        mShowType = VIEW_H5;
        setMultiVideoWidgetVisibility(root, false);
        setVideoWidgetVisibility(root, false);
        setImageWidgetVisibility(root, false);
        setGifWidgetVisibility(root, false);
        mLogoFrame.setVisibility(View.GONE);
        String key = mConfig.getZipLocalPath();
        if (TextUtils.isEmpty(key)) {
            key = null;
        } else {
            key = key.replace(".zip", "");
        }
        String uri = WebZipHelper.a(key);
        if (TextUtils.isEmpty(uri)) {
            presenter.f(mConfig.getCodeSiteUrl());
        } else {
            Fragment webFragment = new AdSplashWebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("url", uri);
            bundle.putSerializable("ad_card", mConfig);
            webFragment.setArguments(bundle);
            // commitNowAllowingStateLoss adds the web fragment synchronously and does not throw if
            // the state was already saved.
            getChildFragmentManager().beginTransaction().replace(R.id.splashScreenUrl, webFragment).commitNowAllowingStateLoss();
        }
    }

    /**
     * Null-guarded because only the multi-image, multi-video and mixed layouts assign
     * slideAnimationView.
     */
    public void hideSlideTipView(boolean hide) {
        if (slideAnimationView != null) {
            if (hide) {
                slideAnimationView.setVisibility(View.GONE);
            } else {
                slideAnimationView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hiding also clears the arrow animation; showing restarts it from the loaded set.
     */
    public void hideLSlideTipView(boolean hide) {
        if (lSlideAnimationView != null) {
            if (hide) {
                lSlideAnimationView.setVisibility(View.GONE);
                iconUp.clearAnimation();
            } else {
                lSlideAnimationView.setVisibility(View.VISIBLE);
                iconUp.startAnimation(animationSet);
            }
        }
    }

    /**
     * Scroller that ignores the duration it is given and always uses its own duration field, 1000
     * ms unless changed.
     */
    public static class ViewPagerScroller extends Scroller {
        public int duration = 1000;

        public ViewPagerScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * Swaps the pager's private mScroller by reflection; if the field cannot be set, the error
         * is printed and the pager keeps its own scroller.
         */
        public void attachToViewPager(ViewPager viewPager) {
            try {
                Field e = ViewPager.class.getDeclaredField("mScroller");
                e.setAccessible(true);
                e.set(viewPager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    /**
     * Stops the auto skip countdown for ads that have more than one item.
     */
    public void stopAutoSkip() {
        // Besides calling c() on the normal header, it passes false to mHelper.A through
        // canGoNextScreen. It runs on every scroll idle, so it may be called many times.
        if ((mConfig.getTemplate() == 86 && mConfig.getMultiVideoUrl().size() > 1)
                || (mConfig.isMultiImage() && mConfig.getImageUrls().length > 1)
                || (mConfig.getTemplate() == 85 && mConfig.getMixLocalLength() > 1)) {
            normalSplashHeader.c();
            canGoNextScreen(false);
        }
    }

    /**
     * Does nothing without a helper.
     */
    private void canGoNextScreen(boolean allowToNextScreen) {
        if (mHelper != null) {
            mHelper.A(allowToNextScreen);
        }
    }

    /**
     * Stored for onDestroyView, which passes true to the video view only while this is true and no
     * back, skip or click happened.
     */
    public void slideFinish(boolean slideFinish) {
        slideAdFinish = slideFinish;
    }

}
