/*
 * Shows the user's groups in a three-column grid and lets the toolbar's right-hand text switch
 * between normal and edit mode. onCreateView wires things up in order: EventBus registration,
 * inflation, title, page id, widgets with a night-mode receiver, then an asynchronous
 * GroupListTask whose result fills the adapter plus a trailing add entry. New groups posted on
 * EventBus are appended to the adapter, and back presses leave edit mode before the host handles
 * them. onDestroy unregisters both the EventBus subscription and the receiver.
 */
package com.wellatro.news.ui.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Group;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.xiaomi.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsReporter;
import unnamed.AppManageAdapter;
import unnamed.FragmentSelectionListener;
import unnamed.GroupListTask;
import unnamed.MainTabFragment;
import unnamed.ReceiverRegistrar;
import unnamed.ReportEvent;
import unnamed.StatusBarUtil;
import unnamed.TabBadgeManager;
import unnamed.TaskListener;
import unnamed.ThemeManager;

public class AppManageFragment extends HipuBaseFragment implements MainTabFragment {

    private int mCurPage;
    private AppManageAdapter adapter;
    private View fragmentView;
    private RecyclerView recyclerView;
    private TextView mTxtOperate;
    private ProgressBar pgBar;
    private View emptyView;
    private BroadcastReceiver mReceiverNight;
    private FrameLayout mToolbarContainer;
    private FrameLayout mBaseToolbarContainer;

    public AppManageFragment() {
    }

    public static enum AppEditStatus {
        STATUS_NORMAL,
        STATUS_EDIT,
        STATUS_SORT,
    }

    /**
     * Starts as null, so the first updateStatus(STATUS_NORMAL) in initWidget is not skipped by the
     * equality check and sets the button text and adapter mode.
     */
    private AppEditStatus mCurStatus;

    /**
     * 初始化数据
     */
    private void initData(Bundle bundle) {
        // The page id passed to the adapter, the edit event and the page-view report.
        mCurPage = 66;
    }

    private void initTitle() {
        Toolbar toolbar = (Toolbar) fragmentView.findViewById(R.id.toolBar);
        toolbar.setNavigationOnClickListener(null);
        toolbar.setNavigationIcon(null);
        TextView title = (TextView) fragmentView.findViewById(R.id.txt_toolbar_title);
        title.setText(getResources().getString(R.string.manage_fav));

        mTxtOperate = (TextView) fragmentView.findViewById(R.id.txt_right);
        // Clicking from normal goes to edit; from edit or sort it goes back to normal.
        mTxtOperate.setOnClickListener(v -> updateStatus(mCurStatus == AppEditStatus.STATUS_NORMAL ? AppEditStatus.STATUS_EDIT
                : AppEditStatus.STATUS_NORMAL));
    }

    /**
     * 初始化界面
     */
    private void initWidget(Bundle bundle) {
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.rv_app_group);
        adapter = new AppManageAdapter(getActivity(), R.layout.item_app_manage, mCurPage);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        pgBar = (ProgressBar) fragmentView.findViewById(R.id.pg_app_manage);
        emptyView = fragmentView.findViewById(R.id.empty_view);
        // night mode
        mToolbarContainer = (FrameLayout) fragmentView.findViewById(R.id.toolbar_container);
        mBaseToolbarContainer = (FrameLayout) fragmentView.findViewById(R.id.base_toolbar_container);
        // Unregisters any receiver left from an earlier view, so a recreated view does not leave
        // two night-mode receivers registered.
        if (mReceiverNight != null) {
            ReceiverRegistrar.unregister(getActivity(), mReceiverNight);
        }
        mReceiverNight = ReceiverRegistrar.register(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Redraws only the last grid item, the add entry, and reapplies the status bar for
                // the current night-mode setting; the count check avoids notifying an empty
                // adapter.
                int count = adapter.getItemCount();
                if (count > 0) {
                    adapter.notifyItemChanged(count - 1);
                }
                StatusBarUtil.applyStatusBar(getActivity(),
                        mToolbarContainer, mBaseToolbarContainer, ThemeManager.getInstance().isNightMode());
            }
        });
        TextView addGroupText = (TextView) fragmentView.findViewById(R.id.txt_add_group);
        addGroupText.setText(getResources().getString(R.string.add_group));

        StatusBarUtil.applyStatusBar(getActivity(),
                mToolbarContainer, mBaseToolbarContainer, ThemeManager.getInstance().isNightMode());
        // Must run after initTitle and after the adapter is created, since the status update
        // writes to both.
        updateStatus(AppEditStatus.STATUS_NORMAL);
    }

    /**
     * 加载数据
     */
    private void requestData() {
        pgBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        TaskListener listener = new TaskListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onAllFinish(BaseTask baseTask) {
                // The progress bar is hidden whether the task succeeds or fails; the empty view
                // appears only when the task result or the API result reports failure.
                if (baseTask instanceof GroupListTask) {
                    pgBar.setVisibility(View.GONE);
                    GroupListTask task = (GroupListTask) baseTask;
                    if (task.getResult().isSuccess() && task.getAPIResult().isSuccess()) {
                        List<Group> groups = task.getGroups();
                        // Drops the first two groups when there are at least two; with 5 groups
                        // the grid gets 3 group entries plus the add entry, while a list of one
                        // group is left as it is.
                        if (groups != null && groups.size() >= 2) {
                            groups.remove(0);
                            groups.remove(0);
                        }

                        // A null group list becomes an empty one, so the grid then shows only the
                        // add entry.
                        List<AppManageData> manageDatas = convertGroupsToManageDatas(groups != null ? groups : new ArrayList<Group>());
                        adapter.updateData(manageDatas);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        GroupListTask task = new GroupListTask(listener);
        task.dispatch();
    }

    private List<AppManageData> convertGroupsToManageDatas(List<Group> groups) {
        List<AppManageData> manageDatas = new ArrayList<>();
        for (Group group : groups) {
            AppManageData data = new AppManageData(group, AppManageData.Type.NORMAL);
            // A group's state is 1 when TabBadgeManager reports it as in the group set, otherwise
            // 0.
            data.state = ((TabBadgeManager.getInstance().isInGroup(group)) ? 1 : 0);
            manageDatas.add(data);
        }

        // The add entry always goes last, with a new empty Group; its state is 1 only when
        // TabBadgeManager reports more groups.
        manageDatas.add(new AppManageData(new Group(), AppManageData.Type.ADDITION,
                TabBadgeManager.getInstance().hasMoreGroups() ? 1 : 0));
        return manageDatas;
    }

    private void updateStatus(AppEditStatus status) {
        // Repeating the current mode does nothing, so the edit event is not reported twice.
        if (mCurStatus == status) {
            return;
        }

        mCurStatus = status;
        switch (status) {
            case STATUS_NORMAL:
                updateStatusNormal();
                break;
            case STATUS_EDIT:
                updateStatusEdit();
                break;
            case STATUS_SORT:
                updateStatusSort();
                break;
            default:
                updateStatusNormal();
                break;
        }
    }

    private void updateStatusSort() {

    }

    private void updateStatusEdit() {
        mTxtOperate.setText(getResources().getString(R.string.finish));
        adapter.setEditStatus(AppEditStatus.STATUS_EDIT);
        // Reports an analytics event each time edit mode is entered.
        new ReportEvent.Builder(801)
                .setPage(mCurPage)
                .setAction("edit")
                .setPosition(0)
                .report();
    }

    private void updateStatusNormal() {
        mTxtOperate.setText(getResources().getString(R.string.edit));
        adapter.setEditStatus(AppEditStatus.STATUS_NORMAL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNewGroup(AppManageData data) {
        adapter.addItem(data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again for the same instance, so the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fragmentView = inflateView(inflater, container, R.layout.fragment_app_manage);
        initTitle();
        initData(getArguments());
        initWidget(savedInstanceState);
        initDebugSwitch();
        // Runs last because it uses the progress bar and empty view found in initWidget.
        requestData();
        AnalyticsReporter.reportPageView(mCurPage, null);
        return fragmentView;
    }

    private void initDebugSwitch() {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ReceiverRegistrar.unregister(getActivity(), mReceiverNight);
        super.onDestroy();
    }

    @Override
    public boolean onFragmentBackPressed() {
        // In edit or sort mode, Back returns to normal mode and is consumed; in normal mode it
        // returns false so the host handles it.
        if (mCurStatus != AppEditStatus.STATUS_NORMAL) {
            updateStatus(AppEditStatus.STATUS_NORMAL);
            return true;
        }
        return false;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.app_manage_toolbar;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tells the host activity that this fragment is the selected one, if it listens for that.
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
    }
}
