/*
 * Builds Migu history lists and deletes history entries by wrapping calls on the MiguHistoryHelper
 * singleton in cold observables, so nothing is read or removed until a subscriber arrives.
 * fetchFromServer turns stored channel or movie records into display cards and emits them as one
 * list, while deleteHistory clears or removes entries and only completes. The two methods share no
 * state; both work on the helper's own storage, and the repository in this package is their
 * caller.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.historydb.MiguHistoryHelper;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguDeleteHistoryRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain.MiguHistoryRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@RefreshScope
public class MiguHistoryRemoteDataSource {

    /**
     * The no-argument constructor lets the injector build this class without any bindings, and the
     * object holds no fields.
     */
    @Inject
    public MiguHistoryRemoteDataSource() {
    }

    /**
     * The request type picks the branch. Only the exact string "tvstation" yields channel cards.
     * Any other value, including null, yields movie cards, because TextUtils.equals with a null
     * and a non-null argument is false. Each subscription reads the helper again, so subscribing
     * after a deletion reflects it.
     */
    public Observable<List<Card>> fetchFromServer(final MiguHistoryRequest request) {
        return Observable.create(new ObservableOnSubscribe<List<Card>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Card>> emitter) throws Exception {
                // The disposal check runs once before any work, so a subscriber that disposes
                // while the loop is running does not stop the list from being built.
                if (!emitter.isDisposed()) {
                    List<Card> movieResults = new ArrayList<>();
                    if (TextUtils.equals(request.type, "tvstation")) {
                        List<MiguChannelHistory> channels = MiguHistoryHelper.getInstance().getChannelHistory();
                        // A null or empty channel history leaves movieResults empty, and that
                        // empty list is still emitted; the repository turns it into a
                        // NullDataException.
                        if (channels != null && !channels.isEmpty()) {
                            int size = channels.size();
                            for (int i = 0; i < size; i++) {
                                Card card = new MiguChannelCard();
                                CardDisplayInfo displayInfo = new CardDisplayInfo();
                                // getPrdCount feeds both displayInfo.action and card.id, so on a
                                // channel card the two values always match.
                                displayInfo.action = channels.get(i).getPrdCount();
                                displayInfo.headerImage = channels.get(i).getImage();
                                displayInfo.headerName = channels.get(i).getTitle();
                                displayInfo.url = channels.get(i).getH5Url();
                                displayInfo.actionType = channels.get(i).getVideoPlayType();
                                card.mDisplayInfo = displayInfo;
                                card.id = channels.get(i).getPrdCount();
                                card.isFavorite = channels.get(i).getFavorite();
                                movieResults.add(card);
                            }
                        }
                    } else {
                        List<MiguMovieHistory> results = MiguHistoryHelper.getInstance().getMovieHistory();
                        if (results != null && !results.isEmpty()) {
                            int size = results.size();
                            for (int i = 0; i < size; i++) {
                                // Movie cards carry their fields directly instead of through a
                                // CardDisplayInfo, and they use the document id as the card id.
                                MiGuMovieCard card = new MiGuMovieCard();
                                card.docid = results.get(i).getDocId();
                                card.title = results.get(i).getTitle();
                                card.cover = results.get(i).getImage();
                                card.description = results.get(i).getDescription();
                                card.id = results.get(i).getDocId();
                                card.isFavorite = results.get(i).getFavorite();
                                card.url = results.get(i).getH5Url();
                                card.videoPlayType = results.get(i).getVideoPlayType();
                                movieResults.add(card);
                            }
                        }
                    }
                    // One list, possibly empty, is emitted before completion. An exception thrown
                    // by the helper escapes subscribe, and Observable.create routes it to onError
                    // instead.
                    emitter.onNext(movieResults);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * isMovie chooses movie or channel storage, and deleteAll chooses between clearing everything
     * and removing the ids in request.list; when deleteAll is set, the list is never read.
     */
    public Observable<Void> deleteHistory(final MiguDeleteHistoryRequest request) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                if (!emitter.isDisposed()) {
                    if (request.isMovie) {
                        if (request.deleteAll) {
                            MiguHistoryHelper.getInstance().clearMovieHistory();
                        } else {
                            MiguHistoryHelper.getInstance().removeMovieHistory(request.list);
                        }
                    } else {
                        if (request.deleteAll) {
                            MiguHistoryHelper.getInstance().clearChannelHistory();
                        } else {
                            MiguHistoryHelper.getInstance().removeChannelHistory(request.list);
                        }
                    }
                    // No onNext is sent because a Void stream has no non-null value it could emit,
                    // so subscribers react only to completion or error.
                    emitter.onComplete();
                }
            }
        });
    }
}
