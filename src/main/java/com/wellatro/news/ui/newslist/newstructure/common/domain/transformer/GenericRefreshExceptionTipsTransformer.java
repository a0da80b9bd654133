/*
 * Turns any error in a response stream into a BaseFetchDataFailException carrying refresh and
 * content tip texts, then re-emits it as an error. Ignore exceptions pass through as is. Network,
 * API and null-data errors each get their own tips, and anything else gets the generic pair. Empty
 * hook methods let subclasses rewrite messages: the type-specific hook runs first, and
 * changeAllMessage then runs on every path.
 */
package com.wellatro.news.ui.newslist.newstructure.common.domain.transformer;

import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.NetworkException;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.FetchDataFailException;
import com.wellatro.thor.domain.exception.IgnoreException;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import unnamed.AdCardListResponse;
import unnamed.ResourceUtils;

public class GenericRefreshExceptionTipsTransformer<Response> implements ObservableTransformer<Response, Response> {
    @Override
    public final ObservableSource<Response> apply(Observable<Response> upstream) {
        // Never recovers: every branch ends in Observable.error, so downstream still sees a
        // failure, only with a converted exception.
        return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Response>>() {
            @Override
            public ObservableSource<? extends Response> apply(Throwable throwable) {
                BaseFetchDataFailException defaultFetchDataFailException;
                // The instanceof checks run in order, and the first match wins; an IgnoreException
                // gets neither a new tip nor a type-specific hook.
                if (throwable instanceof IgnoreException) {
                    defaultFetchDataFailException = (BaseFetchDataFailException) throwable;
                } else if (throwable instanceof NetworkException) {
                    defaultFetchDataFailException = dealWithNetworkException((NetworkException) throwable);
                } else if (throwable instanceof ApiException) {
                    defaultFetchDataFailException = dealWithApiException((ApiException) throwable);
                } else if (throwable instanceof NullDataException) {
                    defaultFetchDataFailException = dealWithNullDataException((NullDataException) throwable);
                } else {
                    defaultFetchDataFailException = dealWithOtherException(throwable);
                }
                // Runs last on every path, including IgnoreException, so an override here sees the
                // message already set by the type-specific hook.
                changeAllMessage(defaultFetchDataFailException);
                return Observable.error(defaultFetchDataFailException);
            }
        });
    }

    /**
     * Each hook below does nothing here; a subclass overrides the one it needs, and the exception
     * it receives is the object that will be emitted.
     */
    public void changeAllMessage(BaseFetchDataFailException exception) {}

    public void changeNetworkErrorMessage(int errorCode, FetchDataFailException exception) {
    }

    public void changeApiErrorMessage(int errorCode, FetchDataFailException exception) {
    }

    public void changeNullDataErrorMessage(NullDataException exception) {
    }

    public void changeOtherErrorMessage(Throwable originError, FetchDataFailException exception) {
    }

    /**
     * Final, and it mutates the incoming exception rather than wrapping it: both tips are set to
     * the same string before the subclass hook runs.
     */
    public final BaseFetchDataFailException dealWithNullDataException(NullDataException throwable) {
        throwable.setRefreshTip(ResourceUtils.getString(2131821905));
        throwable.setContentTip(ResourceUtils.getString(2131821905));
        changeNullDataErrorMessage(throwable);
        return throwable;
    }

    /**
     * Builds a new exception with the API error code formatted into both messages and wraps the
     * original; for example, errorCode 500 appears in both texts. Not final, so a subclass may
     * replace the whole mapping.
     */
    public BaseFetchDataFailException dealWithApiException(ApiException throwable) {
        FetchDataFailException exception = new FetchDataFailException(
                ResourceUtils.getFormattedString(2131821918, throwable.errorCode)
                , ResourceUtils.getFormattedString(2131821689, throwable.errorCode)
                , throwable);
        changeApiErrorMessage(throwable.errorCode, exception);
        return exception;
    }

    /**
     * Error codes 3, 4 and 7 each map to their own pair of strings; any other code uses the same
     * pair as dealWithOtherException.
     */
    private BaseFetchDataFailException dealWithNetworkException(NetworkException throwable) {
        FetchDataFailException exception;
        switch (throwable.errorCode) {
            case 3: {
                exception = new FetchDataFailException(
                        ResourceUtils.getString(2131821914)
                        , ResourceUtils.getString(2131821686)
                        , throwable);
                break;
            }
            case 4: {
                exception = new FetchDataFailException(
                        ResourceUtils.getString(2131821912)
                        , ResourceUtils.getString(2131821685)
                        , throwable);
                break;
            }
            case 7: {
                exception = new FetchDataFailException(
                        ResourceUtils.getString(2131821911)
                        , ResourceUtils.getString(2131821684)
                        , throwable);
                break;
            }
            default: {
                exception = new FetchDataFailException(
                        ResourceUtils.getString(2131821916)
                        , ResourceUtils.getString(2131821688)
                        , throwable);
            }
        }
        changeNetworkErrorMessage(throwable.errorCode, exception);
        return exception;

    }


    /**
     * Final; the original throwable is wrapped and also handed to the hook, so a subclass can
     * inspect its type.
     */
    public final BaseFetchDataFailException dealWithOtherException(Throwable throwable) {
        FetchDataFailException exception = new FetchDataFailException(
                ResourceUtils.getString(2131821916) //刷新时不区分 Exception 类别
                , ResourceUtils.getString(2131821688)
                , throwable);
        changeOtherErrorMessage(throwable, exception);
        return exception;
    }

}
