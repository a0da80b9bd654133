/*
 * Deletes user-generated content remotely and, when the server reports success, removes the
 * matching documents from the peeked card list repository. The request carries two separate id
 * lists: the ugc ids go to the remote call, while the doc ids drive the local removal. Responses
 * come in a success form that holds the ugc ids and a failure form that holds an error message.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.card.data.RemoteCardOperator;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import com.wellatro.thor.domain.BaseUseCase;

public class DeleteUgcUseCase extends BaseUseCase<DeleteUgcUseCase.Request, DeleteUgcUseCase.Response> {

    private final RemoteCardOperator mCardOp = new RemoteCardOperator();

    public DeleteUgcUseCase(LifecycleOwner owner, Scheduler thread, Scheduler postThread) {
        super(owner, thread, postThread);
    }

    @Override
    public Observable<Response> buildUserCaseObservable(final Request request) {

        // This is resolved at build time, and the deletion below targets this instance.
        final IUpdatableCardListRepository updatableListRepo = UpdatableRepositoryManager.getInstance().peekRepository();

        return mCardOp.deleteUgc(request).doOnNext(new Consumer<Response>() {

            @Override
            public void accept(Response response) throws Exception {
                // A failure response passes through unchanged and leaves the local list intact.
                if (response.mbIsSuccessful) {
                    updatableListRepo.deleteCards(request.mDocIdList);
                }
            }
        });

    };

    public static final class Response {

        public boolean mbIsSuccessful;

        public String mErrorMsg;
        public List<String> mUgcList;

        /**
         * Copies the ids into a new list and marks the response successful; a null list throws
         * from addAll.
         */
        public static Response create(List<String> ugcIdList) {
            Response response = new Response();
            response.mUgcList = new ArrayList<>();
            response.mUgcList.addAll(ugcIdList);
            response.mbIsSuccessful = true;
            return response;
        }

        /**
         * In the failure form the ugc list stays null.
         */
        public static Response create(String msg) {
            Response response = new Response();
            response.mbIsSuccessful = false;
            response.mErrorMsg = msg;
            return response;
        }

        private Response() {

        }
    }

    public static final class Request {

        public List<String> mUgcIdList;

        public List<String> mDocIdList;

        /**
         * Both lists are copied, so later changes to the caller's lists do not reach the request;
         * a null argument throws.
         */
        public static Request create(List<String> ugcIdList, List<String> docIdList) {
            Request requestValues = new Request();
            requestValues.mUgcIdList = new ArrayList<>();
            requestValues.mUgcIdList.addAll(ugcIdList);
            requestValues.mDocIdList = new ArrayList<>();
            requestValues.mDocIdList.addAll(docIdList);
            return requestValues;
        }

        private Request() {
        }
    }
}
