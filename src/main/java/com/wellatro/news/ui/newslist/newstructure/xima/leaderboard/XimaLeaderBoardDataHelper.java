/*
 * Process-wide cache and shared state for the leaderboard screen. getData returns the cached rank
 * results when there are any. Otherwise it fetches them from the network, stores a non-empty
 * result in ximaRankDatas, and passes it to the callback. The same instance holds the current page
 * key, category name and initial category index, which pages write and read so that reports and
 * default selections match across pages. All subscriptions go into one CompositeDisposable; after
 * dispose() it stays disposed, and RxJava disposes anything added to it later straight away.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.apidatasource.api.xima.reponse.XimaRankDataV2;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiFactory;
import unnamed.DocLikeService;
import unnamed.RxTransformers;

public class XimaLeaderBoardDataHelper {

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a
     * half-built instance.
     */
    private volatile static XimaLeaderBoardDataHelper ximaLeaderBoardDataHelper;

    private String currentPageKey;
    private String currentCategryName;//用于上报
    private int initCategryIndex;//初始化默认选中项
    /**
     * getLocalData hands out this same list. Its emptiness decides whether getData hits the
     * network, and getPosition and setInitCategryIndex index into it.
     */
    private List<XimaRankDataV2.Result> ximaRankDatas = new ArrayList<>();
    private CompositeDisposable mDisposables = new CompositeDisposable();

    private XimaLeaderBoardDataHelper() {
    }

    /**
     * The first null check avoids locking once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static XimaLeaderBoardDataHelper getInstance() {
        if (ximaLeaderBoardDataHelper == null) {
            synchronized (XimaLeaderBoardDataHelper.class) {
                if (ximaLeaderBoardDataHelper == null) {
                    ximaLeaderBoardDataHelper = new XimaLeaderBoardDataHelper();
                }
            }
        }
        return ximaLeaderBoardDataHelper;
    }

    /**
     * The observer is notified on the schedulers set by applySchedulers. onTerminateDetach drops
     * the chain's references once the stream ends or is disposed.
     */
    private void getNetworkData(final CallBack callBack) {
        ApiFactory.createApi(DocLikeService.class).getRankData()
                .compose(RxTransformers.handleResponse())
                .compose(RxTransformers.applySchedulers()).onTerminateDetach()
                .subscribe(new Observer<XimaRankDataV2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(XimaRankDataV2 result) {
                        // Clearing first makes a refetch replace the cache rather than append to
                        // it. A null or empty result leaves the cache empty, so the next getData
                        // fetches again.
                        ximaRankDatas.clear();
                        List<XimaRankDataV2.Result> list = result.getResult();
                        if (list != null && !list.isEmpty()) {
                            ximaRankDatas.addAll(list);
                        }
                        if (callBack != null) {
                            // The callback gets the raw list from the response, which may be null,
                            // not the cached list.
                            callBack.onSuccess(result.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the cache is left untouched and the callback gets a new empty
                        // list through the same onSuccess method.
                        if (callBack != null) {
                            callBack.onSuccess(new ArrayList<XimaRankDataV2.Result>());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void dispose() {
        if (!mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
    }

    public String getCurrentCategryName() {
        return currentCategryName;
    }

    public String getCurrentPageKey() {
        return currentPageKey;
    }

    /**
     * 获取全部数据
     *
     * @param callBack 结果回调
     */
    public void getData(CallBack callBack) {
        // Example: with an empty cache the first call fetches. Once a fetch has stored 3 results,
        // later calls return those 3 synchronously. A second call made while a fetch is still
        // running starts another request, because the cache is still empty.
        List<XimaRankDataV2.Result> data = getLocalData();
        if (data.isEmpty()) {
            getNetworkData(callBack);
        } else {
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        }
    }

    public int getInitCategryIndex() {
        return initCategryIndex;
    }

    public List<XimaRankDataV2.Result> getLocalData() {
        return ximaRankDatas;
    }

    /**
     * Linear search by key. Returns the index of the first result whose key equals id. Returns 0
     * both for an empty cache and when nothing matches, so a miss falls back to the first result.
     */
    public int getPosition(@NonNull String id) {
        if (ximaRankDatas.isEmpty()) {
            return 0;
        }
        int size = ximaRankDatas.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(ximaRankDatas.get(i).getKey(), id)) {
                return i;
            }
        }
        return 0;
    }

    public void resetInitCategryIndex() {
        initCategryIndex = 0;
    }

    public void setCurrentCategryName(String currentCategryName) {
        this.currentCategryName = currentCategryName;
    }

    public void setCurrentPageKey(String currentPageKey) {
        this.currentPageKey = currentPageKey;
    }

    /**
     * Looks in the rank lists of the result at position for the entry whose rank_list_id equals
     * id, and stores that entry's index. An empty cache, id 0 or no match leaves the index
     * unchanged. The loop does not stop early, so the last match wins. Example: ids [5, 9, 12]
     * with id 9 set the index to 1. position must be a valid index into the cache.
     */
    public void setInitCategryIndex(int position, int id) {
        if (ximaRankDatas.isEmpty()) {
            return;
        }
        if (id == 0) {
            return;
        }
        List<XimaRankDataV2.Result.RankList> list = ximaRankDatas.get(position).getRankList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).getRank_list_id() == id) {
                initCategryIndex = i;
            }
        }
    }

    /**
     * The single method is used for both outcomes; a failed fetch delivers an empty list.
     */
    public interface CallBack {
        void onSuccess(List<XimaRankDataV2.Result> data);
    }
}
