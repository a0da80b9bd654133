/*
 * Supplies the rows of a RecyclerView list of followed media channels, with fixed header rows
 * ahead of the channel cards. The optional entrance row comes first, then a friends-activity row,
 * then the cards. When there are no cards, the viewer's own list shows one tutorial row instead.
 * The row holders report clicks back through the callback interfaces: most clicks launch an
 * activity and send a report event, while subscribe and unsubscribe go to the presenter.
 * mbHasEntrance and mExtraCardNum together map adapter positions to indices in dataList. The
 * friends row gets its counts from two background tasks and listens on EventBus only while it is
 * attached.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.app.APPManageActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.navibar.MyFriendAndTheirActivitiesActivity;
import com.wellatro.news.ui.newslist.data.WeMediaCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.novel.BookShelfActivity;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.BaseCommentViewHolder;
import unnamed.BaseListAdapter;
import unnamed.ChannelListObserver;
import unnamed.ClickUtil2;
import unnamed.FetchFollowingTask;
import unnamed.FollowRequest;
import unnamed.FollowedConfig;
import unnamed.FollowingTaskFactory;
import unnamed.FriendActivitiesViewHolder;
import unnamed.FriendFeedRequest;
import unnamed.FriendFeedResponse;
import unnamed.FriendFeedTaskFactory;
import unnamed.FriendFeedTimeLineCountTask;
import unnamed.AppsEntranceViewHolder;
import unnamed.LoadingViewHolder;
import unnamed.ReportEvent;
import unnamed.ReportEventUtil;
import unnamed.TutorialViewHolder;
import unnamed.WeMediaItemViewHolder;

@RefreshScope
public class FollowedItemAdapter extends BaseListAdapter<Card> implements WeMediaItemViewHolder.Callback,
        AppsEntranceViewHolder.Callback, FriendActivitiesViewHolder.Callback, INewsAdapter {
    private static final String TAG = "FollowedItemAdapter";
    /**
     * View-type codes returned by getUserItemViewType and switched on in onCreateUserViewHolder;
     * they only need to differ from one another.
     */
    private static final int EMPTY_MORE = 1;
    private static final int MORE = 2;
    private static final int ITEM = 3;
    private static final int LOADING = 4;
    private static final int ENTRANCES = 5;
    private static final int MY_FRIENDS = 6;
    /**
     * Receives subscribe, unsubscribe and reload requests, and is also what getPresenter returns.
     */
    private final FollowedItemListPresenter presenter;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Read once from the presenter. FollowedConfig.isCurrentUser(utk) decides whether this is the
     * viewer's own list, which controls the tutorial row, the friend-count requests and where the
     * friends row leads.
     */
    private final String utk;
    /**
     * Created once and reused for every friends-timeline request.
     */
    private final FriendFeedTimeLineCountTask mGetFriendFeedTimeLineTask;
    /**
     * Number of header rows before the first card: 2 with the entrance row, 1 without.
     * setHasEntrance keeps it in step with mbHasEntrance, and adapter position minus this value
     * gives the dataList index.
     */
    private int mExtraCardNum = 2;
    private boolean mbHasEntrance = true;
    /**
     * Set by the latest timeline response. It picks the page the friends screen opens on and the
     * page code sent with that click.
     */
    private boolean mbHasActivityUpdate;
    /**
     * Starts as a task for the current user's utk and is replaced by a task for this list's utk on
     * each following-count request.
     */
    private FetchFollowingTask mFetchFollowingTask;
    private NewsRecyclerViewV2 newsListView;
    /**
     * While true, onClickWeMediaCard ignores clicks.
     */
    private boolean mInCancelProgress;

    @Inject
    public FollowedItemAdapter(FollowedItemListPresenter presenter, Context context) {
        this.presenter = presenter;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mGetFriendFeedTimeLineTask = FriendFeedTaskFactory.create();
        this.mFetchFollowingTask = FollowingTaskFactory.create(FollowedConfig.getCurrentUtk());
        this.utk = presenter.getUtk();
    }

    /**
     * Returns true only when both lists hold WeMediaCards in the same order with equal non-null
     * channels and equal parsed update times. As a side effect it overwrites mUpdateTimeStamp on
     * each card it compares, up to the first mismatch. Example: [A dated t1] against [A dated t2]
     * returns false at index 0, so resetList rebinds.
     */
    private static boolean isSame(List<Card> cards, List<Card> localcards) {
        // Two empty lists count as the same, so clearing an already-empty adapter causes no
        // rebind.
        if (cards.isEmpty() && localcards.isEmpty()) {
            return true;
        }

        if (cards.size() != localcards.size()) {
            return false;
        }

        for (int i = 0; i < cards.size(); ++i) {
            // Any card that is not a WeMediaCard, on either side, makes the lists differ.
            if (!(cards.get(i) instanceof WeMediaCard) || !(localcards.get(i) instanceof WeMediaCard)) {
                return false;
            }

            WeMediaCard card1 = (WeMediaCard) cards.get(i);
            WeMediaCard card2 = (WeMediaCard) localcards.get(i);
            Channel channel1 = card1.mChannel;
            Channel channel2 = card2.mChannel;
            if (channel1 != null && channel2 != null && channel1.equals(channel2)) {
                Date date1 = ClickUtil2.parseDate(card1.date);
                // A date that does not parse is stored as 0, so two unparsable dates compare as
                // equal times.
                if (date1 == null) {
                    card1.mUpdateTimeStamp = 0;
                } else {
                    card1.mUpdateTimeStamp = date1.getTime();
                }
                Date date2 = ClickUtil2.parseDate(card2.date);
                if (date2 == null) {
                    card2.mUpdateTimeStamp = 0;
                } else {
                    card2.mUpdateTimeStamp = date2.getTime();
                }
                if (card1.mUpdateTimeStamp != card2.mUpdateTimeStamp) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int getNewsCount() {
        return dataList.size();
    }

    @Override
    public Object getNewsItem(int position) {
        return dataList.get(position);
    }

    @Override
    public void newNotifyItemChanged(int position) {

    }

    @Override
    public List<Card> getDatalist() {
        return null;
    }

    @Override
    public INewsListV2 getNewsList() {
        return newsListView;
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setNewsListView(INewsListV2 newsListView) {

    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public void onInVisibleToUser() {

    }

    @Override
    public void onVisibleToUser() {

    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public int getUserItemCount() {
        int count;
        synchronized (dataList) {
            count = dataList.size();
        }
        if (count == 0) {
            count = FollowedConfig.isCurrentUser(utk) ? 1 : 0;
        }
        return count + mExtraCardNum;
    }

    @Override
    public int getUserItemViewType(int position) {
        synchronized (dataList) {
            if (position == 0 && mbHasEntrance) {
                return ENTRANCES;
            } else if ((position == 1 && mbHasEntrance) || position == 0) {
                return MY_FRIENDS;
            }

            if (dataList.isEmpty()) {
                return EMPTY_MORE;
            }
            return ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View root;

        switch (viewType) {
            case LOADING:
                root = mInflater.inflate(2131560295, parent, false);
                holder = new LoadingViewHolder(root);
                break;
            case EMPTY_MORE:
                root = mInflater.inflate(2131560291, parent, false);
                TextView textView = root.findViewById(2131363203);
                // The tutorial text differs between the viewer's own list and another user's.
                textView.setText(FollowedConfig.isCurrentUser(utk) ? 2131821232
                        : 2131821673);
                holder = new TutorialViewHolder(root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On another user's empty list the tutorial row shows text but does
                        // nothing when clicked.
                        if (FollowedConfig.isCurrentUser(utk)) {
                            onClickTutorial();
                            logClickTutorialEvent();
                        }
                    }
                });
                break;
            case ENTRANCES:
                root = mInflater.inflate(2131559327, parent, false);
                holder = new AppsEntranceViewHolder(root, this);
                break;
            case MY_FRIENDS:
                root = mInflater.inflate(2131559328, parent, false);
                holder = new FriendActivitiesViewHolder(root, this);
                break;
            case ITEM:
                root = mInflater.inflate(2131559329, parent, false);
                holder = new WeMediaItemViewHolder(root, this);
                break;
            default:
                holder = new BaseCommentViewHolder(parent.getContext());
                break;
        }

        return holder;
    }

    private void onClickTutorial() {
        // Opens the discovery page in the in-app web view with a top toolbar and a fixed title.
        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(mContext)
                .url("http://m.portal.example/mp/discover")
                .toolbarType("top")
                .title("一点号"));
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        Card card = null;
        synchronized (dataList) {
            if (position - mExtraCardNum >= 0 && position - mExtraCardNum < dataList.size()) {
                card = dataList.get(position - mExtraCardNum);
            }
        }
        if (holder instanceof WeMediaItemViewHolder && card != null) {
            WeMediaItemViewHolder wemediaHolder = (WeMediaItemViewHolder) holder;
            wemediaHolder.onBind(card, position - mExtraCardNum);
        }
    }

    /**
     * Each log helper sends one ReportEvent with fixed codes, then a named log line through
     * ReportEventUtil.
     */
    private void logClickTutorialEvent() {
        new ReportEvent.Builder(801).page(86)
                .logId(705).send();
        ReportEventUtil.reportLog(AppContext.getContext(), "ClickTutorialEvent");
    }

    private void logClickAppEntrance() {
        new ReportEvent.Builder(801).page(86)
                .logId(707).send();
        ReportEventUtil.reportLog(AppContext.getContext(), "ClickAppEntranceEvent");
    }

    private void logClickBooks() {
        new ReportEvent.Builder(801).page(86)
                .logId(712).send();
        ReportEventUtil.reportLog(AppContext.getContext(), "ClickBooksEntranceEvent");
    }

    private void logClickMyStock() {
        new ReportEvent.Builder(801).page(86)
                .logId(711).send();
        ReportEventUtil.reportLog(AppContext.getContext(), "ClickMyStockEntranceEvent");
    }

    private void logClickWeMediaChannelEvent(WeMediaCard weMediaCard, int pos) {
        new ReportEvent.Builder(300).page(86)
                .fromId(weMediaCard.mChannel.fromId).channelId(weMediaCard.mChannel.id).channelName(weMediaCard.mChannel.name).send();
        ReportEventUtil.reportLog(AppContext.getContext(), "ClickWeMediaChannelEvent");
    }

    private void logClickMoreWellatroHao() {
        new ReportEvent.Builder(501).page(86)
                .logId(63).send();
        ReportEventUtil.reportLog(AppContext.getContext(), "ClickCreateMoreWellatroHaoEvent");
    }

    @Override
    public void onUnBookWellatroHao(Card card) {
        if (card instanceof WeMediaCard) {
            presenter.unsubscribe((WeMediaCard) card, ((WeMediaCard) card).mChannel.id, ((WeMediaCard) card).mChannel.fromId);
        }
    }

    @Override
    public void onBookWellatroHao(Card card) {
        if (card instanceof WeMediaCard) {
            presenter.subscribe((WeMediaCard) card, ((WeMediaCard) card).mChannel.id, ((WeMediaCard) card).mChannel.fromId);
        }
    }

    @Override
    public void onClickWeMediaCard(Card card, int pos) {
        if (mInCancelProgress) {
            return;
        }
        if (card instanceof WeMediaCard) {
            WeMediaCard mediaCard = (WeMediaCard) card;
            ProfileFeedActivityV2.launchActivity(mContext, mediaCard.mChannel.fromId);
            logClickWeMediaChannelEvent(mediaCard, pos);
        }
    }

    @Override
    public void onClickApps() {
        APPManageActivity.launchActivity(mContext);
        logClickAppEntrance();
    }

    @Override
    public void onClickTopic() {
        TopicWebActivity.launchDefault(mContext);
    }

    @Override
    public void onClickBooks() {
        Intent shelfIntent = new Intent(mContext, BookShelfActivity.class);
        mContext.startActivity(shelfIntent);
        logClickBooks();
    }

    @Override
    public void onClickMyStock() {
        Group group = new Group();
        group.id = group.fromId = Group.FROMID_FAKE;
        group.grouptype = "group_fake";
        group.name = "一点股票";
        group.type = "group";
        AppPreviewActivity.launchActivity(mContext, group);
        this.logClickMyStock();
    }

    @Override
    public void onShowFriendPlusActivityPage() {
        if (FollowedConfig.isCurrentUser(utk)) {
            MyFriendAndTheirActivitiesActivity.launchActivity(mContext, !mbHasActivityUpdate);
            new ReportEvent.Builder(918).page(
                    mbHasActivityUpdate ? 121 : 120)
                    .send();
        } else {
            UserFriendActivity.launchActivity(mContext, utk, 0);
        }
    }
    @Override
    public void removeRow(View view) {
        if (view == null) {
            return;
        }
        TranslateAnimation anim = new TranslateAnimation(0.0f, -view.getWidth(), 0.0f, 0.0f);
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                presenter.updateData();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(anim);

    }

    @Override
    public void requestFriendActivitiesTimeLine(
            final FriendActivitiesViewHolder.UiUpdateListener uiUpdateListener) {
        if (!FollowedConfig.isCurrentUser(utk)) {
            return;
        }
        FriendFeedRequest request = new FriendFeedRequest(
                FollowedConfig.getCurrentUtk(), AppSettings.getInstance().getLastFriendFeedTime());
        mGetFriendFeedTimeLineTask.execute(request, new ChannelListObserver<FriendFeedResponse>() {
            @Override
            public void onNext(FriendFeedResponse response) {
                if (uiUpdateListener != null) {
                    if (response.updateCount > 0) {
                        FollowedItemAdapter.this.mbHasActivityUpdate = true;
                        uiUpdateListener.onUpdate(mContext.getResources().getString(2131822175, response.updateCount), true);
                    } else {
                        FollowedItemAdapter.this.mbHasActivityUpdate = false;
                        if (response.friendCount == 0) {
                            uiUpdateListener.onUpdate("", false);
                        } else {
                            uiUpdateListener.onUpdate(mContext.getResources().getString(2131822174, response.friendCount), false);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void requestUserFollowingCount(final FriendActivitiesViewHolder.UiUpdateListener uiUpdateListener) {
        if (!FollowedConfig.isCurrentUser(utk)) {
            return;
        }
        mFetchFollowingTask = FollowingTaskFactory.create(utk);
        mFetchFollowingTask.execute(new FollowRequest(utk), new ChannelListObserver<List<UserFriend>>() {
            @Override
            public void onError(Throwable e) {
                if (uiUpdateListener != null) {
                    uiUpdateListener.onUpdate("", false);
                }
            }

            @Override
            public void onNext(List<UserFriend> result) {
                if (uiUpdateListener != null) {
                    if (result == null || result.isEmpty()) {
                        uiUpdateListener.onUpdate("", false);
                    } else {
                        uiUpdateListener.onUpdate(mContext.getResources().getString(2131822174, result.size()), false);
                    }
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The friends row subscribes to EventBus only while attached (the tutorial row hears no event: EventBus
        // refuses a holder without one). The isRegistered check avoids a duplicate-registration error when a
        // holder is attached again.
        if (holder instanceof FriendActivitiesViewHolder && !EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().register(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Mirrors onViewAttachedToWindow, unregistering before super so no events reach a detached
        // holder.
        if (holder instanceof FriendActivitiesViewHolder && EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().unregister(holder);
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Unregisters any holder still registered, of any type, in case it was recycled without a
        // detach.
        super.onViewRecycled(holder);
        if (EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().unregister(holder);
        }
    }

    @Override
    public void resetList(List<Card> cards, boolean refresh) {
        if (isSame(cards, dataList)) {
            return;
        }
        updateData(cards, null);
    }

    /**
     * Keeps the header count in step with the flag. Changing it shifts every card position by one,
     * so it has to be set before rows are laid out; the fragment does this in
     * createRefreshAdapter.
     */
    public void setHasEntrance(boolean hasEntrance) {
        mbHasEntrance = hasEntrance;
        mExtraCardNum = mbHasEntrance ? 2 : 1;
    }

    /**
     * Stores the concrete list view that getNewsList returns.
     */
    public void setNewsListView(NewsRecyclerViewV2 newsListView) {
        this.newsListView = newsListView;
    }
}
