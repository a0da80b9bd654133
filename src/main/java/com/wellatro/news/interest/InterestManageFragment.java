/*
 * Lists the user's interest groups in a vertical RecyclerView, with a fixed "create group" row at
 * position 0. onViewCreated creates the adapter. Each onResume reloads the groups and their
 * channel ids from the ChannelManager singleton, hands the groups to the adapter, and asks the
 * manager to refresh those channels. A sticky ChannelListChangedEvent is posted when a refresh
 * completes while no sync is running. Tapping the first row opens group creation, tapping a group
 * opens its preview, and each tap sends a report event.
 */
package com.wellatro.news.interest;

import com.bun.miitmdid.R;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.navibar.GroupCreateActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelListChangedEvent;
import unnamed.ChannelManager;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;

public class InterestManageFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private GroupAdapter mAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_interest_manage, container, false);
    }

    @Override
    public void onResume() {
        // mAdapter comes from onViewCreated, which the fragment lifecycle runs before onResume.
        // loadInterestGroups fills both lists passed in.
        super.onResume();

        ArrayList<Group> allGroups = new ArrayList<>();
        List<String> channelIds = new ArrayList<>();
        ChannelManager.getInstance().loadInterestGroups(allGroups, channelIds);
        mAdapter.updateData(allGroups);

        // With no channel ids, the refresh request is skipped entirely.
        if (!channelIds.isEmpty()) {
            String[] ids = new String[channelIds.size()];
            channelIds.toArray(ids);

            ChannelManager.getInstance().updateChannels(ids, new ChannelManager.Callback() {
                @Override
                public void onComplete(int id, String name) {
                    // The event is posted sticky, so subscribers that register later still receive
                    // the latest one.
                    if (!ChannelManager.getInstance().isSyncing()) {
                        EventBus.getDefault().postSticky(new ChannelListChangedEvent(true));
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // The host activity is passed as the context because binding casts it to Activity to
        // launch group creation.
        mAdapter = new GroupAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView countView;
        public ImageView backgroundView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            backgroundView = (ImageView)itemView.findViewById(R.id.group_bg);
            nameView = (TextView)itemView.findViewById(R.id.group_name);
            countView = (TextView)itemView.findViewById(R.id.subs_count);
        }
    }

    public static class CreateGroupViewHolder extends RecyclerView.ViewHolder {

        public CreateGroupViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final List<Group> groups = new ArrayList<>();
        public final Context context;

        public GroupAdapter(Context ctx) {
            context = ctx;
        }

        /**
         * A null list keeps the current groups but still triggers a redraw.
         */
        public void updateData(List<Group> allGroups) {
            if (allGroups != null) {
                groups.clear();
                groups.addAll(allGroups);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the create row, so group positions are shifted by one.
            if (position == 0) {
                return 0;//Creator
            }
            return 1;//Group
        }

        public final int parseColor(String bgColor) {
            // Returns -1 for an empty or unparsable string. As ARGB, -1 is opaque white, which
            // under MULTIPLY leaves the background's colours unchanged.
            int colorValue = -1;
            if (!TextUtils.isEmpty(bgColor)) {
                try {
                    colorValue = Color.parseColor(bgColor);
                } catch (IllegalArgumentException e) {
                }
            }
            return colorValue;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case 0:
                    holder = new CreateGroupViewHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.interest_group_add_item, parent, false)
                    );
                    break;
                default:
                    holder = new GroupViewHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.interest_group_item, parent, false)
                    );
                    break;
            }
            return holder;
        }

        @Override
        public int getItemCount() {
            // The extra slot is the create row.
            return groups.size() + 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GroupCreateActivity.launchForCreate((Activity) context, null, 0);
                        new ReportEvent.Builder(3225).setPage(17).send();
                    }
                });
            } else {
                // Subtracts one to skip the create row. Example: adapter position 3 shows
                // groups.get(2).
                final Group group = groups.get(position - 1);
                if (holder instanceof GroupViewHolder) {
                    GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                    // group_bg must have a background drawable, since getBackground is tinted
                    // without a null check.
                    groupViewHolder.backgroundView.getBackground().setColorFilter(
                            parseColor(group.bgColor),
                            PorterDuff.Mode.MULTIPLY);
                    groupViewHolder.nameView.setText(group.name);
                    // The count shown is one less than the group's channel list size. Example: a
                    // group holding 5 channels shows 4.
                    groupViewHolder.countView.setText((group.channels.size() - 1) + ResourceUtils.getString(R.string.interest_trim));
                    groupViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppPreviewActivity.launchActivity(context, group);

                            ContentValues contentValues = new ContentValues();
                            contentValues.put("group_name", group.name);
                            new ReportEvent.Builder(1107).setPage(17).setCard(1022).setExtras(contentValues).send();
                        }
                    });
                }
            }
        }
    }

}
