/*
 * Drives the local news channel by refreshing its list with a location-switch flag, and prompts
 * the user to switch city when a refresh response names another location. Accepting or declining
 * runs SwitchLocationUseCase with a SwitchCityObserver. On success the observer navigates to the
 * returned channel and sets the static isCityChanged, which the next updateData consumes to
 * trigger a pull refresh. ChannelSettings holds the shared state: the last prompt time, which
 * rate-limits the dialog, and the pending-switch flag that is read on pull refresh.
 * setLocalChannelView must run before a refresh result arrives, because the prompt and the
 * callbacks dereference view.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local;

import android.app.Activity;
import android.app.Dialog;

import com.wellatro.news.api.APIException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchLocationUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

import unnamed.ChannelManager;
import unnamed.ChannelSettings;
import unnamed.EventTracker;
import unnamed.AppContext;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UseCase;

/**
 * Presenter for the local channel; handles the location switch prompt.
 */
@RefreshScope
public class LocalChannelPresenter extends BaseNormalChannelPresenter {
    private final SwitchLocationUseCase switchLocationUseCase;
    private LocalChannelFragment view;
    /**
     * Static, so it is shared by every presenter instance. It is set after a successful switch and
     * cleared by the first updateData that sees it.
     */
    public static boolean isCityChanged;

    @Inject
    public LocalChannelPresenter(ChannelData channelData,
                                 SwitchLocationUseCase switchLocationUseCase,
                                 ChannelBookStateChangeUseCase channelBookStateChangeUseCase,
                                 IncreaseRefCountUseCase increaseRefCountUseCase,
                                 DecreaseRefCountUseCase decreaseRefCountUseCase,
                                 ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
                                 NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase,
                                 NormalRefreshPresenter refreshPresenter) {
        super(channelData, channelBookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase,
                reportViewedIdsInNewsListUseCase, notifyRepositorySomeDataChangeUseCase, refreshPresenter);
        this.switchLocationUseCase = switchLocationUseCase;
    }

    /**
     * Permits the prompt when no earlier time is stored or the last prompt is more than 1,800,000
     * ms (30 minutes) old. Example: a last prompt at 1,000,000 and now 2,900,000 give a gap of
     * 1,900,000, so the method returns true.
     */
    private boolean allowLocationSwitchDlg() {
        long l = ChannelSettings.getLastDialogTime();
        // Any stored time below 100 counts as no earlier prompt.
        if (l < 100L) {
            return true;
        }
        long l1 = System.currentTimeMillis();
        if (l1 - l > 0x1b7740L) {
            return true;
        }
        return false;
    }

    /**
     * flag carries the user's choice: true from the right button, false from the left. The request
     * also carries this channel's group id and channel id, plus fromId from the response.
     */
    private void locationSwitch(boolean flag, String location, String fromId) {
        UseCase usecase = switchLocationUseCase;
        ChannelData channelData = this.channelData;
        usecase.execute(SwitchLocationUseCase.RequestParams.create(location, channelData.groupId, channelData.channel.id, fromId, flag), new SwitchCityObserver());
    }

    private void onCitySwitchFailed() {
        // Every failure, whatever its cause, shows the same toast with the view's context.
        ToastUtil.show(view.context().getString(2131821529), false);
    }

    private void onCitySwitchSuccess(String channelId) {
        // The cast requires the view's context to be an Activity.
        NavibarHomeActivity.launchToChannel((Activity) view.context(), channelId, true);
    }

    /**
     * Runs the guards in order: an inactive, hidden or detached view; an empty location or fromId;
     * a local channel with that name already present; and finally the time window. Any failed
     * guard returns without a prompt, and synchronized keeps two calls on this presenter from
     * interleaving.
     */
    private synchronized void processLocationSwitch(final String location, final String fromId) {
        if (!view.isActive() || view.isHidden() || view.isDetached()) {
            return;
        }
        if (StringUtil.isEmpty(location) || StringUtil.isEmpty(fromId)) {
            return;
        }
        // Probe channel used only for the containsChannel lookup; it carries the location as its
        // name and the type local.
        Channel ch = new Channel();
        ch.name = location;
        ch.type = "local";
        if (ChannelManager.getInstance().containsChannel(ch)) {
            return;
        }
        if (!allowLocationSwitchDlg()) {
            return;
        }

        // Both buttons call locationSwitch and differ only in the flag they pass; each button
        // reports its own tracking and report events.
        new LocationSwitchSimpleDialog.Builder().setTitleAndMessage(ResourceUtils.getString(2131821539),
                ResourceUtils.getString(2131821540, location))
                .setLeftButtonText(ResourceUtils.getString(2131821562))
                .setRightButtonText(ResourceUtils.getString(2131822414))
                .setListener(new LocationSwitchSimpleDialog.Listener() {
                    @Override
                    public void onBtnLeftClick(Dialog dialog) {
                        locationSwitch(false, location, fromId);
                        EventTracker.track(AppContext.getContext(), "locationSwitchNo");
                        new ReportEvent.Builder(3084).report();
                    }

                    @Override
                    public void onBtnRightClick(Dialog dialog) {
                        locationSwitch(true, location, fromId);
                        EventTracker.track(AppContext.getContext(), "locationSwitchYes");
                        new ReportEvent.Builder(3082).report();
                    }
                }).create(view.context()).show();

        // The time is saved when the dialog is shown rather than when it is answered, so the
        // 30-minute window starts at display even if the prompt is ignored.
        ChannelSettings.setLastDialogTime(System.currentTimeMillis());
        new ReportEvent.Builder(3101).report();
        EventTracker.track(AppContext.getContext(), "locationSwitchDialog");
    }

    @Override
    public void destroy() {
        super.destroy();
        // The switch use case is disposed after the base teardown, together with the presenter.
        switchLocationUseCase.dispose();
    }

    /**
     * A refresh counts as a location switch only when a switch is pending and the stored switched
     * channel id equals this channel's id. Example: pending is true and the id matches, so
     * isLocationSwitch becomes true and the pending state is cleared before sending. With any
     * other id the pending state is left as it is.
     */
    @Override
    public void sendRequestWhenPullRefresh() {
        boolean flag = false;
        if (ChannelSettings.isLocationSwitchPending() && StringUtil.equals(channelData.channel.id, ChannelSettings.getSwitchedChannelId())) {
            flag = true;
        }
        if (flag) {
            ChannelSettings.setLocationSwitchPending(false);
            ChannelSettings.setSwitchedLocation(null);
        }
        // Every pull refresh uses the search ranker, whether or not it is a switch.
        NormalChannelRequest r = NormalChannelRequest
                .newBuilder(channelData)
                .isLocationSwitch(flag)
                .ranker("search")
                .build();
        refreshPresenter.refreshDataWithRequest(r);
    }

    /**
     * Registers the fragment with the base presenter and also keeps it as the local view, which
     * the dialog, the toast and navigation use.
     */
    public void setLocalChannelView(LocalChannelFragment fragment) {
        setBaseNormalChannelView(fragment);
        view = fragment;
    }

    /**
     * After a successful city switch, the next update plays the pull animation instead of the base
     * update. Clearing the static flag makes this happen only once across all instances.
     */
    @Override
    public void updateData() {
        if (isCityChanged) {
            refreshPresenter.triggerPullAnimationToRefresh();
            isCityChanged = false;
        } else {
            super.updateData();
        }
    }

    @Override
    public void onRefreshSuccess(ChannelResponse cr) {
        super.onRefreshSuccess(cr);
        // The response of the local channel may carry a switched location.
        // We need to display a city switch dialog here.
        processLocationSwitch(cr.switchedLocation, cr.switchedFomId);
    }

    /**
     * Receives the new channel id from SwitchLocationUseCase. As a non-static inner class, its
     * callbacks use this presenter's view.
     */
    public final class SwitchCityObserver extends DisposableObserver<String> {
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable throwable) {
            // Every error shows the failure toast; only API errors are tracked.
            onCitySwitchFailed();
            if (throwable instanceof APIException) {
                EventTracker.track(null, "resetCityFailed");
            }
        }

        /**
         * Navigates to the returned channel id, then sets isCityChanged so that the next
         * updateData on any local presenter triggers a pull refresh.
         */
        @Override
        public void onNext(String s) {
            onCitySwitchSuccess(s);
            isCityChanged = true;
            new ReportEvent.Builder(3075).report();
            EventTracker.track(null, "resetCitySuccess");
        }

        /**
         * The private constructor means only this presenter creates observers, one for each
         * locationSwitch call.
         */
        private SwitchCityObserver() {
        }
    }
}
