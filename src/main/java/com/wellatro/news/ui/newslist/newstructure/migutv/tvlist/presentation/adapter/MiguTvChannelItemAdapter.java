/*
 * Adapts a list of Card objects for the channel list, choosing a view holder for each card class
 * and binding it with the shared MiguTvChannelListCardActionHelper. getUserItemViewType maps the
 * card's class to a type number, onCreateUserViewHolder maps that number to a holder, and
 * onBindUserViewHolder dispatches by holder class. While attached to a RecyclerView, it listens on
 * the default EventBus for FavoriteEvent and updates the favorite flag of the first card whose
 * display action matches. Several INewsAdapter methods do nothing here.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.migu.MiguMovieCategoryCard;
import com.wellatro.news.ui.migu.MiguMovieListCard;
import com.wellatro.news.ui.migu.MiguPersonalCenterCard;
import com.wellatro.news.ui.migu.MiguProgramListCard;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguTVPersonalCenterViewHolder;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.viewholder.MovieCategoryViewHolder;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.viewholder.MovieListViewHolder;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListCardActionHelper;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.MiguChannelNormalViewHolder;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.MiguProgramListViewHolder;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseCommentViewHolder;
import unnamed.BaseListAdapter;
import unnamed.FavoriteEvent;

@RefreshScope
public class MiguTvChannelItemAdapter extends BaseListAdapter<Card> implements INewsAdapter {

    /**
     * These numbers link getUserItemViewType to onCreateUserViewHolder, so both must change
     * together.
     */
    private static final int NORMAL_CHANNEL_VIEW_TYPE = 0;
    private static final int NORMAL_PROGRAMLIST_TYPE = 1;
    private static final int NORMAL_MOVIE_CATEGORY_TYPE = 2;
    private static final int NORMAL_MOVIE_LIST_TYPE = 3;
    private static final int PERSONAL_CENTER = 4;


    /**
     * Index of the selected row. It starts at 0 and is only stored and read here, never checked
     * against the list size.
     */
    private int checkedPosition;
    private final MiguTvChannelListCardActionHelper actionHelper;


    @Inject
    public MiguTvChannelItemAdapter(MiguTvChannelListCardActionHelper actionHelper){
        this.actionHelper = actionHelper;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }
    /**
     * Redraws every row so that bound holders can reflect the new selection.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getNewsCount() {
        return dataList.size();
    }

    @Override
    public Card getNewsItem(int i) {
        return dataList.get(i);
    }

    /**
     * Tests card classes in a fixed order and returns the first match, so if one card class
     * extends another, the earlier check wins. A card of none of these classes gets -1, which
     * onCreateUserViewHolder turns into a BaseCommentViewHolder.
     */
    @Override
    public int getUserItemViewType(int position) {
        Card card = dataList.get(position);
        if (card instanceof MiguChannelCard){
            return NORMAL_CHANNEL_VIEW_TYPE;
        }else if (card instanceof MiguProgramListCard){
            return NORMAL_PROGRAMLIST_TYPE;
        }else if (card instanceof MiguMovieCategoryCard){
            return NORMAL_MOVIE_CATEGORY_TYPE;
        }else if (card instanceof MiguMovieListCard){
            return NORMAL_MOVIE_LIST_TYPE;
        }else if (card instanceof MiguPersonalCenterCard){
            return PERSONAL_CENTER;
        }
        return -1;
    }

    @Override
    public void removeRow(View row) {

    }

    @Override
    public void onVisibleToUser() {
    }

    @Override
    public void onInVisibleToUser() {
    }

    @Override
    public INewsListV2 getNewsList() {
        return null;
    }

    @Override
    public void setNewsListView(INewsListV2 newsList) {

    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public IChannelPresenter getPresenter() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public List<Card> getDatalist() {
        return null;
    }

    /**
     * Binds by holder class, not by view type. Only the personal-center branch casts the card to
     * its own type, so a MiguTVPersonalCenterViewHolder given any other card would throw
     * ClassCastException.
     */
    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        Card data = dataList.get(position);
        if (holder instanceof  MiguChannelNormalViewHolder){
            ((MiguChannelNormalViewHolder) holder).onBindViewHolder(data,actionHelper);
        }else if (holder instanceof MiguProgramListViewHolder){
            ((MiguProgramListViewHolder)holder).onBindViewHolder(data,actionHelper);
        }else if (holder instanceof MovieCategoryViewHolder){
            ((MovieCategoryViewHolder)holder).onBindViewHolder(data,actionHelper);
        }else if (holder instanceof MovieListViewHolder){
            ((MovieListViewHolder)holder).onBindViewHolder(data,actionHelper);
        }else if (holder instanceof MiguTVPersonalCenterViewHolder){
            ((MiguTVPersonalCenterViewHolder)holder).onBindViewHolder((MiguPersonalCenterCard) data,actionHelper);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case NORMAL_CHANNEL_VIEW_TYPE:
                return new MiguChannelNormalViewHolder(parent);
            case NORMAL_PROGRAMLIST_TYPE:
                return new MiguProgramListViewHolder(parent);
            case NORMAL_MOVIE_CATEGORY_TYPE:
                return new MovieCategoryViewHolder(parent);
            case NORMAL_MOVIE_LIST_TYPE:
                return new MovieListViewHolder(parent);
            case PERSONAL_CENTER:
                return new MiguTVPersonalCenterViewHolder(parent);
            default:
                return new BaseCommentViewHolder(parent.getContext());
        }
    }

    /**
     * Registers on the default EventBus when attached. The isRegistered check stops a second
     * attach from registering twice, which EventBus rejects with an exception.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Ignores isFromUser and passes the list to updateData with a null second argument.
     */
    @Override
    public void resetList(List<Card> list, boolean isFromUser) {
        updateData(list,null);
    }

    /**
     * Unregisters on detach so events stop once the adapter leaves its RecyclerView. The check
     * avoids unregistering an adapter that is not registered.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void newNotifyItemChanged(int position) {

    }

    /**
     * Delivered on the main thread, so the list and notifyItemChanged are touched only from the UI
     * thread. Null events are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteEvent event) {
        if (event != null) {
            processFavoriteEvent(event);
        }
    }

    /**
     * Finds the first card whose display action equals the event action, ignoring case. It sets
     * isFavorite when state is 1, clears it for any other state, and then refreshes just that row.
     * For example, with cards whose actions are a, B and c and an event with action b and state 1,
     * itemPos reaches 1, the second card is marked favorite and only row 1 is redrawn. An empty or
     * null action returns at once.
     */
    private void processFavoriteEvent(FavoriteEvent event) {
        String action = event.action;
        int state = event.state;
        if (TextUtils.isEmpty(action)) {
            return;
        }

        int itemPos = 0;
        for (Card news : dataList) {

            CardDisplayInfo mDisplayInfo = news.mDisplayInfo;
            if (mDisplayInfo != null && action.equalsIgnoreCase(mDisplayInfo.action)) {
                news.isFavorite = state == 1;
                notifyItemChanged(itemPos);
                break;
            }
            // Counts every card, including those with no display info, so itemPos stays equal to
            // the card's index in dataList.
            itemPos++;
        }
    }
}
