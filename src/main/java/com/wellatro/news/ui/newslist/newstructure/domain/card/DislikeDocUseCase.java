/*
 * Reports a dislike on a document through the remote card operator and, by default, removes the
 * card locally by reusing the observable from ManualRemoveCardUseCase. The remote call is made
 * directly while the observable is being built, whether or not anyone subscribes. What the caller
 * gets back depends only on the request's deletion flag. Requests are assembled through a builder
 * that copies each of its fields into the request.
 */
package com.wellatro.news.ui.newslist.newstructure.domain.card;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.card.data.RemoteCardOperator;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import com.wellatro.thor.domain.BaseUseCase;

public class DislikeDocUseCase extends BaseUseCase<DislikeDocUseCase.Request, CardResponse> {
    private final RemoteCardOperator mCardOp = new RemoteCardOperator();
    private final ManualRemoveCardUseCase manualRemoveCardUseCase;

    public DislikeDocUseCase(LifecycleOwner owner, Scheduler thread, Scheduler postThread) {
        super(owner, thread, postThread);
        // The inner use case shares this one's owner and schedulers; only its
        // buildUserCaseObservable is used here.
        this.manualRemoveCardUseCase = new ManualRemoveCardUseCase(owner, thread, postThread);
    }

    @Override
    public Observable<CardResponse> buildUserCaseObservable(final Request request) {
        // This runs during build and its return value is discarded, so the returned stream neither
        // waits on this call nor reflects it.
        mCardOp.dislikeDoc(request);

        if (request.needDeleteCardFromRepo) {
            // Removal is built from the card and the channel id, with 0 as the second argument;
            // subscribers receive whatever that use case emits.
            return manualRemoveCardUseCase.buildUserCaseObservable(CardRequest.create(request.card, 0, request.channelId));
        } else {
            // When the card is kept, an empty CardResponse is emitted so subscribers still get one
            // item.
            return Observable.just(new CardResponse());
        }
    }

    public static final class Request {

        public Card card;
        public String channelId;
        public String channelFromId;
        public String finalReason;
        public String dislikeReason;
        public String topicId;
        public int dataType;
        public int reason;
        public boolean isInContent;
        public boolean needDeleteCardFromRepo;
        public String source;

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Only reachable through Builder.build, which passes itself so that every field is copied
         * over.
         */
        private Request(Builder builder) {
            card = builder.card;
            channelId = builder.channelId;
            channelFromId = builder.channelFromId;
            finalReason = builder.finalReason;
            dislikeReason = builder.dislikeReason;
            topicId = builder.topicId;
            dataType = builder.dataType;
            reason = builder.reason;
            isInContent = builder.isInContent;
            needDeleteCardFromRepo = builder.needDeleteCardFromRepo;
            source = builder.source;
        }


        public static final class Builder {
            private Card card;
            private String channelId;
            private String channelFromId;
            private String finalReason;
            private String dislikeReason;
            private String topicId;
            private int dataType;
            private int reason;
            private boolean isInContent;
            /**
             * This stays true unless the caller sets it, so a request built without touching this
             * flag removes the card.
             */
            private boolean needDeleteCardFromRepo = true;
            private String source;

            private Builder() {
            }

            public Builder card(Card val) {
                card = val;
                return this;
            }

            public Builder channelId(String val) {
                channelId = val;
                return this;
            }

            public Builder channelFromId(String val) {
                channelFromId = val;
                return this;
            }

            public Builder finalReason(String val) {
                finalReason = val;
                return this;
            }

            public Builder dislikeReason(String val) {
                dislikeReason = val;
                return this;
            }

            public Builder topicId(String val) {
                topicId = val;
                return this;
            }

            public Builder dataType(int val) {
                dataType = val;
                return this;
            }

            public Builder reason(int val) {
                reason = val;
                return this;
            }

            public Builder isInContent(boolean val) {
                isInContent = val;
                return this;
            }

            public Builder needDeleteCardFromRepo(boolean val) {
                needDeleteCardFromRepo = val;
                return this;
            }

            /**
             * Unlike the other setters this one has a set prefix, but it behaves the same way and
             * returns the builder for chaining.
             */
            public Builder setSource(String source) {
                this.source = source;
                return this;
            }

            /**
             * Each call makes a new request, so one builder can produce several requests that
             * share its current values.
             */
            public Request build() {
                return new Request(this);
            }
        }
    }
}
