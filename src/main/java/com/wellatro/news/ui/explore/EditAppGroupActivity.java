/*
 * Gets the group in one of two ways: as a serialized GroupInfo (launchForResult), or as an id and
 * name (launch). With an id and name, the channels come from ChannelManager's group for that id.
 * onCreate copies the source's channels and shows their names in a multiple-choice ListView, every
 * row checked. finish rebuilds bookedChannels from the still-checked rows, in list order, writes
 * them into the group and returns it.
 */
package com.wellatro.news.ui.explore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Channel;
import unnamed.ChannelGroup;
import unnamed.ChannelManager;
import unnamed.GroupInfo;

/**
 * Edits the channels booked in an app group: the group's channels with a check each (all booked at
 * first). On leaving, the group with the channels still checked is returned as "group".
 */
public class EditAppGroupActivity extends HipuBaseAppCompatActivity {
    private static final String EXTRA_GROUP = "group";
    private static final String EXTRA_GROUP_ID = "group_id";
    private static final String EXTRA_GROUP_NAME = "group_name";

    /** The channels the user keeps booked (shared with the list adapter). */
    public final ArrayList<Channel> bookedChannels = new ArrayList<>();
    private final List<Channel> channels = new ArrayList<>();
    private GroupInfo group;
    private ListView listView;

    public static void launch(Activity activity, String groupId, String groupName) {
        Intent intent = new Intent(activity, EditAppGroupActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_GROUP_NAME, groupName);
        activity.startActivity(intent);
    }

    public static void launchForResult(Activity activity, GroupInfo group, int requestCode) {
        Intent intent = new Intent(activity, EditAppGroupActivity.class);
        intent.putExtra(EXTRA_GROUP, group);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        group = (GroupInfo) getIntent().getSerializableExtra(EXTRA_GROUP);
        // A passed GroupInfo serves as its own channel source; only without one is the manager
        // asked.
        ChannelGroup source = group;
        if (source == null) {
            group = new GroupInfo();
            group.id = getIntent().getStringExtra(EXTRA_GROUP_ID);
            group.name = getIntent().getStringExtra(EXTRA_GROUP_NAME);
            // The new GroupInfo carries just the id and name here; its channel list is filled in
            // finish.
            source = ChannelManager.getInstance().getGroup(group.id);
        }
        // A missing group or channel list leaves zero rows, and finish then returns the group with
        // an empty channel list.
        if (source != null && source.channels != null) {
            channels.addAll(source.channels);
        }
        setTitle(group.name);
        List<String> names = new ArrayList<>();
        for (Channel channel : channels) {
            names.add(channel.name);
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Row i matches channels.get(i), since the names were added in the same order.
        for (int i = 0; i < channels.size(); i++) {
            listView.setItemChecked(i, true);
        }
        setContentView(listView);
    }

    @Override
    public void finish() {
        // Without the list there are no checks to read, so no result is set.
        if (listView != null) {
            bookedChannels.clear();
            // Rows never checked read as false from the SparseBooleanArray, the same as unchecked
            // ones.
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < channels.size(); i++) {
                if (checked.get(i)) {
                    bookedChannels.add(channels.get(i));
                }
            }
            // A new list, so later clears of bookedChannels do not empty the returned group's
            // channels.
            group.channels = new ArrayList<>(bookedChannels);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_GROUP, group));
        }
        super.finish();
    }
}
