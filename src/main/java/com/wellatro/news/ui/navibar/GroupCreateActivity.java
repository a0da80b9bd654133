/*
 * Provides the screen for naming a channel group and choosing its channels, in either a create
 * mode or an edit mode picked by a launch extra. onCreate reads the extras, inflates a day or
 * night layout and wires two views to one ChannelPickerAdapter: list taps toggle channels in it,
 * and the grid below mirrors its current selection through refreshSelectedView. The title's right
 * button runs saveGroup, which checks the name and selection, then hands the result to
 * ChannelManager and keeps the loading view up until the asynchronous callback arrives. The static
 * launch methods build the Intent whose extras onCreate reads.
 */
package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.app.AddAppActivity;
import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppEntry;
import unnamed.AnalyticsReporter;
import unnamed.ActionReporter;
import unnamed.AppEventBus;
import unnamed.Channel;
import unnamed.ChannelGroup;
import unnamed.ChannelListAdapter;
import unnamed.ChannelManager;
import unnamed.ChannelPickerAdapter;
import unnamed.NewsItem;
import unnamed.NightModeSettings;
import unnamed.StringLengthUtil;
import unnamed.ToastUtil;
import unnamed.UserManager;

/**
 * Implements the swipe listener so the root layout can close the screen when the user swipes back.
 */
public class GroupCreateActivity extends HipuBaseActivity implements SwipableVerticalLinearLayout.SwipeListener {

    private static String TAG = GroupCreateActivity.class.getSimpleName();
    private EditText groupNameEdit;
    private ListView channelListView;
    private GridView selectedGridView;
    private View loadingView;
    private ChannelPickerAdapter channelAdapter;
    private ChannelListAdapter selectedAdapter;
    /**
     * Set in onCreate from the group the group manager returns for the fixed key, then passed to
     * the picker adapter and to both ChannelManager requests.
     */
    private String groupId;
    /**
     * Chooses between the edit and create branches in onCreate's title setup and throughout
     * saveGroup.
     */
    private boolean isEdit;
    /**
     * Name the screen was launched with; saveGroup compares the trimmed input against it to detect
     * a rename.
     */
    private String groupName;
    /**
     * launch sets this true whenever it is given a group; it picks the search analytics action and
     * lets a create keep the launch name without a duplicate check.
     */
    private boolean isDefaultGroup;
    private String source;
    /**
     * True from the moment a create request is sent until its callback runs, so another tap shows
     * a toast instead of sending a second request; volatile makes the callback's reset visible to
     * later taps.
     */
    private volatile boolean isCreating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so they are already in place while the base class runs
        // its own onCreate; sourceType is reused in the creation report.
        pageName = "uiCreateGroup";
        sourceType = 18;
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        isEdit = intent.getBooleanExtra(GroupCreateActivity.EXTRA_IS_EDIT, false);
        isDefaultGroup = intent.getBooleanExtra(GroupCreateActivity.EXTRA_IS_DEFAULT_GROUP, false);
        source = intent.getStringExtra(GroupCreateActivity.EXTRA_INTENT_SOURCE);
        groupName = intent.getStringExtra(GroupCreateActivity.EXTRA_GROUP_NAME);

        // The picker adapter is built with both this group's id and the same fixed key.
        ChannelGroup defaultGroup = UserManager.getInstance().getGroupManager().getGroup("g181");
        groupId = defaultGroup.groupId;
        final boolean isNightTheme = NightModeSettings.getInstance().isNightMode();
        if (isNightTheme) {
            setContentView(R.layout.channel_group_create_layout_nt);
        } else {
            setContentView(R.layout.channel_group_create_layout);
        }

        SwipableVerticalLinearLayout rootView = (SwipableVerticalLinearLayout) findViewById(R.id.rootView);
        rootView.setOnSwipingListener(this);

        // In create mode the Done button starts in the disabled colour on the day theme;
        // afterTextChanged recolours it from then on.
        if (isEdit) {
            setTitleText(getString(R.string.channel_group_edit));
            setRightButtonText("完成");
        } else {
            setTitleText("创建");
            setRightButtonText("完成");
            if (!isNightTheme) {
                setRightButtonTextColor(getResources().getColor(R.color.channel_group_finish_disable));
            }
        }

        loadingView = findViewById(R.id.loadingAnimation);

        channelListView = (ListView) findViewById(R.id.listview);
        channelAdapter = new ChannelPickerAdapter(this, groupId, "g181");
        channelListView.setAdapter(channelAdapter);
        channelListView.setOnItemClickListener(onChannelItemClickListener);
        // Any change in scroll state hides the keyboard so it does not cover the list while
        // browsing.
        channelListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                hideKeyboard();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        groupNameEdit = (EditText) findViewById(R.id.groupNameTv);
        groupNameEdit.addTextChangedListener(new TextWatcher() {
            // Upper bound on the name's display length as measured by StringLengthUtil, not its
            // character count.
            private final int maxLength = 12;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes trailing characters one at a time until the measured length is 12 or
                // less; for example, pasted text measuring 15 loses characters from its end until
                // it fits.
                while (StringLengthUtil.getDisplayLength(s) > maxLength) {
                    s.delete(s.length() - 1, s.length());
                }
                // Only the button colour follows the text here; a name of spaces alone keeps the
                // enabled colour but saveGroup still rejects it after trimming.
                if (TextUtils.isEmpty(s)) {
                    setRightButtonTextColor(getResources().getColor(R.color.channel_group_finish_disable));
                } else {
                    setRightButtonTextColor(getResources().getColor(R.color.navi_tab_color_h));
                }
            }
        });
        // Prefilling goes through the watcher above, so a long launch name is clipped to the limit
        // and the button is recoloured.
        if (!TextUtils.isEmpty(groupName)) {
            groupNameEdit.getEditableText().clear();
            groupNameEdit.getEditableText().append(groupName);
        }
        // The keyboard is raised only when the field is still blank after trimming, which is the
        // case for a create launched without a group.
        if (TextUtils.isEmpty(groupNameEdit.getText().toString().trim())) {
            groupNameEdit.requestFocus();
            showKeyboard();
        }
        selectedGridView = (GridView) findViewById(R.id.gdv_selected_channel);
        selectedAdapter = new ChannelListAdapter(this);
        selectedGridView.setAdapter(selectedAdapter);
        selectedGridView.setOnItemClickListener(onSelectedItemClickListener);
        // Fills the grid with whatever channels the picker adapter reports as selected at start.
        refreshSelectedView();
        ActionReporter.reportEvent3001(getEventId(), (ContentValues) null);
    }

    /**
     * Copies the picker's selection into the grid adapter and sizes the grid by item count in
     * density-independent steps: up to 3 items gives 30dp, 4 to 6 gives 70dp, more gives 110dp.
     * For example, 7 items at density 3.0 give 330 pixels.
     */
    private void refreshSelectedView() {
        selectedAdapter.setChannels(channelAdapter.getSelectedChannels());
        if (selectedAdapter.getCount() <= 3) {
            ViewGroup.LayoutParams layoutParams = selectedGridView.getLayoutParams();
            layoutParams.height = (int) (30 * HipuApplication.getInstance().getDisplayMetrics().density);
            selectedGridView.setLayoutParams(layoutParams);
        } else if (selectedAdapter.getCount() <= 6) {
            ViewGroup.LayoutParams layoutParams = selectedGridView.getLayoutParams();
            layoutParams.height = (int) (70 * HipuApplication.getInstance().getDisplayMetrics().density);
            selectedGridView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = selectedGridView.getLayoutParams();
            layoutParams.height = (int) (110 * HipuApplication.getInstance().getDisplayMetrics().density);
            selectedGridView.setLayoutParams(layoutParams);
        }
        selectedAdapter.notifyDataSetChanged();
        // Scrolls to the last item so a newly added channel comes into view.
        selectedGridView.smoothScrollToPosition(selectedAdapter.getCount() - 1);
    }

    /**
     * A list tap toggles the channel in the picker adapter, then both views are refreshed so the
     * list's marks and the grid stay in step.
     */
    private AdapterView.OnItemClickListener onChannelItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            hideKeyboard();
            // Rows whose item is not a Channel are ignored.
            Object item = parent.getAdapter().getItem(position);
            if (item instanceof Channel) {
                Channel channel = (Channel) item;
                channelAdapter.toggleChannel(channel);
                channelAdapter.notifyDataSetChanged();
                refreshSelectedView();
            }
        }
    };
    /**
     * A grid tap on the item tagged with the search menu string opens channel search; a tap on any
     * other channel toggles it in the picker, which removes it from the grid.
     */
    private AdapterView.OnItemClickListener onSelectedItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            hideKeyboard();
            Object item = parent.getAdapter().getItem(position);
            if (item instanceof Channel) {
                Channel channel = (Channel) item;
                if (getString(R.string.menu_search).equals(channel.tag)) {
                    SearchChannelForGroupActivity.start(GroupCreateActivity.this);
                    // The analytics action tells apart searches started from a group passed at
                    // launch and from other entries.
                    if (isDefaultGroup) {
                        AnalyticsReporter.reportEventWithAction(HipuApplication.getInstance(), "clickSearchInGroup", "emptyGroup");
                    } else {
                        AnalyticsReporter.reportEventWithAction(HipuApplication.getInstance(), "clickSearchInGroup", "normalGroup");
                    }
                } else {
                    channelAdapter.toggleChannel(channel);
                    channelAdapter.notifyDataSetChanged();
                    refreshSelectedView();
                }
            }
        }
    };

    /**
     * Swipe-back closes the screen with a slide-out and no enter animation, the same transition as
     * the back key.
     */
    @Override
    public void onSwipeBack() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onSwipeStart() {

    }

    @Override
    public void onSwipeEnd() {

    }

    /**
     * The transition is overridden after super.onBackPressed has begun finishing, so it replaces
     * the default exit animation; the keyboard is then hidden.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
        hideKeyboard();
    }

    /**
     * Routes the title bar's back button through onBackPressed so it gets the same animation and
     * keyboard handling.
     */
    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    private void saveGroup(View v) {
        // The local name shadows the field; this.groupName below is the name the screen was
        // launched with.
        String groupName = groupNameEdit.getText().toString().trim();
        // 名字取消空白
        if (TextUtils.isEmpty(groupName)) {
            ToastUtil.showToast(R.string.channel_group_name_empty_warning, false);
        } else {
            // When editing, the duplicate-name check runs only if the name differs from the launch
            // name.
            if (isEdit) {
                if (!groupName.equals(this.groupName)) {
                    ChannelGroup group = new ChannelGroup();
                    group.name = groupName;
                    if (UserManager.getInstance().getGroupManager().isGroupNameTaken(group.name, group.groupId)) {
                        ToastUtil.showToast(R.string.channel_group_duplicated_name, false);
                        return;
                    }
                }
            } else {
                ChannelGroup group = new ChannelGroup();
                group.name = groupName;
                // When creating, a launched group that keeps its launch name skips the duplicate
                // check; any other name must not already be taken.
                if (isDefaultGroup && groupName.equals(this.groupName)) {
                    //do nothing
                } else if (UserManager.getInstance().getGroupManager().isGroupNameTaken(group.name, group.groupId)) {
                    ToastUtil.showToast(R.string.channel_group_duplicated_name, false);
                    return;
                }
            }

            // Blocks a new request while a create is still waiting for its callback.
            if (isCreating) {
                ToastUtil.showToast("前一个应用号还未成功创建~", false);
            } else {
                List<Channel> selectedChannels = channelAdapter.getSelectedChannels();
                // An empty selection is refused only for a create; an edit may leave the group
                // with no channels.
                if (!isEdit && (selectedChannels == null || selectedChannels.isEmpty())) {
                    ToastUtil.showToast(R.string.channel_empty_warning, false);
                } else {
                    if (isEdit) {
                        boolean isNameChanged = false;
                        if (!groupName.equals(this.groupName)) {
                            isNameChanged = true;
                        }
                        // The group's current channel list; when ChannelManager has none, the
                        // screen closes through the back path without saving.
                        List<Channel> channels = ChannelManager.getInstance().getChannelList(groupId);
                        if (channels == null) {
                            onBackPressed();
                            return;
                        }
                        List<Channel> checkTmpChannels = new ArrayList<Channel>();
                        checkTmpChannels.addAll(selectedChannels);
                        boolean isChanged = true;
                        // Channel sets are compared by id without regard to order: a size
                        // difference means a change, and at equal size any selected id missing
                        // from the current list means a change. For example, current {a, b}
                        // against selected {b, a} is unchanged, and against {a, c} is changed.
                        if (checkTmpChannels.size() == channels.size()) {
                            isChanged = false;
                            for (int i = 0; i < checkTmpChannels.size(); i++) {
                                Channel checkChannel = checkTmpChannels.get(i);
                                boolean isFind = false;
                                for (int j = 0; j < channels.size(); j++) {
                                    Channel existChannel = channels.get(j);
                                    if (existChannel.id.equals(checkChannel.id)) {
                                        isFind = true;
                                        break;
                                    }
                                }
                                if (!isFind) {
                                    isChanged = true;
                                    break;
                                }
                            }
                        }

                        // With neither the channels nor the name changed, the screen closes
                        // without a request or a result.
                        if (!isChanged && !isNameChanged) {
                            finish();
                            return;
                        }
                        // On status 0 the edit closes the screen; on any other status it shows a
                        // communication error and stays open so the user can retry.
                        ChannelManager.getInstance().editChannel(groupId, groupName, selectedChannels,
                                new ChannelManager.ChannelCreateCallback() {
                                    @Override
                                    public void onCreated(int status, ChannelGroup group) {
                                        loadingView.setVisibility(View.GONE);
                                        if (status == 0) {
                                            finish();
                                        } else {
                                            ToastUtil.showToast(R.string.communication_error, false);
                                        }
                                    }
                                });
                    } else {
                        List<String> groupIds = new ArrayList<String>();
                        groupIds.add(groupId);
                        // Set before the request and cleared in the callback whatever the status.
                        isCreating = true;
                        String recommend = null;
                        String search = null;
                        // Builds comma-joined report strings: channels with the selected flag add
                        // their fromId to recommend, the rest add their name to search. For
                        // example, X (fromId r1), Y (r2) and unflagged Z named Foo give recommend
                        // "r1,r2" and search "Foo".
                        for (Channel channel : selectedChannels) {
                            if (channel.selected) {
                                if (TextUtils.isEmpty(recommend)) {
                                    recommend = channel.fromId;
                                } else {
                                    recommend += "," + channel.fromId;
                                }
                            } else {
                                if (TextUtils.isEmpty(search)) {
                                    search = channel.name;
                                } else {
                                    search += "," + channel.name;
                                }
                            }
                        }
                        // Each key is added only when its string is non-empty.
                        ContentValues reportValues = new ContentValues();
                        if (!TextUtils.isEmpty(recommend)) {
                            reportValues.put("recommend", recommend);
                        }
                        if (!TextUtils.isEmpty(search)) {
                            reportValues.put("search", search);
                        }
                        ChannelManager.getInstance().editChannel(groupName,null, selectedChannels, groupIds,
                                new ChannelManager.ChannelCreateCallback() {
                                    @Override
                                    public void onCreated(int status, ChannelGroup group) {
                                        loadingView.setVisibility(View.GONE);
                                        isCreating = false;
                                        // Status 0 posts the new group on the event bus, returns
                                        // RESULT_CREATED, closes and reports action 1100 with the
                                        // values built above; -1 shows a communication error, 241
                                        // says the name is unavailable, and any other status shows
                                        // a generic failure.
                                        if (status == 0) {
                                            AppEventBus.getInstance().post(AppEntry.of(group));
                                            Intent intent = new Intent();
                                            intent.putExtra("intentName", "It's invalid");
                                            setResult(AddAppActivity.RESULT_CREATED, intent);
                                            finish();
                                            ActionReporter.reportWithAction(1100, sourceType, (NewsItem) null, (String) null, reportValues);
                                        } else if (status == -1) {
                                            ToastUtil.showToast(R.string.communication_error, false);
                                        } else if (status == 241) {
                                            ToastUtil.showToast("该应用号名称不可用，请更换名称", false);
                                        } else {
                                            ToastUtil.showToast("创建失败, 请稍后再试~", false);
                                        }
                                    }
                                });
                    }
                    // Shown once either request has been sent; each callback hides it again.
                    loadingView.setVisibility(View.VISIBLE);

                }

            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the name field's window token, which works whichever view currently holds focus.
        imm.hideSoftInputFromWindow(groupNameEdit.getWindowToken(), 0);
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A forced toggle, so it shows the keyboard when hidden and would hide it when already
        // shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on an OK result for request code 1234 that carries data.
        if (resultCode == Activity.RESULT_OK && requestCode == 1234
                && data != null) {
            // The search result must arrive as a Channel under this key; anything else is ignored.
            Serializable result = data.getSerializableExtra("channel_result");
            if (result instanceof Channel) {
                Channel channel = (Channel) result;
                // 判断是否已经收藏过
                if (!UserManager.getInstance().getGroupManager().isChannelInGroup(channel)) {
                    channelAdapter.selectChannel(channel);
                    refreshSelectedView();
                }
            }
        }
    }

    @Override
    protected void onRightButtonClick(View v) {
        // The Done button is the only entry point to saveGroup.
        saveGroup(v);
    }

    /**
     * Extra keys written by launch and read back in onCreate.
     */
    private static final String EXTRA_GROUP_ID = "group_id";
    private static final String EXTRA_GROUP_NAME = "group_name";
    private static final String EXTRA_IS_EDIT = "is_edit";
    private static final String EXTRA_IS_DEFAULT_GROUP = "is_default_group";
    private static final String EXTRA_INTENT_SOURCE = "source";

    /**
     * Creates through the common launch path with no source.
     */
    public static void launchForCreate(Activity activity, ChannelGroup group, int requestCode) {
        launch(activity, group, requestCode);
    }

    public static void launch(Activity activity, ChannelGroup group, int requestCode) {
        launch(activity, group, null, requestCode);
    }

    public static void launch(Activity activity, ChannelGroup group, String source, int requestCode) {
        // Nothing starts when the caller is missing or already finishing.
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, GroupCreateActivity.class);
            // A passed group fills in the id, the name and a true default flag; without one the
            // screen opens as a blank create.
            if (group != null) {
                intent.putExtra(EXTRA_GROUP_ID, group.groupId);
                intent.putExtra(EXTRA_GROUP_NAME, group.name);
                intent.putExtra(EXTRA_IS_DEFAULT_GROUP, true);
            }
            try {
                if (!TextUtils.isEmpty(source)) {
                    intent.putExtra(EXTRA_INTENT_SOURCE, source);
                }
                // A request code of 0 starts the screen without expecting a result; any other code
                // uses startActivityForResult, whose result comes back with that code.
                if (requestCode == 0) {
                    activity.startActivity(intent);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
