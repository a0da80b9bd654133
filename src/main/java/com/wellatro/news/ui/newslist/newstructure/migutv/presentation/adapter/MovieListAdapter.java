/*
 * Shows movie cards in a list and opens the movie screen when a cover is tapped. The adapter
 * registers on the default EventBus while attached to a RecyclerView, and it updates a card's
 * favorite flag when a FavoriteChangedEvent names that card's docid. Each holder sizes itself to a
 * third of the usable screen width and binds the title, rating and cover. A cover tap submits a
 * report event keyed by play type, logs an online action, starts the movie activity with the
 * current category, and then saves a local history entry.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.presentation.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.historydb.MiguHistoryHelper;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguJumpManager;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListCardActionHelper;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionLogger;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.FavoriteChangedEvent;
import unnamed.ReportEvent;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

public class MovieListAdapter extends RecyclerView.Adapter<MovieListAdapter.MovieListItemViewHolder> {

    /**
     * Context passed to every holder; the click handler casts it to Activity, so it must be one.
     */
    private Context mContext;
    private ArrayList<MiGuMovieCard> miGuMovieBeans;

    public MovieListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Docids match case-insensitively and the loop stops at the first hit, so only one card per
     * event is updated before the whole list is redrawn. An empty docid or an unset list is
     * ignored.
     */
    private void processFavoriteEvent(FavoriteChangedEvent event) {
        String docid = event.docId;
        int type = event.status;
        if (TextUtils.isEmpty(docid) || miGuMovieBeans == null) {
            return;
        }

        for (MiGuMovieCard movie : miGuMovieBeans) {
            if (docid.equalsIgnoreCase(movie.docid)) {
                // Status 1 marks the movie as a favorite; any other status clears the flag.
                movie.isFavorite = type == 1 ? true : false;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return miGuMovieBeans == null ? 0 : miGuMovieBeans.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The registration check keeps repeated attaches from registering the adapter twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Unregistering on detach stops favorite events from reaching an adapter that is no longer
        // attached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Delivery on the main thread lets the handler change the list and redraw it directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteChangedEvent event) {
        if (event != null) {
            processFavoriteEvent(event);
        }
    }

    /**
     * The list is kept by reference, so favorite updates write into the caller's card objects. No
     * redraw is triggered here.
     */
    public void setData(ArrayList<MiGuMovieCard> datas) {
        this.miGuMovieBeans = datas;
    }

    @Override
    public void onBindViewHolder(@NonNull MovieListItemViewHolder holder, int position) {
        holder.onBindData(miGuMovieBeans.get(position));
    }

    @NonNull
    @Override
    public MovieListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558932, parent, false);
        return new MovieListItemViewHolder(view, mContext);
    }


    public static class MovieListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public YdRatioImageView coverImage;
        public YdTextView ratingTextView;
        public YdTextView titleTextView;
        private Context context;
        private MiGuMovieCard movieCard;
        private MiguTvChannelListCardActionHelper helper;

        public MovieListItemViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            // three items share the screen width minus the margins
            int width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(79 * 1.0f)) / 3;
            // The width is applied only when the inflated view has layout params; otherwise the
            // view keeps its layout size.
            if (itemView.getLayoutParams() != null) {
                itemView.getLayoutParams().width = width;
            }
            coverImage = itemView.findViewById(2131362480);
            // Only the cover reacts to taps, not the whole item.
            coverImage.setOnClickListener(this);
            titleTextView = itemView.findViewById(2131362482);
            ratingTextView = itemView.findViewById(2131362481);
            helper = new MiguTvChannelListCardActionHelper();
        }

        /**
         * Builds the history summary from the same fields as the personal-page movie row, but
         * joins them without a trailing slash. For example, year 2019, score 85 and category
         * comedy give "2019/8.5分/comedy". With no parts, the fixed placeholder text is stored
         * instead.
         */
        private void addToLocalHistory(MiGuMovieCard card) {
            List<String> description = new ArrayList<>();
            if (card.year > 0) {
                description.add(String.valueOf(card.year));
            }

            if (card.score > 0.0) {
                String ratingString = String.format(Locale.getDefault(), "%.1f", card.score / 10d) + "分";
                description.add(ratingString);
            }
            if (!TextUtils.isEmpty(card.category)) {
                description.add(card.category);
            }
            if (!TextUtils.isEmpty(card.country)) {
                description.add(card.country);
            }

            String desp = description.size() == 0 ? "暂无描述" : TextUtils.join("/", description);
            MiguMovieHistory movieHistory = new MiguMovieHistory(card.docid, card.title, desp, card.cover, card.url,
                    card.videoPlayType, card.isFavorite,
                    System.currentTimeMillis(), "", "");

            MiguHistoryHelper.getInstance().addMovieHistory(movieHistory);
        }

        /**
         * The card's transInfo is attached as algorithm meta under the jsonstring key only when it
         * is present. One event is then sent with the card's document, video, impression and
         * channel fields.
         */
        private void reportOnlineEntity() {
            OnlineAlgoMeta algoMeta = null;
            if (!TextUtils.isEmpty(movieCard.transInfo)) {
                ActionLogger.AlgoMetaBuilder algoMetaBuilder = new ActionLogger.AlgoMetaBuilder();
                algoMetaBuilder.put("jsonstring", movieCard.transInfo);
                algoMeta = algoMetaBuilder.build();
            }

            ActionLogger.LogExtraBuilder logExtraBuilder = new ActionLogger.LogExtraBuilder();
            logExtraBuilder.setDocument(1, movieCard.docid)
                    .setVideoType(movieCard.videoType)
                    .setVideoAlbumCategory(movieCard.videoAlbumCategory)
                    .setImpId(movieCard.impId)
                    .setCType(movieCard.cType)
                    .setAlgoMeta(algoMeta);
            OnlineEntity onlineEntity = logExtraBuilder.build();
            ActionLogger.LogEventBuilder logEventBuilder = new ActionLogger.LogEventBuilder(3);
            logEventBuilder.setEntity(onlineEntity)
                    .setActionMethod(4)
                    .setPageId(movieCard.pageId)
                    .setChannelFromId(((Card) movieCard).channelFromId)
                    .setChannelId(((Card) movieCard).channelId)
                    .setCount(1)
                    .setImpId(movieCard.impId);
            logEventBuilder.send();
        }


        public void onBindData(MiGuMovieCard card) {
            if (card == null) {
                return;
            }

            movieCard = card;
            titleTextView.setText(movieCard.title);
            // A negative score leaves the rating blank. Zero or more shows score / 10 with one
            // decimal, so 0 shows 0.0 and 73 shows 7.3.
            if (movieCard.score >= 0.0) {
                double score10 = movieCard.score / 10d;
                String description = String.format(Locale.getDefault(), "%.1f", score10);
                ratingTextView.setText(description);
            } else {
                ratingTextView.setText("");
            }

            titleTextView.setText(movieCard.title);
            coverImage.withImageUrl(movieCard.cover).withDirectUrl(false).build();

        }

        @Override
        public void onClick(View v) {
            // Play types 1 and 2 submit the same report and differ only in tv_type; any other type
            // submits no report. An empty current category id is reported as other.
            switch (movieCard.videoPlayType) {
                case 1:
                    new ReportEvent.Builder(2502).cardPosition(500).channelPosition(1500)
                            .addParam("tv_cate_id", TextUtils.isEmpty(MiguJumpManager.newInstance().currentCategoryId) ? "other" : MiguJumpManager.newInstance().currentCategoryId)
                            .addParam("doc_id", movieCard.docid)
                            .addParam("tv_type", "h5")
                            .submit();
                    break;
                case 2:
                    new ReportEvent.Builder(2502).cardPosition(500).channelPosition(1500)
                            .addParam("tv_cate_id", TextUtils.isEmpty(MiguJumpManager.newInstance().currentCategoryId) ? "other" : MiguJumpManager.newInstance().currentCategoryId)
                            .addParam("doc_id", movieCard.docid)
                            .addParam("tv_type", "native").submit();
                    break;
            }

            EventTracker.onEvent(context, "clickMiguMovieCard");
            reportOnlineEntity();

            MiguBundleParams params = new MiguBundleParams();
            params.docid = movieCard.docid;
            params.categoryId = MiguJumpManager.newInstance().currentCategoryId;
            params.isFavorite = movieCard.isFavorite;

            // History is saved after the activity starts, with the card's favorite flag as it
            // stands at tap time.
            helper.startMiguMovieActivity((Activity) context, movieCard, params);

            addToLocalHistory(movieCard);
        }
    }
}
