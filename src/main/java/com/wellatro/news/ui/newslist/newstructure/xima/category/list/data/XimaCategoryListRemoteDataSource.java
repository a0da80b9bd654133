/*
 * Fetches album lists for one category and shapes them into the first page or a later page.
 * fetchFromServer zips a filter metadata stream with the first album page. The filter comes from
 * the request when it has one and otherwise from the metadata endpoint. The result is one list: an
 * optional search header, the filter item, then the albums or an empty-tip item. fetchNextPage
 * requests a numbered page with the same query and adds nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.data;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaAlbumListBean;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFilterBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaCategorySearchBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaEmptyTipBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaErrorTipBean;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.XimaCategoryListRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import unnamed.DocLikeService;
import unnamed.StringUtil;
import unnamed.RxTransformers;
import unnamed.ApiFactory;

/**
 * 远程数据源：load数据的接口请求
 */
@RefreshScope
public class XimaCategoryListRemoteDataSource {

    public static final int DEFAULT_SIZE = 20;
    /**
     * The same instance is inserted as the search header on every first-page load.
     */
    private XimaCategorySearchBean searchBean = new XimaCategorySearchBean();


    @Inject
    public XimaCategoryListRemoteDataSource() {
    }

    private Observable<List<AlbumBean>> fetchAlbumListFromServer(XimaCategoryListRequest request) {
        StringBuilder builder = new StringBuilder();
        // Example: categoryId 3 and calcDimension 1 with no metadata attributes give
        // category_id=3&calc_dimension=1&contains_paid=true.
        builder.append("category_id=" + request.categoryId + "&calc_dimension=" + request.calcDimension);
        builder.append("&contains_paid=true");
        // A null or empty metadataAttributes leaves the parameter out.
        if (!StringUtil.isEmpty(request.metadataAttributes)) {
            builder.append("&metadata_attributes=" + request.metadataAttributes);
        }
        return ApiFactory
            .create(DocLikeService.class)
            .requestAlbumList("/v2/metadata/albums", builder.toString())
            .compose(RxTransformers.apiTransformer())
            .map(new Function<XimaAlbumListBean, List<AlbumBean>>() {
                @Override
                public List<AlbumBean> apply(XimaAlbumListBean bean) throws Exception {
                    return bean.getResult().getAlbums();
                }
            })
            .compose(new GenericRefreshExceptionTipsTransformer<>())
            .onErrorResumeNext(new Function<Throwable,ObservableSource<? extends List<AlbumBean>>>() {
                @Override
                public ObservableSource<? extends List<AlbumBean>> apply(Throwable throwable) throws Exception {
                    if (throwable instanceof BaseFetchDataFailException) {
                        return Observable.just(Collections.singletonList(new XimaErrorTipBean(((BaseFetchDataFailException) throwable).refreshTip())));
                    }
                    return Observable.just(Collections.singletonList(new XimaErrorTipBean("")));
                }
            });
    }

    /**
     * Unlike the album request, this metadata request has no error handling of its own.
     */
    private Observable<XiMaFilterBean> fetchMetaDataFromServer(XimaCategoryListRequest request) {
        String params = "category_id=" + request.categoryId;
        return ApiFactory
            .create(DocLikeService.class)
            .requestJson("/metadata/list", "" + params)
            .compose(RxTransformers.apiTransformer())
            .map(new Function<JSONObject, XiMaFilterBean>() {
                @Override
                public XiMaFilterBean apply(JSONObject jsonObject) throws Exception {
                    return new XiMaFilterBean().parse(jsonObject);
                }
            });
    }

    public Observable<List<AlbumBean>> fetchFromServer(final XimaCategoryListRequest request) {
        Observable<XiMaFilterBean> metadataObservable;
        if (request.xiMaFilterBean != null) {
            metadataObservable = Observable.just(request.xiMaFilterBean);
        } else {
            metadataObservable = fetchMetaDataFromServer(request);
        }
        // zip pairs the first item from each source, and an error from the metadata stream fails
        // the whole result.
        return Observable.zip(metadataObservable, fetchAlbumListFromServer(request), new BiFunction<XiMaFilterBean,List<AlbumBean>,List<AlbumBean>>() {
            @Override
            public List<AlbumBean> apply(XiMaFilterBean search, List<AlbumBean> albumBeans) throws Exception {
                List<AlbumBean> list = new ArrayList<>();
                int startIndex = 0;
                // Example: with isNeedSearch true, a filter that has adapter data and 20 albums,
                // the list holds 22 items: search header, filter, then the albums. With
                // isNeedSearch false the filter goes at index 0.
                if (request.isNeedSearch) {
                    list.add(startIndex, searchBean);
                    startIndex++;
                }
                // The filter item is added only when it has adapter data.
                if (search.getAdapterData() != null && !search.getAdapterData().isEmpty()) {
                    list.add(startIndex, search);
                }
                // An error-tip list is non-empty, so it lands here like albums would. Only a null
                // or empty list gets the empty-tip item.
                if (albumBeans != null && !albumBeans.isEmpty()) {
                    list.addAll(albumBeans);
                } else {
                    list.add(new XimaEmptyTipBean());
                }
                return list;
            }
        });
    }

    /**
     * Same query as the first page plus the page number; page 2 adds &page=2 after calc_dimension.
     * Errors pass through to the caller here.
     */
    public Observable<List<AlbumBean>> fetchNextPage(XimaCategoryListRequest request,int page) {
        StringBuilder builder = new StringBuilder();
        builder.append("category_id=" + request.categoryId + "&calc_dimension=" + request.calcDimension + "&page=" + page);
        builder.append("&contains_paid=true");
        if (!StringUtil.isEmpty(request.metadataAttributes)) {
            builder.append("&metadata_attributes=" + request.metadataAttributes);
        }
        return ApiFactory
            .create(DocLikeService.class)
            .requestAlbumList("/v2/metadata/albums", builder.toString())
            .compose(RxTransformers.apiTransformer())
            .map(new Function<XimaAlbumListBean,List<AlbumBean>>() {
                @Override
                public List<AlbumBean> apply(XimaAlbumListBean bean) throws Exception {
                    return bean.getResult().getAlbums();
                }
            });
    }

}
