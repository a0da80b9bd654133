/*
 * Shows a scrolling list of UserFriend entries as the view half of a presenter pair. The presenter
 * comes in through setPresenter and is handed to the adapter when the view is built, so it has to
 * be set before onCreateView for start(), paging and refresh to work. The list is refreshed on
 * every resume and on event bus events. Scrolling down near the end asks the presenter for more
 * while the last result said more exists. Presenter callbacks are dropped once the fragment is no
 * longer added.
 */
package com.wellatro.news.follow.presentation.ui;

import com.wellatro.news.R;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.widgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager2;
import unnamed.BasePresenter;
import unnamed.FeedRefreshDoneEvent;
import unnamed.FollowFeedAdapter;
import unnamed.FollowFeedPresenter;
import unnamed.FollowFeedView;
import unnamed.FollowStateEvent;
import unnamed.FollowViewHolder;
import unnamed.ResourceUtils;
import unnamed.UserFriendPresenter;

public class FollowFeedFragment extends HipuBaseFragment implements FollowFeedView {
    private FollowFeedAdapter mAdapter;
    private View mEmptyView;
    /**
     * Updated by showFollowList; while it is false, scrolling never requests another page.
     */
    private boolean mHasMore = true;
    private View mLoadingView;
    /**
     * Read from the arguments in onCreateView; the value 0 picks one of two empty-state texts.
     */
    private int mPageType = 0;
    private FollowFeedPresenter mPresenter;
    private RecyclerView mRecyclerView;

    public static FollowFeedFragment newInstance(int pageType) {
        Bundle bundle = new Bundle();
        // onCreateView reads this key from the arguments, so the fragment relies on being built
        // through this method.
        bundle.putInt("follow_page_type", pageType);
        FollowFeedFragment followFeedFragment = new FollowFeedFragment();
        followFeedFragment.setArguments(bundle);
        return followFeedFragment;
    }

    @Override // com.wellatro.news.ui.HipuBaseFragment, androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Guarded because the view can be created again for the same instance, and EventBus
        // rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.mPageType = getArguments().getInt("follow_page_type");
        View viewInflate = layoutInflater.inflate(2131559326, viewGroup, false);
        initWidgets(viewInflate);
        // start() only runs if setPresenter has already been called.
        FollowFeedPresenter followFeedPresenter = this.mPresenter;
        if (followFeedPresenter != null) {
            followFeedPresenter.start();
        }
        return viewInflate;
    }

    private void initWidgets(View view) {
        this.mLoadingView = view.findViewById(R.id.progressLayout);
        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        // Lets the layout manager recycle its children when it is detached from the RecyclerView.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        this.mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps whichever presenter is set at this moment; a presenter set later is
        // not passed to it.
        this.mAdapter = new FollowFeedAdapter(this.mPresenter);
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int firstVisibleItem;
            public int totalItemCount;
            public int visibleItemCount;

            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Load the next page when scrolling down near the end of the list
                if (dy > 0 && FollowFeedFragment.this.mHasMore) {
                    this.visibleItemCount = linearLayoutManager.getChildCount();
                    this.totalItemCount = linearLayoutManager.getItemCount();
                    int iFindFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    this.firstVisibleItem = iFindFirstVisibleItemPosition;
                    // Example: 20 items, 5 visible from position 13. Since 5 + 13 = 18 is at least
                    // 20 − 2, loadMore fires, and each further downward scroll inside that zone
                    // can call it again.
                    if (this.visibleItemCount + iFindFirstVisibleItemPosition >= this.totalItemCount - 2 && FollowFeedFragment.this.mPresenter != null) {
                        FollowFeedFragment.this.mPresenter.loadMore();
                    }
                }
            }

            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        this.mRecyclerView.setAdapter(this.mAdapter);
        ((SwipableVerticalLinearLayout) view.findViewById(R.id.swipableLayout)).setOnSwipingListener(new SwipableVerticalLinearLayout.SwipingListener() {
            @Override // com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout.SwipingListener
            public void showPreviousItem() {
                Activity activity = FollowFeedFragment.this.getActivity();
                if (activity instanceof UserFriendActivity) {
                    if (activity.isFinishing()) {
                        return;
                    }
                    UserFriendActivity userFriendActivity = (UserFriendActivity) activity;
                    userFriendActivity.finish();
                    // Uses no enter animation; the given animation resource plays for the closing
                    // screen.
                    userFriendActivity.overridePendingTransition(0, 2130772041);
                }
            }

            @Override // com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout.SwipingListener
            public void showNextItem() {
            }

            @Override // com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout.SwipingListener
            public void onDoubleClicked() {
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        BasePresenter basePresenter = this.mPresenter;
        if (basePresenter != null) {
            basePresenter.destroy();
        }
        destroyViewHolders();
        super.onDestroyView();
    }

    /**
     * Detaches only holders that are bound to visible positions and are of type FollowViewHolder;
     * it returns early when the layout manager is not a LinearLayoutManager.
     */
    public void destroyViewHolders() {
        RecyclerView.ViewHolder childViewHolder;
        LinearLayoutManager linearLayoutManager;
        if (this.mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) this.mRecyclerView.getLayoutManager();
        } else {
            linearLayoutManager = null;
        }
        if (linearLayoutManager == null) {
            return;
        }
        // An empty list has no child view at any position, so nothing is detached.
        int iFindFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int iFindLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        while (iFindFirstVisibleItemPosition <= iFindLastVisibleItemPosition) {
            View childAt = linearLayoutManager.findViewByPosition(iFindFirstVisibleItemPosition);
            if (childAt != null && (childViewHolder = this.mRecyclerView.getChildViewHolder(childAt)) != null && (childViewHolder instanceof FollowViewHolder)) {
                ((FollowViewHolder) childViewHolder).detach();
            }
            iFindFirstVisibleItemPosition++;
        }
    }

    @Override // unnamed.FollowFeedView
    public boolean isAlive() {
        // True only while the fragment is added and not detached; the show and set callbacks
        // return early otherwise, so late presenter results do not touch views.
        return isAdded() && !isDetached();
    }

    @Override // com.wellatro.news.ui.HipuBaseFragment, androidx.fragment.app.Fragment
    public void onResume() {
        // Reloads the list each time the fragment resumes.
        super.onResume();
        FollowFeedPresenter followFeedPresenter = this.mPresenter;
        if (followFeedPresenter != null) {
            followFeedPresenter.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(IBaseEvent iBaseEvent) {
        if (iBaseEvent instanceof FollowStateEvent) {
            FollowFeedPresenter followFeedPresenter = this.mPresenter;
            if (followFeedPresenter != null) {
                followFeedPresenter.refresh();
            }
        } else if ((iBaseEvent instanceof FeedRefreshDoneEvent) && this.mPresenter != null) {
            HipuAccount account = AccountManager2.getInstance().getAccount();
            if (account != null && !TextUtils.isEmpty(account.utk)) {
                this.mPresenter.refresh();
            }
        }
    }

    @Override // unnamed.FollowFeedView
    public void setPresenter(FollowFeedPresenter followFeedPresenter) {
        this.mPresenter = followFeedPresenter;
    }

    @Override // unnamed.FollowFeedView
    public int getPageType() {
        return this.mPageType;
    }

    @Override // unnamed.FollowFeedView
    public void showFollowList(List<UserFriend> list, boolean hasMore, boolean isRefresh) {
        if (!isAlive()) {
            return;
        }
        // Stored before the adapter update so the next scroll check sees the new value.
        this.mHasMore = hasMore;
        FollowFeedAdapter followFeedAdapter = this.mAdapter;
        if (followFeedAdapter != null) {
            followFeedAdapter.updateList(list, hasMore, isRefresh);
        }
    }

    @Override // unnamed.FollowFeedView
    public void setLoadingIndicator(boolean show) {
        if (!isAlive()) {
            return;
        }
        if (this.mLoadingView != null) {
            this.mLoadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override // unnamed.FollowFeedView
    public void setEmptyView(boolean show) {
        if (!isAlive()) {
            return;
        }
        if (this.mEmptyView != null) {
            this.mEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override // unnamed.FollowFeedView
    public void showError(@StringRes int errorResId) {
    }

    /**
     * Page type 0 selects one error text; any other value selects the other.
     */
    private void createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        this.mEmptyView = emptyRefreshView;
        emptyRefreshView.setErrorStr(ResourceUtils.getString(this.mPageType == 0 ? 2131821675 : 2131821674));
    }

    /**
     * onCreateView reassigns mPageType from the arguments, so a value set here lasts only until
     * the view is next created.
     */
    public void setFragmentPageType(int pageType) {
        this.mPageType = pageType;
    }
}
