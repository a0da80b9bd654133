/*
 * Shows the comment list for the doc named by the "docid" extra, and is started by openComment
 * with request code 1010. onCreate connects a CommentRecyclerView to a CommentAdapter that loads
 * the doc's first page of comments, then resolves the doc itself. It looks first in the feed list
 * held by UserManager and, only when that finds no match, sends a DocContentRequest whose callback
 * replaces the placeholder doc. Posted replies make the adapter fetch its first page again, a
 * returned comment raises the doc's comment count, and back or a finished swipe closes the page
 * with a slide-out animation.
 */
package com.wellatro.news.ui.comment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;

import java.util.ArrayList;

import unnamed.AnalyticsReporter;
import unnamed.BaseNewsList;
import unnamed.CardListBuilder;
import unnamed.Comment;
import unnamed.CommentAdapter;
import unnamed.DocContentRequest;
import unnamed.ListItem;
import unnamed.NewsItem;
import unnamed.RequestCallback;
import unnamed.RequestResult;
import unnamed.UserManager;

public class CommentActivity extends HipuBasedCommentActivity implements SwipableVerticalLinearLayout.SwipeListener{
    private CommentRecyclerView commentList;
    private CommentAdapter adapter;
    private TextView bottomCommentView;

    /**
     * Cards built from the feed list; loadCachedComments keeps them here after searching them for
     * the card whose doc has id docId.
     */
    private ArrayList<ListItem> cachedComments;

    public CommentActivity() {
        super("galleryComment");
    }

    @Override
    public int getPageId() {
        return 59;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comment_list_layout);
        setTitleText(getString(R.string.comment));

        forceReplyList = true;

        final SwipableVerticalLinearLayout root = (SwipableVerticalLinearLayout) findViewById(R.id.rootView);
        root.setOnSwipingListener(this);

        commentList = (CommentRecyclerView) findViewById(R.id.listView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        commentList.setLayoutManager(layoutManager);

        Intent intent = getIntent();
        // Read before the adapter is built, because loadDoc and initDoc both use docId; a missing
        // extra leaves it null, and initDoc then sends no request.
        docId = intent.getStringExtra("docid");


        adapter = new CommentAdapter(this, commentList, NewsItem.PageType.News);

        commentList.setAdapter(adapter);

        // Only the first page is fetched here, and setNoMoreFetch(true) follows it; later,
        // onReplyAdded asks for the first page again instead of appending.
        adapter.loadDoc(docId);
        adapter.fetchFirstPage();
        adapter.setNoMoreFetch(true);

        setCommentListener(commentList);

        bottomCommentView = (TextView) findViewById(R.id.bottom_commment);
        bottomCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsReporter.reportEventWithAction(CommentActivity.this, "replyComment", "inputbox");
                ContentValues cv = new ContentValues();
                cv.put("from", "inputbox");
                onWriteComment(v);
            }
        });

        // initDoc runs after the list has already asked for comments, so doc may stay a
        // placeholder holding only docId until dataListener replaces it.
        initDoc();

        // A reply posted from this page reloads the first page and redraws the list, rather than
        // inserting the reply locally.
        replyListener = new ReplyListener(){

            @Override
            public void onReplyAdded(Comment reply) {
                adapter.fetchFirstPage();
                adapter.refreshList();
            }
        };
    }

    /**
     * Tries the cached feed first and sends a network request only when that leaves doc null and
     * docId is known. The placeholder NewsItem carries docId, so doc is non-null while the request
     * is pending.
     */
    private void initDoc() {
        loadCachedComments();

        if (doc == null && !TextUtils.isEmpty(docId)) {
            doc = new NewsItem();
            doc.docId = docId;

            DocContentRequest request = new DocContentRequest(dataListener);
            request.setDocIds(new String[] { docId }, false, false);

            // sendRequest is paired with the removeLifecycleListener call that dataListener makes
            // when the answer comes back; send() then starts the request.
            sendRequest(request);
            request.send();

        }
    }

    /**
     * Builds cards from the feed's news list and expands containers before searching, so
     * findCardIndex sees the expanded list. The second id check means doc changes only when the
     * found card's news really has docId; a null feed, a null card list or an index of -1 leaves
     * doc as it was.
     */
    private void loadCachedComments() {
        BaseNewsList nav = UserManager.getInstance().feedList;
        if (nav != null) {
            cachedComments = CardListBuilder.buildCardList(nav.getNewsList(), false);
            if (cachedComments != null) {
                CardListBuilder.expandContainers(cachedComments);
                int index = CardListBuilder.findCardIndex(cachedComments, docId);
                if (index >= 0) {
                    ListItem card = cachedComments.get(index);
                    NewsItem n = card.news;
                    if (n != null && TextUtils.equals(n.docId, docId)) {
                        doc = n;
                    }
                }
            }
        }
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * Accepts only a successful DocContentRequest whose first document matches docId, ignoring
     * case. Any other answer leaves the placeholder doc in place, and no second request is sent.
     */
    RequestCallback dataListener = new RequestCallback() {

        @Override
        public void onResult(RequestResult response) {
            removeLifecycleListener(response);
            if (response instanceof DocContentRequest) {
                DocContentRequest r = (DocContentRequest) response;
                if (r.getStatus().isOk() && r.getResult().isOk()) {

                    ArrayList<NewsItem> news = r.getDocuments();
                    if (news != null && news.size() > 0) {
                        NewsItem n = news.get(0);
                        if (!TextUtils.isEmpty(docId) && docId.equalsIgnoreCase(n.docId)) {
                            doc = n;
                        }
                    }

                }
            }
        }

        @Override
        public void onCancel() {
        }

    };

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
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // that used request code 1010 would not receive RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 with RESULT_OK brings back a written comment. The count changes only
        // when the data has no "web_requestId" extra and doc is known.
        if (resultCode == RESULT_OK && requestCode == 111) {
            if (data != null) {
                Comment comment = (Comment) data.getSerializableExtra("comment");
                String requestId = data.getStringExtra("web_requestId");
                if (requestId == null) {
                    if (doc != null) {
                        // A negative count gains 2, so -1 becomes 1; a count of 0 reaches 1
                        // through the other branch.
                        if(doc.commentCount < 0){
                            doc.commentCount += 2;
                        } else {
                            doc.commentCount++;
                        }

                    }
                }
            }
        }
    }

    /** Opens the comments of a card's doc; the channel and the flag are not used by this page. */
    public static void launchActivity(Activity activity, String docId, String channelFromId, boolean fromPush) {
        openComment(activity, docId);
    }

    public static void openComment(Activity activity, String docId) {
        // Does nothing for a missing or finishing activity, so callers need no check of their own.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("docid", docId);
        // onBackPressed answers this request code 1010 with RESULT_OK.
        activity.startActivityForResult(intent, 1010);
    }
}
