/*
 * Drives the related-content list shown under an opened card, such as a news article, video, photo
 * gallery or audio album. The constructor and setCard record the host card's ids. create and
 * destroy bump a shared reference count up and down. initialize clears per-list state and starts a
 * request, either a full RelatedRequest through the refresh use case or, after expandAllItems, a
 * re-fetch through the get-list use case. Every response goes through one observer: it pushes the
 * raw JSON into the view's web page on the main thread, turns the cards into typed list items on a
 * computation thread, then hands them back to the view on the main thread.
 */
package com.wellatro.news.ui.newsmain;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.ad.ContentAdType;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.Template3001;
import com.wellatro.news.ui.newslist.data.Template3002And3003;
import com.wellatro.news.ui.newslist.data.Template3XBaseInfo;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.data.XimaRelatedFakeCard;
import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;
import com.wellatro.thor.presentation.RefreshView;
import com.wellatro.video.VideoManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

import unnamed.AccountManager2;
import unnamed.AdDownloadHelper;
import unnamed.AdvertisementFilter;
import unnamed.BaseUseCase;
import unnamed.BaseView;
import unnamed.ChannelListObserver;
import unnamed.ChannelState;
import unnamed.GetListUseCase;
import unnamed.InstantPushPlugin;
import unnamed.JsonHelper;
import unnamed.ListItem;
import unnamed.Logger2;
import unnamed.NewsRelatedView;
import unnamed.PluginManager;
import unnamed.RefCountParams;
import unnamed.UseCaseResponse;
import unnamed.RefreshUseCase;
import unnamed.RelatedRequest;
import unnamed.RelatedResponse;
import unnamed.RelatedVideoViewHolder;
import unnamed.WatchedVideoManager;

@SuppressWarnings("unchecked")
public class NewsRelatedPresenter implements NewsRelatedContract.Presenter {
    /**
     * Number of related cards shown while the list is folded and the host is a VideoLiveCard or an
     * iQiyi VideoCard; RECOMMENDED_PIC_SHOW_COUNT is the same cap for PictureGalleryCard hosts.
     */
    private final static int RECOMMENDED_VIDEO_SHOW_COUNT = 10;
    private final static int RECOMMENDED_PIC_SHOW_COUNT = 12;

    /**
     * Sent as both the request format and the page extra when related items are requested during a
     * full-screen video switch; it is public, static and not final.
     */
    public static String IMMERSIVE = "immersive";

    /**
     * Held weakly so the presenter does not keep the view alive; every use re-reads it and checks
     * for null.
     */
    private final WeakReference<NewsRelatedView> mView;
    /**
     * Shared placeholder payload for rows that carry no content of their own: the header (66), the
     * expand row (9) and the footer rows (45).
     */
    private final Card DUMMY_OBJECT = new Card();
    private final RefreshUseCase<Card, RelatedRequest, RelatedResponse> mRefreshUseCase;
    private final BaseUseCase<Card, RelatedRequest, RelatedResponse> mLoadMoreUseCase;
    private final GetListUseCase<Card, RelatedRequest, RelatedResponse> mGetListUseCase;
    private final IncreaseRefCountUseCase mIncreaseRefCountUseCase;
    private final DecreaseRefCountUseCase mDecreaseRefCountUseCase;

    /**
     * While true, transViewData stops after recommendShowCount cards; only expandAllItems sets it
     * false and initialize sets it back.
     */
    private boolean fold = true;
    private String mSource;
    private String mCType;
    private String mSrcId;
    private String mDocId;
    private String mReqId;
    private String wemediaId;
    private String channelId;
    private String channelFromId;
    private String openSource;
    private String pushDocType;
    private String presetId;
    private int epidemic;

    /**
     * Host card whose related items are requested; never null after setCard, which falls back to a
     * blank Card.
     */
    private Card mCard;
    private boolean mNeedVideoAd;

    // related videos that have not been watched yet
    private List<Card> allRelativeNews;
    /**
     * Every unwatched VideoLiveCard in the last non-empty response, taken from the whole list
     * before any folding cut.
     */
    private List<Card> allCommendVideos;
    /**
     * Number of distinct related-video positions bound so far, reset to 0 each time transViewData
     * builds a list.
     */
    private int mRelatedVideosViewedCount;
    /**
     * Stays false until the first list is built, so updateRelateVideoHolder ignores holders bound
     * before then.
     */
    private boolean initRelatedVideos;
    /**
     * Positions already counted, so a holder that is rebound at the same position adds nothing to
     * mRelatedVideosViewedCount.
     */
    private List<Integer> mAddedRelatedVideoViewed;

    private boolean hasRelativeVideo;
    private boolean hasRelativeDoc;
    private boolean hasViewRelativeDoc;
    /**
     * Position, id and trans info of each related document added to the list, created lazily by
     * addRelativeDoc and cleared by initialize.
     */
    private JSONArray relativeDocs;

    public NewsRelatedPresenter(@NonNull NewsRelatedView view,
                                @NonNull Card card,
                                RefreshUseCase<Card, RelatedRequest, RelatedResponse> refreshUseCase,
                                BaseUseCase<Card, RelatedRequest, RelatedResponse> loadMoreUseCase,
                                GetListUseCase<Card, RelatedRequest, RelatedResponse> getListUseCase,
                                IncreaseRefCountUseCase increaseRefCountUseCase,
                                DecreaseRefCountUseCase decreaseRefCountUseCase,
                                String sourcePage,
                                String openSource,
                                String pushDocType,
                                String presetId,
                                int epidemic) {
        mView = new WeakReference<>(view);
        // setCard runs before the other fields are assigned, so channelId and channelFromId are
        // still null here and are not copied into the card; the request id is built from the
        // card's id.
        setCard(card);
        // Only a VideoLiveCard host supplies a source doc id; for other hosts mSrcId stays null
        // and is sent that way.
        if (card instanceof VideoLiveCard) {
            VideoLiveCard videoCard = (VideoLiveCard) card;
            mSrcId = videoCard.srcDocId;
        }
        mRefreshUseCase = refreshUseCase;
        mLoadMoreUseCase = loadMoreUseCase;
        mGetListUseCase = getListUseCase;
        mIncreaseRefCountUseCase = increaseRefCountUseCase;
        mDecreaseRefCountUseCase = decreaseRefCountUseCase;
        mSource = sourcePage;
        this.openSource = openSource;
        this.pushDocType = pushDocType;
        this.presetId = presetId;
        this.epidemic = epidemic;
    }

    @Override
    public void create() {
        // The observer overrides nothing, so the use case's result is ignored; a new request id is
        // then generated, so each create yields a fresh id even for the same card.
        mIncreaseRefCountUseCase.execute(RefCountParams.create(), new ChannelListObserver<UseCaseResponse>() {
        });
        mReqId = generateReqId();
    }

    @Override
    public void destroy() {
        // Undoes the increment made in create, so the two calls must be paired for the shared
        // count to balance.
        mDecreaseRefCountUseCase.execute(RefCountParams.create(), new ChannelListObserver<UseCaseResponse>() {
        });
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void initialize() {
        // Returns the presenter to its first-load state, so a reused presenter shows the list
        // folded and reports documents as unread before the new request goes out.
        hasViewRelativeDoc = false;
        allCommendVideos = null;
        allRelativeNews = null;
        relativeDocs = null;
        initRelatedVideos = false;
        hasRelativeVideo = false;
        hasRelativeDoc = false;
        fold = true;
        clickRefresh();
    }

    @Override
    public void updateData() {

    }

    @Override
    public void reportReadDoc(String docid) {
        // Flips at most once per loaded list and only after a related document was placed in it;
        // the doc id argument is not consulted.
        if (hasRelativeDoc && !hasViewRelativeDoc) {
            hasViewRelativeDoc = true;
        }
    }

    @Override
    public synchronized void reportRelatedVideoViewed(String videoId) {
        if (allRelativeNews != null) {
            JSONArray relatedVids = new JSONArray();
            try {
                for (int i = 0; i < allRelativeNews.size(); i++) {
                    if (i < mRelatedVideosViewedCount) {
                        Card card = allRelativeNews.get(i);
                        if (card instanceof VideoLiveCard) {
                            JSONObject videoReportInfo = new JSONObject();
                            videoReportInfo.put("docid", card.id);
                            videoReportInfo.put("pos", String.valueOf(i));
                            videoReportInfo.put("trans_info", JsonHelper.toJsonString(card.transInfo));
                            relatedVids.put(videoReportInfo);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clickRefresh() {
        BaseView view = mView.get();
        // The request is skipped when the view is gone or no longer alive, so nothing is loaded
        // for a closed screen.
        if (view != null && view.isAlive()) {
            sendRequest(false);
        }
    }

    @Override
    public void expandAllItems() {
        fold = false;
        // Takes the get-list path with fold already false, so the next transViewData builds the
        // list without the count cap.
        sendRequest(true);
    }

    @Override
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public List<Card> getRecommendVideos() {
        return allCommendVideos;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        NewsRelatedView view = mView.get();
        // Only an AppCompatActivity view can serve as the lifecycle owner; any other view yields
        // null.
        if (view instanceof AppCompatActivity) {
            return (AppCompatActivity) view;
        }
        return null;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {

    }

    @Override
    public void setChannelFromId(String channelFromId) {
        this.channelFromId = channelFromId;
    }

    @Override
    public void setWemediaId(String wemediaId) {
        this.wemediaId = wemediaId;
    }

    public void updateSource(String sourcePage) {
        mSource = sourcePage;
    }

    @Override
    public void setCard(Card card) {
        // A null card swaps in a blank Card but keeps the previous doc id, content type and
        // request id.
        if (card != null) {
            mCard = card;
            mDocId = card.id;
            mCType = card.cType;
            mReqId = generateReqId();
        } else {
            mCard = new Card();
        }

        // The channel ids are copied only when already set; the setters do not call setCard, so
        // they reach mCard only on a later setCard call.
        if (!TextUtils.isEmpty(channelFromId)) {
            mCard.channelFromId = channelFromId;
        }

        if (!TextUtils.isEmpty(channelId)) {
            mCard.channelId = channelId;
        }

        // Group ids are refreshed from the ChannelState singleton on every call, overwriting
        // whatever the card held.
        mCard.groupFromId = ChannelState.getInstance().groupFromId;
        mCard.groupId = ChannelState.getInstance().groupId;
    }

    @Override
    public synchronized void updateRelateVideoHolder(RecyclerView.ViewHolder holder, int relatedVideoPosition) {
        // Counts a position only once the list is built, only for RelatedVideoViewHolder
        // instances, and only the first time that position is seen; synchronized with
        // transViewData, which resets these fields on a computation thread.
        if (initRelatedVideos && holder instanceof RelatedVideoViewHolder && mAddedRelatedVideoViewed != null
                && !mAddedRelatedVideoViewed.contains(relatedVideoPosition)) {
            mRelatedVideosViewedCount++;
            mAddedRelatedVideoViewed.add(relatedVideoPosition);
        }
    }

    @Override
    public void setNeedVideoAd(boolean isFromVideo) {
        mNeedVideoAd = isFromVideo;
    }

    private boolean isFullScreenRequestRelatedNews() {
        // True only when the host is a BaseVideoLiveCard, the player is full screen, and the card
        // was reached by an auto, manual or related-video full-screen switch.
        return mCard instanceof BaseVideoLiveCard && VideoManager.getInstance().isFullScreen()
                && ("autoSwitch".equals(((BaseVideoLiveCard) mCard).actionSrc)
                || "manualSwitch".equals(((BaseVideoLiveCard) mCard).actionSrc)
                || "relatedVideoFullScreen".equals(((BaseVideoLiveCard) mCard).actionSrc));
    }

    private void sendRequest(boolean isRefresh) {
        if (isRefresh) {
            // Passes null request values, so this path does not send the ids that the refresh
            // branch builds.
            mGetListUseCase.execute(null, getFreshObserver());
        } else {
            // For example, in a full-screen switch both format and pageExtra are IMMERSIVE;
            // otherwise format is the source page and pageExtra is empty. The check runs twice and
            // reads live player state each time.
            String format = isFullScreenRequestRelatedNews() ? IMMERSIVE : mSource;
            String pageExtra = isFullScreenRequestRelatedNews() ? IMMERSIVE : "";
            // The empty strings fill positional constructor slots that this presenter never sets;
            // the optional ids are attached through the chained setters.
            RelatedRequest requestValues = new RelatedRequest(mSrcId,
                    mDocId,
                    mCType,
                    "", mReqId, pageExtra,
                    mNeedVideoAd,
                    "", "", format,
                    pushDocType,
                    presetId)
                    .setChannelFromId(channelFromId)
                    .setChannelId(channelId)
                    .setGroupFromId(ChannelState.getInstance().groupFromId)
                    .setGroupId(ChannelState.getInstance().groupId)
                    .setWemediaId(wemediaId)
                    .setEpidemic(epidemic)
                    .setOpenSource(openSource);
            mRefreshUseCase.execute(requestValues, getFreshObserver());
        }
    }

    private ChannelListObserver<RelatedResponse> getFreshObserver() {
        return new ChannelListObserver<RelatedResponse>() {
            @Override
            @SuppressLint("CheckResult")
            public void onNext(final RelatedResponse response) {
                // A null response is dropped before any thread hop, so the view is neither
                // scripted nor updated.
                if (response == null) {
                    return;
                }
                // The script call and the list update run on the main thread, while list building
                // runs on the computation scheduler between them.
                Flowable.just(response)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<RelatedResponse>() {
                            @Override
                            public void accept(RelatedResponse relatedResponse) {
                                NewsRelatedView view = mView.get();
                                // Reads the captured outer response, which is the same object as
                                // the one passed in.
                                JSONObject json = response.jsonData;
                                if (view != null && json != null) {
                                    // An empty JSON object is not sent to the page; a non-empty
                                    // one is inlined as a JavaScript object literal in the call.
                                    if (json.length() > 0) {
                                        // The JS checks and calls HB_SetContentRelated.
                                        view.loadJs("javascript:window.wellatro && window.wellatro.HB_SetContentRelated && window.wellatro.HB_SetContentRelated(" + json + ")");
                                    }
                                }
                            }
                        })
                        .observeOn(Schedulers.computation())
                        .flatMap(new Function<RelatedResponse, Publisher<List<ListItem<Card>>>>() {
                            @Override
                            public Publisher<List<ListItem<Card>>> apply(RelatedResponse relatedResponse) {
                                // transViewData is synchronized because it resets fields that the
                                // view-driven methods update from the main thread.
                                return Flowable.just(transViewData(relatedResponse.itemList));
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<ListItem<Card>>>() {
                            @Override
                            public void accept(List<ListItem<Card>> listItems) {
                                // Delivered on the main thread, and dropped by updateList if the
                                // view is gone or no longer alive.
                                updateList(listItems);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Disposal because a lifecycle end was reached is expected and
                                // stays silent; any other error is printed.
                                if (!(throwable instanceof DisposeDueToReachEndLifecycleEventException)) {
                                    throwable.printStackTrace();
                                }
                            }
                        });
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        };
    }

    // Builds the related list; the first number of each ListItem is its view type id.
    private synchronized List<ListItem<Card>> transViewData(List<Card> data) {
        // An empty or null response returns an empty list without header or footer and leaves the
        // earlier related-video state as it was.
        if (data == null || data.isEmpty()) {
            return new ArrayList<>();
        }
        // Built from the whole response, so videos beyond the fold cut still appear in
        // getRecommendVideos.
        updateAllRecommendVideos(data);

        List<ListItem<Card>> recommendCardList = new ArrayList<>();
        allRelativeNews = new ArrayList<>();
        initRelatedVideos = true;
        mRelatedVideosViewedCount = 0;
        if (mAddedRelatedVideoViewed == null) {
            mAddedRelatedVideoViewed = new ArrayList<>();
        }
        mAddedRelatedVideoViewed.clear();

        // Because && binds tighter than ||, this reads as: a News host that is not an iQiyi video,
        // or any PictureGalleryCard host.
        boolean canShowBottomsMore = mCard instanceof News && !isIQiYi(mCard)
                || (mCard instanceof PictureGalleryCard);
        if (canShowBottomsMore) {
            // The instant-push plugin runs only for a pushed news card whose push doc type is
            // instant.
            if (mCard != null && "news".equals(mCard.cType) && "push".equals(mSource)
                    && "instant".equals(pushDocType)) {
                PluginManager.getInstance().getPlugin(InstantPushPlugin.class).handle();
            }
        }

        // Each provider flag adds its header row once, just before the first related
        // VideoLiveCard, and is then cleared.
        boolean showYouku = isYouku(mCard);
        boolean show1905 = is1905(mCard);
        boolean showKeep = isKeep(mCard);
        // An audio host returns early with its own layout, so it gets neither the type 66 header
        // nor the type 45 footer.
        if (mCard instanceof XimaAudioCard) {
            return addXiMaFmRelatedCard(data, recommendCardList);
        } else {
            recommendCardList.add(new ListItem<Card>(66, DUMMY_OBJECT));
        }
        // Always 1 here, the single header row, and it is used below to tell whether any card row
        // was added.
        int headerCount = recommendCardList.size();

        int relatedDocNum = 0;
        int index = 0;
        for (Card card : data) {
            index++;
            // index counts every card, including skipped ones. For a video host with fold true,
            // the 11th card adds the type 9 expand row and ends the loop; a gallery host stops at
            // the 13th card with no expand row.
            if (index > recommendShowCount() && fold) {
                if (mCard instanceof VideoLiveCard || isIQiYi(mCard)) {
                    recommendCardList.add(new ListItem<Card>(9, DUMMY_OBJECT));
                }
                break;
            }
            // Order matters: template cards are handled first, whatever the host, and only then is
            // the host's type checked.
            if (card instanceof Template3XBaseInfo) {
                addTemplate3X(card, data, recommendCardList);
            } else if (card instanceof TemplateComplexTopLayer) {
                addTemplateComplexTopLayer(card, data, recommendCardList);
            } else if (mCard instanceof VideoLiveCard && card instanceof VideoLiveCard) {
                // Set as soon as a related video is seen, even if it is later skipped as watched.
                hasRelativeVideo = true;
                ((VideoLiveCard) card).srcDocId = mCard.id;
                if (showYouku) {
                    recommendCardList.add(new ListItem<>(34, mCard));
                    showYouku = false;
                }
                if (show1905) {
                    recommendCardList.add(new ListItem<>(51, mCard));
                    show1905 = false;
                }

                if (showKeep) {
                    recommendCardList.add(new ListItem<>(52, mCard));
                    showKeep = false;
                }

                // Watched videos are skipped after any provider header has been placed, but they
                // still use up a slot toward the fold cap.
                if (WatchedVideoManager.getInstance().isWatched(card.id)) {
                    continue;
                }

                // The third value is the card's position in the full response list as found by
                // indexOf, not its position among the rows.
                if (card.displayType == 23) {
                    recommendCardList.add(new ListItem<>(48, card, data.indexOf(card)));
                } else {
                    recommendCardList.add(new ListItem<>(8, card, data.indexOf(card)));
                }
                allRelativeNews.add(card);
            } else if (isIQiYi(card)) {
                // Reached for an iQiyi video card when the host is not a VideoLiveCard; such cards
                // are not added to allRelativeNews.
                recommendCardList.add(new ListItem<>(8, card, data.indexOf(card)));
            } else if (card instanceof AdvertisementCard) {
                // The filter may drop the ad by returning null, and a dropped ad adds no row.
                AdvertisementCard adCard = AdvertisementFilter.filter(null, (AdvertisementCard) card, 4);
                if (adCard == null) {
                    continue;
                }
                // An ad whose template has no matching content ad type is logged and skipped;
                // otherwise that type's template number becomes the row's view type.
                ContentAdType adType = ContentAdType.getTypeByTemplate(adCard.getTemplate());
                if (adType == null) {
                    AdDownloadHelper.log(null, "Template mismatch");
                    continue;
                }
                recommendCardList.add(new ListItem<Card>(adType.template, adCard, data.indexOf(card)));
            } else if (mCard instanceof PictureGalleryCard && card instanceof PictureGalleryCard) {
                // Gallery-to-gallery relations use type 43 and are recorded as related documents.
                relatedDocNum = data.indexOf(card);
                hasRelativeDoc = true;
                recommendCardList.add(new ListItem<>(43, card, relatedDocNum));
                addRelativeDoc(card, relatedDocNum);
            } else if (card instanceof HotTrackingBigPicCard) {
                // initRelatedVideos was already set true above, so the third value here is 1.
                recommendCardList.add(new ListItem<>(61, card, initRelatedVideos ? 1 : 0));
            } else {
                // hasRelativeDoc is set before the display checks, so it stays true even when the
                // card is dropped below.
                hasRelativeDoc = true;
                relatedDocNum = data.indexOf(card);
                // Relevant-scope cards map as follows: a type 23 video gives 48, a type 3 News
                // gives 47, a type 22 video or a News with type 1 or lower gives 49; any other
                // card is dropped before addRelativeDoc.
                if (TextUtils.equals(card.displayScope, "relevant")) {
                    if (card instanceof VideoLiveCard && card.displayType == 23) {
                        recommendCardList.add(new ListItem<>(48, card, relatedDocNum));
                    } else if (card instanceof News && card.displayType == 3) {
                        recommendCardList.add(new ListItem<>(47, card, relatedDocNum));
                    } else if ((card instanceof VideoLiveCard && card.displayType == 22)
                            || (card instanceof News && card.displayType <= 1)) {
                        recommendCardList.add(new ListItem<>(49, card, relatedDocNum));
                    } else {
                        continue;
                    }
                } else {
                    // Cards outside the relevant scope all share the generic type 14 row.
                    recommendCardList.add(new ListItem<Card>(14, card, relatedDocNum));
                }
                addRelativeDoc(card, relatedDocNum);
            }
        }

        // The footer is added only if a row followed the header; for example, if every ad is
        // filtered out, the list is the header alone.
        if (recommendCardList.size() != headerCount) {
            recommendCardList.add(new ListItem<Card>(45, DUMMY_OBJECT, -11));
        }

        return recommendCardList;
    }

    @Nullable
    private List<ListItem<Card>> addXiMaFmRelatedCard(List<Card> data, List<ListItem<Card>> recommendCardList) {
        // With fewer than six cards in the response, the list is returned with no rows at all.
        if (data != null && data.size() >= 6) {
            List<XiMaFMAlbumCard> temp = new ArrayList<>();
            for (Card card : data) {
                if (card instanceof XiMaFMAlbumCard) {
                    // The first six album cards are grouped into one type 54 card, preceded by a
                    // type 45 row once the sixth arrives; each later album gets its own type 63
                    // row. With fewer than six albums, nothing is added.
                    if (temp.size() < 6) {
                        temp.add((XiMaFMAlbumCard) card);
                        if (temp.size() == 6) {
                            recommendCardList.add(new ListItem<Card>(45, DUMMY_OBJECT));
                            XimaRelatedFakeCard content = new XimaRelatedFakeCard();
                            content.contentList.clear();
                            content.contentList.addAll(temp);
                            recommendCardList.add(new ListItem<Card>(54, content));
                        }
                    } else {
                        recommendCardList.add(new ListItem<>(63, card));
                    }
                }
            }
        }
        return recommendCardList;
    }

    private void addTemplate3X(Card card, List<Card> data, List<ListItem<Card>> recommendCardList) {
        int relatedDocNum = data.indexOf(card);
        int type = -1;
        if (card instanceof Template3001) {
            type = 57;
        } else if ((card instanceof Template3002And3003)) {
            int template = ((Template3002And3003) card).template;
            // Template 3002 maps to 58, 3003 to 59 and 3004 to 60; any other template, or any
            // other Template3XBaseInfo subclass, adds no row and no related doc.
            if (template == 3002) {
                type = 58;
            } else if (template == 3003) {
                type = 59;
            } else if (template == 3004) {
                type = 60;
            }
        }
        if (type != -1) {
            hasRelativeDoc = true;
            recommendCardList.add(new ListItem<>(type, card, relatedDocNum));
            addRelativeDoc(card, data.indexOf(card));
        }
    }

    private void addTemplateComplexTopLayer(Card card, List<Card> data, List<ListItem<Card>> recommendCardList) {
        int relatedDocNum = data.indexOf(card);
        int type = -1;
        // The caller checks this type before calling, so here the type is always 62.
        if (card instanceof TemplateComplexTopLayer) {
            type = 62;
        }
        if (type != -1) {
            hasRelativeDoc = true;
            recommendCardList.add(new ListItem<>(type, card, relatedDocNum));
            addRelativeDoc(card, data.indexOf(card));
        }
    }

    private void addRelativeDoc(Card card, int index) {
        // Created on the first related document after initialize, then appended to across later
        // responses until initialize clears it.
        if (relativeDocs == null) {
            relativeDocs = new JSONArray();
        }
        try {
            JSONObject item = new JSONObject();
            item.put("doc id", card.id);
            item.put("pos", String.valueOf(index));
            item.put("trans_info", JsonHelper.toJsonString(card.transInfo));
            relativeDocs.put(item);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    private int recommendShowCount() {
        // Integer.MAX_VALUE means no cap for other hosts, so the fold check in transViewData never
        // fires for them.
        if (mCard instanceof VideoLiveCard || isIQiYi(mCard)) {
            return RECOMMENDED_VIDEO_SHOW_COUNT;
        } else if (mCard instanceof PictureGalleryCard) {
            return RECOMMENDED_PIC_SHOW_COUNT;
        }
        return Integer.MAX_VALUE;
    }

    private boolean is1905(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).is1905Card();
    }

    private boolean isKeep(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isKeepCard();
    }

    private boolean isYouku(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isYoukuCard();
    }

    private boolean isIQiYi(Card card) {
        // Identified only by the card's from field, so a VideoCard from any other source is not
        // treated as iQiyi.
        return card instanceof VideoCard && TextUtils.equals("iqiyi_video", ((VideoCard) card).from);
    }

    private String generateReqId() {
        // Format is utk_millis_cardId, for example "u1_1234_n9"; the utk part is left out without
        // a logged-in utk, and the id part is left out when the card has no id.
        HipuAccount account = AccountManager2.getInstance().getCurrentAccount();
        String reqId = "";
        if (account != null && !TextUtils.isEmpty(account.utk)) {
            reqId += account.utk + "_";
        }
        reqId += System.currentTimeMillis();
        if (mCard != null && !TextUtils.isEmpty(mCard.id)) {
            reqId += "_" + mCard.id;
        }
        return reqId;
    }

    private void updateList(List<ListItem<Card>> listItems) {
        NewsRelatedView view = mView.get();
        // Drops the list if the view has gone away or is no longer alive.
        if (view != null && view.isAlive()) {
            view.updateRelated(listItems);
        }

    }

    private void updateAllRecommendVideos(List<Card> data) {
        // A new list replaces the previous one on every non-empty response, so callers holding the
        // old list keep stale data.
        allCommendVideos = new ArrayList<>();
        for (Card card : data) {
            if (card instanceof VideoLiveCard && !WatchedVideoManager.getInstance().isWatched(card.id)) {
                allCommendVideos.add(card);
            }
        }
    }

    @Override
    public String getReqId() {
        return mReqId;
    }
}
