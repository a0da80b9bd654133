/*
 * Hosts the app management grid. When its view is created it wires the toolbar and builds a
 * three-column list with its adapter. It then loads the user's channel groups and fills the
 * adapter with one entry per group, plus a trailing add entry. The toolbar's right button toggles
 * the adapter between normal and edit mode through setListener, and a back press leaves edit mode
 * before doing anything else. Groups added elsewhere arrive as EventBus posts, and a night-mode
 * receiver refreshes the add cell and the status bar.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppManageFragment extends PageTrackingFragment implements BackHandler {

    public enum EditStatus {
        STATUS_NORMAL, STATUS_EDIT, STATUS_SORT
    }

    private View rootView;

    private RecyclerView recyclerView;
    private AppManageAdapter2 adapter;

    private ProgressBar progressBar;
    private View emptyView;

    private TextView rightButton;
    /**
     * Null until initViews calls setListener, so that first call always applies normal mode.
     */
    private EditStatus status;

    private FrameLayout toolbarContainer;
    private FrameLayout baseToolbarContainer;

    /**
     * Kept so the receiver can be unregistered in onDestroy, and before a new one is registered.
     */
    private BroadcastReceiver networkReceiver;

    private int pageType;

    private boolean useRemoteServer = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded because onCreateView can run again for the same fragment instance, and EventBus
        // throws when one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootView = inflater.inflate(R.layout.fragment_app_manage, container, false);
        // The order matters. initToolbar finds rightButton, which setListener inside initViews
        // writes to. initArguments sets pageType before the adapter is built with it. loadData
        // needs the progress bar, empty view and adapter that initViews creates.
        initToolbar();
        initArguments(getArguments());
        initViews(savedInstanceState);
        initDebugButton();
        loadData();
        ActionReporter.reportEvent3001(pageType, (ContentValues)null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in onCreateView and initViews.
        EventBus.getDefault().unregister(this);
        NightModeReceivers.unregisterNightModeReceiver(getActivity(), networkReceiver);
        super.onDestroy();
    }

    private void initToolbar() {
        // init toolbar
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // Clears the navigation icon and its handler, so the toolbar shows no up button.
        toolbar.setNavigationOnClickListener(null);
        toolbar.setNavigationIcon(null);

        TextView titleView = (TextView) rootView.findViewById(R.id.title_view);
        titleView.setText(getResources().getString(R.string.app_center_text2));

        //init status
        rightButton = (TextView) rootView.findViewById(R.id.right_button);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Normal mode goes to edit; any other mode goes back to normal.
                setListener(status == EditStatus.STATUS_NORMAL ? EditStatus.STATUS_EDIT : EditStatus.STATUS_NORMAL);
            }
        });

    }

    private void initArguments(Bundle arguments) {
        // The page type is always 66, whatever the arguments hold.
        pageType = 66;
    }

    private void initViews(Bundle savedInstancesState) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_appmanage);
        adapter = new AppManageAdapter2(getActivity(), R.layout.item_app_manage, pageType);
        recyclerView.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);

        progressBar = (ProgressBar) rootView.findViewById(R.id.pgbar_app_manage);

        emptyView = rootView.findViewById(R.id.empty_app_manage);

        toolbarContainer = (FrameLayout) rootView.findViewById(R.id.toolbar_container);
        baseToolbarContainer = (FrameLayout) rootView.findViewById(R.id.base_toolbar_container);

        // Unregisters a receiver left over from an earlier view creation, so that only one stays
        // registered.
        if (networkReceiver != null) {
            NightModeReceivers.unregisterNightModeReceiver(getActivity(), networkReceiver);
        }
        networkReceiver = NightModeReceivers.registerNightModeReceiver(getActivity(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // refresh the trailing "add" entry and the status bar
                int count = adapter.getItemCount();
                // Only the last cell is rebound, because the add cell is the one whose background
                // color depends on night mode. An empty adapter is skipped.
                if (count > 0) {
                    adapter.notifyItemChanged(count - 1);
                }
                StatusBarUtils.adjustStatusBar(getActivity(), toolbarContainer, baseToolbarContainer);
            }
        });

        TextView emptyTipView = (TextView) rootView.findViewById(R.id.empty_tip);
        emptyTipView.setText(getResources().getString(R.string.network_error_not_commit));
        StatusBarUtils.adjustStatusBar(getActivity(), toolbarContainer, baseToolbarContainer);

        // This first call moves status from null to normal, which sets the button text and the
        // adapter's mode.
        setListener(EditStatus.STATUS_NORMAL);
    }

    private void initDebugButton() {
        TextView debugButton = (TextView)rootView.findViewById(R.id.debug);
        // The button is shown only in debug mode; otherwise it is hidden and made not clickable.
        if (HipuApplication.getInstance().debugMode) {
            debugButton.setVisibility(View.VISIBLE);

            debugButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onClick(View v) {
                    // The label names the server just switched to: remote becomes local and the
                    // reverse. The flag flips afterwards and is passed to RedPacketManager.
                    if (useRemoteServer) {
                        debugButton.setText("local");
                        Toast.makeText(getActivity(), "使源", Toast.LENGTH_SHORT).show();
                    } else {
                        debugButton.setText("remote");
                        Toast.makeText(getActivity(), "使用远程服务器", Toast.LENGTH_SHORT).show();
                    }
                    useRemoteServer = !useRemoteServer;
                    RedPacketManager.getInstance().setUseRemoteServer(useRemoteServer);
                }
            });
        }
        else{
            debugButton.setVisibility(View.GONE);
            debugButton.setClickable(false);
        }
    }

    private void loadData() {
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onFinished(RequestResult result) {
                // Results of any other type are ignored.
                if (result instanceof UserInfoRequest) {
                    progressBar.setVisibility(View.GONE);
                    UserInfoRequest request = (UserInfoRequest) result;
                    RequestResult2 reportResult = request.getHttpResult();
                    // An HTTP failure or an API failure shows the empty view, whose tip initViews
                    // set to the network error string. In that case the adapter keeps its previous
                    // items.
                    if (!reportResult.isSuccessful()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        RequestResult2 reportResult2 = request.getApiResult();
                        if (!reportResult2.isSuccessful()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            // If this list is null, buildItems still returns the add entry on its
                            // own.
                            List<ChannelGroup> channelGroups = request.getUserChannals();
                            // the first two groups are not shown here
                            if (channelGroups != null && channelGroups.size() >= 2) {
                                // Removing index 0 twice drops the first two groups. Example: five
                                // groups leave three, which become three app cells plus the add
                                // cell. A list with only one group is kept whole.
                                channelGroups.remove(0);
                                channelGroups.remove(0);
                            }
                            List<AppEntry> items = buildItems(channelGroups);
                            adapter.replaceAll(items);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {}
        };

        UserInfoRequest userInfoRequest = new UserInfoRequest(requestCallback);
        userInfoRequest.send();

    }

    private List<AppEntry> buildItems(List<ChannelGroup> groups) {
        List<AppEntry> items = new ArrayList<>();
        if (groups != null) {
            for(ChannelGroup group : groups) {
                AppEntry item = new AppEntry(group, AppEntry.AppEntryType.NORMAL);
                // A sortOrder of 1 puts a red dot on the app's cell; RedPointManager decides this
                // for each group.
                item.sortOrder = RedPointManager.getInstance().isEntryActive(group) ? 1 : 0;
                items.add(item);
            }
        }
        // The add entry always goes last, with an empty group and a third argument of 1 when
        // RedPointManager reports sampling. The adapter's addItem relies on it being last.
        AppEntry addEntry = new AppEntry(new ChannelGroup(), AppEntry.AppEntryType.ADDITION, RedPointManager.getInstance().isSampled() ? 1 : 0);
        items.add(addEntry);
        return items;
    }

    /**
     * Runs on the main thread for each posted AppEntry and inserts it before the add cell.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNewGroup(AppEntry entry) {
        adapter.addItem(entry);
    }

    private void setListener(EditStatus status) {
        // Passing the current mode again does nothing, so the button text and the adapter are only
        // touched on a change.
        if (this.status != status) {
            this.status = status;

            switch (this.status) {
                case STATUS_NORMAL:
                    showNormalStatus();
                    break;
                case STATUS_EDIT:
                    showEditStatus();
                    break;
                case STATUS_SORT:
                    showSortStatus();
                    break;
                default:
                    showNormalStatus();
                    break;
            }
        }
    }

    private void showNormalStatus() {
        rightButton.setText(getResources().getString(R.string.edit_channel));
        adapter.setEditStatus(EditStatus.STATUS_NORMAL);
    }

    private void showEditStatus() {
        rightButton.setText(getResources().getString(R.string.finish_edit_channel));
        adapter.setEditStatus(EditStatus.STATUS_EDIT);
        // Entering edit mode is reported together with the page type.
        ActionReporter.reportActionId801(pageType, "edit");
    }

    private void showSortStatus() {
    }

    @Override
    public boolean onBackPressed() {
        // A back press first leaves edit mode and consumes the event. In normal mode it defers to
        // NavibarHomeActivity, and returns false for any other host activity.
        if (this.status != EditStatus.STATUS_NORMAL) {
            setListener(EditStatus.STATUS_NORMAL);
            return true;
        } else {
            if (getActivity() instanceof NavibarHomeActivity) {
                return ((NavibarHomeActivity) getActivity()).handleBackPressed();
            } else
                return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A host activity that implements FragmentCallback is passed this fragment on every
        // resume.
        if (getActivity() instanceof FragmentCallback) {
            ((FragmentCallback) getActivity()).onFragmentAttached(this);
        }
    }

}
