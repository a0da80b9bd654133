/*
 * The RecyclerView holder form of the two-match live-sports card. It finds both match containers
 * in its constructor and binds them on each onBindViewHolder. A card with null children or fewer
 * than two hides the whole row. Otherwise children 0 and 1 fill the first and second container,
 * each through a LiveSportsItemViewHolder cached in the container's tag.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.data.LiveSportsTwoCard;
import com.wellatro.news.ui.newslist.viewholder.LiveSportsItemViewHolder;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.terra.BaseViewHolder;

/**
 * 显示直播赛程 component.
 */
public class LiveSportsTwoCardViewHolder extends BaseViewHolder<LiveSportsTwoCard> {

    private final YdLinearLayout mMatch1;
    private final YdLinearLayout mMatch2;
    private LiveSportsTwoCard mCard;
    public int cardLogId = 44;

    public LiveSportsTwoCardViewHolder(ViewGroup parent) {
        super(parent, 2131558913);
        mMatch1 = (YdLinearLayout) findViewById(2131364323);
        mMatch2 = (YdLinearLayout) findViewById(2131364324);
    }

    private void fillItemData(View layout, int position) {
        if (layout == null) {
            return;
        }
        LiveSportsItemViewHolder itemViewHolder;
        itemViewHolder = (LiveSportsItemViewHolder) layout.getTag();
        if (itemViewHolder == null) {
            itemViewHolder = new LiveSportsItemViewHolder(layout);
            layout.setTag(itemViewHolder); // save object in layout; next time no need to create again
        }
        try {
            // Any exception while binding hides only this container and prints the trace, so the
            // other match can still show.
            itemViewHolder.onBind(mCard.getChildren().get(position), mCard);
        } catch (Exception e) {
            e.printStackTrace();
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(LiveSportsTwoCard card) {
        mCard = card;
        if (mCard.getChildren() == null || mCard.getChildren().size() < 2) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // Shown again explicitly because a recycled holder may have been hidden by an earlier card
        // with too few children.
        itemView.setVisibility(View.VISIBLE);

        fillItemData(mMatch1, 0);
        fillItemData(mMatch2, 1);
    }
}
