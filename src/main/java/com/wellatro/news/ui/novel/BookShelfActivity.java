/*
 * Shows the user's saved novels in a grid and lets them select and delete books. On create it
 * registers with EventBus, binds the views to one shared click listener, then calls requestData.
 * That call switches to loading and sends a query whose callback moves the screen to normal, empty
 * or net error. Every widget's visibility is driven by setStatus from mCurStatus, which the click
 * handler, the back key and the add-event handler read to decide what to do. Deleting goes through
 * a confirmation dialog and a delete request, then returns to normal or empty depending on what
 * the adapter still holds.
 */
package com.wellatro.news.ui.novel;

import com.hipu.wellatro.R;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.api.novel.BookShelfCompleteApi;
import com.wellatro.news.data.Channel;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BookShelfAdapter;
import unnamed.BookShelfAddEvent;
import unnamed.BookShelfItem;
import unnamed.ChannelManager;
import unnamed.Logger;
import unnamed.ReportEvent;
import unnamed.SkinManager2;
import unnamed.TaskListener;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public class BookShelfActivity extends HipuBaseAppCompatActivity {

    /**
     * Passed with a fixed group id to look up the novel channel when the store button is tapped.
     */
    public static final String NOVEL_CHANNEL_FROMID = "u32999";
    /**
     * Only used when the channel lookup finds nothing usable: a channel carrying just this URL is
     * opened through ChannelRouter instead of the group navigation.
     */
    public static final String NOVEL_URL_CHANNEL = "http://m.newsapp.example/hybrid/app/novel";

    /**
     * Each state has a fixed set of visible widgets in setStatus; only NORMAL and MANAGE show the
     * grid and the manage button.
     */
    public enum Status {
        STATUS_LOADING,
        STATUS_EMPTY,
        STATUS_NORMAL,
        STATUS_MANAGE,
        STATUS_NET_ERROR
    }

    private GridView mGridView;
    private View mImageBack, mTvCancel;
    private YdTextView mTvManage;
    private ProgressBar mPgBar;
    private View mEmptyLayout;
    private View mNetErrorView;

    private BookShelfAdapter adapter;
    /**
     * Null until the first requestData, so that first setStatus never hits the same-state early
     * return.
     */
    private Status mCurStatus;

    /**
     * One listener serves every clickable view and dispatches on the view id.
     */
    private final View.OnClickListener ocl = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // The manage button toggles its meaning. The first tap enters manage mode, where
                // its label becomes delete, and a second tap asks to delete the selection rather
                // than leaving the mode.
                case R.id.manage_btn:
                    if (mCurStatus == Status.STATUS_MANAGE) {
                        doDelete();
                    } else {
                        setStatus(Status.STATUS_MANAGE);
                    }
                    break;
                case R.id.btn_back:
                    leave();
                    break;
                case R.id.btn_cancel:
                    cancelManage();
                    break;
                case R.id.net_error_layout:
                    // Tapping the error view retries the whole query from the loading state.
                    requestData();
                    break;
                case R.id.novel_store:
                    Channel channel = ChannelManager.getInstance().getChannelByFromId(NOVEL_CHANNEL_FROMID, "g181");
                    // A missing channel, or one with an empty id, falls back to a channel built
                    // from the URL alone.
                    if (channel == null || TextUtils.isEmpty(channel.id)) {
                        channel = new Channel();
                        channel.url = NOVEL_URL_CHANNEL;
                        ChannelRouter.searchChannel(BookShelfActivity.this, channel);
                    } else {
                        NavibarHomeActivity.launchToGroup(BookShelfActivity.this, "g181", channel.id, false);
                    }
                    // The report is sent on both paths, after navigation has been started.
                    new ReportEvent.Builder(300).setPage(getPageEnumId()).setLabel("Nobook").send();
                    break;
            }
        }
    };

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.bookshelf_toolbar_titlebar;
    }

    @Override
    public int getPageEnumId() {
        return 93;
    }

    /**
     * Must run before requestData, because setStatus touches every view bound here;
     * savedInstanceState is not read.
     */
    private void initWidget(Bundle savedInstanceState) {
        mGridView = (GridView) this.findViewById(R.id.book_grid);

        mImageBack = this.findViewById(R.id.btn_back);
        mTvCancel = this.findViewById(R.id.btn_cancel);
        mTvManage = (YdTextView) this.findViewById(R.id.manage_btn);

        mPgBar = (ProgressBar) this.findViewById(R.id.loading_bar);

        mEmptyLayout = this.findViewById(R.id.empty_layout);
        mNetErrorView = this.findViewById(R.id.net_error_layout);
        TextView tv = (TextView) this.findViewById(R.id.tv_network);
        tv.setText(R.string.bookshelf_empty);

        // The adapter owns the book list and the selection that the manage, cancel and delete
        // steps later read.
        adapter = new BookShelfAdapter(this, R.layout.novel_listitem, getPageEnumId());
        mGridView.setAdapter(adapter);
        this.findViewById(R.id.novel_store).setOnClickListener(ocl);

        mImageBack.setOnClickListener(ocl);
        mTvCancel.setOnClickListener(ocl);
        mTvManage.setOnClickListener(ocl);
        mNetErrorView.setOnClickListener(ocl);
    }

    private void leave() {
        finish();
    }

    /**
     * A failure at either the transport level (getResult) or the API level (getAPIResult) shows
     * the error view, and so does a cancelled task. A successful reply with a null or empty list
     * shows the empty layout instead of an error.
     */
    private void requestData() {
        setStatus(Status.STATUS_LOADING);
        BookShelfCompleteApi api = new BookShelfCompleteApi(BookShelfCompleteApi.Operation.QUERY, new TaskListener() {
            @Override
            public void onAllFinish(BaseTask baseTask) {
                BookShelfCompleteApi api = (BookShelfCompleteApi) baseTask;
                if (api.getResult().isSuccessful() && api.getAPIResult().isSuccess()) {
                    List<BookShelfItem> bookList = api.getBookList();
                    if (bookList != null && !bookList.isEmpty()) {
                        // Books go into the adapter before the grid becomes visible, so it never
                        // shows stale content.
                        adapter.setBooks(bookList);
                        setStatus(Status.STATUS_NORMAL);
                    } else {
                        setStatus(Status.STATUS_EMPTY);
                    }
                } else {
                    setStatus(Status.STATUS_NET_ERROR);
                }
            }

            @Override
            public void onCancel() {
                setStatus(Status.STATUS_NET_ERROR);
            }
        });
        api.dispatch();
    }

    /**
     * Returns early when the state is unchanged, so repeating a state neither resets widgets nor
     * calls adapter.setManageMode again. Each case sets all seven views, so any state can follow
     * any other.
     */
    private void setStatus(Status state) {
        if (state == mCurStatus) {
            return;
        }
        mCurStatus = state;

        switch (state) {
            case STATUS_LOADING:
                mPgBar.setVisibility(View.VISIBLE);
                mGridView.setVisibility(View.GONE);
                mTvManage.setVisibility(View.GONE);
                mImageBack.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.GONE);
                break;
            case STATUS_EMPTY:
                mPgBar.setVisibility(View.GONE);
                mGridView.setVisibility(View.GONE);
                mTvManage.setVisibility(View.GONE);
                mImageBack.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
                mNetErrorView.setVisibility(View.GONE);
                break;
            case STATUS_NET_ERROR:
                mPgBar.setVisibility(View.GONE);
                mGridView.setVisibility(View.GONE);
                mTvManage.setVisibility(View.GONE);
                mImageBack.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.VISIBLE);
                break;
            case STATUS_NORMAL:
                mPgBar.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
                mTvManage.setVisibility(View.VISIBLE);
                mImageBack.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.GONE);
                // NORMAL restores the manage label with the skin text color and adds the same two
                // stable attrs that MANAGE clears.
                mTvManage.setText(R.string.manage);
                int stableColor = SkinManager2.getInstance().getTextColor();
                mTvManage.setTextColor(stableColor);
                mTvManage.addStableAttrs(2L, 4L);
                adapter.setManageMode(false);//Notify normal
                break;
            case STATUS_MANAGE:
                mPgBar.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
                mTvManage.setVisibility(View.VISIBLE);
                // In manage mode the back button is hidden and cancel is shown, so manage mode is
                // left through cancel or the back key.
                mImageBack.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.GONE);
                mTvManage.setText(R.string.delete);
                // The delete label uses the disabled text color, picked from the night or day
                // resource by the current theme.
                boolean dark = ThemeManager.getInstance().isNightMode();
                mTvManage.setTextColor(getResources().getColor(dark ? R.color.disabled_text_color_dark : R.color.disabled_text_color_light));
                mTvManage.clearStableAttrs(2L, 4L);
                adapter.setManageMode(true);//Notify manage
                break;
            default:
                break;
        }
    }

    /**
     * Even when the status is already NORMAL and setStatus returns early, the selection is still
     * cleared.
     */
    private void cancelManage() {
        setStatus(Status.STATUS_NORMAL);
        adapter.clearSelection();
    }

    private void doDelete() {
        // With nothing selected only a toast appears and the screen stays in manage mode.
        if (!adapter.hasSelected()) {
            ToastUtil.show(R.string.bookshelf_none, false);
            return;
        }
        new SimpleDialog.BaseBuilder()
                .setType(1)
                .setMessage(getResources().getString(R.string.want_delete_record))
                .setLeftButtonText(getResources().getString(R.string.btn_yes))
                .setRightButtonText(getResources().getString(R.string.btn_cancel))
                .setListener(new SimpleDialog.DialogListener() {
                    @Override
                    public void onBtnLeftClick(Dialog dialog) {
                        // The left button is the yes button, so only it sends the delete request.
                        BookShelfCompleteApi api = new BookShelfCompleteApi(BookShelfCompleteApi.Operation.DELETE, new TaskListener() {
                            @Override
                            public void onAllFinish(BaseTask baseTask) {
                                BookShelfCompleteApi api = (BookShelfCompleteApi) baseTask;
                                // On success, a mismatch between the server's count and the local
                                // selection count is only logged; the success toast still shows.
                                if (api.getResult().isSuccessful() && api.getAPIResult().isSuccess()) {
                                    int aCount = api.getCount();
                                    int lCount = adapter.getSelectedCount();
                                    if (aCount != lCount) {
                                        Logger.error(BookShelfActivity.class.getSimpleName(),
                                                "Delete Book Count Error! apiCount = " + aCount + " while localCount = " + lCount);
                                    }
                                    ToastUtil.show(R.string.bookshelf_delete_success, true);
                                } else {
                                    ToastUtil.show(R.string.bookshelf_delete_failed, false);
                                }
                                // On success and failure alike, the next state follows
                                // adapter.hasBooks(): NORMAL if any book remains, otherwise EMPTY.
                                if (adapter.hasBooks()) {
                                    setStatus(Status.STATUS_NORMAL);
                                } else {
                                    setStatus(Status.STATUS_EMPTY);
                                }
                            }

                            @Override
                            public void onCancel() {
                                // A cancelled delete leaves manage mode without changing the
                                // books.
                                setStatus(Status.STATUS_NORMAL);
                            }
                        });
                        // The selected books are put on the request before dispatch, and the
                        // report reads their uuids from the same request object.
                        api.setBookList(adapter.getSelectedBooks());
                        api.dispatch();
                        // The dialog closes right after dispatch without waiting for the result.
                        dialog.dismiss();
                        new ReportEvent.Builder(28).setPage(getPageEnumId()).setUuids(api.getUuids()).send();
                    }

                    @Override
                    public void onBtnRightClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).create(this)
                .show();
    }

    @Override
    public void onBackPressed() {
        // In manage mode the back key only leaves manage mode; otherwise it finishes the activity.
        if (mCurStatus == Status.STATUS_MANAGE) {
            cancelManage();
        } else {
            leave();
        }
    }

    /**
     * Delivered on the main thread, so it may touch views. The adapter is told whether the shelf
     * was empty. Only an empty screen switches to NORMAL; in the loading, error or manage states
     * only the adapter changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookShelfAdd(BookShelfAddEvent event) {
        boolean isEmpty = mCurStatus == Status.STATUS_EMPTY;
        adapter.addBook(event.getBook(), isEmpty);
        if (isEmpty) {
            setStatus(Status.STATUS_NORMAL);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookshelf);
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        initWidget(savedInstanceState);
        requestData();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops add events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
