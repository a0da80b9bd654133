/*
 * Shows the list of past push notifications and lets the user turn push on from inside it.
 * onCreateView injects the adapter, list and presenter, then hands them to the refresh base class
 * through the create* overrides. The list refreshes only while the app push switch and system
 * notification permission are both on; a PushCheckEvent turns the switch on or opens system
 * settings, and onResume reloads the list after the user comes back. toastIsShow and isToSystem
 * stop the success toast from showing twice or too early.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation;

import com.wellatro.news.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.PushHistoryVisibleEvent;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.inject.PushHistoryModule;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSettings;
import unnamed.PushCheckEvent;
import unnamed.PushConfigManager;
import unnamed.PushDispatcher;
import unnamed.PushSwitch;
import unnamed.ToastUtil;

public class PushHistoryFragment extends BaseRefreshReportFragment<Card> {
    @Inject
    public INewsAdapter adapter;
    @Inject
    public INewsListV2 listView;
    @Inject
    public PushHistoryPresenter presenter;
    private PushHistoryPresenter.OnDataFetchedSuccessListener onDataFetchedSuccessListener;
    /**
     * Set once a success toast has shown, or when push was already fully on at view creation, so
     * onResume toasts at most once.
     */
    private boolean toastIsShow;
    /**
     * Set when the user was sent to system notification settings, which holds back the event-path
     * toast until onResume.
     */
    private boolean isToSystem;

    public static PushHistoryFragment newInstance() {
        return new PushHistoryFragment();
    }

    @Override
    public boolean allowPullToRefresh() {
        // Both the app switch and system permission are required; if either is off,
        // pull-to-refresh is disabled.
        return PushSwitch.getInstance().isEnabled() && YdPushUtil.areNotificationsEnabled2();
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        IRefreshEmptyViewPresenter.IRefreshEmptyView view = super.createEmptyView();
        view.setErrorImg(R.drawable.error_empty_push);
        view.setErrorStr(getResources().getString(R.string.notication_type_history_no_data));
        return view;
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        // footerView is a base-class field, so the finish text is set on the same footer instance
        // the base keeps.
        footerView = super.createRefreshFooter();
        if (footerView != null) {
            footerView.setLoadFinishText(R.string.pushHistory_top_label);
        }
        return footerView;
    }

    @Override
    public IRefreshList createRefreshList() {
        return listView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        // The view has to be set first, because getLifecycleOwner on the presenter returns it and
        // is null until then.
        presenter.setView(this);
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection happens before super.onCreateView, so the fields that createRefreshAdapter,
        // createRefreshList and createRefreshPagePresenter return are filled by then.
        PushHistoryModule module = new PushHistoryModule(getContext());
        RefreshComponentManager.getInstance().plusPushMessageListComponent(module).inject(this);
        // Only a listener already passed to setOnDataFetchedSuccess reaches the presenter; a later
        // call changes just this fragment's field.
        presenter.setOnDataFetchedSuccess(onDataFetchedSuccessListener);
        // onCreateView can run again on the same instance while the EventBus registration lasts
        // until onDestroy, and a second register would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Push already fully on means there's nothing to announce, so the onResume toast is marked
        // as shown.
        if (PushSwitch.getInstance().isEnabled() && YdPushUtil.areNotificationsEnabled2()) {
            toastIsShow = true;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEmptyViewClick() {
        // Retries from the empty view with a loading animation, the same path used after a failed
        // cache read.
        presenter.sendRequestWhenReFetch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPushCheck(PushCheckEvent event) {
        // Only enable requests are handled; a disabled event does nothing here.
        if (event.isEnabled()) {
            if (!YdPushUtil.areNotificationsEnabled2()) {
                try {
                    if (getActivity() != null) {

                        // Notifications blocked at system level send the user to settings; the
                        // result is seen later in onResume, not here.
                        PermissionSettingUtil.GoNotificationSetting(getActivity());
                        isToSystem = true;
                    }
                } catch (Exception e) {
                    Log.w("PushHistoryFragment", "Unable to open notification settings", e);
                }
            }
            // Everything below runs only when the app switch was off; if it was already on, only
            // the settings step above can happen.
            if (!PushSwitch.getInstance().isEnabled()) {
                PushSwitch.getInstance().setEnabled(true);
                AppSettings.getInstance().setPushRemindEnabled(true);

                if (refreshView != null) {
                    refreshView.setAllowPullToRefresh(true);
                }
                // Push channel is compared to a fixed literal, and a match starts a dispatcher
                // before the switch state is refreshed.
                if (TextUtils.equals("xiaomiPush", PushConfigManager.getInstance().getPushChannel())) {
                    PushDispatcher pushDispatcher = new PushDispatcher(null);
                    pushDispatcher.dispatch();
                }
                PushSwitch.getInstance().refreshState();
                // Skipped when the user was sent to settings or permission is still off, since
                // that case is reported from onResume.
                if (!isToSystem && YdPushUtil.areNotificationsEnabled2()) {
                    ToastUtil.show("成功开启推送提醒", true);
                }
                // updateData runs before onRefresh, so the list reloads right after the switch is
                // turned on.
                presenter.updateData();
                presenter.onRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, which also catches the return from system settings; while both
        // checks pass, each resume reloads the list.
        if (PushSwitch.getInstance().isEnabled() && YdPushUtil.areNotificationsEnabled2()) {
            // A null refreshView skips both the toast and the reload.
            if (refreshView != null) {
                refreshView.setAllowPullToRefresh(true);
                if (!toastIsShow) {
                    ToastUtil.show("成功开启推送提醒", true);
                    toastIsShow = true;
                }
                presenter.updateData();
                presenter.onRefresh();
            }
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Announces to other subscribers that the history list has become visible.
        EventBus.getDefault().post(new PushHistoryVisibleEvent());
    }

    /**
     * Must be called before onCreateView to take effect, because that is where the value is copied
     * into the presenter.
     */
    public void setOnDataFetchedSuccess(PushHistoryPresenter.OnDataFetchedSuccessListener onDataFetchedSuccessListener) {
        this.onDataFetchedSuccessListener = onDataFetchedSuccessListener;
    }
}
