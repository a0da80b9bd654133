/*
 * Shows the stored notices in a pull-to-refresh list and fetches new ones from the server.
 * setupListView opens a cursor and either shows its rows or starts a fetch. MessageFetchTask
 * reports back through refreshCallback, which on full success reloads the cursor and tells the
 * host activity. The host must implement NoticeListener; before attach and after detach a no-op
 * listener stands in, and reloadCursor uses it to skip work while detached. Detaching also clears
 * the new-notice markers.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

public class NoticeFragment extends PageTrackingFragment implements ValueSupplier {
    private static final String TAG = NoticeFragment.class.getSimpleName();
    /**
     * This no-op listener is used before attach and after detach, so the callbacks never need a
     * null check.
     */
    private static NoticeListener EMPTY_LISTENER = new NoticeListener() {
        @Override
        public void onNoticesLoaded() {
        }

        @Override
        public void onNoticeClick(Notice notice) {
        }
    };

    {
        pageName = TAG;
    }
    PullToRefreshListView listView = null;
    View loadingView = null, emptyView = null;
    NoticeAdapter adapter = null;
    Cursor cursor = null;
    private NoticeListener listener = EMPTY_LISTENER;
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // This is the tag set by NoticeAdapter.bindView; it is null for rows whose JSON failed
            // to parse.
            Notice notice = (Notice) view.getTag(R.id.notice);
            listener.onNoticeClick(notice);
        }
    };
    RequestCallback refreshCallback = new RequestCallback() {
        @Override
        public void onResult(RequestResult result) {
            if (result instanceof MessageFetchTask) {
                MessageFetchTask task = (MessageFetchTask) result;
                loadingView.setVisibility(View.GONE);
                listView.onRefreshComplete();
                // Both the notice result and the feedback result must succeed. On any failure the
                // spinner still stops, but the list and the loaded flag stay as they were.
                if (task.getNoticeResult().isSuccess() && task.getFeedbackResult().isSuccess()) {
                    HipuApplication.getInstance().hasLoadedNotices = true;
                    reloadCursor();
                    listener.onNoticesLoaded();
                }
            }
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_center_notice_view, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.msg_pull_refresh);
        loadingView = view.findViewById(R.id.loadingAnimation);
        emptyView = view.findViewById(R.id.emptyTip);
        setupListView();
        return view;
    }

    private void setupListView() {
        LoadingLayoutProxy proxy = listView.getLoadingLayoutProxy(true, false);
        if (NightModeSettings.getInstance().isNightMode()) {
            proxy.setHeaderTextColor(Color.rgb(172, 172, 172));
        } else {
            proxy.setHeaderTextColor(Color.rgb(119, 119, 119));
            listView.getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(119, 119, 119));
        }
        proxy.setColor(getResources().getColor(R.color.navi_tab_color_h));

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshNotices();
            }

        });

        loadingView.setVisibility(View.VISIBLE);

        // A null cursor means the message database couldn't be queried; no adapter is set and the
        // empty tip shows the error text.
        cursor = CursorHelper.queryCursor();
        if (cursor == null) {
            loadingView.setVisibility(View.GONE);
            TextView tv = (TextView) emptyView.findViewById(R.id.txtEmpty);
            tv.setText(R.string.load_message_db_failed);
        } else {
            adapter = new NoticeAdapter(HipuApplication.getInstance(), cursor, true);
            listView.setAdapter(adapter);

            //Auto-refresh when the first time entering the page after
            // app started
            if (cursor.getCount() > 0 || HipuApplication.getInstance().hasLoadedNotices) {
                loadingView.setVisibility(View.GONE);
                HipuApplication.getInstance().hasLoadedNotices = true;
                updateEmptyTip(cursor.getCount());

                if (MessageCenterState.getInstance().getNewMessageCount() != 0) {
                    this.refreshNotices();
                }

            } else {
                this.refreshNotices();
            }
        }
    }

    private void refreshNotices() {
        // Shows the refresh header before the request starts; refreshCallback hides it again
        // through onRefreshComplete.
        listView.setRefreshing();
        new MessageFetchTask(refreshCallback).send();
    }

    public void reloadCursor() {
        // Comparing against the no-op listener makes this run only while the fragment is attached.
        if (EMPTY_LISTENER != listener) {
            if (cursor != null) {
                // The old cursor is closed before a new one is opened and a new adapter is built
                // around it.
                cursor.close();
            }
            cursor = CursorHelper.queryCursor();
            adapter = new NoticeAdapter(HipuApplication.getInstance(), cursor, true);
            listView.setAdapter(adapter);
            // A failed query counts as zero rows, so the empty tip shows.
            updateEmptyTip(cursor == null ? 0 : cursor.getCount());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cursor is closed together with the view; setting it to null keeps reloadCursor from
        // closing it a second time.
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    private void updateEmptyTip(int count) {
        if (count > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof NoticeListener)
            listener = (NoticeListener) activity;
        else
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        ActionReporter.reportEvent3001(getValue(), (ContentValues)null);
        AnalyticsReporter.reportEvent(HipuApplication.getInstance(), "noticeTab");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = EMPTY_LISTENER;
        HipuApplication.getInstance().hasNewNotice = false;
        // Leaving the page marks notices as read: the unread count is reset and saved through
        // MessageCenterState.
        MessageCenterState.getInstance().setNewMessageCount(0);
    }

    public static interface NoticeListener {
        void onNoticesLoaded();

        void onNoticeClick(Notice notice);
    }

    @Override
    public int getValue() {
        return 55;
    }
}
