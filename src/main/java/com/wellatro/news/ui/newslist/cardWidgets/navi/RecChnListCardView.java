/*
 * Card view with a description line above a horizontal list of recommended channels; tapping a
 * channel reports the click and opens that channel. The view inflates itself through
 * FeedUiController. On the first setItemData call it looks up its widgets, and every call installs
 * a new adapter. Both RecommendChannelListCard and ChannelListCard are accepted; a ChannelListCard
 * is copied into a RecommendChannelListCard so showData reads one shape. Each item holder receives
 * cardLogId at bind time and passes it to AnalyticsReporter on click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.ChannelListCard;
import com.wellatro.news.ui.newslist.data.RecommendChannelListCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.FontSizeManager;
import unnamed.PageEnumProvider;

public class RecChnListCardView extends LinearLayout implements FeedUiController.ISupportLayoutReplacement {
    /**
     * Set once initWidgets has looked up the views. It prevents repeating the lookup and the
     * layout-manager setup.
     */
    public boolean inited;
    public TextView txtDescription;
    public RecyclerView mRecycleView;
    public MyAdapter mAdapter;
    public RecyclerView.LayoutManager mLayoutManager;
    /**
     * Copied into holders on every bind, so a change takes effect at the next rebind.
     */
    public int cardLogId = 34;

    /**
     * Set only by setItemData; showData reads description and contentList from it.
     */
    private RecommendChannelListCard mCardData;

    public RecChnListCardView(Context context) {
        super(context);
        init(context);
    }

    public RecChnListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecChnListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // getLayoutId and getNewStyleId below supply the two layout ids this view offers through
        // ISupportLayoutReplacement.
        FeedUiController.getInstance().inflateLayout(this);
    }

    private void initWidgets() {
        if (inited) {
            return;
        }
        txtDescription = (TextView) findViewById(R.id.description);
        // Uses the default font size, scaled by FontSizeManager, in sp.
        txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleFontSize(FontSizeManager.getDefaultFontSize()));
        mRecycleView = (RecyclerView) findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecycleView.setLayoutManager(mLayoutManager);

        inited = true;
    }

    private void showData() {
        // Without a description the text is hidden and the list gets 15 px top padding instead.
        // The padding is cleared when a later card has a description.
        if (TextUtils.isEmpty(mCardData.description)) {
            txtDescription.setVisibility(GONE);
            mRecycleView.setPadding(0, 15, 0, 0);
        } else {
            mRecycleView.setPadding(0, 0, 0, 0);
            txtDescription.setVisibility(VISIBLE);
            txtDescription.setText(mCardData.description);
        }

        // The adapter stores the card's list reference rather than a copy; notifyDataSetChanged
        // then redraws the rows from it.
        mAdapter.setData(mCardData.contentList);
        mAdapter.notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public YdNetworkImageView imgView;
        public TextView txtTitle;
        public RecommendChannelCard chn;
        public int cardLogId;

        public ItemViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                return;
            }
            imgView = (YdNetworkImageView) itemView.findViewById(R.id.image);
            txtTitle = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (chn == null) {
                return;
            }

            // Builds a minimal Channel from the recommendation's id, name, image and
            // channelFromId, for reporting and for navigation.
            Channel c = new Channel();
            c.id = chn.id;
            c.name = chn.name;
            c.image = chn.image;
            c.fromId = chn.channelFromId;

            ContentValues values = new ContentValues();
            values.put("chnId", ((Card) chn).id);
            values.put("query", chn.name);
            values.put("actionSrc", "RecChnListCard");
            values.put("impid", chn.impId);
            values.put("itemid", ((Card) chn).id);
            values.put("logmeta", chn.log_meta);
            values.put("groupId", ChannelState.getInstance().groupId);
            values.put("groupFromId", ChannelState.getInstance().groupFromId);
            if (imgView != null) {
                Context context = imgView.getContext();
                // The channel click is reported only when the view sits in a
                // HipuBaseAppCompatActivity. That activity is read as a PageEnumProvider to get
                // the page id.
                if (context instanceof HipuBaseAppCompatActivity) {
                    AnalyticsReporter.reportChannelClick(((PageEnumProvider) context).getPageEnumId(), cardLogId, c, chn, null, null, null);
                }
            }
            EventTracker.onEvent(AppContext.getAppContext(), "clickChannel");
            EventTracker.onEventWithLabel(AppContext.getAppContext(), "clickNewsRecChn", "newslistview");

            AccountManager2.getInstance().getGroupProvider().getGroupById(ChannelState.getInstance().groupId);
            // The item view's context must be an Activity; otherwise the cast throws
            // ClassCastException.
            ChannelRouter.launchNormalChannel((Activity) v.getContext(), c, "");
        }
    }

    public class MyAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        public List<RecommendChannelCard> mChns;

        @Override
        public int getItemCount() {
            if (mChns == null) {
                return 0;
            }
            return mChns.size();
        }

        public void setData(ArrayList<RecommendChannelCard> datas) {
            mChns = datas;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int index) {
            // Every row uses the same layout pair, chosen by FeedUiController's new-theme flag;
            // index does not affect the choice.
            int resId = FeedUiController.getInstance().isCurApplyNewThemeForCard()?
                            2131559979 : 2131559978;

            View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
            // mChns is non-null whenever this runs, because getItemCount returns 0 when there is
            // no list. A null entry is skipped.
            RecommendChannelCard chn = (RecommendChannelCard) mChns.get(position);

            if (chn == null) {
                return;
            }

            viewHolder.txtTitle.setText(chn.name);
            viewHolder.txtTitle.setTextSize(FontSizeManager.scaleFontSize(13.0f));
            viewHolder.imgView.setImageUrl(chn.image, 8, false);
            viewHolder.chn = chn;
            // Set on every bind, so a recycled holder always carries the current cardLogId.
            viewHolder.cardLogId = cardLogId;
        }
    }

    public void setItemData(Card card) {
        if (card == null) {
            return;
        }

        // Views are looked up only on the first call, but a new adapter is installed on every
        // call.
        initWidgets();

        mAdapter = new MyAdapter();
        mRecycleView.setAdapter(mAdapter);

        // Any other card type leaves the new adapter empty and keeps the description from an
        // earlier card unchanged.
        if (card instanceof RecommendChannelListCard) {
            mCardData = (RecommendChannelListCard)card;
            showData();
        }
        else if (card instanceof ChannelListCard){
            // Only cType and contentList are copied from the ChannelListCard, reading contentList
            // through its ComplexListCard type.
            mCardData = new RecommendChannelListCard();
            mCardData.cType = card.cType;
            ComplexListCard actualCard = (ComplexListCard)card;
            mCardData.contentList = actualCard.contentList;
            showData();
        }

    }

    @Override
    public int getLayoutId() {
        return 2131558966;
    }

    @Override
    public int getNewStyleId() {
        return 2131558967;
    }
}
