/*
 * Lets the user pick one folder for a channel, or name a new one, and returns the choice through
 * Callback. The Builder hands in the existing group names and an optional preselected name;
 * onCreate sizes the list and builds GroupAdapter, whose first row always opens
 * CreateChannelGroupDialog. A name entered there becomes a pending row at position 1 and is
 * selected. The confirm button reads the adapter's selection and reports the name plus whether it
 * is that pending row; the cancel button reports onCancel.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ThemeManager;
import unnamed.ToastUtil;

public class ChooseGroupForChannelDialog extends Dialog {
    private final String prefKey = "ChooseFolderWhenBooked";
    protected List<String> groupNames;
    /**
     * Preselected folder name, matched against rows ignoring case; it may be null, and then
     * nothing starts selected.
     */
    protected String selectedName;
    protected Callback callback;
    private Context context;

    public ChooseGroupForChannelDialog(Context context) {
        super(context, R.style.SimpleDialog);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Needs groupNames set before show, which the Builder guarantees; the +1 accounts for the
     * create-hint row that the adapter puts first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ThemeManager.getInstance().isNightMode()) {
            setContentView(R.layout.choose_group_for_channel_dlg_nt);
        } else {
            setContentView(R.layout.choose_group_for_channel_dlg);
        }

        ((TextView) findViewById(R.id.txv_left_btn)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.txv_right_btn)).setOnClickListener(clickListener);

        listView = (ListView) findViewById(R.id.groups);
        groupListLayout = (LinearLayout) findViewById(R.id.groupList);

        adjustListHeight(groupNames.size() + 1);

        adapter = new GroupAdapter(getContext(), groupNames, selectedName);
        listView.setAdapter(adapter);
    }

    /**
     * Sets the list container's height in pixels from a row height of 50 dp plus one pixel. Up to
     * five rows the container fits them exactly; past five it stays at five rows plus half a row,
     * so a cut-off row shows there is more to scroll. Example at density 2: a row is 101 px, three
     * rows give 303 px, and eight rows are capped to 5 * 101 + 50.5 = 555.5, truncated to 555. The
     * value is written into the container's existing LayoutParams object.
     */
    private void adjustListHeight(int count) {
        ViewGroup.LayoutParams layoutParams = groupListLayout.getLayoutParams();

        float barHeight;
        float dividerHeight;
        float itemHeight;

        barHeight = 0;
        dividerHeight = 0;
        itemHeight = 1 + HipuApplication.getInstance().getDisplayMetrics().density * 50;

        boolean needlist = false;
        if (count > 5) {
            count = 5;
            needlist = true;
        }
        if (needlist) {
            barHeight = 0;
            dividerHeight = itemHeight / 2;
        }

        layoutParams.height = (int) (barHeight + dividerHeight + count * itemHeight);
    }

    /**
     * Row 0 is always the create hint; at most one pending TO_BE_CREATED_GROUP row sits at index
     * 1; the caller's groups follow in their given order.
     */
    class GroupAdapter extends BaseAdapter {
        /**
         * Stays null until a row is tapped, a new name is entered, or a row matching the
         * preselected name is drawn or looked up.
         */
        private GroupItem selectedGroup = null;
        private String selectedName = null;
        Context context;
        List<GroupItem> groups;
        /**
         * Receives the result of CreateChannelGroupDialog; a null or empty name, which that dialog
         * sends on cancel, changes nothing.
         */
        CreateChannelGroupDialog.Callback createCallback = new CreateChannelGroupDialog.Callback() {
            @Override
            public void onNameEntered(String name) {
                if (!TextUtils.isEmpty(name)) {
                    GroupItem item;
                    // Keeps at most one pending row: with only the hint row it is appended, an
                    // existing pending row at index 1 is renamed, and otherwise a new one is
                    // inserted at index 1 ahead of the user groups.
                    if (groups.size() == 1) {
                        item = new GroupItem(name, GroupType.TO_BE_CREATED_GROUP);
                        groups.add(item);
                    } else {
                        if (groups.get(1).type == GroupType.TO_BE_CREATED_GROUP) {
                            groups.get(1).name = name;
                        } else {
                            groups.add(1, new GroupItem(name, GroupType.TO_BE_CREATED_GROUP));
                        }
                        item = groups.get(1);
                    }
                    // A new row grows the height; renaming the pending row keeps it.
                    adjustListHeight(groups.size());
                    // The new or renamed row becomes the selection, replacing any earlier tap.
                    selectedGroup = item;
                    notifyDataSetChanged();
                }
            }

            // An empty name counts as taken; otherwise any row whose name matches exactly and
            // case-sensitively blocks it, including the hint row's own label and the pending row.
            @Override
            public boolean isNameTaken(String name) {
                boolean taken = false;
                if (!TextUtils.isEmpty(name)) {
                    for (GroupItem item : groups) {
                        if (TextUtils.equals(name, item.name)) {
                            taken = true;
                            break;
                        }
                    }
                } else {
                    taken = true;
                }
                return taken;
            }
        };

        /**
         * A null or empty groupNames yields only the hint row; rows live in the adapter's own
         * list, so adding rows later leaves the caller's list untouched.
         */
        public GroupAdapter(Context context, List<String> groupNames, String selectedName) {
            this.context = context;
            groups = new ArrayList<GroupItem>();
            this.selectedName = selectedName;

            groups.add(new GroupItem("新建兴趣夹", GroupType.CREATE_GROUP_HINT));
            if (groupNames != null && groupNames.size() != 0) {
                for (String name : groupNames) {
                    groups.add(new GroupItem(name, GroupType.USER_GROUP));
                }
            }
        }

        /**
         * If nothing was tapped and getView has not matched yet, scans all rows for a name equal,
         * ignoring case, to the dialog's preselected name and caches the first hit; it returns
         * null when nothing matches.
         */
        public GroupItem getSelectedGroup() {
            if (selectedGroup == null &&
                    !TextUtils.isEmpty(ChooseGroupForChannelDialog.this.selectedName)) {
                for (GroupItem item : groups) {
                    if (item != null && ChooseGroupForChannelDialog.this.selectedName.equalsIgnoreCase(item.name)) {
                        selectedGroup = item;
                        break;
                    }
                }
            }
            return selectedGroup;
        }

        private void showCreateDialog() {
            CreateChannelGroupDialog.create(context, createCallback).show();
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        public GroupItem getGroupAt(int position) {
            return groups.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getGroupAt(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Redraws only when the selection actually changes, so tapping the selected row again does
         * nothing.
         */
        private void setSelectedGroup(GroupItem groupItem) {
            if (groupItem != selectedGroup) {
                selectedGroup = groupItem;
                notifyDataSetChanged();
            }
        }

        /**
         * Each row type has its own layout, and getItemViewType keeps recycled views within their
         * type, so convertView is reused only for a matching layout. Click listeners are
         * reassigned on every call because a recycled view may have shown another row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final GroupItem item = groups.get(position);
            LayoutInflater inflater = LayoutInflater.from(context);
            TextView txvGroupName;
            // Pending and user rows share the item layout with its selected and unselected icons.
            switch (item.type) {
                case TO_BE_CREATED_GROUP:
                case USER_GROUP:
                    if (convertView == null) {
                        if (ThemeManager.getInstance().isNightMode()) {
                            convertView = inflater.inflate(R.layout.choose_group_for_channel_dlg_item_nt, parent, false);
                        } else {
                            convertView = inflater.inflate(R.layout.choose_group_for_channel_dlg_item, parent, false);
                        }
                    }

                    ImageView ivNotSelected = (ImageView) convertView.findViewById(R.id.btnNotSelected);
                    final ImageView ivSelected = (ImageView) convertView.findViewById(R.id.btnSelected);
                    // Before any selection exists, the first drawn row whose name matches the
                    // preselected name, ignoring case, is adopted as the selection while drawing.
                    if (selectedGroup == null) {
                        if (item.name.equalsIgnoreCase(ChooseGroupForChannelDialog.this.selectedName)) {
                            selectedGroup = item;
                            ivNotSelected.setVisibility(View.INVISIBLE);
                            ivSelected.setVisibility(View.VISIBLE);
                        } else {
                            ivNotSelected.setVisibility(View.VISIBLE);
                            ivSelected.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (selectedGroup == item) {
                            ivSelected.setVisibility(View.VISIBLE);
                            ivNotSelected.setVisibility(View.INVISIBLE);
                        } else {
                            ivNotSelected.setVisibility(View.VISIBLE);
                            ivSelected.setVisibility(View.INVISIBLE);
                        }
                    }
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setSelectedGroup(item);
                        }
                    });
                    break;

                // The hint row has no selection icons; tapping it opens the name dialog.
                case CREATE_GROUP_HINT:
                    if (convertView == null) {
                        if (ThemeManager.getInstance().isNightMode()) {
                            convertView = inflater.inflate(R.layout.choose_group_for_channel_dlg_hint_nt, parent, false);
                        } else {
                            convertView = inflater.inflate(R.layout.choose_group_for_channel_dlg_hint, parent, false);
                        }
                    }
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCreateDialog();
                        }
                    });
                    break;
            }

            txvGroupName = (TextView) convertView.findViewById(R.id.group_name);

            View vDividerLine = convertView.findViewById(R.id.bottom_divider_line);
            // Only the current last row hides its bottom divider, and which row that is shifts as
            // pending rows are added.
            if (position == groups.size() - 1) {
                vDividerLine.setVisibility(View.INVISIBLE);
            } else {
                vDividerLine.setVisibility(View.VISIBLE);
            }
            txvGroupName.setText(item.name);
            return convertView;
        }

        /**
         * Returns 3, one view type per GroupType, with the enum ordinal as the type id; reordering
         * or adding enum values changes these ids.
         */
        @Override
        public int getViewTypeCount() {
            return GroupType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            GroupItem item = getGroupAt(position);
            return item.type.ordinal();
        }
    }

    static int unselectedIndex = -1;


    private LinearLayout groupListLayout;
    private ListView listView;
    private GroupAdapter adapter;

    /**
     * With no callback both buttons only close the dialog. The left button reports onCancel and
     * closes. The right button needs a selection: with none it shows a toast and keeps the dialog
     * open; otherwise it reports the name, with true for the pending row and false for an existing
     * group, then closes.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (callback == null) {
                ChooseGroupForChannelDialog.super.dismiss();
            } else {
                if (view.getId() == R.id.txv_left_btn) {
                    callback.onCancel();
                } else {
                    GroupItem item = adapter.getSelectedGroup();
                    if (item == null) {
                        ToastUtil.showToast("请选择一个兴趣夹", true);
                        return;
                    } else {
                        callback.onGroupChosen(item.name, GroupType.TO_BE_CREATED_GROUP == item.type);
                    }
                }
                ChooseGroupForChannelDialog.super.dismiss();
            }
        }
    };

    public static class Builder {
        private Callback callback;
        private List<String> groupNames;
        private String selectedName;

        public Builder setGroupNames(List<String> groupNames) {
            this.groupNames = groupNames;
            return this;
        }

        public Builder setSelectedName(String selectedName) {
            this.selectedName = selectedName;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Returns null unless both callback and groupNames are set; selectedName may stay null.
         */
        public ChooseGroupForChannelDialog build(Context context) {
            ChooseGroupForChannelDialog dialog = null;
            if (callback != null && groupNames != null) {
                dialog = new ChooseGroupForChannelDialog(context);
                dialog.callback = callback;
                dialog.groupNames = groupNames;
                dialog.selectedName = selectedName;
            }
            return dialog;
        }
    }

    /**
     * name is mutable because entering another name renames the pending row in place.
     */
    class GroupItem {
        GroupType type;
        String name;

        public GroupItem(String name, GroupType type) {
            this.type = type;
            this.name = name;
        }
    }

    /**
     * Declaration order is also the adapter's view-type id order.
     */
    public enum GroupType {
        CREATE_GROUP_HINT,
        TO_BE_CREATED_GROUP,
        USER_GROUP
    }

    /**
     * isNewCreated is true only when the chosen row is the one entered in the create dialog.
     */
    public interface Callback {
        void onGroupChosen(String groupName, boolean isNewCreated);

        void onCancel();
    }
}
