/*
 * Removes an advertisement card from the ad manager and from the currently peeked card list
 * repository, then reports completion with an empty response. Both removals run while the
 * observable is being built, not on subscription, so the returned stream only signals that the
 * work is already done.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.adcard;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import com.wellatro.thor.domain.BaseUseCase;
import unnamed.UseCaseResponse;
import unnamed.AdManager;

public class AdDeleteUseCase extends BaseUseCase<AdDeleteUseCase.AdParam, UseCaseResponse> {
    public AdDeleteUseCase(LifecycleOwner owner, Scheduler thread, Scheduler postThread) {
        super(owner, thread, postThread);
    }

    @Override
    public Observable<UseCaseResponse> buildUserCaseObservable(AdParam requestValues) {
        // The ad manager goes first; if deleteAd throws, the repository is left untouched.
        AdManager.getInstance().deleteAd(requestValues.mAdCard);
        UpdatableRepositoryManager.getInstance().peekRepository().deleteCard(requestValues.mAdCard);

        return Observable.just(UseCaseResponse.create());
    }

    public static final class AdParam {
        public AdvertisementCard mAdCard;

        public static AdParam create(AdvertisementCard adCard) {
            AdParam requestValues = new AdParam();
            requestValues.mAdCard = adCard;

            return requestValues;
        }

        private AdParam() {
        }
    }
}
