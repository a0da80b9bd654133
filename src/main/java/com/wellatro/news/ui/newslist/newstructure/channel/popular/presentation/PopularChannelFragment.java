/*
 * Shows the popular channel list and adds two scroll behaviours. A floating-ad trigger fires when
 * the visible position crosses 10, and an idle scroll auto-plays the first video that is mostly on
 * screen. onCreateView injects the presenter, list and adapter before any of them are used. It
 * then links the presenter to this view and attaches the scroll listener. News mode change events
 * are passed to the presenter as a refresh request.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseCardView;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FloatingAdManager;
import unnamed.Logger2;
import unnamed.NewsModeChangeEvent;
import unnamed.PluginManager;
import unnamed.ScrollSettingsManager;
import unnamed.ShowFloatingAdEvent;
import unnamed.HomepageVideoFeature;

public class PopularChannelFragment extends BaseChannelFragment {

    /**
     * Registers one listener. onScroll drives the floating ad and the scrolled-past-top flag, and
     * onScrollStateChanged drives video auto-play.
     */
    private void initScrollAutoPlay(INewsListV2 newsListView) {
        newsListView.addOnScrollListener(new INewsListV2.OnScrollListener() {
            @Override
            public void onScroll(INewsListV2 recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount,
                                 int lastCompletelyVisiblePosition, int lastVisibleItemPosition) {
                // This is one past the last visible index. With firstVisibleItem 5 and
                // visibleItemCount 6 it gives 11, so the threshold trips once index 10 shows.
                int lastVisiblePosition = firstVisibleItem + visibleItemCount;
                // The previous position lives in the FloatingAdManager singleton, and -1 means
                // none has been stored yet.
                int lastHomeVisibleFlag = FloatingAdManager.getInstance().getLastVisiblePosition();
                // Update only on the first scroll or when the position crosses the threshold of 10
                boolean needDisplay = (lastHomeVisibleFlag == -1)
                        || !((lastVisiblePosition > 10 && lastHomeVisibleFlag > 10)
                        || (lastVisiblePosition <= 10 && lastHomeVisibleFlag <= 10));
                // Work is done only when the stored and current positions fall on opposite sides
                // of 10. A stored 8 and a current 12 updates the store and flag, while a stored 12
                // and a current 15 does nothing.
                if (needDisplay) {
                    FloatingAdManager.getInstance().setLastVisiblePosition(lastVisiblePosition);
                    ScrollSettingsManager.getInstance().setScrolledPastTop(lastVisiblePosition > 10);
                    // The ad is tried only when crossing downward past 10. Crossing back up only
                    // records the state.
                    if (lastVisiblePosition > 10) {
                        notifyShowFloatingAd();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(INewsListV2 scrolledListView, int scrollState) {
                // The feature switch is checked on every state change, so turning it off stops
                // auto-play at once.
                if (PluginManager.getInstance().getFeature(HomepageVideoFeature.class).isEnabled()) {
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Children are scanned in child order, and the break stops the scan at the
                        // first video started, so at most one plays per idle event.
                        for (int index = 0; index < scrolledListView.getChildCount(); index++) {
                            View itemChild = scrolledListView.getChildAt(index);
                            if (itemChild instanceof VideoLiveBaseCardView) {
                                int childHeightHalf = itemChild.getHeight() / 2;
                                // A child is skipped when half or more of it lies above the list's
                                // top edge. With a height of 400, a top of -200 hides 200 and is
                                // skipped, while a top of -199 plays.
                                boolean tooMuchHeadHide = 0 - itemChild.getTop() >= childHeightHalf;
                                // The same half-height test is applied to the part sticking out
                                // below the list view's height.
                                boolean tooMuchTailHide = itemChild.getBottom() - newsListView.getView().getHeight() >= childHeightHalf;
                                if (!tooMuchHeadHide && !tooMuchTailHide) {
                                    ((VideoLiveBaseCardView) itemChild).autoPlay();
                                    break;
                                }
                            } else {
                                // Children that are not video card views are checked through their
                                // ViewHolder only when the list is a RecyclerView. Otherwise they
                                // are ignored.
                                if (scrolledListView instanceof RecyclerView) {
                                    RecyclerView recyclerAdapter = (RecyclerView) scrolledListView;
                                    if (recyclerAdapter.getChildViewHolder(itemChild) instanceof VideoLiveBaseViewHolder) {
                                        VideoLiveBaseViewHolder videoLiveBaseViewHolder = (VideoLiveBaseViewHolder) recyclerAdapter.getChildViewHolder(itemChild);
                                        int childHeightHalf = itemChild.getHeight() / 2;
                                        boolean tooMuchHeadHide = 0 - itemChild.getTop() >= childHeightHalf;
                                        boolean tooMuchTailHide = itemChild.getBottom() - newsListView.getView().getHeight() >= childHeightHalf;
                                        if (!tooMuchHeadHide && !tooMuchTailHide) {
                                            videoLiveBaseViewHolder.autoPlay();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public static Fragment newInstance(ChannelData channelData) {
        Fragment popularActivitiesFragment = new PopularChannelFragment();
        // The arguments built from channelData are what getDataFromArgs reads back in
        // onCreateView.
        popularActivitiesFragment.setArguments(createArgus(channelData));
        return popularActivitiesFragment;
    }

    private void notifyShowFloatingAd() {
        // All four checks must pass: the home tip has expired, the group source matches this
        // literal, floating ads are enabled and not closed for this channel and group.
        if (PopupTipsManager.getInstance().isHomeTipExpired()
                && ("g181".equals(channelData.groupFromId))
                && FloatingAdManager.getInstance().isFloatingAdEnabled()
                && !FloatingAdManager.isFloatingAdClosed(channelData.channel.id, channelData.groupId)) {
            EventBus.getDefault().post(new ShowFloatingAdEvent());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come first, because it fills presenter and newsListView, which the next
        // lines dereference.
        ChannelModule module = new ChannelModule(getContext(), getDataFromArgs());
        RefreshComponentManager.getInstance().plusPopularChannelComponent(module).inject(this);
        ((PopularChannelPresenter) presenter).setView(this);
        // The listener is attached before super.onCreateView runs.
        initScrollAutoPlay(newsListView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(IBaseEvent event) {
        // The base class handles the event first. Only a NewsModeChangeEvent then adds a presenter
        // refresh.
        super.onEventMainThread(event);
        if (event instanceof NewsModeChangeEvent) {
            int currentMode = ((NewsModeChangeEvent) event).mode;
            boolean isChangeAnim = ((NewsModeChangeEvent) event).isChangeAnim;
            Logger2.d("newsMode", "NewsModeChange currentMode = " + currentMode + " ,isChangeAnim = " + isChangeAnim);
            ((PopularChannelPresenter) presenter).sendRequestWhenNewsModeChangeRefresh(isChangeAnim);
        }
    }

    @Override
    public IRefreshHeaderPresenter.IRefreshHeaderView createRefreshHeader() {
        // Returns null, so this channel supplies no refresh header of its own.
        return null;
    }
}
