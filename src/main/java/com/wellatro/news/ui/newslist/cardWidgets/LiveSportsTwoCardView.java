/*
 * A layout view that shows a live-sports card holding exactly two matches. The constructors
 * inflate the layout into this view. setItemData then stores the card, finds the two match
 * containers once, and binds each one to the child at the same index. Each container keeps its
 * LiveSportsItemViewHolder in its view tag so later binds reuse it. The whole view is hidden when
 * the card does not hold exactly two children.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.LiveSportsTwoCard;
import com.wellatro.news.ui.newslist.viewholder.LiveSportsItemViewHolder;
import com.wellatro.nightmode.widget.YdLinearLayout;

/**
 * 显示直播赛程 component.
 */
public class LiveSportsTwoCardView extends YdLinearLayout {
    private LiveSportsTwoCard mCard;
    private YdLinearLayout mMatch1;
    private YdLinearLayout mMatch2;
    public int cardLogId;

    {
        cardLogId = 44;
    }

    public LiveSportsTwoCardView(Context context) {
        this(context, null);
    }

    public LiveSportsTwoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveSportsTwoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * Set on the first setItemData so the two container lookups run only once per view.
     */
    public boolean mbViewInited;

    private void fillData() {
        if (mCard.getChildren() == null || mCard.getChildren().size() != 2) {
            // A later valid card makes the view visible again.
            this.setVisibility(View.GONE);
            return;
        }

        this.setVisibility(View.VISIBLE);
        fillItemData(mMatch1, 0);
        fillItemData(mMatch2, 1);
    }


    /**
     * A missing container is skipped; an index past the end of the children hides the whole view
     * instead of throwing.
     */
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
            itemViewHolder.onBind(mCard.getChildren().get(position), mCard);
        } catch (IndexOutOfBoundsException e) {
            this.setVisibility(View.GONE);
        }
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(2131558913, this);
    }

    private void initWidgets() {
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;

        mMatch1 = (YdLinearLayout) findViewById(2131364323);
        mMatch2 = (YdLinearLayout) findViewById(2131364324);
    }


    /**
     * The card must be a LiveSportsTwoCard, or the cast throws; widgets are found before fillData
     * because fillItemData reads them.
     */
    public void setItemData(Card card) {
        mCard = (LiveSportsTwoCard) card;
        initWidgets();
        fillData();
    }

}
