/*
 * Renders the home-page-setting card and drives its close and set buttons. A card whose id is
 * "-999" while the location module is enabled acts as a location card. For it, both buttons only
 * mark it dismissed in AppSettings and remove the row, and only this kind submits reports and
 * registers with EventBus. Any other card delegates to HomePageSettingActionHelper and shows a
 * progress bar during the set-home request, bounded by a ten-second timeout posted on the item
 * view's handler. Detaching cancels pending requests, the timeout and the EventBus registration.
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSettings;
import unnamed.ClickUtil;
import unnamed.ClickUtil2;
import unnamed.LocationCardEvent;
import unnamed.LocationModule;
import unnamed.PluginManager;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

public class HomePageSettingViewHolder extends BaseItemViewHolderWithExtraData<HomePageSettingCard, FunctionCardViewHelper<HomePageSettingCard>>
        implements View.OnClickListener {
    private TextView title, textView;
    private ImageView close;
    private FrameLayout button;
    private ProgressBar progressbar;
    /**
     * True from the set-button click until the request completes, fails or times out. Button
     * clicks are ignored while it is true.
     */
    private boolean isProgressing;
    private String channelFromId, groupFromId;
    /**
     * Recomputed on every bind, so a recycled holder switches mode along with its card.
     */
    private boolean isLocationCard;
    /**
     * Collects the Disposable of each set-home request so onDetach can cancel it.
     */
    private CompositeDisposable mDisposables;
    /**
     * The item view's handler, captured at click time. It is kept so the timeout can be removed
     * from the same handler on completion, error or detach.
     */
    private Handler mHandler;
    private Runnable mRunnable;

    private void dismissLocationAuthorizeCard() {
        AppSettings.getInstance().setLocationCardDismissed();
        removeRow();
    }

    public HomePageSettingViewHolder(ViewGroup parent) {
        super(parent, 2131559602, FunctionCardViewHelper.createFrom());
        initView();
        mDisposables = new CompositeDisposable();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        close = (ImageView) findViewById(R.id.close);
        button = (FrameLayout) findViewById(R.id.button);
        textView = (TextView) findViewById(R.id.text);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        close.setOnClickListener(this);
        button.setOnClickListener(this);
        // restores the button if the request does not finish in time
        mRunnable = new Runnable() {
            @Override
            public void run() {
                isProgressing = false;
                textView.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.INVISIBLE);
                ToastUtil.show("设置失败，请重试", true);
            }
        };
    }

    private void removeRow() {
        // The card is deleted from its data source first, then its view is removed. The view is
        // removed only when the adapter in relatedData, set by the last bind, is a
        // NewRecyclerViewAdapter.
        DeleteCardUseCase.deleteCard(card);
        ActionHelperRelatedData data = this.relatedData;
        if (data.adapter instanceof NewRecyclerViewAdapter) {
            ((NewRecyclerViewAdapter) data.adapter).removeRow(this.itemView);
        }
    }

    private void report(int act) {
        // Ordinary home-setting cards report through HomePageSettingActionHelper instead, so this
        // method does nothing for them.
        if (this.isLocationCard) {
            new ReportEvent.Builder(act)
                    .pageId(17)
                    .cardType(6513)
                    .submit();
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Checks registration first because onBindViewHolder may already have registered this
        // holder, and EventBus throws when an object registers twice.
        if (isLocationCard && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.report(2501);
    }

    @Override
    public void onClick(View view) {
        // Reported before the view check, so clicks that the fast-click or in-progress guards
        // below drop are still reported.
        this.report(2502);
        switch (view.getId()) {
            case R.id.close:
                if (isLocationCard) {
                    dismissLocationAuthorizeCard();
                } else {
                    // The close callback runs synchronously inside clickCloseButton, so the row is
                    // removed before the helper submits its reports.
                    HomePageSettingActionHelper.clickCloseButton(channelFromId, new HomePageSettingActionHelper.CloseCallback() {
                        @Override
                        public void onClose() {
                            removeRow();
                        }
                    });
                }
                break;
            case R.id.button:
                // Drops a click that comes within 500 ms of the previous one; isProgressing then
                // drops any click while a request is pending.
                if (ClickUtil.isFastClick(500L)) {
                    return;
                }
                if (isProgressing) {
                    return;
                }
                if (isLocationCard) {
                    dismissLocationAuthorizeCard();
                } else {
                    isProgressing = true;
                    textView.setVisibility(View.INVISIBLE);
                    progressbar.setVisibility(View.VISIBLE);

                    mHandler = itemView.getHandler();
                    // If no response arrives within 10000 ms, the runnable restores the button.
                    // The request itself keeps running, so a later success still removes the row.
                    mHandler.postDelayed(mRunnable, 10000);
                    HomePageSettingActionHelper.clickSetAsHomeButton(channelFromId, groupFromId, new HomePageSettingActionHelper.Callback() {
                        @Override
                        public void onNext(EmptyBean response) {
                            // Success removes the card. onComplete follows and resets the button
                            // state.
                            removeRow();
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            mDisposables.add(disposable);
                        }

                        @Override
                        public void onComplete() {
                            // Cancels the pending timeout before restoring the label, so the
                            // runnable cannot fire later.
                            mHandler.removeCallbacks(mRunnable);
                            isProgressing = false;
                            textView.setVisibility(View.VISIBLE);
                            progressbar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Removing the timeout here keeps it from showing a second failure
                            // toast after the one the helper has already shown.
                            mHandler.removeCallbacks(mRunnable);
                            isProgressing = false;
                            textView.setVisibility(View.VISIBLE);
                            progressbar.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing keeps the CompositeDisposable usable, so a set-home request started after
        // reattaching still runs.
        if (!mDisposables.isDisposed()) {
            mDisposables.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHandler != null) {
            // mHandler stays null until the first set-home click, hence the null check.
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    public void onBindViewHolder(HomePageSettingCard card, @Nullable ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(card, relatedData);
        title.setText(card.mTitle);
        textView.setText(card.functionTips);
        channelFromId = card.id;
        groupFromId = card.groupFromId;
        // Example: id "-999" with the location module disabled is treated as an ordinary card and
        // gets an expiry time like any other.
        isLocationCard = TextUtils.equals(channelFromId, "-999")
                && PluginManager.getInstance().getService(LocationModule.class).isEnabled();
        if (!isLocationCard) {
            // Every bind of an ordinary card writes a fresh expiry time for its channel, replacing
            // any -1 written by a close.
            HomePageSettingConfig.getInstance().setChannelExpiredTime(channelFromId, ClickUtil2.nextExpiredTime());
        } else if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationCardEvent event) {

    }

}
