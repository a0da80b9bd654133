/*
 * Reuses HorizontalScrollAdapter's tile list and "more" handling for the hot-focus card, swapping
 * in hot-focus item holders and a HotFocusActionHelper. Attach and detach events reach each
 * HotFocusItemViewHolder so it acts only while on screen. The instanceof checks pass over the more
 * tile's plain holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.hotfocus.HotFocusActionHelper;
import com.wellatro.news.ui.newslist.cardWidgets.hotfocus.HotFocusItemViewHolder;
import com.wellatro.news.ui.newslist.data.HotFocusCard;
import com.wellatro.news.ui.newthememode.ThemeItemData;

/**
 * Tiles of the hot-focus card: its cards from start to end, each a HotFocusItemViewHolder that
 * listens for picture size changes while it is attached.
 */
public class HotFocusAdapter extends HorizontalScrollAdapter {

    public HotFocusAdapter(Context context) {
        super(context);
    }

    public void bindData(HotFocusCard card, int start, int end, HotFocusActionHelper helper) {
        // end is exclusive: start 2 and end 5 bind three cards. A minCount of 0 means any count is
        // shown, and lastCard still applies.
        bindCards(card, start, 0, end - start, helper);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        return new HotFocusItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hot_focus_item, parent, false));
    }

    /**
     * The helper cast relies on bindData having stored a HotFocusActionHelper.
     */
    @Override
    protected void onBindItemHolder(RecyclerView.ViewHolder holder, ThemeItemData data, int position) {
        ((HotFocusItemViewHolder) holder).onBind(data, position, (HotFocusActionHelper) helper);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof HotFocusItemViewHolder) {
            ((HotFocusItemViewHolder) holder).onAttach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof HotFocusItemViewHolder) {
            ((HotFocusItemViewHolder) holder).onDetach();
        }
    }
}
