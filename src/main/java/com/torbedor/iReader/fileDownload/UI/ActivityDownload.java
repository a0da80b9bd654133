/*
 * Shows the download manager screen as an expandable list with at most two groups: one for
 * finished tasks (status 4) and one for every other status. The list is filled from the download
 * manager's non-auto downloads of file type 6. onCreate builds the adapter, loadDownloads places
 * each task through _addTaskToGroup, and refreshView expands non-empty groups or swaps the list
 * for an empty-state view when both groups are empty. Each row's ItemHolder is stored as the row's
 * tag, so onResume and the base class's message handler can repaint visible rows. A row that
 * reaches status 4 is moved into the finished group. Cancel and delete stop the download, detach
 * the task from the adapter and log a behaviour event.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadProperty;
import com.torbedor.iReader.tools.ApkInstallUtils;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;
import download.DownloadProgressInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 游戏和下载管理界面
 */
@NBSInstrumented
public class ActivityDownload extends ActivityPluginBase {
    public NBSTraceUnit _nbs_trace;
    /**
     * Created in onCreate before loadDownloads runs, since every grouping and list rebuild goes
     * through it.
     */
    public DownloadAdapter adapter;
    public ExpandableListView listView;

    /**
     * A null task list counts as empty, so the screen ends up showing the empty-state view.
     */
    private void loadDownloads() {
        ArrayList<FileDownloadProperty> tasks = FileDownloadManager.getInstance().getFileNoneAutoDownloadPropertys(6);
        int length = tasks == null ? 0 : tasks.size();
        for (int i = 0; i < length; i++) {
            FileDownloadProperty task = tasks.get(i);
            // 状态4表示已下载完成
            if (task.downloadInfo.status == 4) {
                adapter._addTaskToGroup(DownloadGroup.TYPE_DOWNLOADED, getString(R.string.download_text_downloaded), task);
            } else {
                adapter._addTaskToGroup(DownloadGroup.TYPE_DOWNLOADING, getString(R.string.download_text_downloading), task);
            }
        }

        // Runs once after every task is placed, so group expansion and visibility reflect the
        // final counts.
        refreshView();
    }

    /**
     * A missing group has index -1, and getChildrenCount catches the resulting out-of-range lookup
     * and returns 0, so an absent group counts as empty. Example: 3 downloading and 0 downloaded
     * expands only the downloading group and keeps the list visible.
     */
    private void refreshView() {
        int downloadedGroup = adapter.findGroupIndex(DownloadGroup.TYPE_DOWNLOADED);
        int downloadingGroup = adapter.findGroupIndex(DownloadGroup.TYPE_DOWNLOADING);
        int downloadedCount = adapter.getChildrenCount(downloadedGroup);
        int downloadingCount = adapter.getChildrenCount(downloadingGroup);

        if (downloadingCount != 0 && downloadedCount != 0) {
            listView.expandGroup(downloadingGroup);
            listView.expandGroup(downloadedGroup);
        } else if (downloadingCount != 0 && downloadedCount == 0) {
            listView.expandGroup(downloadingGroup);
        } else if (downloadingCount == 0 && downloadedCount != 0) {
            listView.expandGroup(downloadedGroup);
        }

        // notifyDataSetChanged is issued only when the list is shown; with no tasks the
        // placeholder replaces the list instead.
        if (downloadedCount == 0 && downloadingCount == 0) {
            findViewById(R.id.download_task_is_none).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.download_task_is_none).setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Repaints only the rows currently attached to the list. Item rows carry their ItemHolder as a
     * tag, set in getChildView. Group header rows are never tagged, so the null check skips them.
     */
    public void refreshVisibleHolders() {
        int childCount = listView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = listView.getChildAt(index);
            Object tag = child.getTag();
            if (tag != null) {
                ActivityDownload.ItemHolder holder = (ActivityDownload.ItemHolder) tag;
                holder.refreshStatus();
            }
        }
    }

    @Override
    public void cancelTask(FileDownloadProperty p) {
        if (p == null) {
            return;
        }
        // 0~3 为未完成的下载状态
        switch (p.downloadInfo.status) {
            case 0:
            case 1:
            case 2:
            case 3:
                FileDownloadManager.getInstance().cancel(p.getFilePath(), true);
                adapter.detachTask(p);
                ArrayMap<String, String> map1 = new ArrayMap();
                map1.put("app_name", p.name);
                map1.put("pos", "下载管理/游戏中心");
                BEvent.event("cancel_down", map1);
                break;
            default:
                return;
        }
        refreshView();
    }

    @Override
    public void finish() {
        Intent intentResult = new Intent();
        // The base finish also applies the slide-out transition.
        super.finish();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ActivityDownload.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_list_apk_download_manager);
        initViews();
        listView = (ExpandableListView) findViewById(R.id.apkList);
        adapter = new DownloadAdapter();
        listView.setAdapter(adapter);
        TitleBar mTitlebar = (TitleBar) findViewById(R.id.public_title);
        mTitlebar.setTitle(getString(R.string.market_manage));
        loadDownloads();
        // Closes the tracing started at the top of onCreate.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ActivityDownload.class.getName());
        super.onResume();
        // Rows are repainted from each task's current downloadInfo, picking up progress made while
        // the screen was hidden.
        refreshVisibleHolders();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void removeTaskView(FileDownloadProperty p) {
        int childCount = listView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = listView.getChildAt(index);
            Object tag = child.getTag();
            if (tag != null) {
                ItemHolder holder = (ItemHolder) tag;
                if (p != null && p.downloadInfo.filePath.equals(holder.task.downloadInfo.filePath)) {
                    holder.refreshStatus();
                    return;
                }
            }
        }
    }

    @Override
    public void deleteTask(FileDownloadProperty p) {
        if (p == null) {
            return;
        }
        if (p.fileType == 6) {
            FileDownloadManager.getInstance().cancel(p.getFilePath(), true);
            FILE.delete(p.getFilePath());
            adapter.detachTask(p);
            refreshView();
            ArrayMap<String, String> map = new ArrayMap();
            map.put("app_name", p.name);
            map.put("pos", "下载管理/游戏中心");
            BEvent.event("delete_file", map);
        }
    }

    /**
     * Moves a task into the group that matches its status. _addTaskToGroup detaches it first,
     * which keeps each file path in at most one group. refreshView runs only for the downloaded
     * case, because that move may create the downloaded group or empty the downloading one.
     */
    private void updateTaskGroup(FileDownloadProperty p) {
        if (p == null) {
            return;
        }
        if (p.downloadInfo.status == 4) {
            adapter._addTaskToGroup(DownloadGroup.TYPE_DOWNLOADED, getString(R.string.download_text_downloaded), p);
            refreshView();
        } else {
            adapter._addTaskToGroup(DownloadGroup.TYPE_DOWNLOADING, getString(R.string.download_text_downloading), p);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ActivityDownload.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop notifications tell the monitoring agent this activity has entered or left
        // the foreground.
        NBSApplicationStateMonitor.getInstance().activityStarted(ActivityDownload.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ActivityDownload.class.getName());
        super.onStop();
    }

    /**
     * Group positions are indexes into groups, and child positions are indexes into each group's
     * tasks. IDs are just positions and hasStableIds returns false, so any insert, removal or
     * re-sort changes them and needs notifyDataSetChanged.
     */
    public class DownloadAdapter extends BaseExpandableListAdapter {

        public ArrayList<DownloadGroup> groups = null;

        public DownloadAdapter() {
            groups = new ArrayList<DownloadGroup>();
        }

        /**
         * Linear scan by type. Returns -1 when no group of that type exists; callers pass this to
         * getChildrenCount, where it yields 0.
         */
        private int findGroupIndex(int type) {
            int groupCount = getGroupCount();
            for (int index = 0; index < groupCount; index++) {
                if (type == groups.get(index).type) {
                    return index;
                }
            }
            return -1;
        }

        /**
         * Ignores indexes at or past the end; callers must pass a non-negative index.
         */
        private void removeGroup(int index) {
            if (index >= getGroupCount()) {
                return;
            }
            groups.remove(index);
        }

        /**
         * GroupOrderComparator re-sorts the groups after every insert. An index from
         * findGroupIndex is therefore valid only until the next addGroup.
         */
        private void addGroup(DownloadGroup g) {
            groups.add(g);
            Collections.sort(groups, new GroupOrderComparator(this));
        }

        /**
         * Removes the task from the first group holding the same file path, then drops any group
         * left with no tasks. Matching uses downloadInfo.filePath rather than identity, so a fresh
         * FileDownloadProperty object for the same file still detaches the old entry.
         */
        private void detachTask(FileDownloadProperty t) {
            DownloadGroup group = null;
            int groupCount = getGroupCount();
            for (int index = 0; index < groupCount; index++) {
                group = (DownloadGroup) getGroup(index);
                if (group.removeTask(t)) {
                    break;
                }
            }

            // Empty groups are collected first and removed afterwards, so the scan does not change
            // the list it is indexing.
            ArrayList<Integer> collect = new ArrayList<Integer>();
            for (int index = 0; index < groupCount; index++) {
                int count = getChildrenCount(index);
                if (count == 0) {
                    collect.add(index);
                }
            }

            int emptyCount = collect.size();
            for (int key = 0; key < emptyCount; key++) {
                Integer tmp = collect.get(key);
                // tmp unboxes to int, so removeGroup removes by position.
                removeGroup(tmp);
            }
        }

        /**
         * Example: a task that is alone in the downloading group and has reached status 4 is
         * detached, which empties and removes the downloading group. The downloaded group is then
         * found, or created with title, and the task is appended. title is ignored when a group of
         * that type already exists.
         */
        private void _addTaskToGroup(int type, String title, FileDownloadProperty task) {
            detachTask(task);
            int count = getGroupCount();
            DownloadGroup group = null;
            int groupIndex = -1;

            for (int index = 0; index < count; index++) {
                group = (DownloadGroup) getGroup(index);
                if (group.type == type) {
                    groupIndex = index;
                    break;
                }
            }

            if (groupIndex == -1) {
                group = new DownloadGroup(title, type);
                addGroup(group);
            } else {
                group = (DownloadGroup) getGroup(groupIndex);
            }
            group.appendTask(task);
        }

        /**
         * Returns null instead of throwing for any out-of-range group or child position, including
         * -1.
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            try {
                ArrayList<FileDownloadProperty> childTasks = groups.get(groupPosition).tasks;
                if (childTasks == null) {
                    return null;
                } else {
                    return childTasks.get(childPosition);
                }
            } catch (final IndexOutOfBoundsException e) {
                return null;
            }
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child IDs repeat across groups, since only the child position is used.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(),
                        R.layout.download_list_status_item_layout, null);
                holder = new ItemHolder();
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // The tag is how refreshVisibleHolders and removeTaskView find this row's holder
            // later.
            convertView.setTag(holder);
            holder.bindViews(convertView);
            Object obj = getChild(groupPosition, childPosition);
            if (obj != null) {
                holder.bindTask((FileDownloadProperty) obj);
            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int count = 0;
            try {
                ArrayList<FileDownloadProperty> tasks = groups.get(groupPosition).tasks;
                if (tasks == null) {
                    count = 0;
                } else {
                    count = tasks.size();
                }
            } catch (final IndexOutOfBoundsException e) {
            }
            return count;
        }

        @Override
        public Object getGroup(int groupPosition) {
            if (groupPosition >= getGroupCount()) {
                return null;
            }
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = View.inflate(getApplicationContext(),
                        R.layout.plugin_download_apk_list_group, null);
            TextView groupNameTV = (TextView) convertView
                    .findViewById(R.id.apk_download_tv);
            DownloadGroup group = (DownloadGroup) getGroup(groupPosition);
            if (group != null)
                groupNameTV.setText(group.title);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }


    }

    /**
     * Holds one item row's subviews and the task it shows. Its click and long-click listeners are
     * created once per holder with a reference to it, so they act on whichever task was bound
     * last.
     */
    public class ItemHolder {
        public ImageView icon;
        public TextView nameView;
        public UIDownloadStatuTextView statusView;
        public TextView sizeView;
        public FileDownloadProperty task;
        public View.OnLongClickListener longClickListener = new ChannelTabScrollListener(this);
        public View.OnClickListener clickListener = new SearchClickListener(this);

        public ItemHolder() {
        }

        /**
         * Each call resets the icon to the default drawable before bindTask's icon request, so a
         * recycled row starts from the default rather than the previous task's icon. Status keys 4
         * and 6 get the install and open strings, and key 10000 gets the plugin_down string.
         */
        private void bindViews(View view) {
            icon = (ImageView) view.findViewById(R.id.download_item_Icon);
            nameView = (TextView) view.findViewById(R.id.download_item_Name);
            statusView = (UIDownloadStatuTextView) view
                    .findViewById(R.id.tv_download_item_Status);
            sizeView = (TextView) view.findViewById(R.id.download_item_Size);
            icon.setBackgroundResource(R.drawable.download_defult_icon);
            icon.setImageResource(R.drawable.download_defult_icon);

            // Tapping the status view and tapping the row go to the same listener.
            statusView.setOnClickListener(clickListener);
            view.setOnClickListener(clickListener);
            view.setOnLongClickListener(longClickListener);

            statusView.setLabel(4,
                    getString(R.string.market_install));
            statusView.setLabel(6,
                    getString(R.string.market_open));
            statusView.setLabel(10000,
                    getString(R.string.plugin_down));
        }

        /**
         * A null task only clears this.task and leaves the row's views unchanged. Otherwise the
         * name and size are filled in, the icon is requested with a local cache path built from
         * iconName, and progress is computed from the downloaded and total sizes.
         */
        private void bindTask(FileDownloadProperty task) {
            this.task = task;
            if (this.task == null) {
                return;
            }

            sizeView.setVisibility(View.VISIBLE);

            FileDownloadProperty p = this.task;

            String size = p.sizeText;

            String iconPath = FileDownloadConfig.getDownloadFullIconPath(p.iconName);

            nameView.setText(task.name);

            sizeView.setText(size);

            // The image listener is bound to this holder, so the loaded icon is delivered to this
            // holder.
            VolleyLoader.getInstance().get(task.iconUrl, iconPath,
                    new ImageListenerImpl(this));

            int downloadStatus = task.downloadInfo.status;

            double progress = DownloadProgressInfo.getProgress(
                    this.task.downloadInfo.downloadSize, this.task.downloadInfo.totalSize);

            // 已下载完成且已安装时显示为"打开"状态
            if (downloadStatus == 4 && this.task.apkInfo != null
                    && ApkInstallUtils.isInstalled(getApplicationContext(),
                    this.task.apkInfo.getPackageName(), this.task.apkInfo.getVersion())) {
                downloadStatus = 6;
            }

            // Example: a status-4 task whose package is installed at that version is shown as
            // state 6 with the open label; if it is not installed, it stays 4 with the install
            // label.
            statusView.setState(downloadStatus, progress, false);
        }

        /**
         * Assumes bindTask has already set a non-null task. Unlike bindTask, it skips the
         * installed check, so a finished task shows state 4 here. Status 4 also moves the task
         * into the downloaded group through updateTaskGroup, which refreshes the list.
         */
        private void refreshStatus() {
            double progress = DownloadProgressInfo.getProgress(
                    task.downloadInfo.downloadSize, task.downloadInfo.totalSize);
            statusView.setState(task.downloadInfo.status, progress, false);
            FileDownloadProperty tmp = task;
            int downloadStatus = tmp.downloadInfo.status;
            if (downloadStatus == 4) {
                updateTaskGroup(tmp);
            }
        }
    }

    /**
     * Type is TYPE_DOWNLOADING or TYPE_DOWNLOADED, and the adapter keeps at most one group of each
     * type.
     */
    public class DownloadGroup {
        public static final int TYPE_DOWNLOADING = 1;
        public static final int TYPE_DOWNLOADED = 2;
        public int type;
        public String title;

        public ArrayList<FileDownloadProperty> tasks;

        public DownloadGroup(String name, int type) {
            this.type = type;
            title = name;
            tasks = new ArrayList<FileDownloadProperty>();

        }

        /**
         * Re-sorts with TaskOrderComparator once there are two or more tasks. Duplicates are not
         * checked here; callers detach the task first.
         */
        private void appendTask(FileDownloadProperty t) {
            tasks.add(t);
            if (tasks != null && tasks.size() > 1) {
                Collections.sort(tasks, new TaskOrderComparator(this));
            }
        }

        /**
         * Removes only the first task with an equal file path and reports whether it did.
         * detachTask uses that result to stop scanning further groups.
         */
        private boolean removeTask(FileDownloadProperty t) {
            final int length = tasks.size();
            int index = -1;
            for (int i = 0; i < length; i++) {
                if (tasks.get(i).downloadInfo.filePath.equals(t.downloadInfo.filePath)) {
                    index = i;
                    break;
                }
            }
            boolean success = false;
            if (index != -1 && tasks.remove(index) != null) {
                success = true;
            }
            return success;
        }
    }
}
