/*
 * Handles ad card events for a refreshing card list. Removing an ad runs a delete use case and
 * then asks the page presenter to reload its data, sharing opens a share sheet, and bad feedback
 * is refused on the search result page. Sharing and bad feedback both check the injected context's
 * concrete type, so their results depend on which activity the scope was built for. Input box
 * exposure is ignored.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.newstructure.domain.adcard.AdDeleteUseCase;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.WebAdShareDataAdapter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import unnamed.UseCaseResponse;
import com.wellatro.ad.ui.feed.AdEventCallback;
import unnamed.ChannelListObserver;

@RefreshScope
public class AdFeedBackListenerImpl implements AdEventCallback {

    private final Context context;
    private final IRefreshPagePresenter<Card> presenter;

    @Inject
    public AdFeedBackListenerImpl(Context context, IRefreshPagePresenter<Card> presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void removeAd(View view, AdvertisementCard card) {
        if (presenter == null) {
            return;
        }

        // The use case receives the presenter's lifecycle owner together with the RxJava io and
        // Android main-thread schedulers. Each onNext result triggers presenter.updateData, and no
        // other observer callback is overridden here.
        new AdDeleteUseCase(presenter.getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread())
                .execute(AdDeleteUseCase.AdParam.create(card), new ChannelListObserver<UseCaseResponse>() {
                    @Override
                    public void onNext(UseCaseResponse result) {
                        presenter.updateData();
                    }
                });
    }

    @Override
    public void exposeAdInputBox(int position, long lastScrollTime) {
    }

    @Override
    public void onClickAdCardShare(AdvertisementCard card) {
        // Showing the fragment needs a support fragment manager, so sharing does nothing for any
        // other kind of context.
        if (!(context instanceof FragmentActivity)) return;

        // TextUtils.isEmpty treats null and "" alike, so a card with a null title and the summary
        // "Deal" is shared as "Deal". The second argument is always an empty string.
        String title = TextUtils.isEmpty(card.title) ? card.summary : card.title;
        WebAdShareDataAdapter webShareDataAdapter = new WebAdShareDataAdapter(
                title, "", card.url, card.image, card);

        ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder().setShareDataAdapter(webShareDataAdapter))
                .show(((FragmentActivity) context).getSupportFragmentManager(), null);
    }

    @Override
    public boolean allowBadFeedback() {
        // Returns false only when the context is a SearchResultPageActivity or a subclass of it.
        return !(context instanceof SearchResultPageActivity);
    }
}
