/*
 * Hosts a floating panel that shows one video collection and embeds a NewsCollectionFragment in
 * its collection_content container. The child gets the current card, push flag, source and
 * orientation 1 through a Bundle, with auto-prefetch turned off, so its cards arrive through
 * setCardList. Callers set the card with init, fill the list with setCardList, and toggle the
 * panel with show and hide. Back, the background and the more button close the panel: that hides
 * this fragment and its child, then calls the CloseListener. Time spent visible is measured from
 * onResume to onPause, and also across hide/show changes, then passed to the PageDurationListener
 * in seconds.
 */
package com.wellatro.news.ui.newsmain.newscollection.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardLabel;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.RoundBackgroundSpan;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.util.List;

import unnamed.CardListResponse;
import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.Logger2;

public class FloatNewsCollectionFragment2 extends HipuBaseFragment implements View.OnClickListener {

    /**
     * Its height is set in onViewCreated to the panel height minus 70dp.
     */
    private View collectionContainerTag;
    private TextView collectionCount;
    /**
     * Called only after hide() returns without throwing; may be null.
     */
    private CloseListener onCloseListener;
    private final String TAG = "FloatNewsCollectionFragment";
    private TextView vTitle;
    /**
     * init casts the incoming Card to this type, so init accepts only a VideoLiveCard or null.
     */
    private VideoLiveCard card;
    private boolean isFromPush;
    private ViewGroup vRoot;
    /**
     * Null until initCollectionFragment runs, and cleared again by detachCommentFragment.
     * getNextData and notifyDataSetChanged use it without a null check, so they need the child to
     * exist.
     */
    private NewsCollectionFragment newsCollectionFragment;
    /**
     * 0 means no background chosen; setBackgroundResourceId never stores 0.
     */
    private int backgroundResourceId;
    /**
     * Read only in onViewCreated, so setFullScreen affects the layout only when called before the
     * view is created.
     */
    private boolean isFullScreen;
    private View titleContainer;
    /**
     * When non-empty, updateCollectionTitle shows this instead of the card's own collection title.
     */
    private String collectionTitle;

    private PageDurationListener onPageDurationListener;
    /**
     * Start of the current visible period in milliseconds from System.nanoTime; 0 means no period
     * is being timed.
     */
    private long mStartTime;

    public interface CloseListener {
        void onClose();
    }

    public FloatNewsCollectionFragment2() {
        super();
    }

    /**
     * Removing any existing child before onViewCreated adds a new one keeps at most one list in
     * the container when the view is recreated.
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
     * Returns whole seconds since mStartTime and moves mStartTime to now. Example: start 10 000
     * ms, now 72 500 ms, offset 62 500, result 62; the remainder is dropped by integer division.
     */
    private long getPageDuration() {
        if (mStartTime == 0) {
            return 0L;
        }
        // nanoTime is monotonic, so wall-clock changes cannot make the duration negative.
        long cur = System.nanoTime() / 1000000;
        long off = cur - mStartTime;
        mStartTime = cur;
        return off / 1000;
    }

    /**
     * If hide() throws, the exception is only logged, and onClose is not reached.
     */
    private void hideFloatFragment() {
        try {
            hide();
            if (null != onCloseListener) {
                onCloseListener.onClose();
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Source falls back to 1 when there are no arguments or the key is absent. A null card yields
     * an empty channel id rather than null.
     */
    private void initCollectionFragment(FragmentActivity activity) {
        // Runs after vRoot is bound in onViewCreated, so a background set before the view existed
        // gets applied here.
        setBackgroundResourceId(backgroundResourceId);
        int source = 1;
        if (getArguments() != null) {
            source = getArguments().getInt("source", 1);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", card);
        bundle.putBoolean("is_from_push", isFromPush);
        bundle.putInt("source", source);
        bundle.putInt("orientation", 1);
        bundle.putString("from", "vine");
        bundle.putString("channelid", card == null ? "" : card.channelFromId);
        newsCollectionFragment = NewsCollectionFragment.newInstance(bundle);
        // With auto-prefetch off, the child presenter's initialize does not issue its own request.
        newsCollectionFragment.setAutoPrefetchList(false);
        // Uses the given activity first and falls back to this fragment's host; if both are null,
        // the child is created but never added.
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction().add(R.id.collection_content, newsCollectionFragment).commitAllowingStateLoss();
        } else if(getActivity() != null){
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.collection_content, newsCollectionFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Shows the existing child if there is one; otherwise builds and adds a new one.
     */
    private void showFloat(FragmentActivity activity) {
        if (newsCollectionFragment != null) {
            activity.getSupportFragmentManager().beginTransaction().show(newsCollectionFragment).commitAllowingStateLoss();
        } else {
            initCollectionFragment(activity);
        }
        updateTitleBar(false);
    }

    /**
     * Does nothing until both a card is set and the views are bound, so init before onViewCreated
     * only stores the card.
     */
    private void updateCollectionTitle() {
        if (null != card) {
            if (vTitle != null) {
                vTitle.setSelected(true);
                // Caps the title at the screen width minus 180dp, leaving room for the other
                // header elements.
                vTitle.setMaxWidth(DensityUtils.getScreenWidth() - DensityUtils.dp2px(180));
                vTitle.setText(TextUtils.isEmpty(collectionTitle) ? card.getVideoCollectionTitle() : collectionTitle);
                collectionCount.setText(getString(R.string.watch_video_story_count, String.valueOf(card.getVideoCollectionCount())));
            }
        }
    }

    private void updateTitleBar(boolean animating) {
        updateCollectionTitle();
    }

    /**
     * Delegates to the child list; needs the child to have been created.
     */
    public Pair<Card, Integer> getNextData() {
        return newsCollectionFragment.getNextData();
    }

    public void hiddenFloatFragment() {
        hideFloatFragment();
    }

    /**
     * Hides this panel and, if the child is added, the child as well, each in its own
     * state-loss-tolerant transaction.
     */
    public void hide() {
        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        if (newsCollectionFragment != null && newsCollectionFragment.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(newsCollectionFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Passing the same card instance again is a no-op. The new card is not forwarded to the child
     * list; notifyDataSetChanged does that.
     */
    public void init(AppCompatActivity parentActivity, Card card, boolean isFromPush) {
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
     * Returns true, meaning the back press was consumed, only when the panel is visible and has
     * been closed.
     */
    public boolean onBackPressed() {
        if (isVisible()) {
            hideFloatFragment();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both the more icon and the background close the panel.
        switch (v.getId()) {
            case R.id.iv_more:
            case R.id.background:
                hideFloatFragment();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.float_comment_list_layout2, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Maps hide/show transactions onto onPause/onResume, so a hidden panel stops its timer and a
     * shown one starts it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    /**
     * Reports only when a listener exists and a period is running. Resetting mStartTime to 0 stops
     * a second pause from reporting the same period again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != onPageDurationListener && mStartTime != 0) {
            Logger2.log(TAG, "onPageDuration");
            onPageDurationListener.onPageDuration(getPageDuration(), card);
            mStartTime = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(TAG, "onVisibleToUser=---" + "isHiden=" + isHidden());
        // A hidden fragment that is resumed does not start timing.
        if (!isHidden()) {
            mStartTime = System.nanoTime() / 1000000;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // vRoot must be bound before initCollectionFragment, whose setBackgroundResourceId call
        // applies the background to it.
        vRoot = view.findViewById(R.id.vRoot);
        if (!isFullScreen) {
            // Non-fullscreen panels take 75% of the screen height, e.g. 1500 px on a 2000 px
            // screen.
            vRoot.getLayoutParams().height = (int) (DensityUtils.getScreenHeight() * 0.75);
            vRoot.requestLayout();
        }
        detachCommentFragment();
        initCollectionFragment(null);
        // With no explicit background, the theme's float_comment_bg is resolved; if there is no
        // activity the id stays 0 and the setter ignores it.
        if (backgroundResourceId == 0) {
            TypedValue typedValue = new TypedValue();
            Activity activity = getActivity();
            if (activity != null) {
                activity.getTheme().resolveAttribute(R.attr.float_comment_bg, typedValue, true);
            }
            setBackgroundResourceId(typedValue.resourceId);
        }
        view.findViewById(R.id.background).setOnClickListener(this);

        titleContainer = view.findViewById(R.id.title_container);
        vTitle = view.findViewById(R.id.float_title);
        collectionCount = view.findViewById(R.id.float_title_desc);
        collectionContainerTag = view.findViewById(R.id.collection_container_tag);
        // Example: a 2000 px screen, not full screen, gives 1500 px minus dp2px(70); full screen
        // gives 2000 px minus the same amount.
        collectionContainerTag.getLayoutParams().height = (int) (DensityUtils.getScreenHeight() * (isFullScreen ? 1 : 0.75)) - DensityUtils.dp2px(70f);
        collectionContainerTag.requestLayout();

        view.findViewById(R.id.iv_more).setOnClickListener(this);
        // Fills the title if init already stored a card.
        updateTitleBar(false);
    }

    /**
     * A zero id is ignored, so an unresolved theme attribute cannot clear a stored background. The
     * id is kept for when vRoot exists.
     */
    public void setBackgroundResourceId(int backgroundResourceId) {
        if (backgroundResourceId == 0) {
            return;
        }
        this.backgroundResourceId = backgroundResourceId;
        if (null != vRoot) {
            vRoot.setBackgroundResource(backgroundResourceId);
        }
    }

    /**
     * When fromCard is true, the title comes straight from the card: a label chip, a space and the
     * collection title, or the plain title if there is no label text; this needs the title view to
     * be bound. Otherwise the response title is only stored for the next updateCollectionTitle.
     * The list always goes to the child when one exists, with hasMore false if the response is
     * null.
     */
    public void setCardList(Card card, CardListResponse cardListResponse, List<Card> prefetchList, boolean fromCard) {
        if (fromCard) {
            if (card instanceof VideoLiveCard && !TextUtils.isEmpty(((VideoLiveCard) card).getVideoCollectionTitle()) && vTitle != null
                    && card.cardLabel != null && !TextUtils.isEmpty(card.cardLabel.text)) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // Label colors are parsed from the card's strings, with color resources passed as
                // fallbacks.
                int bgColor = DrawableUtils.parseColor(card.cardLabel.bgColor, R.color.red_bg_color);
                int textColor = DrawableUtils.parseColor(card.cardLabel.textColor, R.color.white);
                RoundBackgroundSpan backgroundBorderSpan = new RoundBackgroundSpan(bgColor, textColor, DensityUtils.dp2px(10), DensityUtils.dp2px(3));
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the rounded background from spreading onto the
                // space and title appended after it.
                spannableStringBuilder.append(card.cardLabel.text, backgroundBorderSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ");
                spannableStringBuilder.append(((VideoLiveCard) card).getVideoCollectionTitle());
                vTitle.setText(spannableStringBuilder);
            } else if (card instanceof VideoLiveCard && !TextUtils.isEmpty(((VideoLiveCard) card).getVideoCollectionTitle()) && vTitle != null) {
                vTitle.setText(((VideoLiveCard) card).getVideoCollectionTitle());
            }
        } else if (cardListResponse != null) {
            setTitle(cardListResponse.title);
        }
        if (null != newsCollectionFragment) {
            newsCollectionFragment.setCardList(card, prefetchList, cardListResponse != null && cardListResponse.hasMore);
        }
    }

    public void setFullScreen(boolean full) {
        isFullScreen = full;
    }

    public void setOnCloseListener(CloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setOnPageDuration(PageDurationListener onPageDurationListener) {
        this.onPageDurationListener = onPageDurationListener;
    }

    public void setTitle(String title) {
        this.collectionTitle = title;
    }

    /**
     * Shows this panel first, then shows or creates the child list and refreshes the title.
     */
    public void show(FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        showFloat(activity);
    }

    /**
     * Receives the visible duration in whole seconds together with the card that was shown.
     */
    public interface PageDurationListener {
        void onPageDuration(long duration, Card card);
    }
}
