/*
 * Handles the actions of a favourites list item: opening the album, showing the more popup, and
 * removing, pinning or unpinning a favourite. Removal and pin changes are passed by doc id to the
 * presenter held in relatedData, which must be supplied through updateRelatedData beforehand;
 * until then those calls do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper;

import android.content.Context;
import android.view.View;

import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.viewholder.XimaFavoriteActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.xima.widgets.XiMaFavouriteCancelAndToplUtil;

import unnamed.ReportEvent;
import unnamed.StringUtil;

public class XiMaFMFavouriteViewActionHelper {

    public static final String SET_TOP = "update";
    public static final String CANCEL_STOP = "cancel_stop";
    public static final String CANCEL_FAVOURITE = "cancel_favorite";
    /**
     * Supplies the presenter and the MediaReportElement; null until updateRelatedData is called.
     */
    private XimaFavoriteActionHelperRelatedData relatedData;

    public XiMaFMFavouriteViewActionHelper() {
    }

    public void updateRelatedData(XimaFavoriteActionHelperRelatedData data) {
        relatedData = data;
    }

    public void onClickMore(Context context, int position, View anchorView, XiMaFavouriteCancelAndToplUtil.OnXiMaFavouriteCancelAndTopListener onCancleTopOrCancleFavoriteClick) {
        // The popup is shown only when context, anchor and listener are all non-null; otherwise
        // the tap is ignored.
        if (context != null && anchorView != null && onCancleTopOrCancleFavoriteClick != null) {
            XiMaFavouriteCancelAndToplUtil.showCancelAndTopWindow(context, position, anchorView, onCancleTopOrCancleFavoriteClick);
        }
    }

    public void onClick(Context context, XiMaFavoriteBean favoriteBean) {
        if (favoriteBean == null || favoriteBean.favorite == null) {
            return;
        }
        new ReportEvent.Builder(26).page(304).cType(favoriteBean.cType).docId(favoriteBean.favorite.mSourceDocId).send();
        // The MediaReportElement is read from relatedData here, so updateRelatedData must have
        // been called before a click arrives.
        XimaRouterActivity.launchToAlbumDetailPage(context, favoriteBean.favorite.mSourceDocId, "album", null, relatedData.mediaReportElement);
    }

    public void cancelFavourite(String docId) {
        // An empty docId returns before the presenter is consulted; setTop and cancleTop use the
        // same guard.
        if (StringUtil.isEmpty(docId)) {
            return;
        }
        if (checkPresenterValid()) {
            this.relatedData.presenter.unFavorite(docId);
        }
    }

    public void setTop(String docId) {
        if (StringUtil.isEmpty(docId)) {
            return;
        }
        if (checkPresenterValid()) {
            this.relatedData.presenter.top(docId);
        }
    }


    public void cancleTop(String docId) {
        if (StringUtil.isEmpty(docId)) {
            return;
        }
        if (checkPresenterValid()) {
            this.relatedData.presenter.cancelTop(docId);
        }
    }

    /**
     * True only when both relatedData and its presenter are non-null.
     */
    public boolean checkPresenterValid() {
        if (this.relatedData != null && this.relatedData.presenter != null) {
            return true;
        }
        return false;
    }
}
