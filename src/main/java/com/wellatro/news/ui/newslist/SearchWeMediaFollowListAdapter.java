/*
 * Shows a followed media account's search results as cards plus a trailing "more" row in a
 * RecyclerView. setData stores the caller's list and appends an empty News as that trailing entry,
 * and getItemViewType makes the last position the "more" row while splitting the rest by card
 * class. onCreateViewHolder builds a matching holder, and onBindViewHolder fills it: news-style
 * holders go through setHolder, video holders are filled inline, and every row gets a click
 * listener. setOnClickListener supplies the handler run when the "more" row is tapped.
 */
package com.wellatro.news.ui.newslist;

import com.wellatro.news.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.widget.YdBaseTextView;

import java.util.List;

import unnamed.ClickUtil2;
import unnamed.DurationFormatter;
import unnamed.AccountManager2;
import unnamed.EmojiTextFormatter;
import unnamed.FontSizeManager;
import unnamed.ReportEvent;

public class SearchWeMediaFollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to launch the article screen and to format dates.
     */
    private Context mContext;
    /**
     * The list passed to setData, trailing entry included; while it is null getItemCount reports
     * no rows.
     */
    private List<ContentCard> mlist;

    /**
     * View type codes returned by getItemViewType and matched in getViewHolderByViewType;
     * TYPE_LAST (0) is the trailing "more" row.
     */
    private static final int TYPE_NEWS = 1;
    private static final int TYPE_DUANNEIRONG = 3;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_LAST = 0;
    /**
     * Handler for taps on the "more" row; it has to be set before that row is tapped, because the
     * row's click listener calls it directly.
     */
    private View.OnClickListener listener;

    public SearchWeMediaFollowListAdapter(Context context) {
        mContext = context;
    }


    /**
     * News and TYPE_DUANNEIRONG rows use the same news layout but different holder classes, and
     * the class decides how setHolder fills them. A type code outside the four constants yields
     * null.
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_NEWS) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_wemedia_follow_news, parent, false);
            viewHolder = new MyNewsViewHolder(inflate);
        } else if (viewType == TYPE_VIDEO) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_wemedia_follow_video, parent, false);
            viewHolder = new MyVideoViewHolder(inflate);
        } else if (viewType == TYPE_DUANNEIRONG) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_wemedia_follow_news, parent, false);
            viewHolder = new MyDuanneirongViewHolder(inflate);
        } else if (viewType == TYPE_LAST) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_wemedia_follow_last, parent, false);
            viewHolder = new MyLastViewHolder(inflate);
        }

        return viewHolder;
    }

    /**
     * Fills a news or TYPE_DUANNEIRONG holder. Holders are recycled, so each branch sets the
     * visibility of every view it uses; otherwise a row that last showed an image would keep that
     * state when rebound to an item without one.
     */
    private void setHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyNewsViewHolder) {
            MyNewsViewHolder vh= null;
            if (!TextUtils.isEmpty(mlist.get(position).image)) {//大图
                vh = (MyNewsViewHolder) holder;
                vh.tvLongDesc.setVisibility(View.GONE);
                vh.tvShortDesc.setVisibility(View.VISIBLE);
                vh.ivDesc.setVisibility(View.VISIBLE);

                vh.ivDesc.withImageUrl_2(mlist.get(position).image)
                        .build();
                // With an image only the short text shows: the title, or the summary if the title
                // is empty.
                setHolderText(vh.tvShortDesc,mlist.get(position).title,mlist.get(position).summary);
            } else {//文章
                vh = (MyNewsViewHolder) holder;
                vh.tvLongDesc.setVisibility(View.VISIBLE);
                vh.tvShortDesc.setVisibility(View.VISIBLE);
                vh.ivDesc.setVisibility(View.GONE);

                // Without an image both texts show: the short one prefers the title and the long
                // one the summary, each falling back to the other field.
                setHolderText(vh.tvShortDesc,mlist.get(position).title,mlist.get(position).summary);
                setHolderText(vh.tvLongDesc,mlist.get(position).summary,mlist.get(position).title);
            }
            // A zero count hides the counter rather than showing 0; a count of 12 shows as 12
            // followed by the suffix character.
            if (mlist.get(position).commentCount != 0) {
                vh = (MyNewsViewHolder) holder;
                vh.tvCommentAmount.setVisibility(View.VISIBLE);
                vh.tvCommentAmount.setText(mlist.get(position).commentCount + "评");
            }else {
                ((MyNewsViewHolder) holder).tvCommentAmount.setVisibility(View.GONE);
            }
            ((MyNewsViewHolder) holder).tvTime.setText(ClickUtil2.surface(mlist.get(position).date, mContext, AccountManager2.getInstance().defaultDirection));
        } else if (holder instanceof MyDuanneirongViewHolder) {
            if (!TextUtils.isEmpty(mlist.get(position).image)) {//大图
                MyDuanneirongViewHolder vh = (MyDuanneirongViewHolder) holder;
                vh.tvLongDesc.setVisibility(View.GONE);
                vh.tvShortDesc.setVisibility(View.VISIBLE);
                vh.ivDesc.setVisibility(View.VISIBLE);

                vh.ivDesc.withImageUrl_2(mlist.get(position).image)
                        .build();
                vh.tvLongTextView.setVisibility(View.GONE);
                // The preference is reversed from news rows here: summary first, title as
                // fallback.
                setHolderText(vh.tvShortDesc,mlist.get(position).summary,mlist.get(position).title);
            } else {//文章
                MyDuanneirongViewHolder vh = (MyDuanneirongViewHolder) holder;
                // Without an image the three standard views are all hidden and the text goes into
                // tvLongTextView instead.
                vh.tvLongDesc.setVisibility(View.GONE);
                vh.tvShortDesc.setVisibility(View.GONE);
                vh.ivDesc.setVisibility(View.GONE);
                // tvLongTextView is made visible here and hidden again when an item with an image
                // is bound.
                vh.tvLongTextView.setVisibility(View.VISIBLE);

                setHolderText(vh.tvLongTextView,mlist.get(position).summary,mlist.get(position).title);
            }
            if (mlist.get(position).commentCount != 0) {
                MyDuanneirongViewHolder vh = (MyDuanneirongViewHolder) holder;
                vh.tvCommentAmount.setVisibility(View.VISIBLE);
                vh.tvCommentAmount.setText(mlist.get(position).commentCount + "评");
            }else {
                ((MyDuanneirongViewHolder) holder).tvCommentAmount.setVisibility(View.GONE);
            }
            ((MyDuanneirongViewHolder) holder).tvTime.setText(ClickUtil2.surface(mlist.get(position).date, mContext, AccountManager2.getInstance().defaultDirection));
        }

    }

    /**
     * Shows s, or f when s is null or empty, run through EmojiTextFormatter at the view's current
     * text size; when both are empty the formatter still receives f.
     */
    private void setHolderText(YdBaseTextView view, String s, String f) {
        if (!TextUtils.isEmpty(s)) {
            view.setText(EmojiTextFormatter.formatText(s,view.getTextSize()));
        }else {
            view.setText(EmojiTextFormatter.formatText(f,view.getTextSize()));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the appended trailing entry too, so a result list of 3 cards gives 4 rows.
        return mlist != null ? mlist.size() : 0;
    }

    /**
     * The last position is checked first, so the entry appended by setData becomes the "more" row.
     * Among the others News maps to TYPE_NEWS, VideoLiveCard to TYPE_VIDEO and any other
     * ContentCard to TYPE_DUANNEIRONG. Example: cards [News, VideoLiveCard] become [News,
     * VideoLiveCard, News] with types 1, 2, 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == mlist.size()-1) {
            return TYPE_LAST;
        }else if (mlist.get(position) instanceof News) {
            return TYPE_NEWS;
        }else if (mlist.get(position) instanceof VideoLiveCard) {
            return TYPE_VIDEO;
        }
        return TYPE_DUANNEIRONG;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Both news-style holders share setHolder, which tells them apart by class.
        if (holder instanceof MyNewsViewHolder || holder instanceof MyDuanneirongViewHolder) {
            setHolder(holder,position);

        } else if (holder instanceof MyVideoViewHolder) {
            // The casts to VideoLiveCard below rely on getItemViewType giving TYPE_VIDEO only to
            // VideoLiveCard entries.
            MyVideoViewHolder vh = (MyVideoViewHolder) holder;
            // A video card without an image hides the image view; the other fields are still bound.
            if (!TextUtils.isEmpty(mlist.get(position).image)) {
                vh.ivDesc.setVisibility(View.VISIBLE);
                // Video thumbnails add withImageSize(1); news images are built without it.
                vh.ivDesc.withImageUrl_2(mlist.get(position).image)
                        .withImageSize(1).build();
            } else {
                vh.ivDesc.setVisibility(View.GONE);
            }

                // The duration is shown only when videoDuration is non-zero.
                if (((VideoLiveCard) mlist.get(position)).videoDuration != 0) {
                    vh.tvDuration.setVisibility(View.VISIBLE);
                    vh.tvDuration.setText(String.valueOf(DurationFormatter.formatDuration(((VideoLiveCard) mlist.get(position)).videoDuration)));
                }else {
                    vh.tvDuration.setVisibility(View.GONE);
                }

                // Title first, summary as fallback.
                setHolderText(vh.tvDesc,((VideoLiveCard) mlist.get(position)).title,((VideoLiveCard) mlist.get(position)).summary);
                if (((VideoLiveCard) mlist.get(position)).commentCount != 0) {
                    vh.tvCommentAmount.setVisibility(View.VISIBLE);
                    vh.tvCommentAmount.setText(((VideoLiveCard) mlist.get(position)).commentCount + "评");
                }else {
                    vh.tvCommentAmount.setVisibility(View.GONE);
                }

                // Video rows pass 0L as the third argument of ClickUtil2.surface, where news rows
                // pass the account manager's defaultDirection.
                vh.tvTime.setText(ClickUtil2.surface(((VideoLiveCard) mlist.get(position)).date, mContext, 0L));
        }
        // The "more" row takes taps on rlMore rather than on the whole item view; every other row
        // makes its whole item view tappable.
        if (holder instanceof MyLastViewHolder) {
            ((MyLastViewHolder)holder).rlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler from setOnClickListener runs first, then a report event tagged
                    // click_more is sent.
                    listener.onClick(v);
                    new ReportEvent.Builder(2502)
                            .setActionId(6519)
                            .setExtra("click_more")
                            .send();
                }
            });
        }else {
            // Opens NewsActivity with the item's docid under the "docid" extra, then sends a
            // report event carrying the same docid; position is the one captured when the row was
            // bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewsActivity.class);
                        intent.putExtra("docid", mlist.get(position).docid);
                        mContext.startActivity(intent);
                        new ReportEvent.Builder(2502)
                                .setActionId(6519)
                                .setExtra(mlist.get(position).docid)
                                .send();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolderByViewType(parent, viewType);
    }

    /**
     * Keeps a reference to the given list rather than a copy and appends an empty News to it, so
     * the caller's own list grows by one, and each further call with the same list adds another
     * entry. A null list throws NullPointerException at the add.
     */
    public void setData(List<ContentCard> list) {
        mlist = list;
        mlist.add(new News());

    }

    public void setOnClickListener(View.OnClickListener l) {
        listener = l;
    }

    /**
     * Holder for news rows; text sizes are scaled through FontSizeManager once when the holder is
     * created: 16 for the short text, 14 for the long text, 12 for time and comment count.
     */
    public class MyNewsViewHolder extends RecyclerView.ViewHolder {

        public MyNewsViewHolder(View itemView) {
            super(itemView);
            tvShortDesc = itemView.findViewById(R.id.tv_short_text);
            tvShortDesc.setTextSize(FontSizeManager.getScaledSize(16.0f));
            tvLongDesc = itemView.findViewById(R.id.tv_text);
            tvLongDesc.setTextSize(FontSizeManager.getScaledSize(14.0f));
            tvTime = itemView.findViewById(R.id.tv_used_time);
            tvTime.setTextSize(FontSizeManager.getScaledSize(12.0f));
            ivDesc = itemView.findViewById(R.id.iv_text);
            tvCommentAmount = itemView.findViewById(R.id.tv_comment_counts);
            tvCommentAmount.setTextSize(FontSizeManager.getScaledSize(12.0f));
        }

        public YdBaseTextView tvShortDesc;
        public YdBaseTextView tvLongDesc;
        public YdBaseTextView tvTime;
        public YdNetworkImageView ivDesc;
        public YdBaseTextView tvCommentAmount;
    }

    /**
     * Same views and sizes as MyNewsViewHolder on the shared news layout, plus tvLongTextView at
     * 16, which setHolder fills for TYPE_DUANNEIRONG items without an image.
     */
    public class MyDuanneirongViewHolder extends RecyclerView.ViewHolder {

        public MyDuanneirongViewHolder(View itemView) {
            super(itemView);
            tvShortDesc = itemView.findViewById(R.id.tv_short_text);
            tvShortDesc.setTextSize(FontSizeManager.getScaledSize(16.0f));
            tvLongDesc = itemView.findViewById(R.id.tv_text);
            tvLongDesc.setTextSize(FontSizeManager.getScaledSize(14.0f));
            tvTime = itemView.findViewById(R.id.tv_used_time);
            tvTime.setTextSize(FontSizeManager.getScaledSize(12.0f));
            ivDesc = itemView.findViewById(R.id.iv_text);
            tvCommentAmount = itemView.findViewById(R.id.tv_comment_counts);
            tvCommentAmount.setTextSize(FontSizeManager.getScaledSize(12.0f));
            tvLongTextView = itemView.findViewById(R.id.tv_long_text_view);
            tvLongTextView.setTextSize(FontSizeManager.getScaledSize(16.0f));
        }

        public YdBaseTextView tvShortDesc;
        public YdBaseTextView tvLongDesc;
        public YdBaseTextView tvTime;
        public YdNetworkImageView ivDesc;
        public YdBaseTextView tvCommentAmount;
        public YdBaseTextView tvLongTextView;
    }

    /**
     * Holder for video rows; only the duration label is scaled (to 9), so the other texts keep the
     * layout's sizes.
     */
    public class MyVideoViewHolder extends RecyclerView.ViewHolder {
        public MyVideoViewHolder(View itemView) {
            super(itemView);
            tvDesc = itemView.findViewById(R.id.tv_text);
            tvTime = itemView.findViewById(R.id.tv_used_time);
            ivDesc = itemView.findViewById(R.id.iv_text);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvDuration.setTextSize(FontSizeManager.getScaledSize(9.0f));
            tvCommentAmount = itemView.findViewById(R.id.tv_comment_counts);
        }

        public YdBaseTextView tvDesc;
        public YdBaseTextView tvTime;
        public YdNetworkImageView ivDesc;
        public YdBaseTextView tvDuration;
        public YdBaseTextView tvCommentAmount;

    }

    /**
     * Holder for the trailing row; rlMore is the tap target wired up in onBindViewHolder.
     */
    public class MyLastViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlMore;
        public MyLastViewHolder(View itemView) {
            super(itemView);
            rlMore = itemView.findViewById(R.id.rl_more);
        }

    }
}
