/*
 * Shows reading history cards in a RecyclerView. getUserItemViewType picks one of three layouts
 * from each card's displayType, and uses the no-image layout for every card while FocusCardSwitch
 * is off. onCreateUserViewHolder turns that type into the matching view holder. Binding hands each
 * card, with the shared action helper, to the holder. Cards live in the inherited dataList, which
 * resetList replaces.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.BaseReadingHistoryViewHolder;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.ReadingHistoryCardActionHelper;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.ReadingHistoryNoImageViewHolder;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.ReadingHistorySingleImageViewHolder;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.ReadingHistorySmallVideoViewHolder;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;
import unnamed.FocusCardSwitch;

@RefreshScope
public class ReadingHistoryAdapter extends BaseListAdapter<Card> implements INewsAdapter {

    /**
     * View type ids returned by getUserItemViewType and switched on in onCreateUserViewHolder. The
     * two methods must stay in step.
     */
    private static final int NO_IMAGE_VIEW_TYPE = 0;
    private static final int SINGLE_IMAGE_VIEW_TYPE = 1;
    private static final int SMALL_VIDEO_VIEW_TYPE = 2;

    /**
     * One helper per adapter, handed to every view holder at bind time.
     */
    private final ReadingHistoryCardActionHelper actionHelper;

    @Inject
    public ReadingHistoryAdapter(ReadingHistoryCardActionHelper actionHelper) {
        this.actionHelper = actionHelper;
    }

    @Override
    public int getNewsCount() {
        // Counts the inherited dataList directly, so it reflects the last list given to resetList.
        return dataList.size();
    }

    @Override
    public void resetList(List<Card> dataList, boolean adSlotChanged) {
        // Ignores adSlotChanged and passes the new list to updateData with a null second argument.
        // The fragment's clearData calls this with an empty list to blank the screen.
        updateData(dataList, null);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The card is read before the type check, so an out-of-range position throws even for a
        // holder that would not be bound.
        Card card = dataList.get(position);
        // Holders that are not BaseReadingHistoryViewHolder are left unbound.
        if (holder instanceof BaseReadingHistoryViewHolder) {
            ((BaseReadingHistoryViewHolder) holder).onBindViewHolder(card, actionHelper);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case NO_IMAGE_VIEW_TYPE:
                return new ReadingHistoryNoImageViewHolder(parent);
            case SINGLE_IMAGE_VIEW_TYPE:
                return new ReadingHistorySingleImageViewHolder(parent);
            case SMALL_VIDEO_VIEW_TYPE:
                return new ReadingHistorySmallVideoViewHolder(parent);
            // Unknown types fall back to the single image holder, the same layout the default
            // branch of getUserItemViewType picks.
            default:
                return new ReadingHistorySingleImageViewHolder(parent);
        }
    }

    @Override
    public int getUserItemViewType(int position) {
        // The card is fetched before the switch check, so a bad position throws even when the
        // switch is off.
        Card card = getNewsItem(position);
        // With the switch off, every row uses the no-image layout whatever its displayType.
        if (!FocusCardSwitch.isEnabled()) {
            return NO_IMAGE_VIEW_TYPE;
        }
        // For example, displayType 10 gives NO_IMAGE_VIEW_TYPE, 22 gives SMALL_VIDEO_VIEW_TYPE,
        // and any value not listed, such as 5, gives SINGLE_IMAGE_VIEW_TYPE.
        switch (card.displayType) {
            case 0:
            case 10:
                return NO_IMAGE_VIEW_TYPE;
            case 20:
            case 21:
            case 23:
            case 22:
                return SMALL_VIDEO_VIEW_TYPE;
            default:
                return SINGLE_IMAGE_VIEW_TYPE;
        }
    }

    @Override
    public Card getNewsItem(int location) {
        // Reads dataList with no bounds check of its own; getUserItemViewType relies on this
        // lookup.
        return dataList.get(location);
    }

    @Override
    public void removeRow(View view) {

    }

    @Override
    public IChannelPresenter getPresenter() {
        return null;
    }

    @Override
    public INewsListV2 getNewsList() {
        return null;
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public void setNewsListView(INewsListV2 newsList) {

    }

    @Override
    public void onInVisibleToUser() {

    }

    @Override
    public void onVisibleToUser() {

    }

    @Override
    public List<Card> getDatalist() {
        return null;
    }

    @Override
    public void newNotifyItemChanged(int pos) {

    }
}
