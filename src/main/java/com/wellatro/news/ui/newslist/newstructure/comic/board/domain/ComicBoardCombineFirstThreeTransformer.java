/*
 * Reshapes a board response so that its first albums, up to three, collapse into one leading card.
 * For each response it takes the first content entry of each of those albums and puts them in a
 * new ComicComplexListAlbum at the head of a new list. It copies the remaining albums after that
 * card and emits a response that keeps the original newItemCount and hasMore.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.domain;

import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.comic.ComicComplexListAlbum;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ComicBoardCombineFirstThreeTransformer implements ObservableTransformer<ComicBoardResponse, ComicBoardResponse> {

    @Override
    public ObservableSource<ComicBoardResponse> apply(Observable<ComicBoardResponse> observable) {
        return observable.flatMap(new Function<ComicBoardResponse, ObservableSource<ComicBoardResponse>>() {
            @Override
            public ObservableSource<ComicBoardResponse> apply(ComicBoardResponse comicBoardResponse) {
                List<ComicComplexListAlbum> sourceList = comicBoardResponse.itemList;
                List destList = new ArrayList<>(Math.max(0, sourceList.size() - 2));
                // Five albums give one merged card followed by albums four and five, three entries
                // in all. An empty list still yields one card with no content.
                int i = Math.min(3, sourceList.size());
                // The first albums of the top three entries are merged into a single card
                ComplexListCard complexListCard = new ComicComplexListAlbum();
                for (int index = 0; index < i; index++) {
                    // Only index 0 is read, so each of the first three albums must have at least
                    // one content entry.
                    complexListCard.contentList.add(sourceList.get(index).contentList.get(0));
                }
                destList.add(complexListCard);
                for (; i < sourceList.size(); i++) {
                    destList.add(sourceList.get(i));
                }
                return Observable.just(new ComicBoardResponse(destList, comicBoardResponse.newItemCount, comicBoardResponse.hasMore));
            }
        });
    }
}
