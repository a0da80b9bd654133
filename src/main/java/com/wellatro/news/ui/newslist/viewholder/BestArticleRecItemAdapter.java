/*
 * Adapter that fills the rows of a best-article recommendation card, taking each row's view type
 * from the item's own type field. Items of type 0 are left unfilled. Other rows show title,
 * source, an optional comment count and an image. A tap on one of those rows records a click stat
 * against the refresh id and parent card, opens the article in NewsActivity, and sends a report
 * event carrying channel and impression details.
 */
package com.wellatro.news.ui.newslist.viewholder;

import androidx.media.R;
import android.app.Activity;
import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.viewholder.base.RecyclerViewAdapter;
import com.wellatro.news.ui.newslist.viewholder.base.RecyclerViewHolder;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.PageStatManager;
import unnamed.ReportEvent;

public class BestArticleRecItemAdapter extends RecyclerViewAdapter<BestArticleRecCard.RecCardItem> {
    private RefreshData refreshData;
    private Card parentCard;

    public BestArticleRecItemAdapter(Context context, MultiItemType multiItemType,
                                     RefreshData refreshData, Card parentCard) {
        super(context, multiItemType);
        this.parentCard = parentCard;
        this.refreshData = refreshData;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is whatever int the item carries, so each value must map to a layout that
        // the MultiItemType passed to the constructor can inflate.
        return mDatas.get(position).type;
    }

    @Override
    public void onConvert(RecyclerViewHolder viewHolder, final BestArticleRecCard.RecCardItem t, final int position) {

        // Type 0 rows get no text, image or click listener.
        if (t.type == 0) {
            return;
        }
        viewHolder.setText(R.id.title_text, t.title);
        viewHolder.setText(R.id.source_text, t.source);
        // The count appears only when it is positive. For example, 12 is formatted into the
        // comment_number resource string, while 0 hides the view so a recycled row shows no stale
        // count.
        if (t.commentCount > 0) {
            String article_commentCount = mContext.getString(R.string.comment_number);
            viewHolder.setText(R.id.comment_text, String.format(article_commentCount, t.commentCount));
            viewHolder.setVisible(R.id.comment_text, true);
        } else {
            viewHolder.setVisible(R.id.comment_text, false);
        }
        // Loads the item image at a requested size of 300 by 200.
        viewHolder.setImageByUrl(R.id.pic, t.image, 5, false, 300, 200);
        viewHolder.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick() {
                PageStatManager.getInstance().reportClick(refreshData.uniqueId, parentCard, t);
                // Casts mContext to Activity, so this click path requires that the adapter was
                // built with an Activity context.
                NewsActivity.launchActivity((Activity) mContext, t, 0, 0, null, null, null, Card.PageType.News, -1, null, null);
                Channel channel = ChannelManager.getInstance().getChannelById(t.channelFromId);
                // An unknown channel id gives an empty channel name in the report rather than
                // skipping it.
                String channelName = channel != null ? channel.name : "";

                new ReportEvent.Builder(26)
                        .setPosition(17).setAction(1003).setChannelFromId(t.channelFromId).setChannelName(channelName).setDocId(t.id)
                        .setChannelGroup(ChannelState.getInstance().channelGroup).setChannelSource(ChannelState.getInstance().channelSource).setImpId(t.impId).report();
            }
        });
    }
}
