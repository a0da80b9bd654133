/*
 * Shows recommended channels as a horizontal RecyclerView, with an optional description line above
 * it. onBindViewHolder stores the card, and showData toggles the description and the list padding
 * before copying contentList into the one MyAdapter. MyAdapter is an inner class, so at item bind
 * time it passes the outer holder's cardLogId down to each ItemViewHolder. A tap builds a Channel
 * from the bound card and collects log fields. It reports analytics when the image's context is a
 * HipuBaseAppCompatActivity, records two tracking events, and opens the channel through
 * ChannelRouter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.RecommendChannelListCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.terra.BaseViewHolder;

import java.util.ArrayList;

import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.FontSizeManager;
import unnamed.PageEnumProvider;

public class RecommendChannelListCardViewHolder extends BaseViewHolder<RecommendChannelListCard> {

    private RecyclerView mRecycleView;
    private TextView txtDescription;
    private RecommendChannelListCard mCardData;
    /**
     * Read by MyAdapter each time an item binds, so a change only reaches items bound after it.
     */
    public int cardLogId = 34;
    private MyAdapter mAdapter;

    public RecommendChannelListCardViewHolder(ViewGroup parent) {
        super(parent, 2131558967);
        init();
    }

    public RecommendChannelListCardViewHolder(View itemView) {
        super(itemView);
        init();
    }

    /**
     * Shared by both constructors. The description size is set once from the font setting at
     * creation time, so a later font change only affects holders created after it.
     */
    private void init() {
        txtDescription = (TextView) findViewById(2131362978);
        txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleSize(FontSizeManager.getCurrentFontSize()));
        mRecycleView = (RecyclerView) findViewById(2131365213);
        LinearLayoutManager myLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false);
        mRecycleView.setLayoutManager(myLinearLayoutManager);

        // One adapter lives as long as the holder; showData swaps data into it and never replaces
        // it.
        mAdapter = new MyAdapter();
        mRecycleView.setAdapter(mAdapter);

    }

    private void showData() {
        if (TextUtils.isEmpty(mCardData.description)) {
            txtDescription.setVisibility(View.GONE);
            // The 15px top padding is added here and cleared again when a card has a description.
            mRecycleView.setPadding(0, 15, 0, 0);
        } else {
            txtDescription.setVisibility(View.VISIBLE);
            mRecycleView.setPadding(0, 0, 0, 0);
            txtDescription.setText(mCardData.description);
        }
        // A null contentList is ignored by updateData, so the previous card's channels stay on
        // screen.
        mAdapter.updateData(mCardData.contentList);
    }


    @Override
    public void onBindViewHolder(RecommendChannelListCard data) {
        mCardData = data;
        showData();
    }


    /**
     * Static, so it has no link to the outer holder; MyAdapter sets chn and cardLogId on each
     * bind, and onClick reads both.
     */
    static public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public YdNetworkImageView imgView;
        public RecommendChannelCard chn;
        public TextView txtTitle;
        public int cardLogId;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imgView = (YdNetworkImageView) itemView.findViewById(2131363693);
            txtTitle = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // chn stays null until a non-null item has been bound, so a tap before that does
            // nothing.
            if (chn == null) {
                return;
            }

            Channel channel = new Channel();
            channel.id = chn.id;
            channel.name = chn.name;
            channel.image = chn.image;
            channel.fromId = chn.channelFromId;

            ContentValues contentValues = new ContentValues();
            // The cast makes the read use the id field declared on Card.
            contentValues.put("chnId", ((Card) chn).id);
            contentValues.put("query", chn.name);
            contentValues.put("actionSrc", "RecChnListCard");
            contentValues.put("impid", chn.impId);
            contentValues.put("itemid", ((Card) chn).id);
            contentValues.put("logmeta", chn.log_meta);

            contentValues.put("groupId", ChannelState.getInstance().groupId);
            contentValues.put("groupFromId", ChannelState.getInstance().groupFromId);

            if (imgView != null) {
                Context context = imgView.getContext();
                // The analytics report is sent only for this activity type; the tracking events
                // and navigation below run either way.
                if (context instanceof HipuBaseAppCompatActivity) {
                    int templateId = ((PageEnumProvider) context).getPageEnumId();
                    AnalyticsReporter.report(templateId, cardLogId, channel, chn, null, null, null);
                }
            }
            EventTracker.track(AppContext.get(), "clickChannel");
            EventTracker.trackWithSource(AppContext.get(), "clickNewsRecChn", "newslistview");
            AccountManager2.getInstance().getGroupManager().getGroupById(ChannelState.getInstance().groupId);
            // The clicked view's context must be an Activity for this cast to succeed.
            ChannelRouter.launchNormalChannel((Activity) view.getContext(), channel, "");
        }
    }

    /**
     * An inner, non-static class so onBindViewHolder can read the outer cardLogId.
     */
    public class MyAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        public ArrayList<RecommendChannelCard> mChns = new ArrayList<>();

        @Override
        public int getItemCount() {
            if (mChns == null) {
                return 0;
            }
            return mChns.size();
        }

        /**
         * A null list keeps the old items. Otherwise the contents are copied, so 4 channels after
         * 6 leave exactly 4, and later changes to the caller's list show only after the next
         * update.
         */
        public void updateData(ArrayList<RecommendChannelCard> chns) {
            if (chns == null) {
                return;
            }
            mChns.clear();
            mChns.addAll(chns);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            RecommendChannelCard item = mChns.get(position);
            // A null entry sets nothing, so a recycled holder keeps its earlier title, image and
            // chn.
            if (item == null) {
                return;
            }
            holder.txtTitle.setText(item.name);
            // The base size of 13 is scaled by the current font setting on every bind, so recycled
            // items pick up a changed setting.
            holder.txtTitle.setTextSize(FontSizeManager.scaleSize(13.0F));
            holder.imgView.setImageUrl(item.image, 8, false);
            holder.chn = item;
            holder.cardLogId = cardLogId;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The theme flag is read when a holder is created; holders that already exist keep the
            // layout they were inflated with.
            int resId = FeedUiController.getInstance().isCurApplyNewThemeForCard() ? 2131559979 : 2131559978;
            View v = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
            return new ItemViewHolder(v);
        }
    }

}
