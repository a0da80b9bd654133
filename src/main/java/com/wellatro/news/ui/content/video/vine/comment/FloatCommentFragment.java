/*
 * Shows a comment list and a comment-detail page inside a bottom sheet driven by
 * BottomSheetBehavior, sized to three quarters of the screen unless full screen. init binds a card
 * and a CommentHelper, and onViewCreated or show then adds a CommentFragment to the activity's
 * R.id.content container. The helper's open-detail callback adds a CommentDetailFragment and hides
 * the list, and the back button, onBackPressed or the detail page's exit reverse that. Closing
 * routes through the behavior's hidden state, whose callback hides this fragment and its pages and
 * then notifies the close listener. A global layout listener keeps the behavior's nested-scrolling
 * reference on whichever page is visible, and the visible time between resume and pause is
 * reported through PageDurationListener.
 */
package com.wellatro.news.ui.content.video.vine.comment;

import com.wellatro.news.R;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.comment.fragment.CommentDetailFragment;
import com.wellatro.news.ui.comment.fragment.CommentFragment;
import com.wellatro.news.ui.comment.utils.CommentDetailHelper;

import java.lang.ref.WeakReference;

import unnamed.CardUpdateListener;
import unnamed.ClickUtil;
import unnamed.CommentHelper;
import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.Logger;
import unnamed.ReflectionHelper;
import unnamed.ReportExpandReplyListener;
import unnamed.ResourceUtils;
import unnamed.StringUtil;
import unnamed.ThemeManager;

/**
 * See {@link BottomSheetBehavior}
 */
public class FloatCommentFragment extends HipuBaseFragment implements View.OnClickListener {
    private final String TAG = "FloatCommentFragment";
    private TextView vTitle;
    private View vBack;
    /**
     * Receives every state change and slide of the sheet, plus an EXPANDED call after view
     * creation and a COLLAPSED call when the view is destroyed.
     */
    private BehaviorChangedListener mBehaviorChanged;
    private ViewGroup vRoot;
    private BottomSheetBehavior<ViewGroup> behavior;
    private CommentFragment commentFragment;
    private CommentDetailFragment commentDetailFragment;
    private Card card;
    private boolean isFromPush;
    /**
     * Millisecond timestamp taken from System.nanoTime when a visible span starts; 0 means no span
     * is being timed, which both getPageDuration and onPause check.
     */
    private long mStartTime;
    private PageDurationListener onPageDurationListener;
    private CloseListener onCloseListener;
    private WriteCommentListener onWriteCommentListener;
    private ReportExpandReplyListener onReportExpandReplyListener;
    /**
     * Read in onViewCreated, so it must be set before the view exists; false caps the sheet
     * height, true sets the write-comment text color from night mode.
     */
    private boolean isFullScreen = false;
    private CommentHelper commentHelper;
    private CommentDetailHelper commentDetailHelper;
    /**
     * 0 means unset; setBackgroundResourceId ignores 0, so once a background is set it cannot be
     * cleared through the setter.
     */
    private int backgroundResourceId;
    private boolean isImageTypeToolBar;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.float_comment_layout, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // The same listener object is removed in onDestroyView; each layout pass re-points the
        // behavior at the visible page's scrolling view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        vRoot = (ViewGroup) view.findViewById(R.id.root);
        if (!isFullScreen) {
            // For example, on a 2000 px tall screen the sheet is 1500 px high.
            vRoot.getLayoutParams().height = (int) (DensityUtils.getScreenHeight() * 0.75);
            vRoot.requestLayout();
        }
        // With no caller-supplied background, the theme attribute is resolved; if the activity is
        // null or the attribute does not resolve, resourceId stays 0 and the setter ignores it.
        if (backgroundResourceId == 0) {
            TypedValue outValue = new TypedValue();
            FragmentActivity activity = getActivity();
            if (activity != null)
                activity.getTheme().resolveAttribute(R.attr.commentBgDrawable, outValue, true);
            setBackgroundResourceId(outValue.resourceId);
        }

        // init behavior
        behavior = BottomSheetBehavior.from(vRoot);
        // Hideable lets the sheet reach STATE_HIDDEN, the only state that closes the page, and
        // skipCollapsed makes a downward drag hide instead of stopping at the peek height.
        behavior.setHideable(true);
        behavior.setSkipCollapsed(true);
        behavior.setBottomSheetCallback(new BehaviorCallback());
        // Expanding is posted so it runs after the view is attached and laid out; the listener
        // gets EXPANDED directly because this call may not reach it through the callback.
        view.post(new Runnable() {
            @Override
            public void run() {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                if (mBehaviorChanged != null)
                    mBehaviorChanged.onStateChanged(vRoot, BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        view.findViewById(R.id.comment_container).setOnClickListener(this);

        vTitle = (TextView) view.findViewById(R.id.tv_comment_title);
        vBack = view.findViewById(R.id.iv_back);
        vBack.setOnClickListener(this);

        view.findViewById(R.id.iv_close).setOnClickListener(this);

        ImageView ivEmoji = (ImageView) view.findViewById(R.id.iv_emoji);
        TextView tvWriteComment = (TextView) view.findViewById(R.id.write_comment);
        if (isFullScreen) {
            int textColor = ResourceUtils.getColor(ThemeManager.getInstance().isNightMode() ? R.color.white_color : R.color.night_c2);
            tvWriteComment.setTextColor(textColor);
        }
        // Tinting follows the full-screen color change so the emoji icon uses the same color list
        // as the write-comment text.
        Drawable emoji = ivEmoji.getDrawable();
        emoji = DrawableUtils.tintDrawable(emoji, tvWriteComment.getTextColors());
        ivEmoji.setImageDrawable(emoji);

        DrawableUtils.tintTextViewDrawables(tvWriteComment, tvWriteComment.getCurrentTextColor());
        ClickUtil.setOnClickListener(ivEmoji, this);
        View vInput = view.findViewById(R.id.input_container);
        ClickUtil.setOnClickListener(vInput, this);

        // Adds nothing when init has not supplied a card yet; commentFragment then stays null and
        // a later show builds it.
        initCommentFragment();
        updateTitleBar(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_emoji:
                if (onWriteCommentListener != null)
                    onWriteCommentListener.onWriteComment(true);
                break;
            case R.id.input_container:
                if (onWriteCommentListener != null)
                    onWriteCommentListener.onWriteComment(false);
                break;
            case R.id.comment_container:
                hideComment();
                break;
            case R.id.iv_close:
                // Close hides the sheet, and the callback for the hidden state notifies the close
                // listener. Without a behavior, the listener is notified here.
                hideComment();
                if (behavior == null && onCloseListener != null)
                    onCloseListener.onClose();
                break;
            case R.id.iv_back:
                backToComment();
                break;
            default:
                break;
        }
    }

    /**
     * A repeated call with the same card instance does nothing. Otherwise it stores the card and
     * helper, makes every write re-apply the card and doc id, and routes detail requests to
     * openDetailComment. commentHelper is dereferenced, so it must not be null. An existing list
     * page is removed so the next show builds one for the new card.
     */
    public void init(final FragmentActivity activity, final Card card, boolean isFromPush, final CommentHelper commentHelper) {
        if (this.card == card) return;
        this.card = card;
        this.isFromPush = isFromPush;
        this.commentHelper = commentHelper;
        commentHelper.setCommentWriteListener(new CommentHelper.CommentWriteListener() {
            @Override
            public void onCommentWrite() {
                commentHelper.setCard(card);
                commentHelper.setDocId(card.id);
            }
        });
        commentHelper.setOpenCommentDetailListener(new CommentHelper.OpenCommentDetailListener() {
            @Override
            public void onOpenCommentDetail(Comment comment, Comment replyTo, Card card, int sourceType) {
                openDetailComment(comment, replyTo, card, sourceType);
            }
        });
        commentHelper.setDocId(card.id);
        commentHelper.setCard(card);
        if (commentFragment != null) {
            detachCommentFragment();
            commentFragment = null;
        }
    }

    /**
     * Removes the detail page and shows the list in one transaction, restoring the list title;
     * reached from the back button, onBackPressed and the detail page's exit listener.
     */
    private void backToComment() {
        updateTitleBar(false);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2130772037, R.anim.page_push_right_out)
                .remove(commentDetailFragment)
                .show(commentFragment)
                .commitAllowingStateLoss();
    }

    private void detachCommentFragment() {
        if (commentFragment != null) {
            if (getActivity() != null && commentFragment.isAdded())
                getActivity().getSupportFragmentManager().beginTransaction()
                        .remove(commentFragment)
                        .commitAllowingStateLoss();
            commentFragment = null;
        }
    }

    /**
     * Converts nanoTime to milliseconds, then whole seconds since mStartTime, and restarts the
     * span at now. Example: start 10000 ms, now 75500 ms gives 65500 / 1000 = 65 seconds, the
     * remainder dropped.
     */
    private long getPageDuration() {
        if (mStartTime == 0)
            return 0;
        long current = System.nanoTime() / 1000000;
        long duration = (current - mStartTime) / 1000;

        mStartTime = current;
        return duration;
    }

    /**
     * Only requests the hidden state; the actual hiding happens in BehaviorCallback when the state
     * is reached. Before the view is created there is no behavior and nothing happens.
     */
    public void hideComment() {
        if (behavior != null)
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Returns true when it consumed the press: the detail page goes back to the list, a visible
     * sheet is hidden, and otherwise false leaves the press to the caller.
     */
    public boolean onBackPressed() {
        if (isCommentDetailFragmentShowing()) {
            backToComment();
            return true;
        } else if (isVisible()) {
            hideComment();
            return true;
        } else
            return false;
    }

    private boolean isCommentDetailFragmentAdded() {
        return commentDetailFragment != null && commentDetailFragment.isAdded();
    }

    private boolean isCommentDetailFragmentShowing() {
        return commentDetailFragment != null && commentDetailFragment.isVisible();
    }

    /**
     * Hides this fragment, removes the detail page and hides the list page, which is kept so show
     * can reuse it; each step is its own transaction.
     */
    private void hide() {
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null) return;
        getActivity().getSupportFragmentManager().beginTransaction()
                .hide(this)
                .commitAllowingStateLoss();

        if (isCommentDetailFragmentAdded())
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(commentDetailFragment)
                    .commitAllowingStateLoss();

        if (commentFragment != null && commentFragment.isAdded())
            getActivity().getSupportFragmentManager().beginTransaction()
                    .hide(commentFragment)
                    .commitAllowingStateLoss();
    }

    /**
     * Needs the view to have been created, since behavior is used directly. It reuses the hidden
     * list page, or builds a new one when init dropped it for a new card, and resets the title to
     * the list.
     */
    public void show(FragmentActivity activity) {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        activity.getSupportFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();

        if (commentFragment != null)
            activity.getSupportFragmentManager().beginTransaction().show(commentFragment).commitAllowingStateLoss();
        else
            initCommentFragment();
        updateTitleBar(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onVisibleToUser=---isHiden=" + isHidden());
        // Timing starts only when not hidden, so a resume while the fragment is hidden adds
        // nothing to the reported duration.
        if (!isHidden()) {
            mStartTime = System.nanoTime() / 1000000;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
            onPause();
        else
            onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports only while a span is open and then zeroes the start, so a hide followed by a
        // lifecycle pause reports once.
        if (onPageDurationListener != null && mStartTime != 0) {
            Logger.debug(TAG, "onPageDuration");
            onPageDurationListener.onPageDuration(getPageDuration(), card);
            mStartTime = 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        if (view != null)
            view.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);

        // The listener is told the sheet collapsed when the view goes away, mirroring the EXPANDED
        // call posted in onViewCreated.
        if (mBehaviorChanged != null)
            mBehaviorChanged.onStateChanged(vRoot, BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Builds the list page from the card, push flag and a source value taken from this fragment's
     * arguments, defaulting to 1. Its card update listener keeps this.card current and refreshes
     * the count title unless the detail page is on screen. The page is added to the activity's
     * R.id.content container.
     */
    private void initCommentFragment() {
        if (card == null) return;

        int source = 1;
        if (getArguments() != null) {
            source = getArguments().getInt("source", 1);
        }

        commentFragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("card", card);
        args.putString("channelid", card.channelFromId);
        args.putBoolean("is_from_push", isFromPush);
        args.putInt("source", source);
        commentFragment.setArguments(args);
        commentFragment.setCommentHelper(commentHelper);
        commentFragment.setCardUpdateListener(new CardUpdateListener() {
            @Override
            public void onCardUpdate(Card card) {
                FloatCommentFragment.this.card = card;
                if (!isCommentDetailFragmentShowing())
                    updateCommentCountTitle();
            }
        });
        setBackgroundResourceId(backgroundResourceId);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.content, commentFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Any earlier detail page is removed first, so at most one is added at a time. The new one
     * gets the current helper and listener; a non-null replyTo also asks it to open the input box.
     * It is added and the list hidden in one animated transaction, then the title switches to the
     * detail header.
     */
    private void openDetailComment(Comment comment, Comment replyTo, Card card, int sourceType) {
        if (commentDetailFragment != null && getActivity() != null && commentDetailFragment.isAdded()) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .remove(commentDetailFragment)
                    .commitAllowingStateLoss();
        }
        commentDetailFragment = new CommentDetailFragment();
        commentDetailFragment.setCommentDetailHelper(commentDetailHelper);
        commentDetailFragment.setOnReportExpandReplayListener(onReportExpandReplyListener);
        setBackgroundResourceId(backgroundResourceId);
        Bundle args = new Bundle();
        if (replyTo != null) {
            args.putSerializable("coment_reply_to_comment", replyTo);
            args.putBoolean("comment_detail_launch_input_box", true);
        }
        args.putInt("coment_source_type", sourceType);
        args.putSerializable("newsData", card);
        args.putSerializable("comment", comment);
        commentDetailFragment.setArguments(args);
        commentDetailFragment.setExitListener(new CommentDetailFragment.ExitListener() {
            @Override
            public void onExit() {
                backToComment();
            }
        });
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.page_push_in, R.anim.page_push_left_out)
                    .add(R.id.content, commentDetailFragment)
                    .hide(commentFragment)
                    .commitAllowingStateLoss();
        updateTitleBar(true);
    }

    /**
     * Goes to the detail page when it is on screen, otherwise to the list's helper; with neither,
     * nothing happens.
     */
    public void writeReply(boolean fasTrack) {
        if (isCommentDetailFragmentShowing()) {
            commentDetailFragment.writeReply(fasTrack);
        } else if (commentHelper != null) {
            commentHelper.onWriteComment(fasTrack);
        }
    }

    /**
     * When the detail page is on screen the comment is not passed on; that page just opens a reply
     * with fast track on.
     */
    public void writeReply(Comment comment) {
        if (isCommentDetailFragmentShowing()) {
            commentDetailFragment.writeReply(true);
        } else if (commentHelper != null) {
            commentHelper.onWriteComment(comment, "", "inputbox", true);
        }
    }

    /**
     * A positive count on a card whose type is not "hotlist" shows the count with a fixed suffix,
     * for example 12 gives "12" plus the suffix; otherwise the generic label is shown.
     */
    private void updateCommentCountTitle() {
        if (card != null && card.commentCount > 0 && !StringUtil.equals(card.cType, "hotlist"))
            vTitle.setText(card.commentCount + "条评论");
        else
            vTitle.setText("评论");
    }

    /**
     * INVISIBLE rather than GONE keeps the back button's space, so the title does not shift
     * between the two pages.
     */
    private void updateTitleBar(boolean isCommentDetail) {
        if (isCommentDetail) {
            vBack.setVisibility(View.VISIBLE);
            vTitle.setText(R.string.comment_detail_page_header);
        } else {
            vBack.setVisibility(View.INVISIBLE);
            updateCommentCountTitle();
        }
    }

    public void setOnPageDuration(PageDurationListener listener) {
        onPageDurationListener = listener;
    }

    public void setOnWriteCommentListener(WriteCommentListener onWriteCommentListener) {
        this.onWriteCommentListener = onWriteCommentListener;
    }

    public void setOnCloseListener(CloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Also forwards to an existing detail page; pages created later read the field in
     * openDetailComment.
     */
    public void setOnReportExpandReplyListener(ReportExpandReplyListener onReportExpandReplyListener) {
        this.onReportExpandReplyListener = onReportExpandReplyListener;
        if (commentDetailFragment != null)
            commentDetailFragment.setOnReportExpandReplayListener(onReportExpandReplyListener);
    }

    /**
     * Applies at once when the view exists, otherwise the stored id is applied in onViewCreated or
     * when a page is created.
     */
    public void setBackgroundResourceId(int backgroundResourceId) {
        if (backgroundResourceId == 0)
            return;
        this.backgroundResourceId = backgroundResourceId;
        if (vRoot != null)
            vRoot.setBackgroundResource(backgroundResourceId);
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public void setImageTypeToolBar(boolean imageTypeToolBar) {
        isImageTypeToolBar = imageTypeToolBar;

    }

    /**
     * Also forwards to an existing list page so later writes use the new helper.
     */
    public void setCommentHelper(CommentHelper commentHelper) {
        this.commentHelper = commentHelper;
        if (commentFragment != null)
            commentFragment.setCommentHelper(commentHelper);
    }

    public void setCommentDetailHelper(CommentDetailHelper commentDetailHelper) {
        this.commentDetailHelper = commentDetailHelper;
        if (commentDetailFragment != null)
            commentDetailFragment.setCommentDetailHelper(commentDetailHelper);
    }

    /**
     * Dropped when no helper is set yet, so it must follow init or setCommentHelper.
     */
    public void setWriteCommentCompleteListener(CommentHelper.WriteCommentCompleteListener listener) {
        if (commentHelper != null)
            commentHelper.setWriteCommentCompleteListener(listener);
    }

    public void setBehaviorChanged(BehaviorChangedListener listener) {
        mBehaviorChanged = listener;
    }

    public interface PageDurationListener {
        void onPageDuration(long durationInSeconds, Card card);
    }

    public interface CloseListener {
        void onClose();
    }

    public interface WriteCommentListener {
        void onWriteComment(boolean fasTrack);
    }

    public interface BehaviorChangedListener {
        void onSlide(View bottomSheet, float slideOffset);

        void onStateChanged(View bottomSheet, int newState);
    }

    /**
     * Points the bottom sheet behavior at the nested scrolling child of the visible comment page.
     */
    public class NestedScrollChildLocator implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Depth-first, pre-order search that checks the view itself before its children and
         * returns the first NestedScrollingChild; a null view or a tree without one gives null.
         */
        public final View findNestedScrollingChild(View view) {
            if (view instanceof NestedScrollingChild) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    final View res = findNestedScrollingChild(viewGroup.getChildAt(i));
                    if (res != null) {
                        return res;
                    }
                }
            }
            return null;
        }

        /**
         * Prefers the visible list page, else the detail page. The found view is written by
         * reflection into the behavior's private nested-scrolling field so sheet drags cooperate
         * with that page's scrolling. When nothing is found the previous reference stays, and a
         * reflection failure is only logged.
         */
        public final void updateNestedScrollingRef() {
            View firstChild = null;
            if (commentFragment != null && commentFragment.isVisible())
                firstChild = findNestedScrollingChild(commentFragment.getView());
            else if (isCommentDetailFragmentShowing())
                firstChild = findNestedScrollingChild(commentDetailFragment.getView());

            if (firstChild != null) {
                try {
                    ReflectionHelper.setField(behavior, "mNestedScrollingChildRef", new WeakReference<>(
                            firstChild));
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                }
            }
        }

        @Override
        public void onGlobalLayout() {
            updateNestedScrollingRef();
        }

    }

    /**
     * On STATE_HIDDEN it hides this fragment and its pages before notifying the close listener;
     * every state change and slide is then forwarded to mBehaviorChanged.
     */
    public class BehaviorCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                hide();
                if (onCloseListener != null)
                    onCloseListener.onClose();
            }
            if (mBehaviorChanged != null)
                mBehaviorChanged.onStateChanged(bottomSheet, newState);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            if (mBehaviorChanged != null)
                mBehaviorChanged.onSlide(bottomSheet, slideOffset);
        }
    }

    /**
     * Held in a field so onDestroyView removes the same instance that onViewCreated added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new NestedScrollChildLocator();

}
