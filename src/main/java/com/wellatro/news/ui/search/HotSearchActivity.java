/*
 * Shows a ranked list of hot channels, read from AccountManager2's hotChannels when the adapter is
 * created, and lets the user pick one. launch starts the screen for a result and passes the search
 * type. A tap reports the click, saves the search, sets a refresh flag and hands the channel to
 * SearchChannelHelper; the helper's callback updates actionSource and lastPendingChannelName.
 * finish returns those two values as the result, but only after an item has been chosen.
 */
package com.wellatro.news.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bun.miitmdid.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.ClickUtil2;
import unnamed.RefreshFlagManager;
import unnamed.SearchChannelHelper;

public class HotSearchActivity extends HipuBaseAppCompatActivity {
    private int searchType;
    private String actionSource;
    private String lastPendingChannelName;
    private RecyclerView vList;
    /**
     * Set by onChannelSelected; finish checks it to decide whether to set RESULT_OK with data.
     * While it is false no result is set, so the caller receives the default cancelled result.
     */
    private boolean hasClickItem;

    private void initView() {
        this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotSearchActivity.this.onBackPressed();
            }
        });
        this.vList = (RecyclerView) this.findViewById(R.id.list);
        this.vList.setLayoutManager(new LinearLayoutManager(this));
        this.vList.setAdapter(new HotSearchActivity.ChannelAdapter());
    }

    /**
     * The caller must handle this request code in onActivityResult to read actionSource and
     * lastPendingChannelName.
     */
    public static void launch(Activity activity, int searchType) {
        Intent intent = new Intent(activity, HotSearchActivity.class);
        intent.putExtra("searchType", searchType);
        activity.startActivityForResult(intent, 57346);
    }

    @Override
    public void finish() {
        // Setting the result here covers every way of leaving the screen, including back, and
        // includes values the helper callback set after the click.
        if (this.hasClickItem) {
            Intent intent = new Intent();
            intent.putExtra("actionSource", this.actionSource);
            intent.putExtra("lastPendingChannelName", this.lastPendingChannelName);
            this.setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_hot_search);
        // Falls back to 1 when the intent has no searchType extra.
        this.searchType = this.getIntent().getIntExtra("searchType", 1);
        this.initView();
    }

    @Override
    public int getPageEnumId() {
        return 13;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    public class ChannelAdapter extends RecyclerView.Adapter<HotSearchActivity.ChannelAdapter.ChannelViewHolder> implements View.OnClickListener {
        /**
         * A copy of the hot channels, made once in the constructor; later changes in
         * AccountManager2 show up only when a new adapter is created.
         */
        public final List<Channel> channels = new ArrayList();
        public final LayoutInflater inflater = LayoutInflater.from(HotSearchActivity.this);

        public ChannelAdapter() {
            this.channels.addAll(AccountManager2.getInstance().hotChannels);
        }

        public final void onChannelSelected(Channel channel) {
            if (channel != null) {
                SearchChannelHelper.saveSearch(channel, HotSearchActivity.this.searchType);
                HotSearchActivity.this.hasClickItem = true;
            }

        }

        @Override
        public HotSearchActivity.ChannelAdapter.ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChannelViewHolder(this.inflater.inflate(R.layout.hot_search_channel_item, parent, false));
        }

        @Override
        public void onBindViewHolder(HotSearchActivity.ChannelAdapter.ChannelViewHolder holder, int position) {
            Channel channel = this.channels.get(position);
            holder.nameView.setText(channel.name);
            // Ranks start at 1; for example, position 0 shows "1".
            holder.rankView.setText(String.valueOf(position + 1));
            int textColor;
            // The first three ranks each get their own colour, and every lower rank shares one
            // colour.
            switch(position) {
                case 0:
                    textColor = -983040;
                    break;
                case 1:
                    textColor = -39168;
                    break;
                case 2:
                    textColor = -23552;
                    break;
                default:
                    textColor = -4473925;
            }

            holder.rankView.setTextColor(textColor);
            // The channel is stored as the row's tag so the adapter's single click listener can
            // get it back.
            holder.itemView.setTag(channel);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return this.channels.size();
        }

        /**
         * lastPendingChannelName is cleared before the helper runs, so a name from an earlier pick
         * is not returned if the callback never supplies a new one.
         */
        public final void applyPendingAction(Channel channel, boolean showToast) {
            if (channel != null) {
                HotSearchActivity.this.lastPendingChannelName = null;
                SearchChannelHelper.handleChannel(channel, showToast, HotSearchActivity.this, HotSearchActivity.this.actionSource, new SearchChannelHelper.Callback() {
                    @Override
                    public void onResult(String key, String value) {
                        // Keys are compared without regard to case, and keys other than these two
                        // are ignored.
                        if (SearchChannelHelper.KEY_ACTION_SOURCE.equalsIgnoreCase(key)) {
                            HotSearchActivity.this.actionSource = value;
                        }

                        if (SearchChannelHelper.KEY_PENDING_CHANNEL_NAME.equalsIgnoreCase(key)) {
                            HotSearchActivity.this.lastPendingChannelName = value;
                        }

                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks that come within 500 ms of the previous one, as judged by ClickUtil2, are
            // ignored.
            if (!ClickUtil2.isFastClick(500L)) {
                Channel channel = (Channel) v.getTag();
                if (channel != null) {
                    Card card = new Card();
                    card.groupId = HotSearchActivity.this.currentGroupId;
                    card.groupFromId = HotSearchActivity.this.currentGroupFromId;
                    AnalyticsReporter.reportClick(HotSearchActivity.this.getPageEnumId(), 211, channel, card, channel.name, null);
                    this.onChannelSelected(channel);
                    // Set before applyPendingAction because the helper receives actionSource as an
                    // argument, and its callback may then replace it.
                    HotSearchActivity.this.actionSource = "hot";
                    // The existing flags are cleared first, then search_hotnews is set.
                    RefreshFlagManager.getInstance().clear();
                    RefreshFlagManager.getInstance().setFlag("search_hotnews");
                    this.applyPendingAction(channel, true);
                }
            }
        }

        public class ChannelViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView rankView;

            public ChannelViewHolder(View itemView) {
                super(itemView);
                this.nameView = (TextView) itemView.findViewById(R.id.name);
                this.rankView = (TextView) itemView.findViewById(R.id.rank);
            }
        }
    }
}
