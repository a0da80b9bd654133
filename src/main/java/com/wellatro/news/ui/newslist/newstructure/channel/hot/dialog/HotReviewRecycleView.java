/*
 * A horizontal strip of cards. Each card shows an image, an optional title, an optional label and
 * a play icon for video cards. onBind copies the cards into the view's own list and stores a
 * title, then refreshes the inner adapter, which reads both straight from the outer view. A tap on
 * an item opens NewsActivity with that card as a video page and reports an event that carries the
 * stored title.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.util.ArrayList;

import unnamed.DensityUtils;
import unnamed.ReportEvent;

public class HotReviewRecycleView extends YdRecyclerView {

    private GalleryAdapter adapter;

    /**
     * The list the adapter reads. onBind clears and refills it in place, so it stays the same list
     * object.
     */
    private ArrayList<Card> hotpointCards = new ArrayList<>();

    private String title;

    public HotReviewRecycleView(Context context) {
        super(context);
        initWidget(context);

    }

    public HotReviewRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);

    }

    public HotReviewRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(context);

    }

    @SuppressLint({"LinearLayoutManagerDetector"})
    private void initWidget(Context context) {
        this.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        this.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtils.dipToPx(8.0F), DensityUtils.dipToPx(0.0F), DensityUtils.dipToPx(0.0F)));
        adapter = new GalleryAdapter(context);
        setAdapter(adapter);
    }

    private static final int MSG_NEXT = 1;
    /**
     * Delay in milliseconds (4.5 s) before MSG_NEXT is delivered.
     */
    private static final long TRANSITION_INTERVAL = 4500;

    private Handler mHandler;

    /**
     * The hasMessages check keeps repeated calls from queuing more than one pending MSG_NEXT.
     */
    private void sendMessage() {
        if (!mHandler.hasMessages(MSG_NEXT)) {
            mHandler.sendEmptyMessageDelayed(MSG_NEXT, TRANSITION_INTERVAL);
        }
    }

    /**
     * A null or empty argument leaves the strip empty. The cards are copied by reference into this
     * view's list, so later changes to the caller's list have no effect until the next bind. The
     * title is stored for the click report.
     */
    public void onBind(ArrayList<Card> hotpointCards, String title) {
        this.title = title;
        this.hotpointCards.clear();
        if (hotpointCards != null && hotpointCards.size() > 0) {
            this.hotpointCards.addAll(hotpointCards);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * An inner class, so it reads the outer view's card list and title directly rather than
     * keeping its own copies.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private final LayoutInflater inflater;

        public GalleryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Nullable
        private Card getItem(int position) {
            // The position must be within the list, or ArrayList.get throws
            // IndexOutOfBoundsException.
            return hotpointCards.get(position);
        }


        @Override
        public int getItemCount() {
            return hotpointCards.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.onBind(getItem(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is passed for layout params but the view is not attached, since
            // RecyclerView attaches item views itself.
            return new ViewHolder(inflater.inflate(2131559450, parent, false));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView vText;
            private final YdNetworkImageView vImage;
            private final YdImageView mPlayButton;
            private final TextView mLabel;

            public ViewHolder(View itemView) {
                super(itemView);
                vText = itemView.findViewById(R.id.title);
                vImage = itemView.findViewById(com.bun.miitmdid.R.id.image);
                mPlayButton = itemView.findViewById(2131363649);
                mLabel = itemView.findViewById(2131364071);
            }

            public void onBind(Card card) {
                // Live and regular video cards show the play icon. INVISIBLE rather than GONE
                // keeps each item's layout the same size.
                if (card instanceof VideoLiveCard || card instanceof VideoCard) {
                    mPlayButton.setVisibility(VISIBLE);
                } else {
                    mPlayButton.setVisibility(INVISIBLE);
                }

                if (TextUtils.isEmpty(card.title)) {
                    vText.setVisibility(INVISIBLE);
                } else {
                    vText.setVisibility(VISIBLE);
                    vText.setText(card.title);
                }

                // The text label is shown only when there is label text and label_icon is false.
                if (TextUtils.isEmpty(card.label_text) || card.label_icon) {
                    mLabel.setVisibility(INVISIBLE);
                } else {
                    mLabel.setText(card.label_text);
                    mLabel.setVisibility(VISIBLE);
                }
                String url =card.image;
                // A non-empty boil_card_image takes priority over the plain image; the image is
                // then requested at 135 x 90 dp.
                if (!TextUtils.isEmpty(card.boil_card_image)){
                    url =card.boil_card_image;
                }
                vImage.withImageUrl(url)
                        .withDirectUrl(false)
                        .withImageSize(5)
                        .withCustomizedImageSize(DensityUtils.dipToPx(135.0F), DensityUtils.dipToPx(90.0F))
                        .build();

                // A new listener is set on each bind and holds this card, so a recycled item
                // always opens the card it currently shows. The theme is the outer title as it is
                // when the tap happens.
                itemView.setOnClickListener(view ->{
                    Intent intent = new Intent(getContext(),NewsActivity.class);
                    intent.putExtra("newsData",card);
                    intent.putExtra("pageType", Card.PageType.Video);
                    intent.putExtra("video_live", true);
                    intent.putExtra("docid", card.docid);
                    getContext().startActivity(intent);
                    new ReportEvent
                            .Builder(26)
                            .setPage(6048)
                            .addParam("doc_from", "retrospect")
                            .addParam("theme", title)
                            .report();
                });

            }
        }
    }
}
