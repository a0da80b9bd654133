/*
 * Holds a channel's cards in localList, inherited from BaseCardRepository, and fills it through
 * the data source. fetchItemList refreshes the first 30 items, fetchNextPage appends the next 30,
 * and getItemList returns what is already held. A refresh sends the response through checks in
 * order: API success, classification filtering, category-card detection, a non-null classify list,
 * and then ReplaceLocalListWithServerList. mCstart holds the next page offset and is reset to 30
 * by each refresh. The channel, group ids and source type from the last refresh stay in public
 * fields.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfNewsListApiSuccess;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.ReplaceLocalListWithServerList;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguChannelListRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject.MiGuScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import unnamed.CardListRepository;
import unnamed.StringUtil;

@MiGuScope
public class MiguTvChannelRepository extends BaseCardRepository implements CardListRepository<Card, MiguChannelListRequest, MiguChannelRefreshResponse>{

  private final MiguTvChannelRemoreDataSource dataSource;
  /**
   * Next start offset, set to 30 by a refresh and raised by 30 after each next page.
   */
  private int mCstart;

  public Channel channel;
  public String groupId;
  public String groupFromId;
  public int sourceType;

  @Inject
  public MiguTvChannelRepository(MiguTvChannelRemoreDataSource dataSource,
      GenericCardRepositoryHelper helper) {
    super(helper);
    this.dataSource = dataSource;
  }

  /**
   * Copies image, header background and subscribe flag from the response onto the channel;
   * response must be non-null. The name is replaced only when the response carries a non-empty
   * name that differs from the current one.
   */
  public void fillExtraChannelInfo(Channel newsListChannel, FetchNewsListResponse response) {
      Channel channel = newsListChannel == null ? new Channel() : newsListChannel;
      channel.image = response.image;
      channel.wemediaHeaderBgImg = response.wemediaHeaderBgImg;
      channel.wemediaHeaderBgColor = response.wemediaHeaderBgColor;
      channel.disableSubscribe = response.disableSubscribe;

      String newChannelName = response.channelName;
      if (!StringUtil.isEmpty(newChannelName) && !StringUtil.equals(channel.name, newChannelName)) {
          channel.name = newChannelName;
      }
  }

  /**
   * Returns the offset for the next page. It is 0 while localList is empty and mCstart otherwise,
   * for example 30 after a refresh and 60 after one further page.
   */
  public int getEndPosition() {
    if (localList.size() == 0) {
      return 0;
    }
    return mCstart;
  }

  public void updateData(Channel channel, String groupId, String groupFromId, int sourceType) {
    this.channel = channel;
    this.groupId = groupId;
    this.groupFromId = groupFromId;
    this.sourceType = sourceType;
  }

    @Override
    public Observable<MiguChannelRefreshResponse> fetchItemList(MiguChannelListRequest miguChannelListRequest) {
      // The request's channel and ids are stored first so the flatMap below can read the channel
      // field.
      updateData(miguChannelListRequest.channel, miguChannelListRequest.groupId,
          miguChannelListRequest.groupFromId, miguChannelListRequest.sourceType);
    // Order matters: the classification filter runs before the null-list check, and
    // CheckMovieCategoryCard may empty a one-card result before the list reaches
    // ReplaceLocalListWithServerList. A thrown NullDataException ends the stream as an error
    // before that step runs.
    return dataSource.fetchFromServer(miguChannelListRequest, 0, 30)
        .doOnNext(new CheckIfNewsListApiSuccess<>())
        .doOnNext(new CheckMiguInValidCategory<>())
        .doOnNext(new CheckMovieCategoryCard<>())
        .doOnNext(new CheckMiguServerListIsEmpty<>())
        .doOnNext(new ReplaceLocalListWithServerList<>(localList))
        .flatMap(new Function<NewsListResponse, ObservableSource<MiguChannelRefreshResponse>>() {
          @Override
          public ObservableSource<MiguChannelRefreshResponse> apply(NewsListResponse newsListResponse) {
            // Copies the flag that CheckMovieCategoryCard set on the response.
            hasCategory = newsListResponse.hasCategory;
            // The third argument is true when localList holds any card after the refresh.
            MiguChannelRefreshResponse response = new MiguChannelRefreshResponse(localList, localList.size(),
                !localList.isEmpty());
            response.miguClassifyList = newsListResponse.miguClassifyList;
            // The stored channel is updated in place from fetchResponse, and that same object is
            // then put on the response.
            fillExtraChannelInfo(channel, newsListResponse.fetchResponse);

            response.channel = channel;
            // mCstart is reset on refresh to the end of the first page. While the list is
            // empty, getEndPosition still gives 0.
            mCstart = 30;
            return Observable.just(response);
          }
        });
  }

    /**
     * Overwritten on each refresh from the response's hasCategory.
     */
    private  boolean hasCategory;

    @Override public Observable<MiguChannelRefreshResponse> fetchNextPage(MiguChannelListRequest miguChannelListRequest) {
      // The offset comes from getEndPosition, so an empty list requests from 0. None of the
      // refresh checks run on this path.
      return dataSource.fetchNextPage(miguChannelListRequest, getEndPosition(),30)
          .flatMap(new Function<NewsListResponse, ObservableSource<MiguChannelRefreshResponse>>() {
            @Override
            public ObservableSource<MiguChannelRefreshResponse> apply(NewsListResponse newsListResponse)
                throws Exception {
              // Cards are appended as returned, with no duplicate check.
              localList.addAll(newsListResponse.getResultList());
              // mCstart grows by 30 however many cards came back; for example, a short page of 12
              // still moves it from 30 to 60.
              mCstart = mCstart + 30;
              MiguChannelRefreshResponse response = new MiguChannelRefreshResponse(localList, localList.size(),
                  !newsListResponse.getResultList().isEmpty());
              return Observable.just(response);
            }
          });
    }

  @Override
  public Observable<MiguChannelRefreshResponse> getItemList(MiguChannelListRequest miguChannelListRequest) {
    // Serves the held list without a network call, passing 0 as the second argument.
    return Observable.just(new MiguChannelRefreshResponse(localList, 0, !localList.isEmpty()));
  }
}
