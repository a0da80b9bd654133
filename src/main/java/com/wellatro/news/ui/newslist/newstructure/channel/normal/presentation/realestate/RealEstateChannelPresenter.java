/*
 * Presents the real-estate news channel on top of the normal channel presenter. A pull-to-refresh
 * sends a request with the ranker set to "search". After every successful refresh, the response is
 * checked for a suggested city switch. When the response carries both a target name and a source
 * id and the fragment is visible, a confirm dialog is shown. Confirming runs the switch use case,
 * and its observer either relaunches the home activity on the returned location and refreshes
 * again, or shows a toast. setRealEstateChannelView must run before any refresh callback, because
 * every view access here goes through the field it sets.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate;

import android.app.Activity;
import android.app.Dialog;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchRealEstateLocationUseCase;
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

import unnamed.ResourceUtils;
import unnamed.ReportEvent;
import unnamed.StringUtil;
import unnamed.ToastUtil;

@RefreshScope
public class RealEstateChannelPresenter extends BaseNormalChannelPresenter {

    /**
     * Set only by setRealEstateChannelView; used for the context, the visibility checks and
     * launching the home activity.
     */
    private RealEstateChannelFragment view;
    private final SwitchRealEstateLocationUseCase switchRealEstateLocationUseCase;

    @Inject
    public RealEstateChannelPresenter(ChannelData data, SwitchRealEstateLocationUseCase switchRealEstateLocationUseCase, ChannelBookStateChangeUseCase bookStateChangeUseCase, IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase, ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase, NotifyRepositorySomeDataChangeUseCase notifyRepositorySomeDataChangeUseCase, NormalRefreshPresenter refreshPresenter) {
        super(data, bookStateChangeUseCase, increaseRefCountUseCase, decreaseRefCountUseCase, reportViewedIdsInNewsListUseCase, notifyRepositorySomeDataChangeUseCase, refreshPresenter);
        this.switchRealEstateLocationUseCase = switchRealEstateLocationUseCase;
    }

    /**
     * Sends the channel's group id and channel id together with the chosen city id. Each call gets
     * its own SwitchCityObserver.
     */
    private void locationSwitch(String cityId) {
        switchRealEstateLocationUseCase.execute(SwitchRealEstateLocationUseCase.RequestParams.create(channelData.groupId, channelData.channel.id, cityId), new SwitchCityObserver());
    }

    /**
     * Receives the result of a city switch. Any failure, APIException or otherwise, reaches the
     * user as a toast.
     */
    public final class SwitchCityObserver extends DisposableObserver<String> {
        /**
         * The constructor is private, so only the enclosing presenter can create observers, one
         * per switch request.
         */
        private SwitchCityObserver() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
            onCitySwitchFailed();
        }

        @Override
        public void onNext(String location) {
            onCitySwitchSuccess(location);
        }
    }

    private void onCitySwitchFailed() {
        ToastUtil.show(view.context().getString(2131821529), false);
    }

    /**
     * The context is cast to Activity, so the view must still be hosted by an activity at this
     * point. The pull-refresh that follows reloads the channel with the search-ranked request.
     */
    private void onCitySwitchSuccess(String location) {
        NavibarHomeActivity.launchToChannel((Activity) view.context(), location, true);
        sendRequestWhenPullRefresh();
    }

    /**
     * Synchronized on the presenter, so concurrent callers are handled one at a time. The guard
     * returns unless the fragment is active, not hidden and not detached. If either string is
     * empty, nothing is shown and nothing is reported. For example, a name with an empty from id
     * does nothing.
     */
    private synchronized void processLocationSwitch(final String toNameId, final String fromId) {
        if (!(view.isActive() && !view.isHidden() && !view.isDetached())) return;
        // The name is filled into the dialog message, and the from id is the value that confirming
        // switches to.
        if (!StringUtil.isEmpty(toNameId) && !StringUtil.isEmpty(fromId)) {
            new LocationSwitchSimpleDialog.Builder().setTitleAndMessage(ResourceUtils.getString(2131821539), ResourceUtils.getString(2131821540, toNameId))
                    .setLeftButtonText(ResourceUtils.getString(2131821882))
                    .setRightButtonText(ResourceUtils.getString(2131821883))
                    .setListener(new LocationSwitchSimpleDialog.OnButtonClickListener() {
                        @Override
                        public void onBtnLeftClick(Dialog dialog) {
                            // Declining only sends the report; no switch is made.
                            new ReportEvent.Builder(801)
                                    .page(17)
                                    .card(137)
                                    .value("no")
                                    .send();
                        }

                        @Override
                        public void onBtnRightClick(Dialog dialog) {
                            // Confirming switches to fromId before sending the report. The switch
                            // result arrives later on SwitchCityObserver.
                            locationSwitch(fromId);
                            new ReportEvent.Builder(801)
                                    .page(17)
                                    .card(137)
                                    .value("yes")
                                    .send();
                        }
                    }).build(view.context()).show();
            // Sent every time the dialog is shown, separate from the report sent on a button
            // click.
            new ReportEvent.Builder(2501)
                    .page(17)
                    .card(137)
                    .send();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the switch use case after the base teardown.
        switchRealEstateLocationUseCase.dispose();
    }

    //房产频道下拉刷新特殊处理
    @Override
    public void sendRequestWhenPullRefresh() {
        // Builds from the same channel data as the normal request, but sets the ranker to "search"
        // before passing the request to the shared refresh presenter.
        NormalChannelRequest request = NormalChannelRequest.newBuilder(channelData).ranker("search").build();
        refreshPresenter.refreshDataWithRequest(request);
    }

    public void setRealEstateChannelView(RealEstateChannelFragment view) {
        // The fragment is registered with the base class and kept here as well, so both layers
        // work with the same view.
        super.setBaseNormalChannelView(view);
        this.view = view;
    }

    @Override
    public void onRefreshSuccess(ChannelResponse response) {
        // The base handling of the response finishes before the switch prompt is checked on the
        // same response.
        super.onRefreshSuccess(response);
        processLocationSwitch(response.switchRealEstateName, response.switchRealEstateFromId);
    }
}
