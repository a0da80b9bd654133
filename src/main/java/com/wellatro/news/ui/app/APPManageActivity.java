/*
 * Lets the user reorder and delete their channel groups in a drag-sort list, then saves the edits.
 * The list starts from the user's groups and keeps a snapshot of their order; drops compare
 * against it, and removals are collected in removedGroups. The done button, the save choice of the
 * back dialog and a row tap all run one save step. That step unsubscribes the removed groups and
 * re-sends the order, uses up one of a small retry budget, and re-enters from the unsubscribe
 * callback. Closing after a save marks the result with group_change.
 */
package com.wellatro.news.ui.app;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ActionReporter;
import unnamed.AppManageAdapter;
import unnamed.ChannelGroup;
import unnamed.ChannelManager;
import unnamed.SharePopup;
import unnamed.ToastUtil;
import unnamed.UserManager;

public class APPManageActivity extends HipuBaseActivity {
    /**
     * Working list shown by the adapter; drops and removals change its order and contents.
     */
    List<ChannelGroup> groups;
    /**
     * Order when the screen opened, used to detect reordering.
     */
    List<ChannelGroup> originalGroups;
    /**
     * Created on the first removal, so null means nothing has been removed.
     */
    List<ChannelGroup> removedGroups;

    DragSortListView listView;
    AppManageAdapter adapter;

    /**
     * Set when the deletion request goes out, so later save steps do not send it again; it is
     * reset only when deletion fails with no reorder pending.
     */
    boolean saving = false;
    boolean orderChanged = false;
    TextView doneButton = null;
    ProgressBar progressBar =null;
    /**
     * Save-step budget, restored to the full amount by every done tap and back press.
     */
    static int defaultRetries = 4;
    private int retriesLeft = defaultRetries;
    /**
     * Makes finish() return RESULT_OK with group_change.
     */
    private boolean groupChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageName = "appmanage";
        sourceType = 52;
        logActivityName();

        initData();
    }

    private void logActivityName() {
        setContentView(R.layout.manage_app_activity);


        listView = (DragSortListView) findViewById(R.id.app_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ActionReporter.reportGroupAction2(1101, groups.get(i).groupId, 0, "enter_app_ranking", null);
                NavibarHomeActivity.launch(APPManageActivity.this, groups.get(i).groupId, null, false);
                // && binds tighter than ||, so this reads (!saving && removals pending) ||
                // orderChanged, and a row tap also saves pending edits.
                if (!saving && removedGroups != null && removedGroups.size() != 0 || orderChanged) {
                    shouldUseNightModeTheme();
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.app_manage_progress);
        progressBar.setVisibility(View.GONE);
        doneButton = (TextView) findViewById(R.id.done);
        doneButton.setVisibility(View.GONE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Full budget again, so an earlier failed save does not use up this tap's
                // attempts.
                retriesLeft = defaultRetries;
                shouldUseNightModeTheme();
            }
        });
        ((SwipableVerticalLinearLayout) findViewById(R.id.rootContainer)).setOnSwipingListener(new SwipableVerticalLinearLayout.SwipeListener() {
            @Override
            public void onSwipeCancel() {

            }

            @Override
            public void onSwipeComplete() {
                onBackPressed();
            }

            @Override
            public void onSwipeStart() {

            }
        });
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_manage_app_actionbar;
    }

    @Override
    public void onBackPressed() {
        retriesLeft = defaultRetries;
        // With nothing pending, back works as usual. Otherwise a dialog asks: the left button
        // discards the edits and closes, the right one saves.
        if (!orderChanged && (removedGroups == null || removedGroups.size() == 0)) {
            super.onBackPressed();
        } else {
            new SimpleDialog.Builder()
                    .setMessage(getResources().getString(R.string.app_quit_hint))
                    .setLeftText("算了")
                    .setRightText(getResources().getString(R.string.save))
                    .setListener(new SimpleDialog.ButtonListener() {
                        @Override
                        public void onLeftClick(Dialog parentDialog) {
                            parentDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onRightClick(Dialog parentDialog) {
                            parentDialog.dismiss();
                            shouldUseNightModeTheme();
                        }
                    })
                    .build(this)
                    .show();
        }
    }

    /**
     * One save step. With 2 groups removed and no reorder, the first call (retries 4 to 3) sends
     * the deletion and finishes at once. The deletion callback runs the step again (3 to 2);
     * saving skips a resend, and finish() runs once more. After four steps without success, only
     * the failure toast appears.
     */
    private void shouldUseNightModeTheme() {
        if (retriesLeft > 0) {
            retriesLeft--;
            setDoneEnabled(false);
            doneButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // The deletion goes out once per save, because saving stays true afterwards.
            if (!saving && removedGroups != null && removedGroups.size() != 0) {
                saving = true;
                groupChanged = true;
                deleteRemovedGroups();
            }
            // With a reorder pending, every step sends the order again; without one, the screen
            // closes without waiting for the server.
            if (orderChanged) {
                groupChanged = true;
                sortGroups();
            } else {
                finish();
            }
        } else {
            // Retries are used up; the done button stays hidden and disabled, and only back is
            // left.
            ToastUtil.showToast(R.string.operation_fail_retry, false);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 定制finish事件，groupChanged时通过setResult返回group_change
     */
    @Override
    public void finish() {
        // Without a save, the result is left as set elsewhere, by default RESULT_CANCELED.
        if (groupChanged) {
            Intent intent = new Intent();
            intent.putExtra("group_change", true);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    private void initData() {
        groups = new LinkedList<>();
        adapter = new AppManageAdapter(APPManageActivity.this, groups);
        listView.setAdapter(adapter);
        listView.setDropListener(dropListener);
        listView.setRemoveListener(removeListener);
        // The groups are copied into a new list, so edits here do not touch the user data until a
        // save.
        List<ChannelGroup> tobeManagedCandidates = UserManager.getInstance().getUserData().getGroups();
        int nonDeletableCount = 0;
        for (int i = 0; i < tobeManagedCandidates.size(); i++) {
            // Counts groups that cannot be deleted; the count is handed to the list as its number
            // of fixed items.
            if (!tobeManagedCandidates.get(i).deletable) {
                nonDeletableCount += 1;
            }
            groups.add(tobeManagedCandidates.get(i));
        }
        listView.setFixedItemCount(nonDeletableCount);
        originalGroups = new ArrayList<>();

        // Snapshot taken after filling, in the user's stored order.
        originalGroups.addAll(groups);
        adapter.notifyDataSetChanged();
    }

    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            adapter.moveItem(from, to);
            // Dragging a row back to its first place makes the orders equal again, which hides the
            // done button and clears orderChanged.
            if (hasOrderChanged()) {
                doneButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                orderChanged = true;
            } else {
                doneButton.setVisibility(View.GONE);
                orderChanged = false;
            }
        }
    };

    private DragSortListView.RemoveListener removeListener = new DragSortListView.RemoveListener() {
        @Override
        public void remove(int i) {
            if (removedGroups == null) removedGroups = new ArrayList<>();
            // The item is read before the adapter drops it, since the index is no longer valid
            // after removal.
            removedGroups.add((ChannelGroup) adapter.getItem(i));
            adapter.removeItem(i);
            doneButton.setVisibility(View.VISIBLE);
        }
    };

    private boolean hasOrderChanged() {
        // Joins group ids into strings and compares them; removed groups are skipped in the
        // snapshot. Original a,b,c with b removed and current c,a gives "ac" against "ca", so the
        // order changed.
        StringBuilder originalGroupIds = new StringBuilder();
        StringBuilder movedGroupIds = new StringBuilder();
        // get origin
        for (ChannelGroup item : originalGroups) {
            if (removedGroups != null && removedGroups.contains(item)) continue;
            originalGroupIds.append(item.groupId);
        }
        for (ChannelGroup item : groups) {
            movedGroupIds.append(item.groupId);
        }

        return !TextUtils.equals(originalGroupIds.toString(), movedGroupIds.toString());
    }

    private void deleteRemovedGroups() {
        // Callers reach this only with removedGroups non-empty; the last index below relies on
        // that.
        String[] groupIds = new String[removedGroups.size()];
        StringBuffer content = new StringBuffer();
        content.append("{");
        for (int i = 0; i < removedGroups.size() - 1; i++) {
            groupIds[i] = removedGroups.get(i).groupId;
            content.append(removedGroups.get(i).groupId).append(",");
        }
        groupIds[removedGroups.size() - 1] = removedGroups.get(removedGroups.size() - 1).groupId;
        // Removed groups g1 and g2 produce the report value "{g1,g2}".
        content.append(removedGroups.get(removedGroups.size() - 1).groupId).append("}");
        ContentValues values = new ContentValues();
        values.put("delete_group_ids", content.toString());
        ActionReporter.reportGroupAction2(1103, (String) null, sourceType, "", values);

        for (String groupId : groupIds) {
            if (!TextUtils.isEmpty(groupId)) {
                // Groups are removed locally before the server call; an empty id is skipped here
                // but still sent to the server.
                UserManager.getInstance().getUserData().removeGroup(groupId, null);
            }
        }


        ChannelManager.getInstance().unsubscribeChannels(groupIds, new ChannelManager.ChannelSubscribeCallbackUnsub() {
            @Override
            public void onDeleted(int errorCode, String msg) {
                // Success re-enters the save step. A failure with no reorder pending lets done be
                // tapped again, and a failure with a reorder pending continues with the sort.
                if (errorCode == 0) {
                    shouldUseNightModeTheme();
                }else {
                    if (!orderChanged) {
                        saving = false;
                        ToastUtil.showToast(R.string.operation_fail, false);
                        setDoneEnabled(true);
                    }else {
                        shouldUseNightModeTheme();
                    }
                }
            }
        });




    }

    private void sortGroups() {
        // Ids in the list's current order, which is what the server receives.
        String[] groupIds = new String[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            groupIds[i] = groups.get(i).groupId;
        }
        ActionReporter.reportGroupAction2(1102, (String) null, sourceType, "SORT_GROUP", (ContentValues) null);
        // The local order is stored before the server answers.
        UserManager.getInstance().getUserData().setGroups(groups);
        ChannelManager.getInstance().removeChannels(groupIds, new ChannelManager.ResultCallback() {
            @Override
            public void onFinished(int errorCode) {
                if (errorCode == 0) {
                    // The screen closes only when the server accepts; a failure re-enables done
                    // for another try.
                    finish();
                } else {
                    ToastUtil.showToast(R.string.operation_fail, false);
                    setDoneEnabled(true);
                }
            }
        });
    }

    private void setDoneEnabled(boolean enabled) {
        if (doneButton != null) {
            doneButton.setEnabled(enabled);
        }
    }

    private SharePopup overlayHelper;
    private View overlayView;

    private void showOverlay() {
        // Any previous overlay is removed first, so at most one covers the window.
        hideOverlay();

        overlayView = new View(this);
        overlayView.setBackgroundColor(getResources().getColor(R.color.share_background));
        ((ViewGroup) getWindow().getDecorView()).addView(overlayView);
    }

    private void hideOverlay() {
        if (overlayView != null) {
            ((ViewGroup) getWindow().getDecorView()).removeView(overlayView);
            overlayView = null;
            overlayHelper = null;
        }
    }

    /**
     * Plain start with no extras and no request code, so the caller never receives the
     * group_change result.
     */
    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, APPManageActivity.class));
    }

    /** An app's detail is opened for sharing: the page is covered while it shows. */
    public void onShareApp(ChannelGroup group) {
        onGroupUpdated(group);
    }

    public void onGroupUpdated(ChannelGroup group) {
        showOverlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // In case hideOverlay() is not invoked.
        if (overlayHelper != null) {
            hideOverlay();
            overlayHelper = null;
        }
    }
}
