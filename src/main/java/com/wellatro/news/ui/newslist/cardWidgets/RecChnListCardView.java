/*
 * Card showing a description line and a horizontally scrolling list of recommended channels, each
 * cell with an image and a name. setItemData accepts a BannerCard directly, or copies a
 * ChannelCard2's channels and position into a new BannerCard. bindData then sets the description
 * and hands the channel list to a freshly created adapter. Each cell's holder keeps its ActorInfo
 * and the card's cardType, so a tap can report the click and open the channel. The screen it opens
 * depends on whether the user's channel group already contains that channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import java.util.ArrayList;

import unnamed.ActionReporter;
import unnamed.ActorInfo;
import unnamed.AnalyticsReporter;
import unnamed.BannerCard;
import unnamed.Channel;
import unnamed.ChannelCard2;
import unnamed.ChannelGroup;
import unnamed.NewsItem;
import unnamed.UserManager;

public class RecChnListCardView extends LinearLayout {
    private BannerCard channelData = null;
    /**
     * Guards initViews so the views and the layout manager are set up once per card.
     */
    boolean initialized = false;
    RecyclerView recyclerView = null;
    TextView descView = null;
    ChannelAdapter adapter = null;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Copied into each holder on bind and passed as the card kind in click reports.
     */
    public int cardType = 34;

    public RecChnListCardView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public RecChnListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(11)
    public RecChnListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_news_recommend_channel_item, this);
    }

    private void initViews() {
        if (!initialized) {
            descView = (TextView) findViewById(R.id.desc);
            // Uses the application's title font size passed through scaleTextSize, applied in sp.
            descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication.getInstance().scaleTextSize(HipuApplication.getInstance().getTitleFontSize()));

            recyclerView = (RecyclerView) findViewById(R.id.root_container);

            // Horizontal and not reversed, so channels appear in list order along the scroll axis.
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            initialized = true;
        }
    }

    public void setItemData(final NewsItem data) {
        if (data != null) {
            initViews();
            // A new adapter is created and attached on every call, so nothing carries over from
            // the previous item. For data that is neither BannerCard nor ChannelCard2 it stays
            // empty, because its items are null, and the description keeps its earlier state.
            adapter = new ChannelAdapter();
            recyclerView.setAdapter(adapter);

            if (data instanceof BannerCard) {
                channelData = (BannerCard) data;

                bindData();
            } else if (data instanceof ChannelCard2) {
                // This BannerCard gets no description, so bindData hides the description line and
                // adds the top padding.
                channelData = new BannerCard();
                channelData.cardPosition = data.cardPosition;
                channelData.channels = ((ChannelCard2) data).channels;
                bindData();
            }
        }
    }

    private void bindData() {

        // With no description the view is hidden and 15 px of top padding is added; the padding is
        // cleared when a later item has a description.
        if (TextUtils.isEmpty(channelData.description)) {
            descView.setVisibility(View.GONE);
            recyclerView.setPadding(0, 15, 0, 0);
        } else {
            recyclerView.setPadding(0, 0, 0, 0);
            descView.setVisibility(View.VISIBLE);
            descView.setText(channelData.description);
        }

        // The adapter holds the same list object as channelData.channels, so later edits to it
        // show only after another notify.
        adapter.setItems(channelData.channels);
        adapter.notifyDataSetChanged();
    }

    class ChannelAdapter extends RecyclerView.Adapter {
        /**
         * Null until setItems is called; getItemCount treats null as empty.
         */
        ArrayList<ActorInfo> items = null;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only returns ChannelViewHolder.
            bindHolder((ChannelViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public void setItems(ArrayList<ActorInfo> data) {
            items = data;
        }

        /**
         * Despite its name, the second argument is the view type, and it is ignored because every
         * cell uses one layout.
         */
        public ChannelViewHolder createHolder(ViewGroup parent, int position) {
            // attachToRoot is false, so the parent supplies the LayoutParams while the
            // RecyclerView itself attaches the cell.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_channel_square_item, parent, false);
            ChannelViewHolder holder = new ChannelViewHolder(view);

            return holder;
        }

        public void bindHolder(ChannelViewHolder holder, int position) {
            final ActorInfo actor = items.get(position);

            // Null entries are skipped.
            if (actor != null) {
                holder.titleView.setText(actor.name);
                holder.titleView.setTextSize(HipuApplication.getInstance().scaleTextSize(13.0f));
                holder.imageView.setImageUrl(actor.imageUrl, 8, false);
                // The placeholder resource is set after the url request, for the image view to use
                // when it has no loaded picture.
                holder.imageView.setDefaultImageResId(R.drawable.group_ch_placeholder_bg);

                holder.item = actor;
                // The holder class is static and cannot read the card's cardType, so the value is
                // copied here for the click report.
                holder.cardType = cardType;
            }
        }

        @Override
        public int getItemCount() {
            // Zero before setItems, or when the bound item had a null channel list.
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Static holder for one channel cell; it is its own click listener and relies on item and
     * cardType set in bindHolder.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public YdNetworkImageView imageView;
        public TextView titleView;
        public ActorInfo item;
        public int cardType;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            if (itemView != null) {
                imageView = (YdNetworkImageView) itemView.findViewById(R.id.img);
                titleView = (TextView) itemView.findViewById(R.id.title);

                // The whole cell, not only the image or title, takes the tap.
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A holder never bound with a non-null entry ignores taps.
            if (item != null) {
                // The Channel built from the actor's doc id, name, image url and from id is used
                // for both the report and the navigation.
                Channel chn = new Channel();
                chn.id = item.docId;
                chn.name = item.name;
                chn.image = item.imageUrl;
                chn.fromId = item.fromId;
                ContentValues cv = new ContentValues();
                cv.put("chnId", item.docId);
                cv.put("query", item.name);
                cv.put("actionSrc", "RecChnListCard");
                cv.put("impid", item.impId);
                cv.put("itemid", item.docId);
                cv.put("logmeta", item.logMeta);
                cv.put("groupId", HipuApplication.getInstance().groupId);
                cv.put("groupFromId", HipuApplication.getInstance().groupFromId);
                if (imageView != null) {
                    Context ac = imageView.getContext();
                    // The click is reported only when the image's context is one of the two base
                    // activity types that supply a page id.
                    if (ac != null && ac instanceof HipuBaseActivity) {
                        ActionReporter.reportChannelClick(((HipuBaseActivity) ac).getPageId(), cardType, chn, item, null, null, null);
                    } else if (ac != null && ac instanceof HipuBaseAppCompatActivity) {
                        ActionReporter.reportChannelClick(((HipuBaseAppCompatActivity) ac).getPageId(), cardType, chn, item, null, null, null);
                    }
                }

                // Two analytics events follow whatever happened with the channel report.
                AnalyticsReporter.reportEvent(v.getContext(), "clickChannel");
                AnalyticsReporter.reportEventWithAction(v.getContext(), "clickNewsRecChn", "newslistview");

                // A channel missing from the user's group opens in ContentListActivity when
                // booking is currently possible. Otherwise, including when it is already in the
                // group, it opens in BookedChannelContentActivity. Both branches cast the cell's
                // context to Activity, so it must be one.
                if (!UserManager.getInstance().getChannelGroup().containsChannel(chn) && ChannelGroup.isCurrentBookable()) {
                    ContentListActivity.openChannel((Activity) v.getContext(), chn, 0);
                } else {
                    BookedChannelContentActivity.startChannel((Activity) v.getContext(), chn, 0);
                }
            }
        }
    }

}
