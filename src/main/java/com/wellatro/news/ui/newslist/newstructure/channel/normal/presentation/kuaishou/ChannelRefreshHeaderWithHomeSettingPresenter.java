/*
 * Handles the two actions of the home-setting header. On close it asks HomePageSettingActionHelper
 * to close for this channel, then hides the strip in the callback. On set-as-home it puts the
 * button into its progress state, starts a 10-second timeout and sends the request through the
 * helper. Construction records the current time as the channel's expired time in
 * HomePageSettingConfig. setView must run before any click, since it creates the timeout runnable
 * that the click path posts.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import android.os.Handler;
import android.view.View;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.ui.newslist.cardWidgets.navi.HomePageSettingActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.HomePageSettingConfig;
import com.wellatro.refreshcomponent.base.BaseRefreshHeaderPresenter;

import io.reactivex.disposables.Disposable;

import unnamed.ClickUtil;
import unnamed.ClickUtil2;
import unnamed.ToastUtil;

public class ChannelRefreshHeaderWithHomeSettingPresenter extends BaseRefreshHeaderPresenter implements
        IChannelRefreshHeaderWithHomeSettingPresenter {

    private final ChannelRefreshHeaderWithHomeSettingModel model;

    private IChannelHeaderWithHomeSettingView mView;


    /**
     * True from an accepted set-as-home click until onError, onComplete or the timeout resets it.
     */
    private boolean isProgressing = false;
    /**
     * Taken from the clicked view at click time; the same handler must be used to cancel the
     * timeout.
     */
    private Handler mHandler;
    private Runnable mRunnable;

    public ChannelRefreshHeaderWithHomeSettingPresenter(
            ChannelRefreshHeaderWithHomeSettingModel model) {
        this.model = model;
        HomePageSettingConfig.getInstance().setChannelExpiredTime(model.channelFromId, ClickUtil2.getCurrentTime());
    }

    public void setView(IChannelHeaderWithHomeSettingView view) {
        super.setView(view);
        mView = view;
        // Resets the button and reports failure when the request does not answer in time
        mRunnable = new Runnable() {
            @Override
            public void run() {
                isProgressing = false;
                mView.setView(isProgressing);
                ToastUtil.show("设置失败，请重试", true);
            }
        };
    }

    @Override
    public void clickClose(View v) {
        // The strip is hidden only once the helper reports the close through its callback.
        HomePageSettingActionHelper.clickCloseButton(model.channelFromId, new HomePageSettingActionHelper.CloseCallback() {
            @Override
            public void onClose() {
                mView.setHomeSettingViewHidden();
            }
        });
    }

    @Override
    public void clickHomeSetting(View v) {
        // Clicks that ClickUtil reports as fast within its 500 ms window are dropped.
        if (ClickUtil.isFastClick(500)) {
            return;
        }

        // While a request is pending, further clicks are ignored even when they are not fast.
        if (isProgressing) {
            return;
        }

        isProgressing = true;

        mView.setView(isProgressing);

        mHandler = v.getHandler();
        // If neither onNext nor onError arrives within 10,000 ms, mRunnable clears the progress
        // state and shows the failure toast.
        mHandler.postDelayed(mRunnable, 10_000);
        HomePageSettingActionHelper.clickSetAsHomeButton(model.channelFromId, model.groupFromId, new HomePageSettingActionHelper.Callback() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(EmptyBean emptyBean) {
                // onNext and onError both cancel the timeout; on an error the helper shows the
                // failure toast.
                mHandler.removeCallbacks(mRunnable);
                mView.setHomeSettingViewHidden();
            }

            @Override
            public void onError(Throwable e) {
                mHandler.removeCallbacks(mRunnable);
                isProgressing = false;
                mView.setView(isProgressing);
            }

            @Override
            public void onComplete() {
                // Clears the pending flag so the button accepts clicks again.
                isProgressing = false;
                mView.setView(isProgressing);
            }
        });
    }
}
