/*
 * Runs a bottom-sheet panel that hosts a NewsCollectionFragment, added through the activity's
 * fragment manager into ll_list_container. The sheet may only be swiped away when the list is
 * scrolled to its top. Until then, a touch handler on the container area shrinks the panel while
 * the finger drags down and hides it on release. The close listener hears about hiding from the
 * sheet callback when the sheet state reaches hidden, or straight from hiddenFloatFragment when it
 * was already hidden. Time between resume and pause is measured and reported in seconds to the
 * page-duration listener.
 */
package com.wellatro.news.ui.newsmain.newscollection.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.RoundBackgroundSpan;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.util.List;

import unnamed.CardListResponse;
import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.Logger2;

public class FloatNewsCollectionFragment extends HipuBaseFragment implements View.OnClickListener {
    private final String TAG = "FloatNewsCollectionFragment";
    private static final int TITLE_MAX_LENGTH = 12;
    private ViewGroup vRoot;
    private TextView vTitle;
    private NewsCollectionFragment newsCollectionFragment;
    private VideoLiveCard card;
    private OnPageDurationListener onPageDurationListener;
    /**
     * Milliseconds taken from System.nanoTime when timing starts; zero means no timing is running.
     */
    private long mStartTime;
    private int backgroundResourceId;
    private boolean isFromPush;
    private boolean isFullScreen;
    private String collectionTitle;

    private TextView collectionCount;
    private BottomSheetBehavior<ViewGroup> behavior;
    private View collectionContainerTag;
    private View titleContainer;
    private OnCloseListener onCloseListener;
    /**
     * True when the list can still scroll up or the finger last moved up. The drag handler returns
     * its negation, so false means the handler consumes the event.
     */
    private boolean canScrollVertically = true;
    private RecyclerView.OnScrollListener scrollListener;
    private int defaultHeight = (int) (DensityUtils.getScreenHeight() * 0.75);
    /**
     * Last y seen by the drag handler, reset to 0 whenever the panel is hidden.
     */
    private int preY = 0;
    /**
     * A move on the title bar makes the sheet hideable, so the title can always drag the panel
     * away, and every event is consumed.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                behavior.setHideable(true);
            }

            return true;
        }
    };

    /**
     * The list comes from createRefreshList cast to RecyclerView. The old scroll listener is
     * removed first because this runs both from the delayed call in onViewCreated and from
     * showFloat, and listeners would otherwise stack.
     */
    private void addOnScrollListener() {
        RecyclerView recyclerView = (RecyclerView) newsCollectionFragment.createRefreshList();
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    canScrollVertically = recyclerView.canScrollVertically(-1);
                    // The sheet may only be dismissed by swiping when the list is at its top, so a
                    // swipe inside a scrolled list scrolls it instead.
                    behavior.setHideable(!canScrollVertically);
                    if (!recyclerView.canScrollVertically(-1)) {
                        setCollectionContainerOnTouchListener();
                    }
                }
            });

            setCollectionContainerOnTouchListener();
        }
    }

    /**
     * The child was added through the activity's manager, not the child manager, so it has to be
     * removed there by hand. The field is cleared either way, so showFloat builds a fresh one.
     */
    private void detachCommentFragment() {
        if (newsCollectionFragment != null) {
            if (newsCollectionFragment.isAdded()) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(newsCollectionFragment).commitAllowingStateLoss();
            }
            newsCollectionFragment = null;
        }
    }

    /**
     * Returns whole seconds since mStartTime and restarts the clock. For example, a start at 10000
     * ms and a stop at 13500 ms give 3500 / 1000 = 3, since integer division truncates.
     */
    private long getPageDuration() {
        if (mStartTime == 0) {
            return 0;
        }
        long stopTime = System.nanoTime() / 1000000;
        long duration = (stopTime - mStartTime) / 1000;
        mStartTime = stopTime;
        return duration;
    }

    private void hideFloatFragment() {
        try {
            // Hideable must be set before asking for STATE_HIDDEN, which the behavior accepts only
            // on a hideable sheet.
            behavior.setHideable(true);
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            canScrollVertically = true;
            preY = 0;
            // Restores the 75% height that a drag may have shrunk, so the next show starts at full
            // size.
            vRoot.getLayoutParams().height = (int) (DensityUtils.getScreenHeight() * 0.75);
            vRoot.requestLayout();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    private void initCollectionFragment(FragmentActivity activity) {
        // Reapplies the stored background to vRoot; a stored 0 is ignored.
        setBackgroundResourceId(backgroundResourceId);
        // Source defaults to 1 when there are no arguments or no "source" key.
        int source = getArguments() != null ? getArguments().getInt("source", 1) : 1;
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        bundle.putBoolean("is_from_push", isFromPush);
        bundle.putInt("source", source);
        bundle.putInt("orientation", Configuration.ORIENTATION_PORTRAIT);
        bundle.putString("from", "vine");
        bundle.putString("channelid", card == null ? "" : card.channelFromId);
        newsCollectionFragment = NewsCollectionFragment.newInstance(bundle);
        newsCollectionFragment.setAutoPrefetchList(false);
        // The given activity is preferred, then this fragment's own. With neither, the field is
        // set but nothing is added.
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction().add(R.id.ll_list_container, newsCollectionFragment).commitAllowingStateLoss();
        } else {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.ll_list_container, newsCollectionFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Each call installs a new listener on the container area, replacing the last one.
     */
    private void setCollectionContainerOnTouchListener() {
        titleContainer.setOnTouchListener(onTouchListener);
        collectionContainerTag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Only a drag that shrank the panel below 75% of the screen closes it. The
                        // hide is posted 20 ms later so this touch event finishes first.
                        if (vRoot.getLayoutParams().height < (int) (DensityUtils.getScreenHeight() * 0.75)) {
                            behavior.setHideable(true);
                            collectionContainerTag.postDelayed(() -> hideFloat(), 20);
                        }
                        canScrollVertically = true;
                        break;
                    case MotionEvent.ACTION_DOWN:
                        preY = (int) motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Positive means the finger moved down. For example, preY 200 and y 230
                        // give 30: the panel loses 30 px, canScrollVertically turns false and the
                        // event is consumed. An upward move changes no height and is passed on to
                        // the list.
                        int moveDistance = (int) (motionEvent.getY() - preY);
                        canScrollVertically = moveDistance < 0;
                        preY = (int) motionEvent.getY();
                        vRoot.getLayoutParams().height = vRoot.getLayoutParams().height - Math.max(moveDistance, 0);
                        vRoot.requestLayout();
                        return !canScrollVertically;
                }

                return !canScrollVertically;
            }

            private void hideFloat() {
                hiddenFloatFragment();
            }
        });
    }

    /**
     * After initCollectionFragment the field is non-null, so the list lookup below cannot hit a
     * null fragment.
     */
    private void showFloat(FragmentActivity activity) {
        if (newsCollectionFragment != null) {
            activity.getSupportFragmentManager().beginTransaction().show(newsCollectionFragment).commitAllowingStateLoss();
        } else {
            initCollectionFragment(activity);
        }

        updateTitleBar(false);

        addOnScrollListener();
        RecyclerView recyclerView = (RecyclerView) newsCollectionFragment.createRefreshList();
        if (recyclerView != null) {
            // Syncs the flag with the list's real position, since the list may already be scrolled
            // when shown again.
            canScrollVertically = recyclerView.canScrollVertically(-1);
        }
    }

    /**
     * Needs both a card and the title view. An explicit collectionTitle wins over the card's own
     * title, and the title width is capped at screen width minus 180 dp.
     */
    private void updateCollectionTitle() {
        if (card != null && vTitle != null) {
            vTitle.setSelected(true);
            vTitle.setMaxWidth(DensityUtils.getScreenWidth() - DensityUtils.dp2px(180));
            vTitle.setText(TextUtils.isEmpty(collectionTitle) ? card.getVideoCollectionTitle() : collectionTitle);
            collectionCount.setText(getString(R.string.all_collection_count, String.valueOf(card.getVideoCollectionCount())));
        }
    }

    private void updateTitleBar(boolean isLandscape) {
        updateCollectionTitle();
    }

    public Pair<Card, Integer> getNextData() {
        // Delegates to the hosted list, so it needs that fragment to exist.
        return newsCollectionFragment.getNextData();
    }

    public void hiddenFloatFragment() {
        // When the sheet is not hidden yet, the sheet callback tells the close listener.
        boolean wasHidden = behavior.getState() == BottomSheetBehavior.STATE_HIDDEN;
        hideFloatFragment();
        if (wasHidden && this.onCloseListener != null){
            this.onCloseListener.onClose();
        }

        // Once hidden, swiping is turned off until the scroll or touch handlers allow it again.
        behavior.setHideable(false);
    }

    /**
     * The sheet callback calls this on STATE_HIDDEN. The child is hidden separately because it
     * sits in the activity's manager, not under this fragment.
     */
    public void hide() {
        hideFloatFragment();
        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        if (newsCollectionFragment != null && newsCollectionFragment.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(newsCollectionFragment).commitAllowingStateLoss();
        }
    }

    public void init(AppCompatActivity activity, Card card, boolean isFromPush) {
        // Passing the same card object again is a no-op. A card that is not a VideoLiveCard fails
        // at the cast.
        if (this.card == card) {
            return;
        }
        this.card = (VideoLiveCard) card;
        this.isFromPush = isFromPush;
        updateTitleBar(false);
    }

    public void notifyDataSetChanged(Card card) {
        newsCollectionFragment.notifyDataSetChanged(card);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Returns true, meaning the press was handled, only while the panel is visible.
     */
    public boolean onBackPressed() {
        if (isVisible()) {
            hideFloatFragment();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // btn_close goes through hiddenFloatFragment, which also tells the listener if the sheet
        // was already hidden. iv_close only hides the sheet and relies on the sheet callback.
        if (id == R.id.btn_close) {
            hiddenFloatFragment();
        } else if (id == R.id.iv_close) {
            hideFloatFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.float_fragment_news_collection, container, false);
    }

    @Override
    public void onDestroyView() {
        detachCommentFragment();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onPause() {
        // Pausing lets the sheet be swiped away.
        behavior.setHideable(true);
        super.onPause();
        // The duration is reported only while timing runs, then the clock is cleared. Both
        // onHiddenChanged and the lifecycle call onPause, and this keeps one visible stretch from
        // being reported twice.
        if (null != onPageDurationListener && mStartTime != 0) {
            Logger2.debug(TAG, "onPageDuration");
            onPageDurationListener.onPageDuration(getPageDuration(), card);
            mStartTime = 0;
        }
    }

    @Override
    public void onResume() {
        behavior.setHideable(false);
        super.onResume();
        Logger2.debug(TAG, "onVisibleToUser=---isHiden=" + isHidden());
        // Timing starts only when the fragment is not hidden, so a resume while hidden records
        // nothing.
        if (!isHidden()) {
            mStartTime = System.nanoTime() / 1000000;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        vRoot = (ViewGroup) view.findViewById(R.id.fl_float);
        // Without full screen the panel starts at 75% of the screen height; in full screen the
        // layout height is kept.
        if (!isFullScreen) {
            vRoot.getLayoutParams().height = (int) (DensityUtils.getScreenHeight() * 0.75);
            vRoot.requestLayout();
        }
        initCollectionFragment(null);

        // With no background set, the theme's backgroundBase attribute is resolved. An unresolved
        // one gives resourceId 0, which setBackgroundResourceId ignores.
        if (backgroundResourceId == 0) {
            TypedValue typedValue = new TypedValue();
            Activity activity = getActivity();
            if (activity != null) {
                Resources.Theme theme = activity.getTheme();
                theme.resolveAttribute(R.attr.backgroundBase, typedValue, true);
            }
            setBackgroundResourceId(typedValue.resourceId);
        }

        behavior = BottomSheetBehavior.from(vRoot);
        behavior.setHideable(true);
        // Skipping the collapsed state means the sheet moves only between expanded and hidden.
        behavior.setSkipCollapsed(true);
        behavior.setBottomSheetCallback(new SheetCallback());

        // Expanding is posted so it runs after the first layout of vRoot.
        view.post(new Runnable() {
            @Override
            public void run() {
                try {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED );
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(this);

        titleContainer = view.findViewById(R.id.ll_title_container);

        vTitle = view.findViewById(R.id.tv_title);
        collectionCount = view.findViewById(R.id.tv_comment_count);
        collectionContainerTag = view.findViewById(R.id.collection_container_tag);
        // The list area is screen height, or 75% of it, minus 70 dp. For example, a 2000 px screen
        // at density 3 gives 1500 - 210 = 1290 px when not full screen.
        collectionContainerTag.getLayoutParams().height = (int) (DensityUtils.getScreenHeight() * (isFullScreen ? 1 : 0.75)) - DensityUtils.dp2px(70);
        collectionContainerTag.requestLayout();

        view.findViewById(R.id.btn_close).setOnClickListener(FloatNewsCollectionFragment.this);
        updateTitleBar(false);

        // Runs 100 ms later; addOnScrollListener does nothing if the child has no list yet.
        collectionContainerTag.postDelayed(new Runnable() {
            @Override
            public void run() {
                addOnScrollListener();
            }
        }, 100);
    }

    /**
     * Zero is ignored so an unresolved theme lookup never clears a background. A value stored
     * before vRoot exists is applied later, from initCollectionFragment.
     */
    public void setBackgroundResourceId(int backgroundResourceId) {
        if (backgroundResourceId == 0) {
            return;
        }

        this.backgroundResourceId = backgroundResourceId;
        if (vRoot != null) {
            vRoot.setBackgroundResource(backgroundResourceId);
        }
    }

    public void setCardList(Card target, CardListResponse response, List<Card> cards, boolean isFromLog) {
        // From the log path, the title comes from the target's collection title, prefixed with a
        // rounded label span when the card has label text. Label colors fall back to base_yellow
        // and white.
        if (isFromLog) {
            // 设置合集标题样式
            if (target instanceof VideoLiveCard && !TextUtils.isEmpty(((VideoLiveCard) target).getVideoCollectionTitle())) {
                if (null != target.cardLabel && !TextUtils.isEmpty(target.cardLabel.text)) {
                    SpannableStringBuilder singleSpannable = new SpannableStringBuilder();
                    int bgColor = DrawableUtils.getColorOrDefault(target.cardLabel.bgColor, R.color.base_yellow);
                    int textColor = DrawableUtils.getColorOrDefault(target.cardLabel.textColor, R.color.white);
                    RoundBackgroundSpan roundBackgroundSpan = new RoundBackgroundSpan(
                            bgColor, textColor, DensityUtils.dp2px(10), DensityUtils.dp2px(3));
                    singleSpannable.append(target.cardLabel.text, roundBackgroundSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    singleSpannable.append(" ");
                    singleSpannable.append(((VideoLiveCard) target).getVideoCollectionTitle());
                    vTitle.setText(singleSpannable);
                } else {
                    vTitle.setText(((VideoLiveCard) target).getVideoCollectionTitle());
                }
            }
        } else {
            if (response != null) {
                // The response title is only stored here and appears on the next
                // updateCollectionTitle.
                setTitle(response.title);
            }
        }
        if (newsCollectionFragment != null) {
            // hasMore counts as false when there is no response.
            newsCollectionFragment.setCardList(target, cards, response != null && response.hasMore);
        }
    }

    /**
     * Read only in onViewCreated, so it must be set before the view is created.
     */
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setOnPageDuration(OnPageDurationListener onPageDurationListener) {
        this.onPageDurationListener = onPageDurationListener;
    }

    public void setTitle(String title) {
        collectionTitle = title;
    }

    public void show(FragmentActivity activity) {
        try {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            Logger2.error(e);
        }

        activity.getSupportFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        showFloat(activity);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnPageDurationListener {
        void onPageDuration(long duration, Card card);
    }

    /**
     * Any move to the hidden state, whether from a swipe or from setState, hides both fragments
     * and tells the close listener.
     */
    public class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onSlide(@NonNull View view, float v) {

        }

        @Override
        public void onStateChanged(@NonNull View view, int i) {
            if (i == BottomSheetBehavior.STATE_HIDDEN) {
                hide();
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        }
    }
}
