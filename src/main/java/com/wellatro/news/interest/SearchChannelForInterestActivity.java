/*
 * Lets the user search channels by keyword and pick some to return to the activity that launched
 * it. Each edit of the keyword field starts a SearchChannelTask. The listener keeps only the
 * newest task's result, drops disabled, we-media, theme-sub and already-chosen channels, and hands
 * the rest to ChannelAdapter, which diffs them into the list. Channels the user adds are held in
 * the adapter's selectedItems across searches. On back or cancel they are turned into
 * InterestChannelBridge objects and returned under the channel_result extra, the same key used to
 * pass chosen channels in and to save them across recreation.
 */
package com.wellatro.news.interest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bun.miitmdid.R;
import com.wellatro.news.ui.widgets.edittext.CusEditText;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.SearchChannelTask;
import unnamed.TaskListener;
import unnamed.ToastUtil;

public class SearchChannelForInterestActivity extends HipuBaseAppCompatActivity {

    /**
     * Request code passed to startActivityForResult in launchForGroup, so the launching activity
     * receives this screen's result under it.
     */
    public static final int REQIEST_CODE_FOR_CHANNEL = 1235;
    private CusEditText medtKeyword;
    private RecyclerView mRecyclerView;
    private ChannelAdapter mAdapter;
    private ImageButton mImvClearInput;
    private TextView btnCancel;
    /**
     * Last keyword searched. showSearchResult skips a query equal to it, and it is reset to empty
     * when the field is cleared.
     */
    private CharSequence mLastQueryWord = "";
    /**
     * Only the task stored here may update the list. Results of earlier tasks still running are
     * dropped in the listener. It is null after clearing, so no pending result is shown.
     */
    private BaseTask mLatestSearchTask;
    /**
     * Filtered results of the newest search, passed to the adapter, which copies them into its own
     * items list.
     */
    private final List<Channel> mChannelList = new ArrayList<>();
    /**
     * Channels already chosen before this screen opened, taken from the intent or saved state.
     * Search results matching one of them by id are hidden.
     */
    private final ArrayList<InterestChannelBridge> mBridgeList = new ArrayList<>();

    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each edit that leaves non-empty text asks for a search. showSearchResult ignores it
            // when the text equals the last query.
            if (s != null && s.length() > 0) {
                mImvClearInput.setVisibility(View.VISIBLE);
                showSearchResult(s);
            } else {
                mImvClearInput.setVisibility(View.INVISIBLE);
                // Clearing resets the query, drops the pending task and empties the list. Retyping
                // the same word then searches again, and a late answer for the old word is
                // ignored.
                mLastQueryWord = "";
                mLatestSearchTask = null;
                mChannelList.clear();
                mAdapter.updateData(mChannelList);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private final TaskListener mApiListener = new TaskListener() {
        @Override
        public void onAllFinish(BaseTask task) {
            // Runs for every finished task before the type and staleness checks, so stale tasks
            // are removed too.
            removeTaskFromList(task);
            if (task instanceof SearchChannelTask) {
                // A result from a search overtaken by a newer keyword, or made obsolete by
                // clearing the field, is ignored. For example, typing "ab" starts tasks for "a"
                // and "ab"; if the "a" task finishes last, its channels are not shown.
                if (task != mLatestSearchTask) {
                    return;
                }
                // 请求结果
                if (task.getResult().getCode() != 0) {
                    return;
                }
                final Iterable<Channel> channels = ((SearchChannelTask) task).getChannels();
                // The list is rebuilt from scratch. With null channels it ends empty, and the
                // adapter removes every row.
                mChannelList.clear();
                if (channels != null) {
                    for (Channel channel : channels) {
                        // Filters run in order: disabled, we-media, already chosen, then theme
                        // sub-channels. A channel passing all four is reset to unselected and
                        // kept.
                        if (ChannelManager.getInstance().isChannelDisabled(channel)) {
                            continue;
                        }
                        if (Channel.isWeMediaChannel(channel)) {
                            continue;
                        }

                        if (isChannelSelected(channel)) {
                            continue;
                        }
                        if (Channel.isThemeSubChannel(channel)) {
                            continue;
                        }
                        channel.bSelected = false;
                        mChannelList.add(channel);
                    }
                }
                mAdapter.updateData(mChannelList);
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Compares by channel id, ignoring case, against the channels passed in. If the channel yields
     * no bridge, or an entry is null, that pair is skipped; with no match the result is false.
     */
    private boolean isChannelSelected(Channel channel) {
        final InterestChannelBridge channelBridge = InterestChannelBridge.fromChannel(channel);
        for (InterestChannelBridge interestChannelBridge : mBridgeList) {
            if (channelBridge == null || interestChannelBridge == null) {
                continue;
            }
            if (channelBridge.channelId.equalsIgnoreCase(interestChannelBridge.channelId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getPageEnumId() {
        return 16;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return 2131560152;
    }

    /**
     * Starts the picker with no preselected channels.
     */
    public static void launchForGroup(Activity activity) {
        launchForGroup(activity, null);
    }

    public static void launchForGroup(final Activity activity, ArrayList<InterestChannelBridge> resultList) {
        // Nothing happens for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Intent intent = new Intent(activity, SearchChannelForInterestActivity.class);
        // An instance of this activity already in the task is brought to the front instead of a
        // new one being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (resultList != null) {
            intent.putParcelableArrayListExtra("channel_result", resultList);
        }
        // A failure to start is only printed; the transition override below still runs.
        try {
            activity.startActivityForResult(intent, REQIEST_CODE_FOR_CHANNEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.overridePendingTransition(2130771997, 2130772050);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558486);
        // initData runs first so the preselected list is ready before any search result is
        // filtered. The adapter is created last, after the text watcher is attached; the watcher
        // touches the adapter only once the text changes.
        initData(savedInstanceState);
        inflateWidgets();
        initWidgets();
        initRecyclerView();
    }

    @Override
    public boolean needSaveState() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the preselected channels, not the ones picked on this screen; the adapter's
        // selections are not stored here.
        outState.putParcelableArrayList("channel_result", mBridgeList);
        super.onSaveInstanceState(outState);
    }

    private void initData(Bundle saveBundle) {
        // Saved state takes priority over the intent, so a recreated activity restores what
        // onSaveInstanceState stored.
        mBridgeList.clear();
        ArrayList<InterestChannelBridge> argList;
        if (saveBundle != null) {
            argList = saveBundle.getParcelableArrayList("channel_result");
        } else {
            // get the data from intent;
            argList = getIntent().getParcelableArrayListExtra("channel_result");
        }
        if (argList != null) {
            mBridgeList.addAll(argList);
        }
    }

    private void inflateWidgets() {
        medtKeyword = findViewById(R.id.medtKeyword);
        mRecyclerView = findViewById(R.id.recycler_view);
        mImvClearInput = findViewById(R.id.imvClearInput);
        btnCancel = findViewById(R.id.btnCancel);
    }

    private void initWidgets() {
        medtKeyword.addTextChangedListener(mWatcher);
        medtKeyword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Done on the keyboard only hides it. Searching already happens as the text changes.
        medtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyBoard();
                    return true;
                }
                return false;
            }
        });
        mImvClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null text fires the watcher with empty text, which clears the results
                // and resets the query.
                medtKeyword.setText(null);
                mImvClearInput.setVisibility(View.INVISIBLE);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through onBackPressed, so the selection is delivered back the same
                // way as with the back key.
                onBackPressed();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new ChannelAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so it reaches the
        // caller.
        deliverDataBack();
        super.onBackPressed();
    }

    /**
     * Returns RESULT_OK whenever the adapter exists, even with nothing chosen. The channel_result
     * extra is added only when at least one channel was picked, so with no picks the caller gets
     * no extra.
     */
    private void deliverDataBack() {
        if (mAdapter != null) {
            final Intent intent = new Intent();
            final List<Channel> dataList = mAdapter.getSelectedChannels();
            if (!dataList.isEmpty()) {
                final ArrayList<InterestChannelBridge> bridges = new ArrayList<>(dataList.size());
                for (int i = 0; i < dataList.size(); i++) {
                    final InterestChannelBridge bridge = InterestChannelBridge.fromChannel(dataList.get(i));
                    bridges.add(bridge);
                }
                intent.putParcelableArrayListExtra("channel_result", bridges);
            }
            setResult(RESULT_OK, intent);
        }
    }

    private void hideKeyBoard() {
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(medtKeyword.getWindowToken(), 0);
    }

    /**
     * query is non-null and non-empty here, because the watcher calls this only in that case.
     */
    private void showSearchResult(final CharSequence query) {
        if (TextUtils.equals(mLastQueryWord, query)) {
            return;
        }
        SearchChannelTask task = new SearchChannelTask(mApiListener);
        // Searches with the current language and country from ChannelState, and an empty last
        // argument.
        task.search(query.toString(), ChannelState.getInstance().language, ChannelState.getInstance().country, "");
        // Registers the task with the base activity. The listener removes it when it finishes.
        addTaskToList(task);
        mLatestSearchTask = task;
        task.dispatch();
        // The query is recorded only after dispatch. The text watcher resets it when the field is
        // emptied, so typing the same word again after clearing searches again.
        mLastQueryWord = query.toString();
    }

    /**
     * Shows search results as keyword rows or channel rows and keeps the channels the user picked.
     * selectedItems survives list updates, so a channel picked in one search stays picked in the
     * next.
     */
    public static class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final List<Channel> items = new ArrayList<>();
        public final List<Channel> selectedItems = new ArrayList<>();

        public List<Channel> getSelectedChannels() {
            return selectedItems;
        }

        public void updateData(List<Channel> newItems) {
            if (newItems != null) {
                setDataWithDiff(newItems);
            }
        }

        public final void setDataWithDiff(List<Channel> newItems) {
            // DiffCallback holds the items list itself as the old list, so the diff must be
            // computed before items is replaced. Because areItemsTheSame always returns false, no
            // old row matches a new one, and the result holds only removals and insertions. For
            // example, going from 3 rows to 2 removes 3 and inserts 2.
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(items, newItems), true);
            items.clear();
            items.addAll(newItems);
            result.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    notifyItemRangeInserted(position, count);
                }

                @Override
                public void onRemoved(int position, int count) {
                    notifyItemRangeRemoved(position, count);
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    notifyItemMoved(fromPosition, toPosition);
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    notifyItemRangeChanged(position, count, payload);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            final Channel channel = items.get(position);
            // Rows whose type is keyword, in any case, use view type 0 and the keyword layout; all
            // others use 1 and the channel layout. onBindViewHolder tests the same condition, so
            // its casts match the holder made here.
            if ("keyword".equalsIgnoreCase(channel.type)) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new KeywordViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131560006, parent, false));
            } else {
                return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131560004, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Channel channel = items.get(position);
            if ("keyword".equalsIgnoreCase(channel.type)) {
                final KeywordViewHolder viewHolder = (KeywordViewHolder) holder;
                viewHolder.titleView.setText(channel.name);
                bindSelectButtons(viewHolder.addButton, viewHolder.removeButton, channel);
            } else {
                final ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
                viewHolder.titleView.setText(channel.name);
                viewHolder.subtitleView.setText(channel.bookedInfo);
                // An empty image URL shows a fixed placeholder drawable instead of loading an
                // image.
                if (TextUtils.isEmpty(channel.image)) {
                    viewHolder.imageView.setImageResource(2131233215);
                } else {
                    viewHolder.imageView.setImageUrl(channel.image, 4, false);
                }

                // A badge appears only for type source or media, matched case-sensitively. Other
                // types hide it.
                if ("source".equals(channel.type)) {
                    viewHolder.badgeView.setImageResource(2131233140);
                    viewHolder.badgeView.setVisibility(View.VISIBLE);
                } else if ("media".equals(channel.type)) {
                    viewHolder.badgeView.setImageResource(2131231897);
                    viewHolder.badgeView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.badgeView.setVisibility(View.GONE);
                }

                bindSelectButtons(viewHolder.addButton, viewHolder.removeButton, channel);
            }
        }

        /**
         * For a disabled channel it shows a toast and returns, leaving visibility and click
         * listeners as the recycled views had them.
         */
        public final void bindSelectButtons(final ImageView addButton, final ImageView removeButton, final Channel channel) {
            if (ChannelManager.getInstance().isChannelDisabled(channel)) {
                ToastUtil.showToast(2131820790, false);
                return;
            }
            // Selection is looked up with Channel.equals in selectedItems. The buttons therefore
            // reflect a pick made before the row was recycled or rebuilt.
            if (selectedItems.contains(channel)) {
                addButton.setVisibility(View.INVISIBLE);
                removeButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.INVISIBLE);
            }

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps add the channel only once. remove takes out that occurrence.
                    if (!selectedItems.contains(channel)) {
                        selectedItems.add(channel);
                    }
                    AnimationUtil.fadeOut(addButton);
                    AnimationUtil.fadeIn(removeButton);
                }
            });
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first equal element. A channel not in the list leaves it
                    // unchanged.
                    selectedItems.remove(channel);
                    AnimationUtil.fadeIn(addButton);
                    AnimationUtil.fadeOut(removeButton);
                }
            });
        }
    }

    /**
     * Holds the title and the add and remove buttons of a keyword row.
     */
    public static class KeywordViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView addButton;
        public ImageView removeButton;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleView);
            addButton = itemView.findViewById(R.id.imgAdd);
            removeButton = itemView.findViewById(R.id.imgRemove);
        }
    }

    /**
     * Holds the views of a channel row. The image view is cast to YdNetworkImageView so a URL can
     * be loaded into it.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public YdNetworkImageView imageView;
        public ImageView addButton;
        public ImageView removeButton;
        public ImageView badgeView;


        public ChannelViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleView);
            subtitleView = itemView.findViewById(R.id.subtitleView);
            imageView = (YdNetworkImageView) itemView.findViewById(R.id.image);
            addButton = itemView.findViewById(R.id.imgAdd);
            removeButton = itemView.findViewById(R.id.imgRemove);
            badgeView = itemView.findViewById(R.id.badgeView);
        }
    }

    /**
     * Compares the adapter's old rows with a new result list for DiffUtil.
     */
    public static class DiffCallback extends DiffUtil.Callback {
        public final List<Channel> oldList;
        public final List<Channel> newList;

        public DiffCallback(final List<Channel> aOldList, final List<Channel> aNewList) {
            this.oldList = aOldList;
            this.newList = aNewList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // No pair counts as the same item, so the diff never matches rows across updates.
            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Only reached for items reported as the same, which never happens with the check
            // above.
            boolean isSame = oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
            return isSame;
        }
    }
}
