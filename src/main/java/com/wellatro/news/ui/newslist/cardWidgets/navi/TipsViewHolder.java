/*
 * Shows a dismissible tip row in the news list, bound from a HomePageSettingCard, with a title, a
 * close icon and an action button. Each bind decides whether the row is the location card or a
 * home-page setting tip, and that flag decides what clicks, reports and EventBus registration do.
 * For a setting tip, the button sends a request through HomePageSettingActionHelper, swaps the
 * label for a spinner and arms a 10-second timeout on the row's handler. The result or the timeout
 * restores the label. Closing the row, a successful request and a location event all end in
 * removeRow.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media.R;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.data.HomePageSettingCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.HomePageSettingConfig;
import com.wellatro.news.ui.newslist.newstructure.domain.card.DeleteCardUseCase;
import com.wellatro.thor.presentation.IRefreshAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSettings;
import unnamed.ClickUtil;
import unnamed.ClickUtil2;
import unnamed.LocationAuthorizeEvent;
import unnamed.LocationInfo;
import unnamed.PluginManager;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

public class TipsViewHolder extends BaseItemViewHolderWithExtraData<HomePageSettingCard, FunctionCardViewHelper<HomePageSettingCard>> implements View.OnClickListener {
    public TextView title;
    private ImageView close;
    private FrameLayout button;
    private TextView textView;
    private ProgressBar progressbar;

    /**
     * True while a set-as-home request is in flight. Further button taps are ignored until
     * onError, onComplete or the timeout runnable resets it.
     */
    private boolean isProgressing;

    private String groupFromId;
    private String channelFromId;

    /**
     * Taken from itemView when a request starts, so it stays null until the first button tap.
     * onDetach checks it for null before removing the timeout.
     */
    private Handler mHandler;
    private Runnable mRunnable;

    /**
     * Recomputed on every bind. It selects the location-card behaviour in clicks, reports,
     * onAttach and the event handler.
     */
    private boolean isLocationCard;

    /**
     * Holds the subscriptions from set-as-home requests so that onDetach can cancel them.
     */
    private CompositeDisposable mDisposables;

    public TipsViewHolder(ViewGroup parent) {
        super(parent, 2131559602, FunctionCardViewHelper.createFrom());
        initView();
        mDisposables = new CompositeDisposable();
    }

    /**
     * Shared by the close button, the action button and the location event. The dismissal is
     * recorded in AppSettings before the row is removed.
     */
    private void dismissLocationAuthorizeCard() {
        AppSettings.getInstance().markLocationCardDismissed();
        removeRow();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        close = (ImageView) findViewById(2131362677);
        button = (FrameLayout) findViewById(2131362384);
        textView = (TextView) findViewById(2131365693);
        progressbar = (ProgressBar) findViewById(2131364956);
        close.setOnClickListener(this);
        button.setOnClickListener(this);

        // Timeout path for when no result arrives within the delay posted in onClick. It restores
        // the label, hides the spinner, clears the in-flight flag and shows a failure toast.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                isProgressing = false;
                textView.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.INVISIBLE);
                ToastUtil.showToast("设置失败，请重试", true);
            }
        };
    }

    /**
     * Only the location card sends reports. For a setting tip every call does nothing.
     */
    private void report(int action) {
        if (isLocationCard) {
            new ReportEvent.Builder(action).setPage(17).setCard(6513).send();
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Guarded because onBindViewHolder may already have registered this holder, and EventBus
        // throws on a second registration of the same subscriber.
        if (isLocationCard && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        report(2501);
    }

    @Override
    public void onClick(View v) {
        // Sent before the id switch, so a tap on either view reports 2502 even when the fast-click
        // or in-progress guards below return early.
        report(2502);
        switch (v.getId()) {
            case 2131362677:
                if (isLocationCard) {
                    dismissLocationAuthorizeCard();
                } else {
                    // For a setting tip the helper decides whether closing goes ahead. The row is
                    // removed only when the helper calls onClose.
                    HomePageSettingActionHelper.clickCloseButton(channelFromId, new HomePageSettingActionHelper.CloseCallback() {
                        @Override
                        public void onClose() {
                            removeRow();
                        }
                    });
                }
                break;

            case 2131362384:
                // Drops a tap that ClickUtil counts as a fast repeat within a 500 ms window.
                if (ClickUtil.isFastClick(500L)) {
                    return;
                }

                if (isProgressing) {
                    return;
                }
                if (isLocationCard) {
                    dismissLocationAuthorizeCard();
                } else {
                    // The flag and spinner are set before the request is sent, so a second tap
                    // during the request hits the isProgressing guard above.
                    isProgressing = true;
                    textView.setVisibility(View.INVISIBLE);
                    progressbar.setVisibility(View.VISIBLE);

                    // The timeout is posted on the row's own handler with 10000 ms. onError and
                    // onComplete remove it, and onDetach removes it if the row leaves the screen
                    // first.
                    mHandler = itemView.getHandler();
                    mHandler.postDelayed(mRunnable, 10000);
                    HomePageSettingActionHelper.clickSetAsHomeButton(channelFromId, groupFromId, new HomePageSettingActionHelper.Callback() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposables.add(d);
                        }

                        @Override
                        public void onNext(EmptyBean emptyBean) {
                            // A result deletes the card and removes the row. The spinner is reset
                            // in onComplete.
                            removeRow();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Cancels the pending timeout so no failure toast follows, then shows
                            // the label again so the user can retry.
                            mHandler.removeCallbacks(mRunnable);
                            isProgressing = false;
                            textView.setVisibility(View.VISIBLE);
                            progressbar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onComplete() {
                            mHandler.removeCallbacks(mRunnable);
                            isProgressing = false;
                            textView.setVisibility(View.VISIBLE);
                            progressbar.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Cancels pending work so callbacks and the timeout toast do not touch a detached row. Clearing
     * keeps the container usable for requests made after the row is attached again.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (!mDisposables.isDisposed()) {
            mDisposables.clear();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // for LocationInfo
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationAuthorizeEvent event) {
        // This check matters because binding as a setting tip does not unregister. A holder can
        // still receive this event after being rebound as a normal tip.
        if (isLocationCard) {
            dismissLocationAuthorizeCard();
        }
    }

    /**
     * Deletes the card through DeleteCardUseCase first, then asks the adapter to drop the row.
     * With any other adapter type, only the deletion happens.
     */
    public void removeRow() {
        DeleteCardUseCase.deleteCard(card);
        if (relatedData.adapter instanceof NewRecyclerViewAdapter) {
            ((NewRecyclerViewAdapter) relatedData.adapter).removeRow(itemView);
        }

    }

    @Override
    public void onBindViewHolder(HomePageSettingCard homePageSettingCard, @Nullable ActionHelperRelatedData helperRelatedData) {
        super.onBindViewHolder(homePageSettingCard, helperRelatedData);
        this.title.setText(homePageSettingCard.mTitle);
        this.textView.setText(homePageSettingCard.functionTips);
        this.channelFromId = homePageSettingCard.id;
        this.groupFromId = homePageSettingCard.groupFromId;

        // Both conditions must hold. For example, id "-999" with the LocationInfo plugin disabled
        // is treated as a normal setting tip.
        isLocationCard = TextUtils.equals(channelFromId, "-999")
                && PluginManager.getInstance().get(LocationInfo.class).isEnabled();
        if (!isLocationCard) {
            // Stores the current time for this channel id in HomePageSettingConfig on each bind of
            // a setting tip.
            HomePageSettingConfig.getInstance().setChannelExpiredTime(channelFromId, ClickUtil2.currentTimeMillis());
        } else {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }
}
