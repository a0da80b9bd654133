/*
 * Floats a video player and its overlay views in one container that follows an inline host view on
 * screen. attachToView or attachToViewWithoutAnchor records the host, sizes the container and
 * registers global-layout and scroll-changed listeners on the host's view tree. Those callbacks,
 * and the refresh layout's content scroll, call moveViewToThumbnail, which scrolls this view so
 * the container lines up with the host and tells VideoManager when the host leaves or re-enters
 * the screen. List and recycler scroll stops set pendingShow and request auto-play, pager
 * selection releases the video, and full-screen changes resize the views and save or restore the
 * scroll offset.
 */
package com.wellatro.video.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.YdScrollContentLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.controller.VideoClickCollectFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseScrollListener;
import unnamed.ClickDataListener;
import unnamed.ContentScrollListener;
import unnamed.FloatChild;
import unnamed.FloatVideoView;
import unnamed.FloatViewContract;
import unnamed.Logger;
import unnamed.TopBarVisibilityEvent;
import unnamed.TouchDispatcher;
import unnamed.ViewVisibilityUtil;

public class FloatView extends FrameLayout implements FloatViewContract {
    public static final String TAG = FloatView.class.getSimpleName();
    /**
     * Static, so it switches logging for every instance at once; log does nothing while it is
     * false.
     */
    public static boolean DEBUG = false;
    /**
     * Overlays last passed to setFloatChildren, kept so the next call can compare against them and
     * remove their views.
     */
    public final List<FloatChild> attachedViews;
    public VideoClickCollectFrameLayout videoContainer;
    public FloatVideoView videoView;
    public int anchorTop;
    /**
     * Host view the video follows; its view tree carries the two listeners below, and while it is
     * null layoutListener returns early and moveViewToThumbnail does nothing.
     */
    public View attachedView;
    /**
     * Whether the host was visible at the last location check; a change in this value is one
     * condition for the hide and reshow calls in moveViewToThumbnail.
     */
    public boolean videoShown;
    public TouchDispatcher touchListener;
    public FloatView.PageChangeListener pageChangeListener;
    public FloatView.ScrollListener scrollListener;
    public BaseScrollListener listScrollListener;
    public FloatView.VideoVisibleListener videoVisibleListener;
    /**
     * Set when a list or recycler scroll stops or settles and cleared on attach; a reshow needs it
     * true, so a hidden video comes back only after some scroll has ended since the last attach.
     */
    public boolean pendingShow;
    /**
     * Last size applied by an attach call or layoutListener, compared with the host's size to skip
     * repeated relayouts; onFullScreenChanged leaves these unchanged, so they keep the inline
     * size.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * While false, moveViewToThumbnail returns at once; onResume sets it and onPause clears it.
     */
    public boolean resumed;
    /**
     * Optional wider reference view: its width is the minimum width for the container and
     * overlays, and its screen x is the horizontal target when scrolling.
     */
    public View anchorView;
    /**
     * This view's own scroll offset, saved on entering full screen and restored on leaving,
     * because tracking the host works by scrolling this view.
     */
    public int savedScrollX;
    public int savedScrollY;
    /**
     * Screen coordinate pairs. anchorLocation holds the host's last known position and
     * parentLocation the anchor view's position; the player's x inside the container is
     * anchorLocation[0] - parentLocation[0].
     */
    public int[] anchorLocation;
    public int[] viewLocation;
    public int[] parentLocation;

    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public final ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    public FloatView(Context context) {
        super(context);
        this.attachedViews = new ArrayList<>(4);
        // All three constructors build the same listeners. On each global layout of the host, this
        // one resizes the views when the host has a nonzero size that differs from the last one
        // and full screen is off. It then repositions with fromScroll true, so a host that moves
        // during layout can trigger hide or reshow.
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (FloatView.getHostView(FloatView.this) == null) {
                    return;
                }
                int width = FloatView.getHostView(FloatView.this).getWidth();
                int height = FloatView.getHostView(FloatView.this).getHeight();
                if (width != 0 && height != 0 && !VideoManager.getInstance().isFullScreen()) {
                    if (FloatView.this.videoHeight != height || FloatView.this.videoWidth != width) {
                        FloatView.updateViewSizes(FloatView.this, width, height);
                        FloatView.this.videoWidth = width;
                        FloatView.this.videoHeight = height;
                    }
                }
                FloatView.updateVideoLocation(FloatView.this, true, FloatView.getHostView(FloatView.this));
            }
        };
        // Any scroll in the host's view tree repositions the video with fromScroll true, which is
        // what allows the show and hide callbacks.
        this.scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                FloatView.updateVideoLocation(FloatView.this, true, FloatView.getHostView(FloatView.this));
            }
        };
        this.anchorLocation = new int[2];
        this.viewLocation = new int[2];
        this.parentLocation = new int[2];
        this.initViews();
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attachedViews = new ArrayList<>(4);
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (FloatView.getHostView(FloatView.this) == null) {
                    return;
                }
                int width = FloatView.getHostView(FloatView.this).getWidth();
                int height = FloatView.getHostView(FloatView.this).getHeight();
                if (width != 0 && height != 0 && !VideoManager.getInstance().isFullScreen()) {
                    if (FloatView.this.videoHeight != height || FloatView.this.videoWidth != width) {
                        FloatView.updateViewSizes(FloatView.this, width, height);
                        FloatView.this.videoWidth = width;
                        FloatView.this.videoHeight = height;
                    }
                }
                FloatView.updateVideoLocation(FloatView.this, true, FloatView.getHostView(FloatView.this));
            }
        };
        this.scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                FloatView.updateVideoLocation(FloatView.this, true, FloatView.getHostView(FloatView.this));
            }
        };
        this.anchorLocation = new int[2];
        this.viewLocation = new int[2];
        this.parentLocation = new int[2];
        this.initViews();
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attachedViews = new ArrayList<>(4);
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (FloatView.getHostView(FloatView.this) == null) {
                    return;
                }
                int width = FloatView.getHostView(FloatView.this).getWidth();
                int height = FloatView.getHostView(FloatView.this).getHeight();
                if (width != 0 && height != 0 && !VideoManager.getInstance().isFullScreen()) {
                    if (FloatView.this.videoHeight != height || FloatView.this.videoWidth != width) {
                        FloatView.updateViewSizes(FloatView.this, width, height);
                        FloatView.this.videoWidth = width;
                        FloatView.this.videoHeight = height;
                    }
                }

                FloatView.updateVideoLocation(FloatView.this, true, FloatView.getHostView(FloatView.this));
            }
        };
        this.scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                FloatView.updateVideoLocation(FloatView.this, true, FloatView.getHostView(FloatView.this));
            }
        };
        this.anchorLocation = new int[2];
        this.viewLocation = new int[2];
        this.parentLocation = new int[2];
        this.initViews();
    }

    public static View getHostView(FloatView floatView) {
        return floatView.attachedView;
    }

    public static void updateViewSizes(FloatView floatView, int width, int height) {
        floatView.resizeViews(width, height);
    }

    public static void updateVideoLocation(FloatView floatView, boolean fromScroll, View view) {
        floatView.moveViewToThumbnail(fromScroll, view);
    }

    public void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.video_float_view, this, true);
        this.videoContainer = (VideoClickCollectFrameLayout) this.findViewById(R.id.video_view_container);
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void log(String msg) {
        if (DEBUG) {
            Logger.d();
        }

    }

    /**
     * Detaches the view from any current ViewGroup parent first, because addView throws
     * IllegalStateException for a child that already has a parent. The view is appended last, so
     * it draws above earlier children.
     */
    public static void reparentView(ViewGroup newParent, View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewManager) view.getParent()).removeView(view);
        }

        newParent.addView(view);
    }

    public static boolean setPendingShow(FloatView floatView, boolean pendingShow) {
        floatView.pendingShow = pendingShow;
        return pendingShow;
    }

    public static FloatView.VideoVisibleListener getVideoVisibleListener(FloatView floatView) {
        return floatView.videoVisibleListener;
    }

    /**
     * Sizes the container and each child to the given height. With an anchor view, the container
     * and FloatChild overlays take the larger of the anchor's width and the given width. Other
     * children take exactly the given width, and the player is shifted by the host's x offset from
     * the anchor. Example: anchor 360 wide at x 0, host at x 40, width 300, height 169 gives
     * container and overlays 360 wide, the player 300 wide at x 40, all 169 high.
     */
    public final void resizeViews(int width, int height) {
        if (this.videoContainer != null) {
            LayoutParams layoutParams = (LayoutParams) this.videoContainer.getLayoutParams();
            if (this.anchorView != null) {
                layoutParams.width = Math.max(this.anchorView.getWidth(), width);
            } else {
                layoutParams.width = width;
            }

            layoutParams.height = height;
            this.videoContainer.setLayoutParams(layoutParams);
            int count = this.videoContainer.getChildCount();

            for (int i = 0; i < count; ++i) {
                View view = this.videoContainer.getChildAt(i);
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                if (view instanceof FloatChild && this.anchorView != null) {
                    lp.width = Math.max(this.anchorView.getWidth(), width);
                } else {
                    if (view instanceof BaseVideoPlayerView) {
                        view.setX((float) (this.anchorLocation[0] - this.parentLocation[0]));
                    }

                    lp.width = width;
                }

                lp.height = height;
                view.setLayoutParams(lp);
            }

        }
    }

    @Override
    public void attachToView(View hostView, View anchorView, int width, int height) {
        // removeLayoutListener acts on attachedView, so to take the global layout listener off the
        // previous host it has to be called before this method replaces attachedView; only the
        // scroll listener is moved here.
        if (this.attachedView != null) {
            this.attachedView.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangedListener);
        }

        this.anchorView = anchorView;
        this.setVisibility(VISIBLE);
        int[] location = new int[2];
        hostView.getLocationOnScreen(location);
        this.anchorLocation = location;
        // With no anchor view, parentLocation becomes the same array as anchorLocation, so the
        // player's x offset in resizeViews works out to 0.
        if (anchorView != null) {
            anchorView.getLocationOnScreen(this.parentLocation);
        } else {
            this.parentLocation = location;
        }

        // Resizes only for a nonzero size that differs from the last one and only outside full
        // screen, but the new size is recorded in every case, including zero.
        if (width != 0 && height != 0 && !VideoManager.getInstance().isFullScreen()) {
            if (this.videoHeight != height || this.videoWidth != width) {
                this.resizeViews(width, height);
            }
        }

        this.videoWidth = width;
        this.videoHeight = height;
        this.attachedView = hostView;
        // Places the video over the new host with fromScroll false, so no show or hide callback
        // fires. If this view is paused, the call has no effect until a later listener call after
        // onResume below.
        moveViewToThumbnail(false, hostView);
        this.anchorTop = location[1];
        this.attachedView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        // Overwrites the visibility found by the move above with isShown, which checks the
        // visibility flags of the view and its ancestors rather than its position on screen.
        this.videoShown = hostView.isShown();
        this.pendingShow = false;
        this.onResume();
        this.attachedView.getViewTreeObserver().addOnScrollChangedListener(this.scrollChangedListener);
    }

    @Override
    public void setVideoView(FloatVideoView vg) {
        // Only View implementations are placed. A non-View argument leaves the current player in
        // place, and passing the current player again does nothing.
        if (vg instanceof View) {
            if (this.videoView != vg) {
                this.videoContainer.removeView((View) this.videoView);
                reparentView(this.videoContainer, (View) vg);
                this.videoView = vg;
            }

        }
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
    }

    @Override
    public void attachToRefreshLayout(RefreshLayout refreshLayout) {
        // The refresh layout's content scroll repositions the video like a view-tree scroll. An
        // inner list or recycler also gets the shared ScrollListener; other content types get only
        // the content scroll hook.
        refreshLayout.setOnContentScrollListener(new ContentScrollListener() {
            @Override
            public void onContentScroll() {
                FloatView.updateVideoLocation(FloatView.this, true, FloatView.getHostView(FloatView.this));
            }
        });
        View refreshContentView = refreshLayout.getRefreshContent().getView();
        if (refreshContentView instanceof AbsListView) {
            this.bindListView((AbsListView) refreshContentView);
        } else if (refreshContentView instanceof RecyclerView) {
            this.bindRecyclerView((RecyclerView) refreshContentView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN, so any new touch in this view turns off VideoManager's
        // auto-next before the event is handled.
        if (ev.getAction() == 0) {
            VideoManager.getInstance().setAutoNext(false);
        }
        // The dispatcher only observes the event; its result is not used, and the normal dispatch
        // below decides whether the touch is consumed.
        if (this.touchListener != null) {
            this.touchListener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void removeLayoutListener() {
        if (this.attachedView != null) {
            // From API 16 the method is removeOnGlobalLayoutListener; the older name is used only
            // on earlier versions. Only the current host's listener is removed.
            if (Build.VERSION.SDK_INT >= 16) {
                this.attachedView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            } else {
                this.attachedView.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
            }

        }
    }

    @Override
    public void onFullScreenChanged(boolean fullScreen, int width, int height) {
        // Entering full screen saves this view's tracking scroll and resets it to 0,0 so the
        // container sits at the origin, with an opaque black background behind it. Leaving
        // restores the saved scroll and a transparent background.
        if (fullScreen) {
            this.savedScrollX = this.getScrollX();
            this.savedScrollY = this.getScrollY();
            this.scrollTo(0, 0);
            this.setBackgroundColor(-16777216);
        } else {
            this.scrollTo(this.savedScrollX, this.savedScrollY);
            this.setBackgroundColor(0);
        }

        EventBus.getDefault().post(new TopBarVisibilityEvent(fullScreen));
        LayoutParams layoutParams = (LayoutParams) this.videoContainer.getLayoutParams();
        // Same sizing as resizeViews, except that in full screen the anchor width is ignored and
        // the player is placed at x 0 instead of its inline offset.
        if (!fullScreen && this.anchorView != null) {
            layoutParams.width = Math.max(this.anchorView.getWidth(), width);
        } else {
            layoutParams.width = width;
        }

        layoutParams.height = height;
        this.videoContainer.setLayoutParams(layoutParams);
        int count = this.videoContainer.getChildCount();

        for (int i = 0; i < count; ++i) {
            View view = this.videoContainer.getChildAt(i);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            if (!fullScreen && view instanceof FloatChild && this.anchorView != null) {
                lp.width = Math.max(this.anchorView.getWidth(), width);
            } else {
                if (view instanceof BaseVideoPlayerView) {
                    if (fullScreen) {
                        view.setX(0.0F);
                    } else {
                        view.setX((float) (this.anchorLocation[0] - this.parentLocation[0]));
                    }
                }

                lp.width = width;
            }

            lp.height = height;
            view.setLayoutParams(lp);
        }

    }

    @Override
    public void setFloatChildren(List<FloatChild> newViews) {
        // List.equals compares element by element in order, so the same overlays in a different
        // order still trigger a full swap. Every old View overlay is removed, every new one is
        // reparented into the container in list order, and any that handles click data is
        // registered with the container.
        if (!this.attachedViews.equals(newViews)) {
            Iterator<FloatChild> i = this.attachedViews.iterator();

            View view;
            while (i.hasNext()) {
                FloatChild newView = i.next();
                if (newView instanceof View) {
                    view = (View) newView;
                    this.videoContainer.removeView(view);
                }
            }

            i = newViews.iterator();

            while (i.hasNext()) {
                FloatChild newView = i.next();
                if (newView instanceof View) {
                    view = (View) newView;
                    reparentView(this.videoContainer, view);
                    if (newView instanceof ClickDataListener) {
                        this.videoContainer.addClickListener((ClickDataListener) newView);
                    }
                }
            }

            // The entries are copied into attachedViews, so later changes to the caller's list are
            // not seen here. Entries that are not Views are stored but never added to the
            // container.
            this.attachedViews.clear();
            this.attachedViews.addAll(newViews);
        }
    }


    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        if (this.pageChangeListener == null) {
            // Created lazily with no delegate and cached; bindViewPagerWithListener does not use
            // this instance and makes a new one on each call.
            this.pageChangeListener = new FloatView.PageChangeListener((OnPageChangeListener) null);
        }

        return this.pageChangeListener;
    }

    public AbsListView.OnScrollListener getOnScrollListener() {
        if (this.listScrollListener == null) {
            this.listScrollListener = new FloatView.ScrollListener();
        }

        return this.listScrollListener;
    }

    public void bindListView(@NonNull AbsListView listView) {
        if (listView == null) {
            return;
        }

        this.bindListViewWithListener(listView, (AbsListView.OnScrollListener) null);
    }


    @Override
    public void onPause() {
        this.resumed = false;
    }

    @Override
    public void onResume() {
        this.resumed = true;
    }

    /**
     * AbsListView holds a single scroll listener, so binding replaces whatever the list had. A
     * listener the caller still needs is passed as downstreamListener and receives each event
     * after this view's handling. Because scrollListener is shared, the downstream set here
     * applies to every bound list, and bindListView clears it by passing null.
     */
    public void bindListViewWithListener(@NonNull AbsListView listView, AbsListView.OnScrollListener downstreamListener) {
        if (listView == null) {
            return;
        }

        if (this.scrollListener == null) {
            this.scrollListener = new FloatView.ScrollListener();
        }

        this.scrollListener.setDownstreamListener(downstreamListener);
        listView.setOnScrollListener(this.scrollListener);
    }

    public void bindRecyclerView(@NonNull RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        if (this.scrollListener == null) {
            this.scrollListener = new FloatView.ScrollListener();
        }

        // Shares scrollListener with the list and scroll-content bindings; a RecyclerView accepts
        // several scroll listeners, so its existing ones stay.
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    public void bindScrollContentLayout(YdScrollContentLayout scrollContentLayout) {
        if (scrollContentLayout == null) {
            return;
        }

        if (this.scrollListener == null) {
            this.scrollListener = new FloatView.ScrollListener();
        }

        scrollContentLayout.addScrollListener(this.scrollListener);
    }


    public void attachViewPager(ViewPager viewPager) {
        bindViewPager(viewPager);
    }

    public void bindViewPager(ViewPager viewPager) {
        this.bindViewPagerWithListener(viewPager, (OnPageChangeListener) null);
    }


    @Override
    public void removeAllViews() {
        // Overrides ViewGroup.removeAllViews to empty and reset only the video container, which
        // itself stays a child of this view. Dropping the player and overlay references means the
        // next setVideoView and setFloatChildren calls add their views again.
        this.videoContainer.removeAllViews();
        this.videoContainer.reset();
        this.videoView = null;
        this.attachedViews.clear();
    }

    public void bindViewPagerWithListener(ViewPager viewPager, OnPageChangeListener onPageChangeListener) {
        // Replaces the pager's single page listener with a new PageChangeListener wrapping the
        // given delegate, which may be null.
        viewPager.setOnPageChangeListener(new FloatView.PageChangeListener(onPageChangeListener));
    }

    @Override
    public void setOnDispatchTouchEvent(TouchDispatcher touchListener) {
        this.touchListener = touchListener;
    }

    public void setOnVideoViewVisibleListener(FloatView.VideoVisibleListener videoVisibleListener) {
        this.videoVisibleListener = videoVisibleListener;
    }

    public void unbindRecyclerView(@NonNull RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        recyclerView.removeOnScrollListener(this.scrollListener);
    }


    public void unbindScrollContentLayout(YdScrollContentLayout scrollContentLayout) {
        if (scrollContentLayout == null) {
            return;
        }

        scrollContentLayout.removeScrollListener(this.scrollListener);
    }

    /**
     * Lines the container up with the host view and reports visibility changes to VideoManager.
     * Nothing happens while paused, for a null view or in full screen. Either callback needs
     * fromScroll true, and neither fires while a video switch is in progress.
     */
    public final void moveViewToThumbnail(boolean fromScroll, View view) {
        if (!this.resumed) {
            return;
        }
        if (view != null && !VideoManager.getInstance().isFullScreen()) {
            this.viewLocation = new int[2];
            view.getLocationOnScreen(this.viewLocation);
            boolean shown = ViewVisibilityUtil.isVisibleOnScreen(view);
            log("moveViewToVideoThumbnailLocation: isShown" + shown);
            if (shown) {
                // Reshow needs three things: the host was hidden at the last check, pendingShow
                // was set since the last attach, and the call is scroll-driven. pendingShow is not
                // cleared here.
                if (!this.videoShown && this.pendingShow && fromScroll && !VideoManager.getInstance().isSwitchingVideo()) {
                    VideoManager.getInstance().onShowFromTopOrBottom();
                    log("moveViewToVideoThumbnailLocation: reshow");
                }
                // Scroll the container so the video lines up with the thumbnail on screen
                int[] containerLocation = new int[2];
                this.videoContainer.getLocationOnScreen(containerLocation);
                if (this.anchorView != null) {
                    this.anchorView.getLocationOnScreen(this.parentLocation);
                    // scrollBy moves this view's content against the given amounts, so the gap
                    // between the container's and the target's screen positions closes. Example:
                    // container top at y 500 and host top at y 320 give a vertical scroll of 180,
                    // moving the container up to 320. Horizontally the target is the anchor view
                    // if set, otherwise the host.
                    this.scrollBy(containerLocation[0] - this.parentLocation[0], containerLocation[1] - this.viewLocation[1]);
                } else {
                    this.scrollBy(containerLocation[0] - this.viewLocation[0], containerLocation[1] - this.viewLocation[1]);
                }
                this.anchorLocation = this.viewLocation;
            } else if (this.videoShown && fromScroll && !VideoManager.getInstance().isSwitchingVideo()) {
                VideoManager.getInstance().onHideFromTopOrBottom();
                log("moveViewToVideoThumbnailLocation: hide");
            }
            this.videoShown = shown;
        }
    }

    /**
     * Same steps as attachToView but leaves anchorView, anchorLocation and parentLocation
     * untouched, so an anchor from an earlier attachToView still sets widths and the horizontal
     * scroll target.
     */
    public void attachToViewWithoutAnchor(View hostView, int width, int height) {
        if (this.attachedView != null) {
            this.attachedView.getViewTreeObserver().removeOnScrollChangedListener(this.scrollChangedListener);
        }

        this.setVisibility(VISIBLE);
        int[] location = new int[2];
        hostView.getLocationOnScreen(location);
        if (width != 0 && height != 0 && !VideoManager.getInstance().isFullScreen()) {
            if (this.videoHeight != height || this.videoWidth != width) {
                this.resizeViews(width, height);
            }
        }

        this.videoWidth = width;
        this.videoHeight = height;
        this.attachedView = hostView;
        moveViewToThumbnail(false, hostView);
        this.anchorTop = location[1];
        this.attachedView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        this.videoShown = hostView.isShown();
        this.pendingShow = false;
        this.onResume();
        this.attachedView.getViewTreeObserver().addOnScrollChangedListener(this.scrollChangedListener);
    }


    /**
     * currentPage follows the selected page and settledPage the page at the last idle state. Both
     * start at 0, so first settling on page 0 reports nothing.
     */
    public class PageChangeListener implements OnPageChangeListener {
        public int currentPage;
        public int settledPage;
        public OnPageChangeListener delegate;

        public PageChangeListener(OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is SCROLL_STATE_IDLE. The visible listener fires only when the pager rests
            // on a page other than the one it last rested on, and this handling runs before the
            // delegate's.
            if (state == 0) {
                if (this.settledPage != this.currentPage && getVideoVisibleListener(FloatView.this) != null) {
                    getVideoVisibleListener(FloatView.this).onVideoVisible();
                }

                this.settledPage = this.currentPage;
            }

            if (this.delegate != null) {
                this.delegate.onPageScrollStateChanged(state);
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (this.delegate != null) {
                this.delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            this.currentPage = position;
            if (this.delegate != null) {
                this.delegate.onPageSelected(position);
            }

            // Every page selection releases the playing video through VideoManager, after the
            // delegate has seen the selection.
            VideoManager.getInstance().hideAndReleaseVideoView();
        }
    }

    public class ScrollListener extends BaseScrollListener {
        public AbsListView.OnScrollListener downstreamListener;

        public ScrollListener() {
        }

        @Override
        public void beforeScroll() {
        }

        @Override
        public void afterScroll() {
            FloatView.logMessage("afterScroll: ");
        }

        @Override
        public void onScrollStopped() {
            // Stopping or settling a scroll marks a reshow as allowed and asks VideoManager to
            // auto-play, which needs an Activity context; in any other context only the flag is
            // set.
            FloatView.setPendingShow(FloatView.this, true);
            if (FloatView.this.getContext() instanceof Activity) {
                VideoManager.getInstance().tryAutoPlay((Activity) FloatView.this.getContext());
            }

        }

        @Override
        public void onScrollSettled() {
            FloatView.setPendingShow(FloatView.this, true);
            if (FloatView.this.getContext() instanceof Activity) {
                VideoManager.getInstance().tryAutoPlay((Activity) FloatView.this.getContext());
            }

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The base class handles the event first, then the optional downstream listener from
            // bindListViewWithListener receives the same arguments.
            super.onScrollStateChanged(view, scrollState);
            if (this.downstreamListener != null) {
                this.downstreamListener.onScrollStateChanged(view, scrollState);
            }
        }

        public void setDownstreamListener(AbsListView.OnScrollListener downstreamListener) {
            this.downstreamListener = downstreamListener;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (this.downstreamListener != null) {
                this.downstreamListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

        }
    }

    public interface VideoVisibleListener {
        void onVideoVisible();
    }
}
