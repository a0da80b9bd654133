/*
 * Keeps ThemeItemData tiles for a horizontally scrolled RecyclerView and leaves creating and
 * binding card holders to two protected hooks that subclasses override. bindCards fills the tiles
 * from a window of a list card's contentList, appends lastCard when it falls outside that window,
 * and redraws. The "more" tile is a plain TextView placed after the cards. It is counted only
 * while hasFindMore is set and at least one card tile exists. Positions below items.size() are
 * cards; the one after them is the more tile.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.ui.newslist.cardWidgets.videocollection.VideoCollectionChildViewHolder;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newthememode.ThemeItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * Tiles of a horizontally scrolled card list: the bound cards of a list card, then the last card
 * when one is set and not among them, then a "more" tile once addFindMoreView was called.
 */
public class HorizontalScrollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FIND_MORE = 1;

    protected final Context context;
    protected final List<ThemeItemData> items = new ArrayList<>();
    protected BaseCardViewActionHelper helper;
    private Card lastCard;
    private boolean hasFindMore;
    private RecyclerView recyclerView;

    public HorizontalScrollAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the cards from start on, at most targetCount of them; none when fewer than minCount
     * are there.
     */
    public void bindCards(ComplexListCard<?> card, int start, int minCount, int targetCount, BaseCardViewActionHelper helper) {
        this.helper = helper;
        items.clear();
        // Unchecked cast: contentList is taken to hold Card objects.
        List<? extends Card> cards = (List<? extends Card>) card.contentList;
        // end is clamped to the list size: with 10 cards, start 8 and targetCount 5, end is 10 and
        // the window holds two cards.
        int end = Math.min(cards.size(), start + targetCount);
        // In that example, a minCount of 3 adds no cards because 2 < 3. If start is past the
        // list's end, end - start is negative, so even minCount 0 adds nothing.
        if (end - start >= minCount) {
            for (int i = start; i < end; i++) {
                items.add(new ThemeItemData(cards.get(i)));
            }
        }
        // Math.min(start, end) keeps subList from throwing when start lies past the list. lastCard
        // is still added when the window was too small. The contains check relies on Card's
        // equals.
        if (lastCard != null && !cards.subList(Math.min(start, end), end).contains(lastCard)) {
            items.add(new ThemeItemData(lastCard));
        }
        notifyDataSetChanged();
    }

    /** Shows count cards from start on. */
    public void bindCards(ComplexListCard<?> card, int start, int count, BaseCardViewActionHelper helper) {
        bindCards(card, start, 0, count, helper);
    }

    public void bindCardsWithMinCount(ComplexListCard<?> card, int start, int minCount, int targetCount, BaseCardViewActionHelper helper) {
        bindCards(card, start, minCount, targetCount, helper);
    }

    public void setLastCard(Card card) {
        lastCard = card;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void addFindMoreView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        hasFindMore = true;
        notifyDataSetChanged();
    }

    public void removeFindMoreView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        hasFindMore = false;
        notifyDataSetChanged();
    }

    /** The tile data at position, or null past the cards. */
    public ThemeItemData getItem(int position) {
        // The more tile's position is past the cards, so it gives null here.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            // Only the card list shrinks; hasFindMore and lastCard stay as they were.
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        // With no card tiles the more tile is left out too, so an empty binding shows nothing.
        return items.size() + (hasFindMore && !items.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_FIND_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return onCreateItemHolder(parent);
        }
        TextView more = new TextView(context);
        more.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        more.setGravity(Gravity.CENTER);
        // A width of one em makes the label wrap about one character per line.
        more.setEms(1);
        more.setText("查看更多");
        return new RecyclerView.ViewHolder(more) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The more tile has no data to bind.
        if (position < items.size()) {
            onBindItemHolder(holder, items.get(position), position);
        }
    }

    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        return new VideoCollectionChildViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_video_collection_item, parent, false));
    }

    protected void onBindItemHolder(RecyclerView.ViewHolder holder, ThemeItemData data, int position) {
        ((VideoCollectionChildViewHolder) holder).onBind(data, position, helper);
    }
}
