/*
 * Shows one feed post with its comment thread and a comment box, and sends new comments. start
 * packs the post, a 0/1 user-type flag and an optional id into the Intent. onCreate reads them,
 * requests the comments through FeedLoader, and sets up the input, the send button and
 * CommentAdapter with listener objects that each receive this activity. The static accessors give
 * code outside the class the private fields and the private helpers: pin-status update, comment
 * building, popup menu, mask and keyboard. onResume switches the input between a tappable stub for
 * guests and a normal text field for signed-in users, and onSend posts the trimmed text with any
 * attachment the adapter holds.
 */
package com.wellatro.news.social.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import unnamed.AccountManager;
import unnamed.AppInfo;
import unnamed.Analytics;
import unnamed.CommentRequest2;
import unnamed.FeedLoader;
import unnamed.Feed;
import unnamed.PinFeedHelper;
import unnamed.CircleManager;
import unnamed.FeedHeader;
import unnamed.CommentInputWatcher;
import unnamed.CommentItemListener;
import unnamed.SendClickListener;
import unnamed.CommentLoadListener;
import unnamed.CommentScrollListener;
import unnamed.InputClickListener;
import unnamed.SendCallback;
import unnamed.ActionCallback;
import unnamed.CommentLoadCallback;
import unnamed.CommentActionHandler;
import unnamed.PopupMenuHelper;
import unnamed.PopupActionListener;
import unnamed.CommentCallback;
import unnamed.SwipeListener;
import unnamed.KeyboardLayoutListener;

public class FeedDetailActivity extends HipuBaseActivity implements SwipeListener {
    private static final String TAG = FeedDetailActivity.class.getSimpleName();
    /**
     * Request code matched in onActivityResult and exposed through getRequestCode.
     */
    private static int REQUEST_CODE = 777;
    private CommentAdapter commentAdapter;
    private EditText inputEdit;
    /**
     * Built at construction, like the callback fields at the end of the class, so it already
     * exists when onResume attaches it.
     */
    private View.OnClickListener inputClickListener = new InputClickListener(
            this);
    private TextView sendButton;
    private RecyclerView recyclerView;
    /**
     * Set in onCreate when the post lacks a circle id or content; here it only triggers an
     * analytics event.
     */
    private boolean incomplete = false;
    private FeedHeader feedHeader;
    private boolean hasMore = true;
    private boolean loadingComments = false;
    /**
     * -1 when the Intent has no isUserId extra; 1 turns isUserId on for FeedHeader, PinFeedHelper
     * and the popup menu, and 0 turns it off.
     */
    private int userType;
    private String feedId;
    private Feed pinFeed;

    /**
     * pageName is set in the constructor, so it is in place before onCreate and before any
     * accessor reads it.
     */
    public FeedDetailActivity() {
        pageName = "uiFeedDetail";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nightMode = HipuApplication.getInstance().nightMode;
        if (nightMode) {
            if (HipuApplication.applyStatusBarTheme(this, false)) {
                getWindow().getDecorView().setBackgroundColor(
                        getResources().getColor(R.color.black));
            }
        } else {
            if (HipuApplication.applyStatusBarTheme(this, true)) {
                getWindow().getDecorView().setBackgroundColor(
                        getResources().getColor(R.color.white));
            }
        }
        // Clears the padding of the window's content container before the layout is set.
        View content = getWindow().getDecorView().findViewById(
                android.R.id.content);
        content.setPadding(0, 0, 0, 0);

        if (nightMode) {
            setContentView(R.layout.comment_list_dialog_night);
        } else {
            setContentView(R.layout.comment_list_dialog);
        }

        SwipableVerticalLinearLayout swipableLayout = (SwipableVerticalLinearLayout) findViewById(R.id.layout_root);
        swipableLayout.setOnSwipingListener(this);

        Intent intent = getIntent();
        pinFeed = (Feed) intent.getSerializableExtra("pinFeed");
        // start always writes 0 or 1, so -1 appears only when the activity is launched some other
        // way, and then no FeedHeader is built.
        userType = intent.getIntExtra("isUserId", -1);
        feedId = intent.getStringExtra("id");

        if (userType != -1) {
            boolean isUserId = userType == 1;
            feedHeader = new FeedHeader(this, feedId, isUserId);
        }

        // pinFeed is read here without a null check; startWithUserType never launches with a null
        // feed.
        if (TextUtils.isEmpty(pinFeed.circleId) || TextUtils.isEmpty(pinFeed.content)) {
            incomplete = true;
        }

        // The comment request is dispatched before the list and adapter are built.
        // feedRequestCallback already exists because field initializers run at construction.
        loadComments(pinFeed.id);

        recyclerView = (RecyclerView) findViewById(R.id.rv_comments);
        inputEdit = (EditText) findViewById(R.id.et_content);
        inputEdit.addTextChangedListener(new CommentInputWatcher(this));

        final View contentView = findViewById(R.id.layout_root);
        // KeyboardLayoutListener receives every global layout pass of the root view.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardLayoutListener(this, contentView));
        sendButton = (TextView) findViewById(R.id.tv_bt_send);
        sendButton.setOnClickListener(new SendClickListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter(this, recyclerView, pinFeed);
        commentAdapter.setActionHandler(commentActionListener);
        commentAdapter.setLoadListener(new CommentLoadListener(this));

        recyclerView.setAdapter(commentAdapter);
        recyclerView.setOnScrollListener(new CommentScrollListener(this));

        if (incomplete) {
            Analytics.onEvent(this, "uiFeedDetail_msg");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redone on every resume so a login finished on another screen takes effect. Guests get a
        // non-focusable field whose click goes to inputClickListener, so no typing starts, while
        // signed-in users get a normal focusable field with that listener removed.
        if (AccountManager.getInstance().getCurrentUser().isGuest()) {
            inputEdit.setOnClickListener(inputClickListener);
            inputEdit.setFocusable(false);
            inputEdit.setFocusableInTouchMode(false);
            inputEdit.setClickable(true);
        } else {
            inputEdit.setFocusable(true);
            inputEdit.setFocusableInTouchMode(true);
            inputEdit.setOnClickListener(null);
        }
    }

    /**
     * Text colors follow nightMode; enableSend and disableSend keep the enabled state and the
     * color in step.
     */
    public void enableSend() {
        sendButton.setEnabled(true);
        if (nightMode) {
            sendButton.setTextColor(getResources().getColor(R.color.red_button));
        } else {
            sendButton.setTextColor(getResources().getColor(R.color.radish_color));
        }
    }

    public void disableSend() {
        sendButton.setEnabled(false);
        if (nightMode) {
            sendButton.setTextColor(getResources().getColor(R.color.gray_steel));
        } else {
            sendButton.setTextColor(getResources().getColor(R.color.gray_background_color));
        }
    }

    public static void start(final Activity activity, final Feed pinFeed, final boolean isUser, final String id) {
        startWithUserType(activity, pinFeed, isUser ? 1 : 0, id);
    }

    private static void startWithUserType(Activity activity, Feed pinFeed, int userType, String id) {
        // Returns without launching when the activity is null or finishing, or when the feed is
        // null.
        if (activity == null || activity.isFinishing() || pinFeed == null) {
            return;
        }

        Intent intent = new Intent(activity, FeedDetailActivity.class);

        intent.putExtra("pinFeed", pinFeed);
        intent.putExtra("isUserId", userType);

        // A null or empty id is left out, so feedId is null in onCreate.
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("id", id);
        }

        activity.startActivity(intent);
    }

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onSend() {
        // Whitespace-only input trims to empty and sends nothing.
        String content = inputEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // The button is disabled before dispatch so it cannot start a second request for the
            // same text. It stays disabled until something calls enableSend.
            disableSend();
            CommentRequest2 request = new CommentRequest2(new SendCallback(this, content));
            String attachment = commentAdapter.getAttachment();
            request.setParams(pinFeed.circleId, pinFeed.id, content);
            // The adapter's attachment is added only when it is non-empty.
            if (!TextUtils.isEmpty(attachment)) {
                request.setAttachment(attachment);
            }
            request.dispatch();
            addRequest(request);
            Analytics.onEvent("sendFeedComment");
        }
    }

    /**
     * Writes the new status into pinFeed, redraws adapter position 0, and passes the same status
     * with feedId and the user-type flag to PinFeedHelper.
     */
    private void updatePinStatus(int status) {
        boolean isUserId = userType == 1;
        pinFeed.pinStatus = status;
        commentAdapter.notifyItemChanged(0);
        PinFeedHelper.updatePinStatus(feedId, isUserId, pinFeed,
                pinFeed.pinStatus);
    }

    /**
     * Builds a comment marked local and stamped with the current time. It takes the display name
     * and avatar from the signed-in account and the user id from CircleManager; abId keeps its
     * default when the given one is empty.
     */
    private Comment buildComment(String message, String id, String abId) {
        Comment comment = new Comment();
        comment.message = message;
        comment.id = id;
        comment.nickname = AppInfo.of(AccountManager.getInstance().getAccount()).displayName;
        comment.userId = CircleManager.getInstance().getUserId();
        comment.avatar = AppInfo.of(AccountManager.getInstance().getAccount()).avatarUrl;
        if (!TextUtils.isEmpty(abId)) {
            comment.abId = abId;
        }
        comment.timestamp = System.currentTimeMillis();
        comment.local = true;
        return comment;
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only RESULT_OK results for REQUEST_CODE 777 that carry data; when the account
        // changed, the cursor moves to the start of the input.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            if (data.getBooleanExtra("AccountChanged", false)) {
                inputEdit.setSelection(0);
            }
        }
    }

    @Override
    public void onSwipeClose() {
        finish();
        overridePendingTransition(0, R.anim.push_out);
    }

    @Override
    public void onSwipeStart() {
    }

    @Override
    public void onSwipeEnd() {
    }


    public void loadComments(String id) {
        // Each call builds and dispatches a new FeedLoader for the given id, and results go to the
        // shared feedRequestCallback.
        FeedLoader loader = new FeedLoader(feedRequestCallback);
        loader.setFeedId(id).dispatch();
        addRequest(loader);
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);

    }

    /**
     * SHOW_IMPLICIT makes this an implicit request for the soft keyboard, which the input method
     * may decline.
     */
    private void showKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Static accessors expose private fields to code outside the class; each set variant returns
     * the value it stores.
     */
    public static RecyclerView getRecyclerView(FeedDetailActivity a) {
        return a.recyclerView;
    }

    public static FeedHeader getFeedHeader(FeedDetailActivity a) {
        return a.feedHeader;
    }

    public static int getUserType(FeedDetailActivity a) {
        return a.userType;
    }

    public static String getFeedId(FeedDetailActivity a) {
        return a.feedId;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static EditText getInputView(FeedDetailActivity a) {
        return a.inputEdit;
    }

    public static Feed setPinFeed(FeedDetailActivity a, Feed feed) {
        a.pinFeed = feed;
        return feed;
    }

    public static Feed getPinFeed(FeedDetailActivity a) {
        return a.pinFeed;
    }

    public static boolean setHasMore(FeedDetailActivity a, boolean hasMore1) {
        a.hasMore = hasMore1;
        return hasMore1;
    }

    public static boolean setLoadingComments(FeedDetailActivity a, boolean loadingComments1) {
        a.loadingComments = loadingComments1;
        return loadingComments1;
    }

    public static boolean isLoadingComments(FeedDetailActivity a) {
        return a.loadingComments;
    }

    public static int getRequestCode() {
        return REQUEST_CODE;
    }

    public static CommentAdapter getCommentAdapter(FeedDetailActivity a) {
        return a.commentAdapter;
    }

    private PopupWindow popupMenu;
    private View maskView;

    private void showPopupMenu(int position, Feed pinFeed, View anchorView) {
        // Any open menu and mask are removed first, so at most one of each exists at a time. The
        // mask is added before the menu is shown.
        dismissPopupMenu();
        showMask(0x5B000000);

        boolean isUserId = userType == 1;
        popupMenu = PopupMenuHelper.show(this, position, pinFeed, anchorView,
                feedId, isUserId, popupActionListener);
    }

    private void dismissPopupMenu() {
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
        removeMask();
    }

    /**
     * Adds a plain View with the given background color to the decor view after removing any
     * earlier mask.
     */
    private void showMask(int color) {
        removeMask();
        maskView = new View(this);
        maskView.setBackgroundColor(color);
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        rootView.addView(maskView);
    }

    private void removeMask() {
        if (maskView != null) {
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            rootView.removeView(maskView);
            maskView = null;
        }
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    /**
     * Each getPage accessor in this run returns the same pageName value.
     */
    public static String getPageKey(FeedDetailActivity a) {
        return a.pageName;
    }

    public static String getPageCode(FeedDetailActivity a) {
        return a.pageName;
    }

    public static String getPageType(FeedDetailActivity a) {
        return a.pageName;
    }

    public static String getPageOpenSource(FeedDetailActivity a) {
        return a.pageName;
    }

    public static String getPageFromChannelId(FeedDetailActivity a) {
        return a.pageName;
    }

    public static String getPageAnchor(FeedDetailActivity a) {
        return a.pageName;
    }

    public static String getPageGroup(FeedDetailActivity a) {
        return a.pageName;
    }

    public static String getPageTag(FeedDetailActivity a) {
        return a.pageName;
    }

    public static String getPageLabel(FeedDetailActivity a) {
        return a.pageName;
    }

    public static String getPageMode(FeedDetailActivity a) {
        return a.pageName;
    }

    public static String getPageRef(FeedDetailActivity a) {
        return a.pageName;
    }

    public static String getPageSource(FeedDetailActivity a) {
        return a.pageName;
    }

    public static void updatePinStatusOf(FeedDetailActivity a, int paramInt) {
        a.updatePinStatus(paramInt);
    }

    public static Comment createComment(FeedDetailActivity a, String paramString1, String paramString2, String paramString3) {
        return a.buildComment(paramString1, paramString2, paramString3);
    }

    public static void removeMaskOf(FeedDetailActivity a) {
        a.removeMask();
    }

    public static String getLogTag() {
        return TAG;
    }

    public static void hideKeyboardOf(FeedDetailActivity a) {
        a.hideKeyboard();
    }

    public static void showPopupMenuFrom(FeedDetailActivity a, int position, Feed pinFeed, View anchorView) {
        a.showPopupMenu(position, pinFeed, anchorView);
    }

    public static void showKeyboardOf(FeedDetailActivity a) {
        a.showKeyboard();
    }

    public static void clearPopupMenu(FeedDetailActivity a) {
        a.dismissPopupMenu();
    }


    /**
     * These listeners are field initializers, so all of them are built during construction and
     * hold this activity before onCreate runs.
     */
    private PopupActionListener popupActionListener = new ActionCallback(this);

    private CommentCallback feedRequestCallback = new CommentLoadCallback(this);

    private CommentActionHandler commentActionListener = new CommentItemListener(this);

}
