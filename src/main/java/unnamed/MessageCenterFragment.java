/*
 * Shows stored messages in a pull-to-refresh list backed by a database cursor, and fetches new
 * messages from the server when needed. onCreateView inflates the layout, and setupListView
 * queries the local store. It starts a fetch when the store is empty and messages have not yet
 * been loaded by the application, or when the shared new-message count is nonzero. When a fetch
 * succeeds, taskCallback marks messages as loaded, re-queries through reloadCursor and tells the
 * host through onDataLoaded. Row taps hand the MessageItem stored on the row view to the host, and
 * onDetach closes the cursor and clears the shared message-center flag and count.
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

public class MessageCenterFragment extends PageTrackingFragment implements PageTypeProvider {
    private static final String TAG = MessageCenterFragment.class.getSimpleName();
    /** The tag this fragment is added under. */
    protected String fragmentTag;
    PullToRefreshListView listView = null;

    View loadingView = null;
    View emptyView = null;
    MessageCursorAdapter adapter = null;
    Cursor cursor = null;

    /**
     * Starts as the no-op EMPTY_CALLBACKS and goes back to it in onDetach, so calls through this
     * field need no null check; reloadCursor compares against it to tell whether the fragment is
     * attached.
     */
    private Callbacks callbacks = EMPTY_CALLBACKS; // ensure callbacks
    private static Callbacks EMPTY_CALLBACKS = new Callbacks() {
        @Override
        public void onDataLoaded() {
        }

        @Override
        public void onMessageClicked(MessageItem msg) {
        }
    };

    /**
     * Contract the host activity must implement; onAttach throws ClassCastException otherwise.
     */
    public interface Callbacks {

        public void onMessageClicked(MessageItem msg);

        public void onDataLoaded();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
            // MessageCursorAdapter.bindView stores the parsed message under the R.id.name tag and
            // sets it to null for rows it cannot parse, so a null here means the row has nothing
            // to open and the tap is ignored.
            MessageItem msg = (MessageItem) view.getTag(R.id.name);
            if (msg != null) {
                callbacks.onMessageClicked(msg);
            }
        }
    };

    public MessageCenterFragment() {
        fragmentTag = TAG;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The page view and event are reported only after the activity is known to implement
        // Callbacks; any other activity makes attaching fail.
        if (activity instanceof Callbacks) {
            callbacks = (Callbacks) activity;
            Analytics.reportPageView(getValue(), (ContentValues) null);
            Analytics2.reportEvent(HipuApplication.getInstance(), "messageTab");
        } else {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset first so that a later reloadCursor call does nothing and a fetch finishing after
        // detach only reaches the no-op callbacks.
        callbacks = EMPTY_CALLBACKS;
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        HipuApplication.getInstance().inMessageCenter = false;
        MessageCenterState messageCenterState = MessageCenterState.getInstance();
        // Leaving clears the pending new-message count, so the next setupListView forces no
        // refresh unless the count becomes nonzero again.
        messageCenterState.setNewMessageCount(0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_center_message_view, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.msg_pull_refresh);
        loadingView = view.findViewById(R.id.loadingAnimation);
        emptyView = view.findViewById(R.id.emptyTip);
        setupListView();
        return view;
    }

    private void setupListView() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestRefresh();
            }

        });
        listView.getRefreshableView().setOnItemClickListener(itemClickListener);
        LoadingLayoutProxy layout = listView.getLoadingLayoutProxy(true, false);

        if (ThemeManager.getInstance().isNightMode()) {
            layout.setHeaderTextColor(Color.rgb(172, 172, 172));
        } else {
            layout.setHeaderTextColor(Color.rgb(119, 119, 119));
        }
        layout.setColor(getResources().getColor(R.color.navi_tab_color_h));

        loadingView.setVisibility(View.VISIBLE);

        // A cursor left by an earlier view is closed before it is replaced, because onCreateView
        // can run again while the fragment stays attached.
        if (cursor != null)
            cursor.close();
        cursor = MessageDataManager.queryMessages();
        // A null cursor means the local query failed: the loading view is hidden and the empty
        // view shows the failure text, and no fetch is started.
        if (cursor == null) {
            loadingView.setVisibility(View.GONE);
            ((TextView) emptyView.findViewById(R.id.txtEmpty)).setText(R.string.load_message_db_failed);
        } else {
            adapter = new MessageCursorAdapter(HipuApplication.getInstance(), cursor, true);
            listView.setAdapter(adapter);

            // Example: with 0 stored rows and messagesLoaded false, the else branch fetches and
            // the loading view stays until the task finishes; with 3 rows, the list shows at once
            // and a fetch runs only if the new-message count is nonzero. Setting messagesLoaded
            // here lets a later empty store be shown as empty instead of loading again.
            if (cursor.getCount() > 0 || HipuApplication.getInstance().messagesLoaded) {
                loadingView.setVisibility(View.GONE);
                HipuApplication.getInstance().messagesLoaded = true;
                updateEmptyView(cursor.getCount());
                MessageCenterState messageCenterState = MessageCenterState.getInstance();
                if (messageCenterState.getNewMessageCount() != 0) {
                    requestRefresh();
                }
            } else {
                requestRefresh();
            }
        }
    }

    /**
     * Reacts only to MessageFetchTask results. The refresh header and loading view are stopped
     * whatever the outcome, but the data is reloaded and the host told only when both the task
     * status and the API result report success.
     */
    ApiResponseListener taskCallback = new ApiResponseListener() {

        @Override
        public void onTaskFinished(ApiResponse resp) {
            if (resp instanceof MessageFetchTask) {
                listView.onRefreshComplete();
                loadingView.setVisibility(View.GONE);
                MessageFetchTask mt = (MessageFetchTask) resp;
                if (mt.getTaskStatus().isSuccessful() && mt.getApiResult().isSuccessful()) {
                    HipuApplication.getInstance().messagesLoaded = true;
                    reloadCursor();
                    callbacks.onDataLoaded();
                }
            }
        }

        @Override
        public void onCancel() {

        }

    };

    /**
     * Shows the pull-to-refresh header and dispatches a new fetch whose result arrives in
     * taskCallback.
     */
    private void requestRefresh() {
        listView.setRefreshing();
        new MessageFetchTask(taskCallback).dispatch();
    }

    public void reloadCursor() {
        // Runs only while attached. Each call closes the old cursor and builds a new adapter
        // rather than swapping the cursor; a failed query drops the adapter, shows the failure
        // text and forces the empty view visible.
        if (EMPTY_CALLBACKS != callbacks) {
            if (cursor != null)
                cursor.close();
            cursor = MessageDataManager.queryMessages();
            if (cursor == null) {
                adapter = null;
                listView.setAdapter(null);
                ((TextView) emptyView.findViewById(R.id.txtEmpty)).setText(R.string.load_message_db_failed);
                updateEmptyView(0);
                return;
            }
            adapter = new MessageCursorAdapter(HipuApplication.getInstance(), cursor, true);
            listView.setAdapter(adapter);
            updateEmptyView(cursor.getCount());
        }
    }

    private void updateEmptyView(int count) {
        // The empty view is shown for a count of zero or less and hidden otherwise.
        if (count > 0)
            emptyView.setVisibility(View.GONE);
        else
            emptyView.setVisibility(View.VISIBLE);
    }


    /**
     * Page type sent with the page-view report in onAttach.
     */
    @Override
    public int getValue() {
        return 54;
    }
}
