/*
 * Shows a book's details and a paged chapter list for a book uuid taken from the launching intent.
 * onCreate reads the uuid, builds the list with a header view, checks whether the book is on the
 * shelf, and requests the first page. Each BookInfoApi response rewrites the header and appends
 * its chapters. start, the number of chapters loaded so far, is both the next page offset and the
 * flag that separates first-load handling from load-more handling. Header taps add the book to the
 * shelf, open the first chapter in a web view, or expand and collapse the summary, and a tap on
 * the error view retries.
 */
package com.wellatro.news.ui.novel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hipu.wellatro.R;
import com.wellatro.news.api.novel.BookShelfCompleteApi;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.widgets.listview.AddMoreListView;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.BookChapterAdapter;
import unnamed.BookInfoApi;
import unnamed.BookShelfManager;
import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.TaskListener;
import unnamed.ToastUtil;

/**
 *
 * 书籍详情页
 */
public class BookInfoActivity extends HipuBaseAppCompatActivity {

    /**
     * Extras key that initData reads only when the intent carries no data URI.
     */
    public static final String BOOKINFO_UUID_KEY = "bookinfo_uuid_key";

    private String uuid;
    private BookInfoData mData;

    private View mNetErrorView;
    private TextView tvNetErrorTip;
    private View mPgBar;
    private AddMoreListView mListView;
    private YdNetworkImageView imgPic;
    private YdTextView tvTitle; // 标题
    private YdTextView tvAuthor; // 作者
    private YdTextView tvCategory; // 分类
    private YdTextView tvWords; // 字数
    private YdTextView tvStatus; // 连载or完结
    private YdTextView tvUpdateTime; // 更新时间
    private YdTextView tvAddInShelf; // 加入书架
    private YdTextView tvReadNow; // 立即阅读
    private YdTextView tvSummary; // 简介

    private View mHeaderView;

    private LayoutInflater mInflater;

    private BookChapterAdapter adapter;
    private String bookname;
    /**
     * Offset for the next BookInfoApi request: 0 until the first page arrives, then the number of
     * chapters in mChapters. It also tells whether a load is the first one.
     */
    private int start;
    /**
     * Shelf membership as last read from BookShelfManager; while it is true, tapping the add label
     * does nothing.
     */
    private boolean isInBookShelf;
    /**
     * false means the summary is collapsed; each tap on the summary flips it.
     */
    private boolean isSummaryExpend;
    /**
     * Every chapter loaded so far across pages, in arrival order. Its first entry is what Read Now
     * opens.
     */
    private List<BookInfoData.ChapterList.Chapter> mChapters;

    @Override
    public void onBack(View view) {
        finish();
    }

    /**
     * If the shelf is not synced yet, a QUERY request runs first and the label is updated when it
     * finishes, whether or not it succeeded. If it is cancelled, the label stays unset and the add
     * label gets no click listener.
     */
    private void checkSync(){
        if(BookShelfManager.isSynced()){
            updateInBookShelf();
        }else{
            BookShelfCompleteApi request = new BookShelfCompleteApi(BookShelfCompleteApi.Operation.QUERY,new TaskListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onAllFinish(BaseTask task) {
                    updateInBookShelf();
                }
            });
            request.dispatch();
        }

    }

    /**
     * On the first page, the error view with its retry tap fills the screen. On later pages, a
     * toast appears and the list's loading state is reset so scrolling can ask again.
     */
    private void handleLoadError() {
        if (start == 0) {
            showEmptyTip(ResourceUtils.getString(R.string.refresh_failure_text));
        } else {
            ToastUtil.showToast(R.string.refresh_failure_text, false);
            mListView.isLoading = false;
            mListView.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first successful page swaps the spinner and error view for the list; later pages
     * leave visibility alone.
     */
    private void handleLoadSuccess(){
        if (start == 0) {
            mPgBar.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A data URI takes priority over extras: if the intent has a URI without a uuid parameter, the
     * extras are never read. An empty uuid is passed to DebugException.assertIt rather than
     * handled here.
     */
    private void initData(Intent intent) {
        start = 0;
        isSummaryExpend = false;
        if (intent == null)
            return;
        Uri uri = intent.getData();
        Bundle bundle = intent.getExtras();
        if (uri != null) {
            Set<String> set = uri.getQueryParameterNames();
            if (set.contains("uuid")) {
                uuid = uri.getQueryParameter("uuid");
            }
        } else if (bundle != null) {
            if (bundle.containsKey(BOOKINFO_UUID_KEY)) {
                uuid = bundle.getString(BOOKINFO_UUID_KEY);
            }
        }
        DebugException.assertIt(!TextUtils.isEmpty(uuid), "uuid is Empty!");
    }

    private void initWidgets(Bundle savedInstanceState) {
        hideRightButton();
        setToolbarTitleText(getResources().getString(R.string.book_info));
        mInflater = LayoutInflater.from(this);
        mNetErrorView = findViewById(R.id.net_error);
        tvNetErrorTip = (TextView) findViewById(R.id.tip);
        tvNetErrorTip.setText(R.string.refresh_failure_text);
        mPgBar = findViewById(R.id.pgbar);
        mListView = (AddMoreListView) findViewById(R.id.topic_list);

        // Inflated with the list as parent for its layout params but not attached; addHeaderView
        // attaches it.
        mHeaderView = mInflater.inflate(R.layout.layout_bookinfo_header, mListView, false);
        imgPic = mHeaderView.findViewById(R.id.imgPic);
        tvTitle = mHeaderView.findViewById(R.id.tvTitle);
        tvAuthor = mHeaderView.findViewById(R.id.tvAuthor);
        tvCategory = mHeaderView.findViewById(R.id.tvCategory);
        tvWords = mHeaderView.findViewById(R.id.tvWords);
        tvStatus = mHeaderView.findViewById(R.id.tvStatus);
        tvUpdateTime = mHeaderView.findViewById(R.id.tvUpdateTime);
        tvAddInShelf = mHeaderView.findViewById(R.id.tvAddInShelf);
        tvReadNow = mHeaderView.findViewById(R.id.tvReadNow);
        tvSummary = mHeaderView.findViewById(R.id.tvSummary);

        // The adapter receives uuid here, so initData must already have run.
        adapter = new BookChapterAdapter(BookInfoActivity.this, R.layout.layout_bookinfo_chapter_item, getPageEnumId(), uuid);
        mListView.addHeaderView(mHeaderView);
        mListView.setAdapter(adapter);

        // Each load-more request asks for the page at the current start offset.
        mListView.setOnLoadMoreDataListener(new AddMoreListView.OnLoadMoreDataListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        mPgBar.setVisibility(View.VISIBLE);

        tvReadNow.setOnClickListener(clickListener);
        tvSummary.setOnClickListener(clickListener);
        mNetErrorView.setOnClickListener(clickListener);
    }

    /**
     * Fetches one page at offset start. A cancel or a failed result goes to handleLoadError, and a
     * successful result with no data shows the no-content tip. Otherwise the header is rewritten
     * for every page, and chapters are appended only when the page carries a chapter list.
     */
    private void requestData() {
        TaskListener listener = new TaskListener() {
            @Override
            public void onCancel() {
                handleLoadError();
            }

            @Override
            public void onAllFinish(BaseTask task) {
                BookInfoApi request = (BookInfoApi) task;
                if (request.getResult().isSuccessful()
                        && request.getAPIResult().isSuccess()) {
                    mData = request.getBookInfo();
                    if (mData == null) {
                        showEmptyTip(ResourceUtils.getString(R.string.no_content));
                        return;
                    }

                    handleLoadSuccess();

                    updateHeaderItems();

                    if (mData != null && mData.chapters != null) {
                        BookInfoData.ChapterList nextPageChapterList = mData.chapters;
                        if (nextPageChapterList.list != null) {
                            updateList();
                        }
                    }
                } else {
                    handleLoadError();
                }
            }
        };

        BookInfoApi task = new BookInfoApi(uuid, listener);
        task.setStart(start);
        task.dispatch();
    }

    /**
     * Empty text returns without touching any view, so the spinner and error view keep their
     * current state.
     */
    private void showEmptyTip(String text) {
        if(TextUtils.isEmpty(text)){
            return;
        }
        tvNetErrorTip.setText(text);
        mNetErrorView.setVisibility(View.VISIBLE);
        mPgBar.setVisibility(View.GONE);
    }

    /**
     * Runs for every page, so each response rewrites the header. A field missing from a response
     * leaves the earlier text in place, except the status, which is always set.
     */
    private void updateHeaderItems() {
        if (!TextUtils.isEmpty(mData.coverUrl)) {
            boolean isHttps = false;
            if (mData.coverUrl.startsWith("http://")
                    || mData.coverUrl.startsWith("https://")) {
                isHttps = true;
            }
            imgPic.setImageUrl(mData.coverUrl, 0,
                    isHttps);
        }
        bookname = mData.bookName;
        tvTitle.setText(bookname);
        tvAuthor.setText(mData.authorName);

        // Joins categories with single spaces, then cuts the trailing one; for example,
        // ["玄幻","修仙"] builds "玄幻 修仙 " and shows "玄幻 修仙".
        if (mData.categories != null && !mData.categories.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String category : mData.categories) {
                sb.append(category);
                sb.append(" ");
            }
            String categories = sb.toString();
            if (categories.endsWith(" ")) {
                categories = categories.substring(0, categories.length() - 1);
            }
            tvCategory.setText(categories);
        }

        if (!TextUtils.isEmpty(mData.wordsCount)) {
            try {
                int words = Integer.valueOf(mData.wordsCount);
                // Counts above 10,000 are shown in 万 with one truncated decimal. For example,
                // 123456 gives part1 12, and part2 is 123456/1000 = 123, then 123 % 10 = 3, so the
                // label reads 12.3万字. A count of exactly 10000 or less shows the raw string plus
                // 字.
                if (words > 10000) {
                    int part1 = words / 10000;
                    int part2 = words / 1000 % 10;
                    tvWords.setText(part1 + "." + part2 + "万字");
                } else {
                    tvWords.setText(mData.wordsCount + "字");
                }
            } catch (NumberFormatException e) {
                DebugException.throwIt(e.getMessage());
            }
        }

        // Only the string "1" shows 连载; any other value, including null, shows 完结.
        if ("1".equals(mData.serialStatus)) {
            tvStatus.setText("连载");
        } else {
            tvStatus.setText("完结");
        }

        if (!TextUtils.isEmpty(mData.updateTime)) {
            Date date = ClickUtil2.parseDate(mData.updateTime);
            if (date != null) {
                // Shows only year and month, formatted in the default locale. If
                // ClickUtil2.parseDate returns null, the label is left unset.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                tvUpdateTime.setText("更新时间：" + sdf.format(date));
            }
        }

        if (!TextUtils.isEmpty(mData.intro)) {
            tvSummary.setText(mData.intro);
        }

    }

    /**
     * Reads membership from BookShelfManager on each call. The add label's click listener is
     * attached only here, so the label cannot be tapped until a sync check or a successful add has
     * finished.
     */
    private void updateInBookShelf() {
        isInBookShelf = BookShelfManager.isInBookShelf(uuid);
        tvAddInShelf.setText(isInBookShelf ? R.string.added_in_book_shelf
                : R.string.add_in_book_shelf);
        tvAddInShelf.setOnClickListener(clickListener);
    }

    private void updateList() {
        // Stays 0 when maxpartnum is empty; a non-numeric value goes to DebugException.throwIt.
        int maxPartNum = 0;
        if (!TextUtils.isEmpty(mData.maxPartNum)) {
            try {
                maxPartNum = Integer.valueOf(mData.maxPartNum);
            } catch (NumberFormatException e) {
                DebugException.throwIt(e.getMessage());
            }
        }

        // The adapter's max part number and book name come only from the first page.
        if (start == 0) {
            adapter.setMaxPartNum(maxPartNum);
            adapter.setBookName(bookname);
        }
        BookInfoData.ChapterList nextPageChapterList = mData.chapters;
        if (mChapters == null) {
            mChapters = new ArrayList<>();
        }
        // mChapters receives the same items handed to the adapter, so start matches the number of
        // chapters added.
        mChapters.addAll(nextPageChapterList.list);
        adapter.addAll(nextPageChapterList.list);
        // For example, after two pages of 20 chapters each, start is 40 and the next request
        // begins there.
        start = mChapters.size();
        // the next page may be asked for once this one is in; an empty page is the last
        mListView.isLoading = false;
        mListView.loadingView.setVisibility(View.GONE);
        mListView.hasMore = !nextPageChapterList.list.isEmpty();
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvAddInShelf:
                    if (!isInBookShelf) {
                        BookShelfCompleteApi request = new BookShelfCompleteApi(BookShelfCompleteApi.Operation.ADD,new TaskListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onAllFinish(BaseTask task) {
                                BookShelfCompleteApi request = (BookShelfCompleteApi) task;
                                if(request.getResult().isSuccessful() && request.getAPIResult().isSuccess()){
                                    updateInBookShelf();
                                    ToastUtil.showToast(2131821595, true);
                                }else{
                                    ToastUtil.showToast(R.string.refresh_failure_text, false);
                                }
                            }
                        });
                        request.setUuids(uuid);
                        request.dispatch();
                        // This report is sent as soon as the request is dispatched, before the
                        // result is known.
                        new ReportEvent.Builder(801).page(getPageEnumId()).actionMethod(91)
                                .itemId(uuid)
                                .itemName(bookname)
                                .report();
                    }
                    break;
                case R.id.tvReadNow:
                    // Opens the first loaded chapter. It does nothing before a page with chapters
                    // has arrived or when that chapter has no URL.
                    if (mChapters != null && !mChapters.isEmpty()
                            && !TextUtils.isEmpty(mChapters.get(0).chapterUrl)) {
                        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(BookInfoActivity.this)
                                        .url(mChapters.get(0).chapterUrl)
                                        .toolbarType("top")
                                        .title(mChapters.get(0).chapterName));
                        new ReportEvent.Builder(801).page(getPageEnumId()).actionMethod(92)
                                .elementName("ReadNow")
                                .itemId(uuid)
                                .itemName(bookname)
                                .report();
                        HashMap<String, String> props = new HashMap<>();
                        props.put("bookname", bookname);
                        EventTracker.onEvent(BookInfoActivity.this, "ReadBookContent", props);
                    }
                    break;
                case R.id.tvSummary:
                    // Limits the summary to 3 lines when it is expanded and lifts the limit when
                    // it is collapsed, then flips the flag.
                    tvSummary.setMaxLines(isSummaryExpend ? 3 : Integer.MAX_VALUE);
                    isSummaryExpend = !isSummaryExpend;
                    break;
                case R.id.net_error:
                    // Retries at the current start, which is 0 when the error came from the first
                    // page.
                    requestData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookinfo_layout);
        initData(getIntent());
        initWidgets(savedInstanceState);
        checkSync();
        requestData();
    }

    @Override
    public int getPageEnumId() {
        return 92;
    }
}
