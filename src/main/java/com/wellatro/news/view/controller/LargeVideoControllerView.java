/*
 * Controller overlay for a large-size video player. On top of BaseVideoControllerView it adds a
 * title bar with a background, a back button, a live mask and a related-video list that slides in
 * from the side. Overridden hooks for full-screen entry and exit, loading, playing, pause and
 * preparation switch these extra views on and off, mostly by checking VideoManager's full-screen
 * and playing state. Related videos arrive through EventBus as a RelatedDataEvent and are kept in
 * relatedData. The subscription is registered in onEnterFullScreen, only for a VideoLiveCard, and
 * is dropped in onExitFullScreen. Tapping the recommend label passes relatedData to
 * showRelatedVideos, which builds the RecyclerView and its RecommendAdapter on first use.
 */
package com.wellatro.news.view.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseCommentViewHolder;
import unnamed.FontSizeManager;
import unnamed.RecommendTitleViewHolder;
import unnamed.RecommendVideoViewHolder;
import unnamed.RelatedDataEvent;
import unnamed.VideoLiveEvent;
import unnamed.ViewVisibilityUtil;
import unnamed.DensityUtils;

public class LargeVideoControllerView extends BaseVideoControllerView implements View.OnTouchListener {

    public View titleBarContainer;
    public View backBtn;

    /**
     * Shown by show() and onVideoPause; setControllerVisible clears it while a video is playing.
     */
    public ImageView liveMask;

    public TextView titleText;

    public RelativeLayout infoLayout;
    public TextView recommendText;
    /**
     * Stays null until the first showRelatedVideos call looks it up, so every other use checks it
     * for null first.
     */
    public YdRecyclerView relatedList;
    public RecommendAdapter relatedAdapter;

    /**
     * Both animations are built on first use and then reused; each moves the list horizontally by
     * 170dp over 420 ms.
     */
    public TranslateAnimation hideAnimation;
    public TranslateAnimation showAnimation;

    /**
     * Its height is set once, after the first layout pass, by the listener added in bindViews.
     */
    public View titleBackground;

    /**
     * Latest list from RelatedDataEvent; null or empty keeps the recommend label hidden in show().
     */
    public List<IVideoData> relatedData;

    public LargeVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public LargeVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter must be set by this point, or the click throws.
                presenter.disableFullScreen();
            }
        });
        recommendText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // relatedData may be null here; the adapter then holds only its title row, since
                // getItemCount returns 1.
                showRelatedVideos(relatedData);
            }
        });
        titleBackground.setVisibility(GONE);
        titleBarContainer.setVisibility(GONE);
        hideExtraViews();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false means no touch is consumed here, so each event carries on to the other
        // handlers.
        return false;
    }

    @Override
    public void onEnterFullScreen(IVideoData videoData, boolean firstBind) {
        super.onEnterFullScreen(videoData, firstBind);
        ViewVisibilityUtil.hide(titleBarContainer);
        ViewVisibilityUtil.hide(titleBackground);
        ViewVisibilityUtil.show(backBtn);
        ViewVisibilityUtil.show(titleText);
        if (titleText != null) {
            titleText.setTextSize(FontSizeManager.scaleTextSize(18f));
            titleText.setMaxLines(1);
        }
        if (backBtn.getVisibility() == View.INVISIBLE) {
        }

        Card card = videoData.getCard();
        //enable live update
        if (card instanceof VideoLiveCard) {
            // EventBus rejects a second register call for the same subscriber, so the check lets
            // full screen be entered again without error.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            EventBus.getDefault().post(new VideoLiveEvent(card));
        }
    }

    @Override
    public void setControllerVisible(boolean visible) {
        // When visible is true, the title bar, its background and the recommend label (only if it
        // is already showing) fade out. When visible is false, they are hidden at once.
        super.setControllerVisible(visible);
        if (visible) {
            fadeOutView(titleBarContainer);
            fadeOutView(titleBackground);
            if (recommendText.getVisibility() == VISIBLE) {
                fadeOutView(recommendText);
            }
        } else {
            ViewVisibilityUtil.hide(titleBarContainer);
            ViewVisibilityUtil.hide(titleBackground);
            ViewVisibilityUtil.hide(recommendText);
        }
        // This runs in both branches, so while a video plays the live mask is always cleared.
        if (VideoManager.getInstance().isPlaying()) {
            liveMask.setVisibility(INVISIBLE);
        }
    }

    /**
     * Hides the base play/pause button (null-checked) and the last-play view; initListeners calls
     * it last.
     */
    public final void hideExtraViews() {
        if (playPauseBtn != null) {
            playPauseBtn.setVisibility(GONE);
        }
        setLastPlayVisible(GONE);
    }

    @Override
    public void onExitFullScreen(IVideoData videoData, boolean isRecycled) {
        super.onExitFullScreen(videoData, isRecycled);
        ViewVisibilityUtil.gone(backBtn);
        ViewVisibilityUtil.gone(titleText);
        if (titleText != null) {
            titleText.setTextSize(FontSizeManager.scaleTextSize(16f));
            titleText.setMaxLines(2);
        }

        recommendText.setVisibility(GONE);
        hideRelatedVideos(false);

        // Ends the subscription taken in onEnterFullScreen, so relatedData no longer changes after
        // full screen is left.
        EventBus.getDefault().unregister(this);


        hideRelatedVideos(false);
    }

    @Override
    public void onVideoLoading(IVideoData videoData) {
        updatePlayPauseIcon();
        String videoTitle = videoData.getDescription();
        if (TextUtils.isEmpty(titleText.getText()) && !TextUtils.isEmpty(videoTitle)) {
            //only fill in the title when none is shown yet
            titleText.setText(videoTitle);
        }
    }

    @Override
    public void show(boolean visible, int hideDelayMs) {
        super.show(visible, hideDelayMs);
        if (visible) {
            fadeInView(titleBarContainer);
            fadeInView(titleBackground);
        } else {
            ViewVisibilityUtil.show(titleBarContainer);
            ViewVisibilityUtil.show(titleBackground);
        }
        if (VideoManager.getInstance().isFullScreen()) {
            backBtn.setVisibility(VISIBLE);
            titleText.setVisibility(VISIBLE);
            // For example, three related items in full screen show the label, while a null or
            // empty list hides it.
            if (relatedData != null && relatedData.size() > 0) {
                recommendText.setVisibility(VISIBLE);
            } else {
                recommendText.setVisibility(GONE);
            }
        } else {
            backBtn.setVisibility(GONE);
            titleText.setVisibility(GONE);
            recommendText.setVisibility(GONE);
        }
        // Each time the controller is shown, an open related list slides out.
        if (relatedList != null && relatedList.getVisibility() == VISIBLE) {
            hideRelatedVideos(true);
        }
        // Set on every call; setControllerVisible is what clears the mask during playback.
        liveMask.setVisibility(VISIBLE);
    }

    @Override
    public void onVideoPlaying(IVideoData videoData) {
        // Passes 5000 as hideDelayMs, with visible false, so the title bar appears without a fade.
        super.onVideoPlaying(videoData);
        updatePlayPauseIcon();
        show(false, 5000);
    }

    /**
     * ThreadMode.MAIN delivers this on the UI thread, the same thread as show() and the recommend
     * click that read relatedData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewsRelatedData(RelatedDataEvent videoEvent) {
        relatedData = videoEvent.videoList;
    }

    /**
     * Does nothing before the list exists. Without animation the list is gone at once. With
     * animation it slides 170dp to the right over 420 ms and becomes GONE only in onAnimationEnd,
     * so it stays VISIBLE while it slides.
     */
    public void hideRelatedVideos(boolean animate) {
        if (relatedList == null) {
            return;
        }
        if (!animate) {
            relatedList.setVisibility(GONE);
            return;
        }
        if (hideAnimation == null) {
            hideAnimation = new TranslateAnimation(0, DensityUtils.dp2px(170f), 0, 0);
            hideAnimation.setDuration(420);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    relatedList.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        relatedList.startAnimation(hideAnimation);
    }

    /**
     * The first call looks up lvRecommend and gives it a vertical LinearLayoutManager and a new
     * RecommendAdapter. Every call then swaps in the items, makes the list visible and slides it
     * in from 170dp to the right over 420 ms.
     */
    public void showRelatedVideos(List<IVideoData> list) {
        if (relatedList == null) {
            relatedList = findViewById(R.id.lvRecommend);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            relatedList.setLayoutManager(mLinearLayoutManager);
            relatedAdapter = new RecommendAdapter(getContext());
            relatedList.setAdapter(relatedAdapter);
            relatedList.setVisibility(GONE);
        }
        relatedAdapter.setItems(list);
        relatedList.setVisibility(VISIBLE);
        if (showAnimation == null) {
            showAnimation = new TranslateAnimation(DensityUtils.dp2px(170f), 0, 0, 0);
            showAnimation.setDuration(420);
        }
        relatedList.startAnimation(showAnimation);
    }

    @Override
    public void onVideoPause() {
        updatePlayPauseIcon();
        liveMask.setVisibility(VISIBLE);
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
        setControllerVisible(false);
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Always replaces the title, unlike onVideoLoading, which fills it only when it is empty.
     */
    @Override
    public void onShowVideo(IVideoData videoData) {
        super.onShowVideo(videoData);
        titleText.setText(videoData.getDescription());
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onRelease() {

    }

    /**
     * Row 0 is always a title row and data rows follow it, so row p shows items[p - 1]; for
     * example, three items give four rows.
     */
    public class RecommendAdapter extends RecyclerView.Adapter {

        /**
         * Stays null, like inflater, when the adapter is built with a null context;
         * onCreateViewHolder then returns null.
         */
        public Context context;
        public List<IVideoData> items;
        public LayoutInflater inflater;

        public RecommendAdapter(Context context) {
            if (context != null) {
                this.context = context;
                inflater = LayoutInflater.from(context);
            }
        }

        /**
         * Keeps the given list reference and then refreshes every row.
         */
        public void setItems(List<IVideoData> items) {
            this.items = items;
            notifyItemRangeChanged(0, getItemCount());
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Adds one row for the title, so a null list still yields one row.
            return items != null ? items.size() + 1 : 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder == null) {
                return;
            }
            // The title row needs no binding.
            if (position == 0) {
                return;
            }
            int dataPosition = position - 1;
            // Ignores a position that falls outside the current items.
            if (items == null || dataPosition < 0 || dataPosition >= items.size()) {
                return;
            }
            final IVideoData video = items.get(dataPosition);
            // Sets the video's type to LARGE before it is bound.
            video.setVideoType(IVideoData.VideoType.LARGE);
            // This cast is valid because getItemViewType returns 1 for every position above 0, and
            // onCreateViewHolder builds a RecommendVideoViewHolder for type 1.
            RecommendVideoViewHolder videoViewHolder = (RecommendVideoViewHolder) holder;
            videoViewHolder.bind(context, video.getCard());
            videoViewHolder.setItemSpacing(DensityUtils.dp2px(15f));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideRelatedVideos(false);
                    // Closes the list first, then plays the tapped video; the adapter's context
                    // must be an Activity for this cast to hold.
                    VideoManager.getInstance().playWithFocus((Activity) context, null, null, 0, 0, video);
                }
            });
        }

        @Nullable
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (inflater == null) {
                return null;
            }
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case 0:
                    View titleView = inflater.inflate(R.layout.video_recommend_continue_title, parent, false);
                    viewHolder = new RecommendTitleViewHolder(titleView);
                    break;
                case 1:
                    View rootView = inflater.inflate(R.layout.video_recommend_continue, parent, false);
                    viewHolder = new RecommendVideoViewHolder(rootView);
                    break;
                default:
                    viewHolder = new BaseCommentViewHolder(parent.getContext());
                    break;
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the title row and type 1 is a video row, matching the cases in
            // onCreateViewHolder.
            return position == 0 ? 0 : 1;
        }
    }

    @Override
    public void inflateLayout() {
        // Inflates straight into this view; bindViews looks its children up from here.
        LayoutInflater.from(getContext()).inflate(R.layout.video_large_controller_view, this, true);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        infoLayout = findViewById(R.id.rlInfo);
        recommendText = findViewById(R.id.tvRecommendVideo);
        titleBarContainer = findViewById(R.id.titleBarContainer);
        titleText = findViewById(R.id.tvTitle);
        backBtn = findViewById(R.id.backBtn);
        liveMask = findViewById(R.id.video_live_large_mask);
        mediaControllerBar.setBackgroundResource(R.drawable.video_base_controller_bg);
        titleBackground = findViewById(R.id.title_background);
        // Waits for a layout pass so the title has a measured height. The background is then sized
        // to that height plus 60dp, or to 1dp when the title is empty, and the listener removes
        // itself so this happens only once.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = titleBackground.getLayoutParams();
                if (!TextUtils.isEmpty(titleText.getText())) {
                    layoutParams.height = titleText.getHeight() + DensityUtils.dp2px(60f);
                } else {
                    layoutParams.height = DensityUtils.dp2px(1f);
                }
                titleBackground.setLayoutParams(layoutParams);

                // removeOnGlobalLayoutListener exists only from API level 16 (Jelly Bean); older
                // devices use the deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleBackground.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    titleBackground.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
