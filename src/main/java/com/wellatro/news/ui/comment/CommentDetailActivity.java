/*
 * Shows one comment and its replies. The page is reached with the comment and its doc in hand,
 * with only doc and comment ids, or from a reply push. onCreate reads the launch extras, reports a
 * push click when backToNavibar is set, and fetches the doc when none was passed. It builds a
 * CommentDetailAdapter whose loadListener delivers each page of replies to onCommentsLoaded, while
 * failed doc loads retry through requestNews and onNewsLoaded, which share remainingRetries.
 * Replies written here return through onActivityResult with request code 111 and are added under
 * the current comment; back leads either to the navibar home or out with a slide animation.
 */
package com.wellatro.news.ui.comment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.EnumNames;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.util.ArrayList;

import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.Comment;
import unnamed.CommentDetailAdapter;
import unnamed.CommentRepliesRequest;
import unnamed.DocContentRequest;
import unnamed.DocStore;
import unnamed.NewsItem;
import unnamed.NightModeSettings;
import unnamed.PushMeta;
import unnamed.RealtimeLog;
import unnamed.RequestCallback;
import unnamed.RequestResult;
import unnamed.TimeUtil;

public class CommentDetailActivity extends HipuBasedCommentActivity implements SwipableVerticalLinearLayout.SwipeListener{

    private static final String TAG3 = CommentDetailActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private View loadingView;
    private TextView bottomCommentView;

    private CommentDetailAdapter adapter;
    /**
     * True when no doc came in the "newsData" extra. Such launches fetch the doc and take the
     * comment from the server on the first page of replies; outside a push, they also show the
     * source-news button.
     */
    private boolean fromMsgCenter = false;
    /**
     * Lets onCommentsLoaded replace the current comment with the server's copy only once, on the
     * first successful page.
     */
    private boolean firstLoad = true;

    /**
     * Doc requests still allowed. requestNews stops once this drops below 0, and onNewsLoaded
     * resets it to 4 on any success.
     */
    private int remainingRetries = 4;
    private int lastRetryCount = 4;
    private View emptyView;
    private TextView emptyTextView;

    private Comment comment;
    private String commentId;
    /**
     * True only for intents made by buildIntent; it turns on push-click reporting and makes back
     * go to the navibar home.
     */
    private boolean backToNavibar;

    public CommentDetailActivity() {
        super("uiCommentDetail");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NightModeSettings.getInstance().isNightMode();

        sourceType = 33;
        pageName = EnumNames.fromPage(sourceType);

        setContentView(R.layout.comment_detail_layout);
        setTitleText(this.getString(R.string.comment_detail));
        setRightButtonText(this.getString(R.string.comment_detail_src));


        final SwipableVerticalLinearLayout root = (SwipableVerticalLinearLayout) findViewById(R.id.rootView);
        root.setOnSwipingListener(this);

        final Intent intent = getIntent();
        // Every extra here is optional. When newsData is present its docId replaces the docid
        // extra, and a comment object's id replaces the commentId extra.
        docId = intent.getStringExtra("docid");
        comment = (Comment) intent.getSerializableExtra("comment");
        commentId = intent.getStringExtra("commentId");
        doc = (NewsItem) intent.getSerializableExtra("newsData");
        String highlightId = intent.getStringExtra("highlightId");
        this.backToNavibar = intent.getBooleanExtra("backToNavibar", false);

        PushMeta pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");

        final String replyId = intent.getStringExtra("replyId");
        // Push launch: the click is logged through RealtimeLog, ActionReporter and
        // AnalyticsReporter, and the comment and reply ids are merged with the push metadata into
        // one ContentValues for reportDocWithCount.
        if(backToNavibar){
            final RealtimeLog log = new RealtimeLog(null);
            log.reportPushCommentReply(docId, pushMeta, "clickPushCommentReply", commentId, replyId);
            log.send();

            ActionReporter.reportPushComment(33, docId, commentId, replyId, pushMeta);

            ContentValues cv = new ContentValues();
            cv.put("commentid", commentId);
            cv.put("replyid", replyId);

            ContentValues cvPushMeta = new ContentValues();
            cvPushMeta.put("PT", pushMeta.pushType);
            cvPushMeta.put("PID", pushMeta.pid);
            cvPushMeta.put("log", pushMeta.logInfo);
            cvPushMeta.put("rstype", pushMeta.rsType);
            cvPushMeta.put("date", TimeUtil.now());
            cv.putAll(cvPushMeta);

            AnalyticsReporter.reportEvent(this, "clickPushCommentReply");
            ActionReporter.reportDocWithCount(908, 33, doc, docId, 0, cv);
        }

        // Without a doc, requestNews spends the first retry; an empty docId sends no request, so
        // doc stays null.
        if (doc == null) {
            fromMsgCenter = true;
            forceReplyList = true;
            if (!TextUtils.isEmpty(docId)) {
                this.requestNews(docId);
            }
        } else {
            docId = doc.docId;
        }

        if (comment != null) {
            commentId = comment.id;
        }

        recyclerView = (RecyclerView) findViewById(R.id.listView);

        bottomCommentView = (TextView) findViewById(R.id.bottom_commment);
        final CommentDetailActivity activity = this;
        // replyTo is reset to the shown comment on every tap, so any earlier reply target is
        // dropped. With no comment or an empty nickname the tap does nothing, because the hint
        // text is built from the nickname.
        bottomCommentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                replyTo = comment;
                if(replyTo == null || TextUtils.isEmpty(replyTo.nickname)) {
                    return;
                }
                AnalyticsReporter.reportEventWithAction(activity, "replyComment", "inputbox");
                ContentValues cv = new ContentValues();
                cv.put("from", "inputbox");
                ActionReporter.reportDocWithCount(903, sourceType, doc, null, 0, cv);
                onWriteComment(v, replyTo, CommentDetailActivity.this.getString(R.string.comment_re, replyTo.nickname), "CommentDetailActivity_inputbox");
            }
        });

        loadingView = findViewById(R.id.loadingAnimation);
        rootView = findViewById(R.id.mask);
        emptyView = findViewById(R.id.emptyTip);
        emptyTextView = (TextView)findViewById(R.id.txtEmpty);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives doc, which may still be null here; onNewsLoaded passes the fetched
        // doc to it later.
        adapter = new CommentDetailAdapter(this, doc, docId, commentId);

        adapter.loadListener = new CommentDetailAdapter.LoadListener() {

            @Override
            public void onRepliesLoaded(CommentRepliesRequest request) {
                CommentDetailActivity.this.onCommentsLoaded(request);
            }
        };

        highlightComment(highlightId);

        recyclerView.setAdapter(adapter);

        // setCurrentComment uses the adapter, so it must run after the adapter is built. A comment
        // from the intent is inserted at position 0 before any reply arrives.
        setCurrentComment(comment);

        // The list stays hidden behind the loading view until onCommentsLoaded answers, whether
        // the load succeeds or fails.
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // the first page of replies; onCommentsLoaded shows them
        adapter.loadMore();

        // Only a message-center launch that did not come from a push shows the source-news button.
        if (fromMsgCenter) {
            if (backToNavibar) {
                hideRightButton();
            } else {
                showRightButton();
            }
        } else {
            hideRightButton();
        }

        AnalyticsReporter.reportEventSingle(this, "PageCommentDetailActivity", "fromMsgCenter", String.valueOf(fromMsgCenter));

        // Unlike the plain comment list, a new reply is added to the adapter locally instead of
        // being fetched again.
        replyListener = new ReplyListener(){

            @Override
            public void onReplyAdded(Comment reply) {
                adapter.addComment(reply);
                adapter.refreshList();
            }

        };
    }

    /**
     * A null or empty id leaves the adapter's highlight unset, which is how the "" from
     * openByDocId ends up with no highlight.
     */
    private void highlightComment(String highlightId) {
        if (!TextUtils.isEmpty(highlightId)) {
            adapter.setHighlightId(highlightId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The mask view is hidden on each resume while night mode is off; in night mode it is left
        // as it is.
        if (!NightModeSettings.getInstance().isNightMode() && rootView != null) {
            rootView.setVisibility(View.GONE);
        }

        if (adapter != null) {
            adapter.resume();
        }
    }

    @Override
    public void onSwipeFinish() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onSwipeStart() {
    }

    @Override
    public void onSwipeCancel() {
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * super.onBackPressed finishes the page first. A push launch then starts the navibar home,
     * while any other launch animates out and reports whether it came from the message center.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (backToNavibar) {
            goToNavibarHome();
        } else {
            overridePendingTransition(0, R.anim.slide_out_right);
            ContentValues cv = new ContentValues();
            cv.put("frmMsgCenter", String.valueOf(fromMsgCenter));
            ActionReporter.reportWithValues(3029, cv);
            AnalyticsReporter.reportEventSingle(this, "backCmtDetail", "frmMsgCenter", String.valueOf(fromMsgCenter));
        }
    }

    @Override
    protected void onRightButtonClick(View view) {
        onSourceNews(view);
    }

    /**
     * Gallery docs also carry the PictureGallery page type and display type 56; a null doc sends
     * only the id.
     */
    public void onSourceNews(View v) {
        Intent intent = new Intent(this, NewsActivity.class);
        intent.putExtra("docid", docId);

        if (doc != null && NewsItem.PageType.PictureGallery.equals(doc.getPageType())) {
            intent.putExtra("pageType", NewsItem.PageType.PictureGallery);
            intent.putExtra("displayType", 56);
        }

        startActivity(intent);

        AnalyticsReporter.reportEvent(this, "viewSrcNews");
    }

    /**
     * The arguments are passed in swapped order: launch takes docId then commentId, while
     * openByDocId takes commentId then docId.
     */
    public static void launch(Activity activity, String docId, String commentId) {
        openByDocId(activity, commentId, docId);
    }

    /** The launch intent of a reply push: the doc, the comment and the reply to show. */
    public static Intent generateLaunchIntentForReplyPush(Context ctx, String docId, String commentId, String replyId) {
        return buildIntent(ctx, docId, commentId, replyId);
    }

    public static void openByDocId(Activity activity, String commentId, String docId) {
        // openWithHighlight drops the empty highlight id, so no highlightId extra is set.
        openWithHighlight(activity, commentId, docId, "");
    }

    /**
     * No newsData extra is set, so onCreate treats these launches as message-center ones and
     * fetches the doc.
     */
    public static void openWithHighlight(Activity activity, String commentId, String docId, String highlightId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("commentId", commentId);
        if (!TextUtils.isEmpty(highlightId)) {
            intent.putExtra("highlightId", highlightId);
        }

        activity.startActivity(intent);
    }

    /**
     * Passing the comment and doc directly skips the doc request and keeps fromMsgCenter false;
     * the doc's id becomes docId.
     */
    public static void openWithComment(Activity activity, Comment comment, NewsItem newsItem) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Intent intent = new Intent(activity, CommentDetailActivity.class);
        intent.putExtra("newsData", newsItem);
        intent.putExtra("comment", comment);

        activity.startActivity(intent);
    }

    // Requests the document while retries remain; failed loads call this again.
    private void requestNews(String docId) {
        // Starting from 4, requests go out at 4, 3, 2, 1 and 0, each decrementing first, so a
        // chain of failures sends at most five requests before -1 stops it.
        if (remainingRetries < 0) {
            return;
        }

        remainingRetries -= 1;
        DocContentRequest request = new DocContentRequest(dataListener);
        request.setFields(docId);
        sendRequest(request);
        request.send();
    }

    /**
     * removeLifecycleListener runs for every answer, pairing with sendRequest, and answers that
     * are not a DocContentRequest are otherwise ignored.
     */
    RequestCallback dataListener = new RequestCallback() {

        @Override
        public void onResult(RequestResult response) {
            removeLifecycleListener(response);
            if (response instanceof DocContentRequest) {
                onNewsLoaded(response);
            }
        }

        @Override
        public void onCancel() {
        }

    };

    /**
     * A failed status or result calls requestNews again and spends a retry. A success resets the
     * count to 4 even if its document does not match; only a case-insensitive match with docId
     * updates doc, hands it to the adapter and shows header 0.
     */
    public void onNewsLoaded(RequestResult response) {
        DocContentRequest r = (DocContentRequest) response;
        if (r.getStatus().isOk() && r.getResult().isOk()) {
            remainingRetries = 4;
            ArrayList<NewsItem> news = r.getDocuments();
            if(news != null && news.size() > 0) {
                NewsItem n = news.get(0);
                if(!TextUtils.isEmpty(docId) && docId.equalsIgnoreCase(n.docId)) {
                    doc = n;
                    adapter.setNewsItem(doc);
                    adapter.showHeaderAt(0);
                }
            }

        } else {
            requestNews(docId);
        }
    }

    public void onCommentsLoaded(RequestResult response) {
        // Results can arrive after the page has closed; isDestroyed exists only from API 17, hence
        // the version check before calling it.
        if (isFinishing() || (Build.VERSION.SDK_INT > 16 && isDestroyed())) {
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        CommentRepliesRequest request = (CommentRepliesRequest) response;

        // A failed load hides the list behind the empty view. Result code 165 shows the
        // comment-deleted text, and any other failure shows the fetch-failed text.
        if (!request.getStatus().isOk() || !request.getResult().isOk()) {
            if(request.getResult().getCode() == 165) {
                emptyTextView.setText(R.string.comments_is_deleted);
            } else {
                emptyTextView.setText((R.string.fetch_comments_failed));
            }

            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        // On success, the adapter's own loading row gives way to its footer.
        if (adapter.loadingView != null) {
            adapter.loadingView.setVisibility(View.GONE);
        }
        if(adapter.footerView != null) {
            adapter.footerView.setVisibility(View.VISIBLE);
        }

        lastRetryCount = 4;
        Comment serverComment = request.getComment();
        // An answer without a comment empties the page only for message-center launches; otherwise
        // the list is left as it was.
        if (serverComment == null) {
            if (fromMsgCenter) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            // On the first successful page of a message-center launch, the server's comment
            // becomes the current one, and likedComment is set if DocStore records that comment as
            // liked for the doc.
            if (fromMsgCenter && firstLoad) {
                firstLoad = false;
                setCurrentComment(serverComment);
                if (doc != null) {
                    if (DocStore.isCommentLiked(doc.docId, serverComment.id)) {
                        likedComment = serverComment;
                    }
                }
            }

            ArrayList<Comment> replies = serverComment.replies;
            final int len = replies.size();
            // Example: a batch of 50 passes its last reply's id to setLastCommentId and leaves the
            // footer open. A batch of 20 does the same and also marks the end, and an empty batch
            // only sets the footer to its end state.
            if (len > 0) {
                Comment.linkReplies(comment, replies);
                adapter.appendComments(replies);

                // A batch of fewer than the 50 replies a page asks for marks the end of the list.
                if (len < 50) {
                    adapter.setFooterState(CommentDetailAdapter.STATE_END);
                    adapter.setEndOfList(CommentDetailAdapter.STATE_END);
                }
                Comment c = replies.get(replies.size() - 1);
                adapter.setLastCommentId(c.id);
            } else if (len == 0) {
                adapter.setFooterState(CommentDetailAdapter.STATE_END);
            }
            adapter.refreshList();
        }
    }

    /**
     * numHint reads the pinned state of the comment shown before the swap and decides whether
     * header 0 is shown for the inserted comment. The new comment then becomes the reply target
     * and supplies the hint text for the bottom input, while null changes nothing.
     */
    private void setCurrentComment(Comment serverComment) {
        if (serverComment != null) {
            boolean numHint = false;
            if(this.adapter.containsComment(comment)) {
                numHint = this.adapter.isPinned(comment);
            }

            adapter.insertComment(0, serverComment);
            if(numHint){
                adapter.showHeaderAt(0);
            } else {
                adapter.hideHeaderAt(0);
            }
            comment = serverComment;
            replyHint = this.getString(R.string.comment_re, comment.nickname);
            replyTo = comment;
            if (bottomCommentView != null) {
                bottomCommentView.setText(replyHint);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onPageHidden runs for every result, before the result is dispatched.
        onPageHidden();

        // A written reply (request 111) is handled here and not passed to the base class.
        // resultCode is not checked; only whether data carries a comment.
        if (requestCode == 111
                && data != null) {

            Comment newComment = (Comment) data.getSerializableExtra("comment");
            data.getStringExtra("replyId");
            if (newComment != null) {

                newComment.mine = true;
                // The reply's parent is the current reply target, falling back to the shown
                // comment, and its root is always the shown comment.
                if (replyTo != null) {
                    newComment.parent = replyTo;
                } else {
                    newComment.parent = comment;
                }

                newComment.root = comment;

                adapter.addComment(newComment);
                adapter.refreshList();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * CLEAR_TOP brings back an existing home instance from the stack if there is one, and this
     * page then finishes with the slide-in animation.
     */
    private void goToNavibarHome() {
        Intent intent = new Intent(this, NavibarHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
        this.finish();
    }

    /**
     * Every intent built here is a push launch: backToNavibar is true and no newsData is set, so
     * onCreate also fetches the doc.
     */
    public static Intent buildIntent(Context ctx, String docId, String commentId, String replyId) {
        Intent intent = new Intent(ctx, CommentDetailActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("replyId", replyId);
        intent.putExtra("backToNavibar", true);
        return intent;
    }
}
